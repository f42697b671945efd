/*
 * Sends the trimmed name to the API, stores the returned name in prefs and the cached self user,
 * then shows a toast and calls onDone.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.chat.User
import com.ralvatia.messenger.App

suspend inline fun renameUserCoroutine(app: App, onDone: () -> Unit, nameState: MutableState<String>, errorState: MutableState<String?>, doneState: MutableState<Boolean>) {
    try {
        val s = app.api.updateName(nameState.value.trim())
        app.prefs.setUserName(s)
        val user = app.chatStore.self.value
        // With no self user loaded, only prefs get the new name.
        user?.let { app.chatStore.self.value = User.copy(it, s, false, 0L, 0L, false, false, 496) }
        app.showToast("Имя изменено")
        onDone()
    } catch (e: app.api.HttpException) {
        errorState.value = e.message
        doneState.value = false
    }
}
