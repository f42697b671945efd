// The screens' background (the theme colour with LambdaFunction kind 12's gradient and stripes) and their text-field colours.
package app.core

import androidx.compose.foundation.background
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.auth2.AppColors
import app.auth2.textFieldColors
import app.sequence.LambdaFunction

/**
 * Modifiers apply in chain order, so the solid background is laid down first and the drawBehind
 * lambda paints over it. The unchecked cast only fails when that lambda is invoked.
 */
@Suppress("UNCHECKED_CAST")
fun Modifier.screenBackground(): Modifier =
    background(Color(AppColors.background.toULong())).drawBehind(LambdaFunction(12) as DrawScope.() -> Unit)

/**
 * The accent defaults to the palette's primary colour. The other five colours are passed by
 * position, so their order must match textFieldColors' parameters.
 */
@Composable
fun appTextFieldColors(accent: Color = Color(AppColors.primary.toULong())): TextFieldColors =
    textFieldColors(accent, Color(AppColors.border.toULong()), Color(AppColors.textDisabled.toULong()), Color(AppColors.text.toULong()),
        Color(AppColors.fieldFocused.toULong()), Color(AppColors.fieldUnfocused.toULong()))
