package app.background

import app.api.FetchVersion
import com.ralvatia.messenger.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URI
import kotlin.coroutines.Continuation
import org.json.JSONObject
import java.util.Locale

/**
 * Checks the server for a newer app version and publishes it with its download link.
 *
 * The link from the server's answer is used only when it is an http(s) link without user
 * info on the configured server's host; otherwise the server's /app.apk is offered. No
 * answer leaves the state unchanged.
 */
class UpdateChecker(private val app: App) : suspend (CoroutineScope) -> Unit {
    /** The form the start-up coroutine launches as a coroutine block. */
    constructor(app: App, continuation: Continuation<*>?) : this(app)

    override suspend fun invoke(scope: CoroutineScope) = check()

    suspend fun check() {
        val api = app.api
        // No answer from the server ends the check without touching updateInfo.
        val data = api.runCall<JSONObject?> { FetchVersion(api, it) } ?: return
        val code = data.optInt("versionCode")
        // A missing versionCode reads as 0, so like any code up to 7 it offers nothing.
        if (code <= 7) return

        val name = data.optString("versionName")
        val serverUrl = data.optString("url")
        // Host of the configured server address, without IPv6 brackets or port
        var server = app.serverAddress.trim()
        // E.g. "[::1]:8080" gives "::1" and "example.org:443" gives "example.org".
        if (server.startsWith("[")) {
            server = server.substringAfter('[').substringBefore(']')
        } else {
            val colon = server.indexOf(':')
            if (colon != -1) {
                server = server.substring(0, colon)
            }
        }
        val base = server.lowercase(Locale.ROOT)
        @Suppress("SwallowedException")
        val url = try {
            val u = URI(serverUrl.trim())
            val scheme = u.scheme?.lowercase(Locale.ROOT)
            val hostIsApkHost = u.host?.removePrefix("[")?.removeSuffix("]")?.lowercase(Locale.ROOT)
            // An empty configured host never matches, so the server's link is then never used.
            if
                (
                (scheme == "https" || scheme == "http") &&
                u.rawUserInfo == null &&
                hostIsApkHost == base && base.isNotEmpty()
            ) {
                // Rebuilt without user info or fragment; a port of -1 means none. toASCIIString
                // percent-encodes non-ASCII characters.
                URI(
                    scheme,
                    null,
                    u.host,
                    u.port,
                    u.path,
                    u.query,
                    null
                ).toASCIIString()
            } else {
                null
            }
        } catch (_: Throwable) {
            null
        }
            ?: "https://${if (base.contains(':')) "[$base]" else base}/app.apk"
        app.updateInfo.value = BackgroundState(code = code, name = name, url = url)
    }
}
