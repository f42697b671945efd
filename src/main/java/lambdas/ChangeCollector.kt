// The project's flow collectors, one per kind, each reacting to every value its flow gives: kind 2 follows the session for
// MessengerService, kind 3 is Compose's stylus-handwriting collector (app/core/OverlayStateJob.kt), kind 5 follows
// the open chat for MainActivity.
package lambdas

import androidx.compose.foundation.text.input.internal.InputMethodManager
import com.ralvatia.messenger.App
import com.ralvatia.messenger.service.MessengerService
import com.ralvatia.messenger.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class ChangeCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                // Each change refreshes the notification; a signed-out session stops the service.
                val service = target as MessengerService
                service.updateNotification(false)
                if (!App.instance.isLoggedIn.value) service.stopSelf()
            }
            3 -> (target as InputMethodManager).startStylusHandwriting()
            else -> {
                // A chat opened while the screen is resumed becomes the active chat, as in onResume.
                val activity = target as MainActivity
                if (!activity.resumed) return
                val peer = value as Long?
                val app = App.instance
                val store = app.chatStore
                store.activePeer = peer
                if (peer != null) {
                    app.notifications.clearPeer(peer)
                    if (app.isVisible()) store.sendRead(peer)
                }
            }
        }
    }
}
