// Compose's background and clickable modifiers for Java callers: colours as packed longs; in clickable, mask bits
// mark the arguments left at their defaults.
@file:JvmName("FoundationModifiers")

package app.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * color is a Color's packed value as Color.value gives it, turned back through toULong, so
 * PackedColor.black comes back as Color.Black.
 */
@JvmName("background")
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

/**
 * Bit 8 sends onClickLabel as null, and the role is null in every case; the other arguments pass
 * unchanged whatever the mask holds.
 */
@JvmName("clickable")
fun clickable(
    modifier: Modifier,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClickLabel: String?,
    onClick: () -> Unit,
    mask: Int,
): Modifier = modifier.clickable(interactionSource, indication, enabled, if (mask and 8 != 0) null else onClickLabel, null, onClick)

/**
 * The argument order is not Compose's: bit 1 forces enabled to true, bit 2 sends the label as
 * null, and the role is always null.
 */
@JvmName("clickable")
fun clickable(mask: Int, onClick: () -> Unit, modifier: Modifier, onClickLabel: String?, enabled: Boolean): Modifier =
    modifier.clickable(if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else onClickLabel, null, onClick)
