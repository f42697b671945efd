/*
 * Repeatedly asks the manager's peer connection for stats, handing each report to a callback that
 * shares one result holder across polls.
 */
package app.call

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StatsPoller(
    private val manager: CallManager,
    private val statsRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Poll stats every 5 s until the peer connection is gone.
        while (true) {
            // The first poll runs at once, and the return is reached only when the peer connection
            // is null.
            manager.peerConnection?.getStats(StatsReportCallback(manager, statsRef)) ?: return
            delay(5_000)
        }
    }
}
