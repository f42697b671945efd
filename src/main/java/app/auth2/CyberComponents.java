// UiComponents' widgets and styles under the names the settings panel calls them by.
package app.auth2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.chat.User;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.compose.PackedColor;

public abstract class CyberComponents {
    public static final TextStyle captionStyle = UiComponents.primaryText;

    public static void CyberButton(String text, Function0 onClick, Modifier modifier, long accentColor, boolean isSelected, boolean enabled,
            PackedColor borderColor, boolean dense, Function3 icon, Composer composer, int changed, int defaults) {
        UiComponents.AccentButton(text, onClick, modifier, accentColor, isSelected, enabled, borderColor, dense, icon, composer, changed, defaults);
    }

    public static void Avatar(User user, float size, Modifier modifier, boolean isOnline, String label, boolean isFriend, Composer composer,
            int changed, int defaults) {
        UiComponents.UserAvatar(user, size, modifier, isOnline, label, isFriend, composer, changed, defaults);
    }

    public static void Label(String text, Modifier modifier, long color, Composer composer, int changed) {
        UiComponents.CommentLabel(text, modifier, color, composer, changed);
    }
}
