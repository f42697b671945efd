// Compose helpers under the merged name the recovered code uses.
@file:JvmName("d_2")

package n2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

// Compose members: CornerRadius (a), Font(resId, weight, style) with its defaults mask (c), Size (e).
@JvmName("a")
fun a(x: Float, y: Float): CornerRadius = CornerRadius(x, y)

@JvmName("c")
fun c(resId: Int, weight: FontWeight, style: Int, mask: Int): Font =
    Font(resId, weight, if (mask and 4 != 0) FontStyle.Normal else FontStyle(style))

@JvmName("e")
fun e(width: Float, height: Float): Size = Size(width, height)
