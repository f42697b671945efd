package app.core

import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.establishTextInputSession

/**
 * Delegates to establishTextInputSession; the session block never returns normally.
 */
internal suspend fun detachOverlay(
    stateStore: LegacyAdaptingPlatformTextInputModifierNode,
    session: suspend PlatformTextInputSessionScope.() -> Nothing,
): Nothing = stateStore.establishTextInputSession(session)
