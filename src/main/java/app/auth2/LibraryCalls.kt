// The two library calls UiComponents had inlined field by field: darkColorScheme(...) and OutlinedTextFieldDefaults.colors(...).
@file:JvmName("LibraryCalls")

package app.auth2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Fills a dark ColorScheme from fifteen colors, with several roles sharing one input: background
 * is also onPrimary, onSecondary and surfaceDim, error is also tertiary, contrast is both
 * onTertiary and onError, and muted is both surfaceVariant and surfaceContainerHighest; roles not
 * named keep darkColorScheme's defaults.
 */
@JvmName("darkScheme")
fun darkScheme(primary: Color, background: Color, primaryDark: Color, secondary: Color, secondaryDark: Color, error: Color,
               contrast: Color, text: Color, surface: Color, muted: Color, textMuted: Color, surfaceHigh: Color,
               surfaceLow: Color, border: Color, borderDim: Color): ColorScheme = darkColorScheme(
    primary = primary, onPrimary = background, primaryContainer = primaryDark, onPrimaryContainer = primary,
    secondary = secondary, onSecondary = background, secondaryContainer = secondaryDark, onSecondaryContainer = secondary,
    tertiary = error, onTertiary = contrast, background = background, onBackground = text, surface = surface,
    onSurface = text, surfaceVariant = muted, onSurfaceVariant = textMuted, surfaceTint = primary, error = error,
    onError = contrast, outline = border, outlineVariant = borderDim, surfaceContainerHigh = surfaceHigh,
    surfaceContainerHighest = muted, surfaceContainerLow = surfaceLow, surfaceContainerLowest = surface,
    surfaceDim = background,
)

/**
 * Composable because OutlinedTextFieldDefaults.colors is; text keeps one color focused or not,
 * accent marks focus on the cursor, border and label, textDisabled serves the unfocused label and
 * both placeholders, and error and disabled states keep the library defaults.
 */
@Composable
@JvmName("textFieldColors")
fun textFieldColors(accent: Color, border: Color, textDisabled: Color, text: Color, fieldFocused: Color,
                    fieldUnfocused: Color): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = text, unfocusedTextColor = text, focusedContainerColor = fieldFocused,
    unfocusedContainerColor = fieldUnfocused, cursorColor = accent, focusedBorderColor = accent,
    unfocusedBorderColor = border, focusedLabelColor = accent, unfocusedLabelColor = textDisabled,
    focusedPlaceholderColor = textDisabled, unfocusedPlaceholderColor = textDisabled,
)
