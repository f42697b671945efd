// Compose's GlobalSnapshotManager "sent" flag as the copied drain loop uses it; the library keeps its own private, so the copy keeps one too.
package v0

import java.util.concurrent.atomic.AtomicBoolean

object s0_2 {
    @JvmField val b = AtomicBoolean(false)
}
