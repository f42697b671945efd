// UiComponents' widgets and styles under the names the compiled screens call them by.
package app.auth2;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import app.chat.User;
import java.util.List;

public abstract class InputFields {
    public static final FontFamily fontFamily = UiComponents.labelStyle;
    public static final TextStyle monoStyle = UiComponents.primaryText;
    public static final TextStyle usernameStyle = UiComponents.primaryText;
    public static final TextStyle errorStyle = UiComponents.secondaryText;
    /** The glitch slices the title's sweep walks over. */
    public static final List fields = UiComponents.pieSlices;

    public static void actionButton(String text, M1.a_2 onClick, V.o_2 modifier, long accentColor, boolean isSelected, boolean enabled,
            c0.u_2 borderColor, boolean dense, M1.f_2 icon, J.p_2 composer, int changed, int defaults) {
        UiComponents.AccentButton(text, onClick, modifier, accentColor, isSelected, enabled, borderColor, dense, icon, composer, changed, defaults);
    }

    public static void button(String text, M1.a_2 onClick, V.o_2 modifier, long accentColor, boolean isSelected, boolean enabled,
            c0.u_2 borderColor, boolean dense, M1.f_2 icon, J.p_2 composer, int changed, int defaults) {
        UiComponents.AccentButton(text, onClick, modifier, accentColor, isSelected, enabled, borderColor, dense, icon, composer, changed, defaults);
    }

    public static void settingBlock(String text, M1.a_2 onClick, V.o_2 modifier, long accentColor, boolean isSelected, boolean enabled,
            c0.u_2 borderColor, boolean dense, M1.f_2 icon, J.p_2 composer, int changed, int defaults) {
        UiComponents.AccentButton(text, onClick, modifier, accentColor, isSelected, enabled, borderColor, dense, icon, composer, changed, defaults);
    }

    public static void avatar(User user, float size, V.o_2 modifier, boolean isOnline, String label, boolean isFriend, J.p_2 composer,
            int changed, int defaults) {
        UiComponents.UserAvatar(user, size, modifier, isOnline, label, isFriend, composer, changed, defaults);
    }

    public static void userItem(User user, float size, V.o_2 modifier, boolean isOnline, String label, boolean isFriend, J.p_2 composer,
            int changed, int defaults) {
        UiComponents.UserAvatar(user, size, modifier, isOnline, label, isFriend, composer, changed, defaults);
    }

    public static void dialogBlock(String title, String subtitle, long subtitleColor, M1.e_2 navigationIcon, M1.e_2 titleIcon,
            boolean glitchTitle, M1.a_2 onTitleClick, M1.f_2 actions, J.p_2 composer, int changed, int defaults) {
        UiComponents.AppHeader(title, subtitle, subtitleColor, navigationIcon, titleIcon, glitchTitle, onTitleClick, actions, composer, changed, defaults);
    }

    public static void panel(V.o_2 modifier, long borderColor, long backgroundColor, Shape shape, R.a_2 content, J.p_2 composer,
            int changed, int defaults) {
        UiComponents.BorderedPanel(modifier, borderColor, backgroundColor, shape, content, composer, changed, defaults);
    }

    public static void label(String text, J.p_2 composer, int changed) {
        UiComponents.CapsLabel(text, composer, changed);
    }

    public static void inputHint(String text, J.p_2 composer, int changed) {
        UiComponents.CapsLabel(text, composer, changed);
    }

    public static void infoRow(String text, TextStyle style, long color, V.o_2 modifier, boolean animated, J.p_2 composer, int changed,
            int defaults) {
        UiComponents.GlitchText(text, style, color, modifier, animated, composer, changed, defaults);
    }

    public static void inputField(String title, Integer count, V.o_2 modifier, J.p_2 composer, int changed) {
        UiComponents.SectionHeader(title, count, modifier, composer, changed);
    }

    public static void sectionHeader(String title, Integer count, V.o_2 modifier, J.p_2 composer, int changed) {
        UiComponents.SectionHeader(title, count, modifier, composer, changed);
    }

    public static void textItem(String text, long color, V.o_2 modifier, J.p_2 composer, int changed, int defaults) {
        UiComponents.Tag(text, color, modifier, composer, changed, defaults);
    }

    public static void title(String text, V.o_2 modifier, long color, J.p_2 composer, int changed) {
        UiComponents.CommentLabel(text, modifier, color, composer, changed);
    }

    public static void sectionTitle(String text, V.o_2 modifier, long color, J.p_2 composer, int changed) {
        UiComponents.CommentLabel(text, modifier, color, composer, changed);
    }

    public static TextFieldColors fieldColors(long accentColor, J.p_2 composer, int defaults) {
        return UiComponents.textFieldColors(accentColor, composer, defaults);
    }
}
