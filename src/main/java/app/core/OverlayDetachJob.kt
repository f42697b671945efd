package app.core

import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSession
import kotlinx.coroutines.coroutineScope

internal suspend fun attachOverlayAndAwaitDetach(
    overlayHost: PlatformTextInputSession,
    overlayListener: ((LegacyTextInputMethodRequest) -> Unit)?,
    overlayPresenter: OverlayPresenter,
    stateStore: LegacyAdaptingPlatformTextInputModifierNode,
): Nothing = coroutineScope {
    // coroutineScope makes the handwriting job a child, so it is cancelled when attach throws.
    launchCompanionJob(overlayHost, overlayListener, overlayPresenter, stateStore)
}
