// Compose's legacy text-input modifier node under the name the copied session code uses.
package app.core

import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode

internal typealias OverlayNode = LegacyAdaptingPlatformTextInputModifierNode
