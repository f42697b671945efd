package app.channel

import androidx.compose.runtime.snapshots.Snapshot
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Consumes [channel]. For every received element it clears the shared flag and,
 * when the current global state has recorded modifications, calls [Snapshot.sendApplyNotifications].
 * The channel is cancelled once the loop ends or fails.
 */
internal class ChannelDrainCoroutine(
    private val channel: ReceiveChannel<Unit>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        var rethrow: CancellationException? = null
        try {
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                SnapshotSentFlag.sent.set(false)
                // The check runs under the lock, but the global snapshot advances only after the
                // lock is released.
                Snapshot.sendApplyNotifications()
            }
        } catch (cancelEx: Throwable) {
            // A CancellationException becomes the channel's cancel cause as it is; any other
            // failure is wrapped, with the original kept as its cause.
            if (cancelEx is CancellationException) {
                rethrow = cancelEx
            }
            if (rethrow == null) {
                rethrow = CancellationException("Channel was consumed, consumer had failed")
                rethrow?.initCause(cancelEx)
            }
            channel.cancel(rethrow)
            // The original throwable is rethrown, not the wrapper.
            throw cancelEx
        }
        // A normal end of the loop cancels with no cause.
        channel.cancel(null)
    }
}
