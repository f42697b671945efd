// The settings screen's kit: its colours and mono style, and the header, section label, card and action button it is
// built from, in the app's palette (app.auth2.ColorPalette through AppColors) and its small font.
package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.auth2.UiComponents
import app.auth2.AppColors as Palette

/**
 * The palette is imported as Palette. Each entry here is built once, as a Compose Color from the
 * palette's packed value, when the object is first used.
 */
object AppColors {
    val Accent = Color(Palette.primary.toULong())
    val Background = Color(Palette.background.toULong())
    val Border = Color(Palette.border.toULong())
    val Danger = Color(Palette.error.toULong())
    val TextDim = Color(Palette.textMuted.toULong())
    val TextPrimary = Color(Palette.text.toULong())
}

/**
 * This is a getter, so each read fetches UiComponents.primaryText again instead of caching it.
 */
val MonoTextStyle: TextStyle get() = UiComponents.primaryText

@Composable
fun ScreenHeader(title: String, subtitle: String, navigation: @Composable () -> Unit) {
    // statusBarsPadding keeps the row below the status bar. The navigation slot comes first, then
    // the title column, indented 8 dp.
    Row(Modifier.statusBarsPadding().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        navigation()
        Column(Modifier.padding(start = 8.dp)) {
            // The title is upper-cased and drawn in the primary text colour, with the dimmer
            // subtitle beneath it.
            Text(title.uppercase(), color = AppColors.TextPrimary, style = MonoTextStyle)
            Text(subtitle, color = AppColors.TextDim, style = MonoTextStyle)
        }
    }
}

@Composable
fun SectionLabel(text: String) {
    // The label gets a prefix, so "Account" shows as "// Account".
    Text("// $text", color = AppColors.TextDim, style = MonoTextStyle, modifier = Modifier.padding(top = 8.dp))
}

@Composable
fun SettingsCard(modifier: Modifier = Modifier, borderColor: Color = AppColors.Border, content: @Composable () -> Unit) {
    // This is a square surface in the palette's surface colour with a 1 dp border, which
    // borderColor can change. Its content is stacked in a column padded by 8 dp.
    Surface(modifier, RectangleShape, Color(Palette.surface.toULong()), border = BorderStroke(1.dp, borderColor)) {
        Column(Modifier.padding(8.dp)) { content() }
    }
}

@Composable
fun ActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, color: Color = AppColors.Accent, isLoading: Boolean = false) {
    // While isLoading is true the button is disabled, so further taps never reach onClick. The
    // container takes color, so another colour such as AppColors.Danger can be passed in.
    Button(onClick, modifier, enabled = !isLoading, shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(containerColor = color, contentColor = AppColors.Background)) {
        // The 16 dp spinner replaces the text and uses the background colour, the same as the
        // label's content colour.
        if (isLoading) CircularProgressIndicator(Modifier.size(16.dp), color = AppColors.Background, strokeWidth = 2.dp)
        else Text(text.uppercase(), style = MonoTextStyle)
    }
}
