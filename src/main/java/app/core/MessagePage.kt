// Compose's LegacyTextInputMethodRequest (view, localToScreen, input method manager) under the name the copied session code uses.
package app.core

import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest

internal typealias MessagePage = LegacyTextInputMethodRequest
