// Compose's TextStyle constructor (b) and copy (a) under the name the recovered code uses; mask bits mark defaulted arguments.
@file:JvmName("K_2")

package D0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

@JvmName("b")
fun b(color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: TextUnit,
      unused: Int, unused1: Long, mask: Int): TextStyle = TextStyle(
    color = if (mask and 1 != 0) Color.Unspecified else color,
    fontSize = if (mask and 2 != 0) TextUnit.Unspecified else fontSize,
    fontWeight = if (mask and 4 != 0) null else fontWeight,
    fontFamily = if (mask and 32 != 0) null else fontFamily,
    letterSpacing = if (mask and 128 != 0) TextUnit.Unspecified else letterSpacing,
)

@JvmName("a")
fun a(style: TextStyle, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?,
      letterSpacing: TextUnit, unused: Long, unused1: Any?, unused2: Any?, mask: Int): TextStyle = style.copy(
    color = if (mask and 1 != 0) style.color else color,
    fontSize = if (mask and 2 != 0) style.fontSize else fontSize,
    fontWeight = if (mask and 4 != 0) style.fontWeight else fontWeight,
    fontFamily = if (mask and 32 != 0) style.fontFamily else fontFamily,
    letterSpacing = if (mask and 128 != 0) style.letterSpacing else letterSpacing,
)
