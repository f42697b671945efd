package app.background

import android.util.Log
import com.ralvatia.messenger.App

/** Uploads the pending crash reports; a failure is only logged. */
class ReportUploader(private val app: App) {

    suspend fun upload() {
        try {
            CrashReports.collectCrashReports(app)
        } catch (e: Exception) {
            Log.w("Reports", "upload: $e")
        }
    }
}
