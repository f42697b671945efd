// Compose's Size.height (b) and Size.width (d) under the name the recovered code uses.
@file:JvmName("f_2")

package b0

import androidx.compose.ui.geometry.Size

@JvmName("b")
fun b(size: Size): Float = size.height

@JvmName("d")
fun d(size: Size): Float = size.width
