// Compose's padding and offset modifiers under the name the recovered code uses; a set bit in mask leaves that side at 0.
@file:JvmName("b_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@JvmName("g")
fun pad_g(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

@JvmName("h")
fun pad_h(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

@JvmName("i")
fun pad_i(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
    modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

@JvmName("j")
fun pad_j(modifier: Modifier, start: Float, top: Float, end: Float, mask: Int): Modifier = pad_k(modifier, start, top, end, 0f, mask)

@JvmName("k")
fun pad_k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    modifier.padding(
        if (mask and 1 != 0) 0.dp else start.dp,
        if (mask and 2 != 0) 0.dp else top.dp,
        if (mask and 4 != 0) 0.dp else end.dp,
        if (mask and 8 != 0) 0.dp else bottom.dp,
    )

@JvmName("d")
fun offset_d(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

@JvmName("e")
fun offset_e(x: Float): Modifier = Modifier.offset(x.dp, 0.dp)
