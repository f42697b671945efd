// Compose's CornerRadius.x (b) and CornerRadius.y (c) under the name the recovered code uses.
@file:JvmName("a_2")

package b0

import androidx.compose.ui.geometry.CornerRadius

@JvmName("b")
fun b(radius: CornerRadius): Float = radius.x

@JvmName("c")
fun c(radius: CornerRadius): Float = radius.y
