// Compose's DrawScope members (size, Dp.toPx, drawRect) for Java callers; Offset, Size and Dp come as packed values.
@file:JvmName("Drawing")

package app.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp

@JvmName("size")
fun size(scope: DrawScope): Size = scope.size

@JvmName("toPx")
fun toPx(scope: DrawScope, dp: Dp): Float = with(scope) { dp.toPx() }

// drawRect(brush, topLeft, size, alpha, style); mask bits mark defaulted arguments.
@JvmName("drawRect")
fun drawRect(scope: DrawScope, brush: Brush, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?, mask: Int) =
    scope.drawRect(brush, if (mask and 2 != 0) Offset.Zero else topLeft, size, if (mask and 8 != 0) 1f else alpha,
        if (mask and 16 != 0) Fill else style!!)

// drawRect(color, topLeft, size); the mask leaves alpha, style, colour filter and blend mode at their defaults.
@JvmName("drawRect")
fun drawRect(scope: DrawScope, color: Color, topLeft: Offset, size: Size, mask: Int) = scope.drawRect(color, topLeft, size)
