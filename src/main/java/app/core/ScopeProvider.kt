// Compose's localToScreen callback for the legacy text-input request (private in the library) under the name the copied session code uses.
package app.core

import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.ui.graphics.Matrix

internal class ScopeProvider(private val node: LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode) : (Matrix) -> Unit {
    override fun invoke(matrix: Matrix) {
        node.layoutCoordinates?.takeIf { it.isAttached }?.transformToScreen(matrix)
    }
}
