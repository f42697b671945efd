// Compose's Offset.x (d) and Offset.y (e) under the name the recovered code uses.
@file:JvmName("c_2")

package b0

import androidx.compose.ui.geometry.Offset

@JvmName("d")
fun d(offset: Offset): Float = offset.x

@JvmName("e")
fun e(offset: Offset): Float = offset.y
