package app.background

import android.content.SharedPreferences
import androidx.compose.ui.graphics.asImageBitmap
import app.api.UploadAvatar
import app.auth2.BitmapLoader
import app.chat.User
import com.ralvatia.messenger.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Uploads [imageBytes] as the new avatar, puts it into the avatar cache and the current
 *  user, then reports success via [callback]; on failure shows a message and reports false. */
class AvatarLoader(
    private val app: App,
    private val imageBytes: ByteArray,
    private val callback: (Boolean) -> Unit
) {

    suspend fun load() {
        try {
            val api = app.api
            // The upload result must be a Number; anything else throws and takes the failure
            // branch like an upload error.
            val avatarId =
                (
                    withContext(Dispatchers.IO) {
                        api.runCall<Any> { UploadAvatar(
                            imageBytes,
                            api, it
                        ) }
                    } as Number
                    ).toLong()
            val prefs: SharedPreferences = app.prefs.sp
            // 0 when no user id is stored, so the cache key then starts with "0:".
            val userId = prefs.getLong("userId", 0L)
            // Cache the uploaded image under the new avatar id so it shows without a download
            val bitmap = BitmapLoader.decodeBytes(imageBytes)
            if (bitmap != null) {
                // Key is "userId:avatarId", e.g. "42:7". An undecodable image skips the cache, but
                // the upload still counts as success.
                BitmapLoader.cache.put("$userId:$avatarId", bitmap.asImageBitmap())
            }
            val current: User? = app.chatStore.self.value
            // With no loaded user only the cache is updated.
            if (current != null) {
                app.chatStore.self.value = User.copy(current, null, false, 0L, avatarId, false, false, 436)
            }
            callback(true)
        } catch (e: Exception) {
            app.showToast("Не удалось загрузить аватарку: ${e.message}")
            callback(false)
        }
    }

    companion object {
        suspend fun load(app: App, imageBytes: ByteArray, callback: (Boolean) -> Any?) = AvatarLoader(app, imageBytes) { callback(it) }.load()
    }
}
