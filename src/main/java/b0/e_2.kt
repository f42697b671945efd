// Compose's RoundRect.topLeftCornerRadius (e) under the name the recovered code uses.
@file:JvmName("e_2")

package b0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

@JvmName("e")
fun e(rect: RoundRect): CornerRadius = rect.topLeftCornerRadius
