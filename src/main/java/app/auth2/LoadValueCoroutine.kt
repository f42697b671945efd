package app.auth2

import androidx.compose.runtime.ProduceStateScope
import com.ralvatia.messenger.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProduceStateScope<Any?>.loadValueCoroutine(offset: Long, length: Long) {
    // Loads only while the state is still null and the length is positive; otherwise the current
    // value is kept.
    if (value == null && length > 0) {
        val app = App.instance
        // Use the cached entry if present, otherwise load it off the main thread
        val audioUrl = if (length <= 0) {
            null
        } else {
            BitmapLoader.getCached(offset,
                length) ?: withContext(Dispatchers.IO) { AvatarLoader.load(app, offset, length) }
        }
        value = audioUrl
    }
}
