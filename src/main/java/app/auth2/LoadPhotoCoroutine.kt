/*
 * Prepares a picked photo off the main thread, publishes its bytes, then decodes them into a
 * bitmap; a failed preparation sets only the error.
 */
package app.auth2

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun loadPhotoCoroutine(context: Context, uri: Uri, errorState: MutableState<String?>, imageState: MutableState<ByteArray?>, bitmapState: MutableState<ImageBitmap?>) {
    // A null result returns from the whole function, leaving image and bitmap states unchanged.
    val bytes = withContext(Dispatchers.Default) { prepareAvatar(context, uri) } ?: run {
        errorState.value = "Не удалось открыть фото"
        return
    }
    imageState.value = bytes
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    bitmapState.value = bitmap?.asImageBitmap()
}
