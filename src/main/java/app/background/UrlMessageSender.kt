package app.background

import app.api.LogoutCall
import com.ralvatia.messenger.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands [title] and [message] to the server call on the IO dispatcher.
 */
class UrlMessageSender(private val app: App, private val title: String, private val message: String) {

    suspend fun send() {
        val api = app.api
        // The call runs on the IO dispatcher; send() resumes only after it finishes and returns
        // nothing from it.
        api.runCall<Any> { LogoutCall(it, title, message, api) }
    }
}
