package app.auth2

import androidx.compose.runtime.MutableState
import com.ralvatia.messenger.App

suspend inline fun renameUserCoroutine(app: App, onDone: () -> Unit, nameState: MutableState<String>, errorState: MutableState<String?>, doneState: MutableState<Boolean>) {
    try {
        // The returned value, not the typed text, is stored; other exception types propagate past
        // the handler.
        val s = app.api().loadByUrl(nameState.value.trim())
        app.prefs().saveLogin(s)
        val user = app.state().user.value
        user?.let { app.state().user.value = it.copy(name = s) }
        app.toast("Имя изменено")
        onDone()
    } catch (e: app.api.HttpException) {
        errorState.value = e.message
        doneState.value = false
    }
}
