/*
 * Submits the entered email and password through the API and flags success; an HTTP error becomes
 * the error message.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.api.ChangePasswordCall
import app.api.HttpException
import com.ralvatia.messenger.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun loginCoroutine(app: App, emailState: MutableState<String>, passwordState: MutableState<String>, successState: MutableState<Boolean>, errorState: MutableState<String?>, loadingState: MutableState<Boolean>) {
    try {
        val api = app.api
        val email = emailState.value
        val password = passwordState.value
        api.runCall<Any> { ChangePasswordCall(it, email, password, api) }
        successState.value = true
    } catch (e: HttpException) {
        errorState.value = e.message
    } finally {
        // Runs on every exit, so loading clears even when a non-HTTP exception propagates to the
        // caller.
        loadingState.value = false
    }
}
