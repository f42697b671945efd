// Compose's size, padding, offset and border modifiers for Java callers: dp given as floats. In the padding
// functions that take a mask, a set bit leaves that side at 0.
@file:JvmName("DpModifiers")

package app.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Each function turns the floats into Dp with .dp and appends the modifier to the chain it is
 * given, so the caller's order is kept: height(m, 48f) gives m.height(48.dp).
 */
@JvmName("height")
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

@JvmName("size")
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/**
 * Width and height are set separately, so size(m, 40f, 24f) lays out a 40 by 24 dp box.
 */
@JvmName("size")
fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

/**
 * Starts a fresh chain from Modifier rather than extending one, so the caller passes no modifier.
 */
@JvmName("width")
fun width(width: Float): Modifier = Modifier.width(width.dp)

@JvmName("padding")
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

@JvmName("padding")
fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

/**
 * Bit 1 zeroes the horizontal padding and bit 2 the vertical: mask 1 with (8f, 4f) gives 0.dp on
 * the sides and 4.dp at top and bottom.
 */
@JvmName("padding")
fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
    modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

/**
 * Bottom is always 0f here and the mask passes on unchanged, so its bit 8 only zeroes a bottom
 * that is already zero.
 */
@JvmName("padding")
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, mask: Int): Modifier = padding(modifier, start, top, end, 0f, mask)

/**
 * Bits 1, 2, 4 and 8 zero start, top, end and bottom in that order: mask 5 with (4f, 6f, 4f, 6f)
 * pads only top and bottom, by 6.dp each.
 */
@JvmName("padding")
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    modifier.padding(
        if (mask and 1 != 0) 0.dp else start.dp,
        if (mask and 2 != 0) 0.dp else top.dp,
        if (mask and 4 != 0) 0.dp else end.dp,
        if (mask and 8 != 0) 0.dp else bottom.dp,
    )

@JvmName("offset")
fun offset(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

/**
 * Builds on a fresh Modifier like width does, and shifts along x only, with y held at 0.dp.
 */
@JvmName("offsetX")
fun offsetX(x: Float): Modifier = Modifier.offset(x.dp, 0.dp)

/**
 * Only the width is converted; color and shape go to Compose's border as they are.
 */
@JvmName("border")
fun border(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
