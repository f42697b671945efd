// UiComponents' widgets and styles under the names the compiled screens call them by.
package app.auth2;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import app.chat.User;
import app.compose.PackedColor;
import app.theme.ColorPalette;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class InputFields {
    public static final FontFamily fontFamily = UiComponents.labelStyle;
    public static final TextStyle monoStyle = UiComponents.primaryText;
    public static final TextStyle usernameStyle = UiComponents.primaryText;
    public static final TextStyle errorStyle = UiComponents.secondaryText;
    /** The glitch slices the title's sweep walks over. */
    public static final List fields = UiComponents.pieSlices;

    public static void actionButton(String text, Function0 onClick, Modifier modifier, long accentColor, boolean isSelected, boolean enabled,
            ColorPalette borderColor, boolean dense, Function3 icon, Composer composer, int changed, int defaults) {
        UiComponents.AccentButton(text, onClick, modifier, accentColor, isSelected, enabled, (PackedColor) borderColor, dense, icon, composer, changed, defaults);
    }

    public static void button(String text, Function0 onClick, Modifier modifier, long accentColor, boolean isSelected, boolean enabled,
            ColorPalette borderColor, boolean dense, Function3 icon, Composer composer, int changed, int defaults) {
        UiComponents.AccentButton(text, onClick, modifier, accentColor, isSelected, enabled, (PackedColor) borderColor, dense, icon, composer, changed, defaults);
    }

    public static void settingBlock(String text, Function0 onClick, Modifier modifier, long accentColor, boolean isSelected, boolean enabled,
            ColorPalette borderColor, boolean dense, Function3 icon, Composer composer, int changed, int defaults) {
        UiComponents.AccentButton(text, onClick, modifier, accentColor, isSelected, enabled, (PackedColor) borderColor, dense, icon, composer, changed, defaults);
    }

    public static void avatar(User user, float size, Modifier modifier, boolean isOnline, String label, boolean isFriend, Composer composer,
            int changed, int defaults) {
        UiComponents.UserAvatar(user, size, modifier, isOnline, label, isFriend, composer, changed, defaults);
    }

    public static void userItem(User user, float size, Modifier modifier, boolean isOnline, String label, boolean isFriend, Composer composer,
            int changed, int defaults) {
        UiComponents.UserAvatar(user, size, modifier, isOnline, label, isFriend, composer, changed, defaults);
    }

    public static void dialogBlock(String title, String subtitle, long subtitleColor, Function2 navigationIcon, Function2 titleIcon,
            boolean glitchTitle, Function0 onTitleClick, Function3 actions, Composer composer, int changed, int defaults) {
        UiComponents.AppHeader(title, subtitle, subtitleColor, navigationIcon, titleIcon, glitchTitle, onTitleClick, actions, composer, changed, defaults);
    }

    public static void panel(Modifier modifier, long borderColor, long backgroundColor, Shape shape, ComposableLambda content, Composer composer,
            int changed, int defaults) {
        UiComponents.BorderedPanel(modifier, borderColor, backgroundColor, shape, content, composer, changed, defaults);
    }

    public static void label(String text, Composer composer, int changed) {
        UiComponents.CapsLabel(text, composer, changed);
    }

    public static void inputHint(String text, Composer composer, int changed) {
        UiComponents.CapsLabel(text, composer, changed);
    }

    public static void infoRow(String text, TextStyle style, long color, Modifier modifier, boolean animated, Composer composer, int changed,
            int defaults) {
        UiComponents.GlitchText(text, style, color, modifier, animated, composer, changed, defaults);
    }

    public static void inputField(String title, Integer count, Modifier modifier, Composer composer, int changed) {
        UiComponents.SectionHeader(title, count, modifier, composer, changed);
    }

    public static void sectionHeader(String title, Integer count, Modifier modifier, Composer composer, int changed) {
        UiComponents.SectionHeader(title, count, modifier, composer, changed);
    }

    public static void textItem(String text, long color, Modifier modifier, Composer composer, int changed, int defaults) {
        UiComponents.Tag(text, color, modifier, composer, changed, defaults);
    }

    public static void title(String text, Modifier modifier, long color, Composer composer, int changed) {
        UiComponents.CommentLabel(text, modifier, color, composer, changed);
    }

    public static void sectionTitle(String text, Modifier modifier, long color, Composer composer, int changed) {
        UiComponents.CommentLabel(text, modifier, color, composer, changed);
    }

    public static TextFieldColors fieldColors(long accentColor, Composer composer, int defaults) {
        return UiComponents.textFieldColors(accentColor, composer, defaults);
    }
}
