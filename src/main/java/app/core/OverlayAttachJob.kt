package app.core

import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl as TaggedHolder
import app.channel.OverlayHost
import flags.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import overlay.OverlayListener

/**
 * Returns Nothing, so it ends only by throwing; attach never returns normally.
 */
internal suspend fun CoroutineScope.launchCompanionJob(
    overlayHost: OverlayHost,
    overlayListener: OverlayListener?,
    TopOverlayObserver: OverlayPresenter,
    stateStore: OverlayNode,
): Nothing {
    val target = TaggedHolder(overlayHost.view)
    val view = MessagePage(overlayHost.view, ScopeProvider(stateStore), target)

    // The job following the presenter runs only in debug builds.
    if (DebugFlags.isDebugBuild) {
        launch { overlayStateJob(TopOverlayObserver, target) }
    }

    overlayListener?.onReady(view)
    // Set before attach and cleared if attach throws, so no stale view stays current.
    TopOverlayObserver.current = view

    try {
        overlayHost.attach(view)
    } catch (t: Throwable) {
        TopOverlayObserver.current = null
        throw t
    }
}
