// Compose's geometry members for Java callers, which see Offset, Size and CornerRadius as packed longs.
@file:JvmName("Geometry")

package app.compose

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size

/**
 * Each function reads a single property of the geometry value and returns it as a plain Float or
 * CornerRadius.
 */
@JvmName("offsetX")
fun offsetX(offset: Offset): Float = offset.x

@JvmName("offsetY")
fun offsetY(offset: Offset): Float = offset.y

@JvmName("width")
fun width(size: Size): Float = size.width

@JvmName("height")
fun height(size: Size): Float = size.height

/**
 * x and y are the corner's horizontal and vertical radii, which differ for an elliptical corner.
 */
@JvmName("cornerRadiusX")
fun cornerRadiusX(radius: CornerRadius): Float = radius.x

@JvmName("cornerRadiusY")
fun cornerRadiusY(radius: CornerRadius): Float = radius.y

/**
 * Returns the top-left corner only; its radii are read with cornerRadiusX and cornerRadiusY.
 */
@JvmName("topLeftCornerRadius")
fun topLeftCornerRadius(rect: RoundRect): CornerRadius = rect.topLeftCornerRadius
