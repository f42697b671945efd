// An app lambda group used as a FlowCollector: kind 2 follows the session for MessengerService, kind 5 the open chat for MainActivity.
package lambdas

import com.ralvatia.messenger.App
import com.ralvatia.messenger.service.MessengerService
import com.ralvatia.messenger.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class LambdaBlock(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val app = App.instance
        when (kind) {
            2 -> {
                // Each change refreshes the notification; a signed-out session stops the service.
                val service = target as MessengerService
                service.updateNotification(false)
                if (!app.isLoggedIn.value) service.stopSelf()
            }
            else -> {
                // A chat opened while the screen is resumed becomes the active chat, as in onResume.
                val activity = target as MainActivity
                if (!activity.resumed) return
                val peer = value as Long?
                val store = app.store()
                store.activePeer = peer
                if (peer != null) {
                    app.notifications().cancelForPeer(peer)
                    if (app.isVisible()) store.sendRead(peer)
                }
            }
        }
    }
}
