// Compose's size modifiers (SizeKt) under the name the recovered code uses; sizes are plain dp numbers.
@file:JvmName("c_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@JvmField
val a: Modifier = Modifier.fillMaxWidth(1f)

@JvmName("d")
fun size_d(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

@JvmName("g")
fun size_g(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

@JvmName("h")
fun size_h(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

@JvmName("j")
fun size_j(width: Float): Modifier = Modifier.width(width.dp)
