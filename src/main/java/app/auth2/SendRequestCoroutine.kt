/*
 * Logs in or registers depending on retryCounter, saves the resulting auth, and uploads a chosen
 * avatar in the background; each failure becomes an error message and loading always clears.
 */
package app.auth2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.HttpException
import app.background.AvatarLoader
import app.sequence.LambdaFunction
import com.ralvatia.messenger.App
import kotlinx.coroutines.launch

suspend inline fun sendRequestCoroutine(app: App, address: String, retryCounter: MutableIntState, keyState: MutableState<String>, valueState: MutableState<String>, typeState: MutableState<String>, extraState: MutableState<String>, dataState: MutableState<ByteArray?>, errorState: MutableState<String?>, loadingState: MutableState<Boolean>) {
    try {
        // Zero means login with key and value; any other count means registration, which also
        // sends type and extra.
        val data = if (retryCounter.intValue == 0) {
            app.api.login(address, keyState.value, valueState.value)
        } else {
            app.api.register(address, typeState.value, keyState.value, extraState.value, valueState.value)
        }
        val json = data.second
        val type = data.first
        val bytes = dataState.value
        app.saveAuth(type, address, json)
        // The upload runs in app.scope, so it continues after this function returns and its
        // failures are not caught here.
        bytes?.let {
            val callback = LambdaFunction(3)
            app.scope.launch { AvatarLoader.load(app, it, callback) }
        }
    } catch (e: HttpException) {
        errorState.value = e.message
    } catch (e: Exception) {
        errorState.value = "Ошибка: " + e.message
    } finally {
        loadingState.value = false
    }
}
