// Compose's DrawScope members (size, Dp.toPx, drawRect) as static calls Java can make, under the name the recovered code uses.
@file:JvmName("d_2")

package e0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp

@JvmName("e")
fun e(scope: DrawScope): Size = scope.size

@JvmName("I")
fun I(scope: DrawScope, dp: Dp): Float = with(scope) { dp.toPx() }

// drawRect(brush, topLeft, size, alpha, style); mask bits mark defaulted arguments.
@JvmName("H")
fun H(scope: DrawScope, brush: Brush, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?, mask: Int) =
    scope.drawRect(brush, if (mask and 2 != 0) Offset.Zero else topLeft, size, if (mask and 8 != 0) 1f else alpha,
        if (mask and 16 != 0) Fill else style!!)

// drawRect(color, topLeft, size); the mask leaves alpha, style, colour filter and blend mode at their defaults.
@JvmName("m0")
fun m0(scope: DrawScope, color: Color, topLeft: Offset, size: Size, mask: Int) = scope.drawRect(color, topLeft, size)
