// Compose's Font(resId, weight, style) for Java callers: the style as its int value; mask bit 4 leaves it at Normal.
@file:JvmName("Fonts")

package app.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

@JvmName("font")
fun font(resId: Int, weight: FontWeight, style: Int, mask: Int): Font =
    Font(resId, weight, if (mask and 4 != 0) FontStyle.Normal else FontStyle(style))
