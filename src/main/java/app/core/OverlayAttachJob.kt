package app.core

import androidx.compose.foundation.text.handwriting.isStylusHandwritingSupported
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl as TaggedHolder
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import app.channel.OverlayHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns Nothing, so it ends only by throwing; attach never returns normally.
 */
internal suspend fun CoroutineScope.launchCompanionJob(
    overlayHost: OverlayHost,
    overlayListener: ((LegacyTextInputMethodRequest) -> Unit)?,
    TopOverlayObserver: OverlayPresenter,
    stateStore: OverlayNode,
): Nothing {
    val target = TaggedHolder(overlayHost.view)
    val view = MessagePage(overlayHost.view, ScopeProvider(stateStore), target)

    // The job following the presenter runs only where stylus handwriting is supported.
    if (isStylusHandwritingSupported) {
        launch { overlayStateJob(TopOverlayObserver, target) }
    }

    overlayListener?.invoke(view)
    // Set before attach and cleared if attach throws, so no stale view stays current.
    TopOverlayObserver.current = view

    try {
        overlayHost.attach(view)
    } catch (t: Throwable) {
        TopOverlayObserver.current = null
        throw t
    }
}
