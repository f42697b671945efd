package app.core

import app.channel.OverlayHost
import app.channel.OverlayRunner

/**
 * Delegates to OverlayRunner.run; the session block never returns normally.
 */
internal suspend fun detachOverlay(
    stateStore: OverlayNode,
    session: suspend OverlayHost.() -> Nothing,
): Nothing = OverlayRunner.run(stateStore, session)
