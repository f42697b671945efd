/*
 * Builds one JSON array of report objects, each with kind, ts, description and text, from the
 * crash files and then the exit records, and sends it in a single call. The "lastExitReport"
 * preference is both the filter for exit records and the mark saved after success. A rejected or
 * empty batch leaves files and mark untouched.
 */
package app.background

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.os.Build
import androidx.core.content.edit
import app.api.SendReportCall
import com.ralvatia.messenger.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Arrays
import kotlin.math.max

/**
 * Collects unreported crash reports: the saved Java crash files and, on Android 11 and
 * later, the process exit records (crash, native crash, ANR) newer than the last accepted
 * report. Once the server accepts them, the crash files are deleted and the newest exit
 * time is remembered.
 */
object CrashReports {

    @Volatile
    var reporting = false

    /** Orders crash files newest first. */
    private class CrashFileComparator : Comparator<File> {
        /**
         * Comparing b against a reverses the natural order, so the file with the larger
         * lastModified sorts first.
         */
        override fun compare(a: File?, b: File?) = b?.lastModified()!!.compareTo(a?.lastModified()!!)
    }

    suspend fun collectCrashReports(app: App) {
        val reports = JSONArray()
        // listFiles gives null when the directory is missing or unreadable, which becomes an empty
        // list; a single file needs no sort.
        val crashDir = File(app.filesDir, "crashes").listFiles()?.also { files ->
            if (files.size > 1) {
                Arrays.sort(files, CrashFileComparator())
            }
        }?.toList() ?: emptyList()
        crashDir.forEach { file ->
            reports.put(
                JSONObject()
                    .put("kind", "java-crash")
                    .put("ts", file.lastModified())
                    .put("description", "")
                    .put("text", file.readText().take(60000))
            )
        }
        // Starts at the stored mark, so a batch with only crash files saves the same value back.
        var newestAccepted = app.prefs.sp.getLong("lastExitReport", 0L)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val am = app.getSystemService(ActivityManager::class.java)!!
            // A pid of 0 and a maxNum of 0 ask for records of every process and with no count
            // limit.
            am.getHistoricalProcessExitReasons(
                app.packageName,
                0,
                0
            ).forEach { info ->
                if (info.timestamp > app.prefs.sp.getLong("lastExitReport", 0L)) {
                    // Exit reasons other than these three skip the record; return@forEach moves on
                    // to the next one.
                    val kind = when (info.reason) {
                        ApplicationExitInfo.REASON_CRASH_NATIVE -> "native-crash"
                        ApplicationExitInfo.REASON_ANR -> "anr"
                        ApplicationExitInfo.REASON_CRASH -> "crash"
                        else -> return@forEach
                    }
                    // A trace that cannot be read becomes null and is sent as empty text.
                    val trace = @Suppress("SwallowedException") try {
                        info.traceInputStream?.use { stream ->
                            val blob = ByteArrayOutputStream(
                                max(
                                    8192,
                                    stream.available()
                                )
                            )
                            stream.copyTo(blob)
                            blob.toByteArray()
                        }
                    } catch (_: Exception) {
                        null
                    }
                    val rendered = when {
                        trace == null -> ""
                        // ANR traces are decoded whole with the platform default charset.
                        kind == "anr" -> String(trace).take(60000)
                        else -> {
                            // Control bytes other than tab end a run; runs of at least
                            // five bytes are kept, one per line.
                            val out = StringBuilder()
                            val run = ByteArrayOutputStream()
                            for (byte in trace) {
                                val c = byte.toInt() and 0xFF
                                // Bytes 128 to 255 stay in the run; only 0 to 31 except tab, and
                                // 127, end it. Bytes "ab", 0, "hello", 0 give just "hello", since
                                // "ab" is under five bytes.
                                if (
                                    c != 9 &&
                                    (c < 32 || c >= 127) &&
                                    c < 128
                                ) {
                                    if (run.size() >= 5) {
                                        out.append(run.toString(Charsets.UTF_8.name())).append('\n')
                                    }
                                    run.reset()
                                } else {
                                    run.write(c)
                                }
                            }
                            // Flushes the run still open when the trace ends without a control
                            // byte.
                            if (run.size() >= 5) {
                                out.append(run.toString(Charsets.UTF_8.name())).append('\n')
                            }
                            run.reset()
                            out.toString().take(60000)
                        }
                    }
                    reports.put(
                        JSONObject()
                            .put("kind", kind)
                            .put("ts", info.timestamp)
                            .put("description", info.description ?: "")
                            .put("text", rendered)
                    )
                    newestAccepted = max(newestAccepted, info.timestamp)
                }
            }
        }
        if (reports.length() == 0) {
            return
        }
        val api = app.api
        val accepted: Boolean = api.runCall { SendReportCall(api, reports, it) }
        // On rejection the files stay and the mark is unchanged, so the next call resends the same
        // reports.
        if (accepted) {
            crashDir.forEach { file ->
                file.delete()
            }
            app.prefs.sp.edit { putLong("lastExitReport", newestAccepted) }
        }
    }
}
