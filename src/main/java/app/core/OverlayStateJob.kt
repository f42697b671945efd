/*
 * Waits one frame on the context's monotonic frame clock, then passes every presenter event to a
 * ChangeCollector bound to the input method manager. If events() is null, the job ends right after
 * that frame.
 */
package app.core

import androidx.compose.runtime.withFrameNanos
import androidx.compose.foundation.text.input.internal.InputMethodManager
import lambdas.ChangeCollector
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.monotonicFrameClock
import runtime.FrameCallback
import kotlin.coroutines.coroutineContext

@OptIn(ExperimentalComposeApi::class)
internal suspend fun overlayStateJob(presenter: OverlayPresenter, state: InputMethodManager) {
    // Wait for the next frame before following the presenter's events.
    coroutineContext.monotonicFrameClock.withFrameNanos(FrameCallback(0, FrameAction.instance))
    presenter.events()?.collect(ChangeCollector(3, state))
}
