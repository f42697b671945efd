package app.core

import androidx.compose.foundation.text.input.internal.InputMethodManager as TaggedHolder
import lambdas.LambdaBlock
import runtime.ComposerUtils
import runtime.StateLambda
import kotlin.coroutines.coroutineContext

internal suspend fun overlayStateJob(presenter: OverlayPresenter, state: TaggedHolder) {
    // Wait for the next frame before following the presenter's events.
    ComposerUtils.frameClock(coroutineContext).withFrame(StateLambda(0, FrameAction.instance))
    // events() may be null; then the job ends right after the frame.
    presenter.events()?.collect(LambdaBlock(3, state))
}
