// Compose's background and clickable modifiers under the name the recovered code uses; colours are packed longs.
@file:JvmName("a_2")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@JvmName("a")
fun background_a(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

@JvmName("c")
fun clickable_c(
    modifier: Modifier,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClickLabel: String?,
    onClick: () -> Unit,
    mask: Int,
): Modifier = modifier.clickable(interactionSource, indication, enabled, if (mask and 8 != 0) null else onClickLabel, null, onClick)

@JvmName("d")
fun clickable_d(mask: Int, onClick: () -> Unit, modifier: Modifier, onClickLabel: String?, enabled: Boolean): Modifier =
    modifier.clickable(if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else onClickLabel, null, onClick)
