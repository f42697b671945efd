// The "sent" flag of the snapshot drain loop in ChannelDrainCoroutine (Compose's GlobalSnapshotManager keeps its own, private).
package app.channel

import java.util.concurrent.atomic.AtomicBoolean

object SnapshotSentFlag {
    @JvmField val sent = AtomicBoolean(false)
}
