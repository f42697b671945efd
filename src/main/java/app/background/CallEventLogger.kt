package app.background

import app.api.SendReportCall
import com.ralvatia.messenger.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends a call report with [description] and [text] to the server.
 */
class CallEventLogger(private val app: App, private val description: String, private val text: String) {

    suspend fun log() {
        val item = JSONObject()
            .put("kind", "call")
            .put("ts", System.currentTimeMillis())
            .put("description", description)
            .put("text", text.take(60000))
        val api = app.api
        // Sent as a one-item array, the same payload shape used for crash reports.
        api.runCall<Any> { SendReportCall(api, JSONArray().put(item), it) }
    }

    companion object {
        // Sends the report in the background, on the app's scope.
        fun report(app: App, description: String, text: String) {
            app.scope.launch { CallEventLogger(app, description, text).log() }
        }
    }
}
