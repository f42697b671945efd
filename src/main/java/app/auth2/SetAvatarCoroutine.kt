/*
 * Prepares a picked photo as an avatar off the main thread, then starts its upload in app scope
 * while loading stays set.
 */
package app.auth2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.background.AvatarLoader
import com.ralvatia.messenger.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend inline fun setAvatarCoroutine(context: Context, uri: Uri, app: App, loadingState: MutableState<Boolean>) {
    loadingState.value = true
    val bytes = withContext(Dispatchers.Default) { prepareAvatar(context, uri) } ?: run {
        loadingState.value = false
        app.showToast("Не удалось открыть фото")
        return
    }
    // This function leaves loading set on success; loadingState goes to the loader's callback
    // instead.
    app.scope.launch { AvatarLoader.load(app, bytes, StateUpdater(loadingState, 13)) }
}
