/*
 * Attaches a text-input request to the platform session and keeps it there until the coroutine is
 * cancelled or the session fails. The presenter's current is set before startInputMethod so the
 * presenter sees the active request while the session runs. On any throw, including cancellation,
 * current is cleared again before the exception is rethrown, so no stale request outlives the
 * session.
 */
package app.core

import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode
import androidx.compose.foundation.text.handwriting.isStylusHandwritingSupported
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.launchCompanionJob(
    overlayHost: PlatformTextInputSession,
    overlayListener: ((LegacyTextInputMethodRequest) -> Unit)?,
    TopOverlayObserver: OverlayPresenter,
    stateStore: LegacyAdaptingPlatformTextInputModifierNode,
): Nothing {
    val target = InputMethodManagerImpl(overlayHost.view)
    val view = LegacyTextInputMethodRequest(overlayHost.view, LocalToScreen(stateStore), target)

    // The job following the presenter runs only where stylus handwriting is supported.
    if (isStylusHandwritingSupported) {
        launch { overlayStateJob(TopOverlayObserver, target) }
    }

    overlayListener?.invoke(view)
    TopOverlayObserver.current = view

    try {
        overlayHost.startInputMethod(view)
    } catch (t: Throwable) {
        TopOverlayObserver.current = null
        throw t
    }
}
