package app.core

import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import app.channel.OverlayHost
import kotlinx.coroutines.coroutineScope

internal suspend fun attachOverlayAndAwaitDetach(
    overlayHost: OverlayHost,
    overlayListener: ((LegacyTextInputMethodRequest) -> Unit)?,
    overlayPresenter: OverlayPresenter,
    stateStore: OverlayNode,
): Nothing = coroutineScope {
    // coroutineScope makes the handwriting job a child, so it is cancelled when attach throws.
    launchCompanionJob(overlayHost, overlayListener, overlayPresenter, stateStore)
}
