// UserAvatar's produceState block (runs loadValueCoroutine for a user's photo) and the blocking avatar read-or-download (runs LoadAvatarTask) that loadValueCoroutine calls off the main thread.
package app.auth2

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import com.ralvatia.messenger.App
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class AvatarLoader(private val photoId: Long, private val userId: Long, completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val scope = p1 as ProduceStateScope<Any?>
        val load: suspend () -> Unit = { scope.loadValueCoroutine(userId, photoId) }
        @Suppress("UNCHECKED_CAST")
        return load.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
    }

    companion object {
        /** Blocking: reads the cached file or downloads the avatar; null on any failure. */
        @JvmStatic
        fun load(app: App, userId: Long, version: Long): ImageBitmap? =
            LoadAvatarTask(app, userId, version, null).invokeSuspend(Unit) as ImageBitmap?
    }
}
