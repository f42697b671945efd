package app.core

import app.channel.OverlayHost
import kotlinx.coroutines.coroutineScope
import overlay.OverlayListener

internal suspend fun attachOverlayAndAwaitDetach(
    overlayHost: OverlayHost,
    overlayListener: OverlayListener?,
    overlayPresenter: OverlayPresenter,
    stateStore: OverlayNode,
): Nothing = coroutineScope {
    // coroutineScope makes the debug job a child, so it is cancelled when attach throws.
    launchCompanionJob(overlayHost, overlayListener, overlayPresenter, stateStore)
}
