/*
 * Ends the call if it is still reconnecting 30 s after this timer started.
 */
package app.call

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReconnectTimeout(private val manager: CallManager, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(30_000)
        // Cleared first so the field no longer points at this finished timer.
        manager.reconnectJob = null
        if (manager.stateFlow.value.reconnecting) {
            manager.hangUp("Соединение потеряно")
        }
    }
}
