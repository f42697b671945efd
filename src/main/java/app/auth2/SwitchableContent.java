/*
 * Composable user content selected by mode. Mode 0 draws the user's avatar with 38 as its size
 * argument. Any other mode draws the user's name in uppercase, in the primary color and the
 * labelMedium style. Both modes skip when the composer reports skipping and the flags show no
 * change.
 */
package app.auth2;

import app.compose.Material;
import app.compose.ThemeTypography;
import java.util.Locale;

import app.chat.User;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;

public final class SwitchableContent implements Function2 {
    public final User params;
    public final int mode;

    public SwitchableContent(User user, int mode) {
        this.mode = mode;
        this.params = user;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    User user = this.params;
                    // The two booleans are the user's online and friend flags. Each is forced to
                    // false when the user's id equals the signed-in id from App.instance's chat
                    // store.
                    UiComponents.UserAvatar(user, 38, null, user.online && user.id != App.instance.getChatStore().myUserId(), null, user.friend && user.id != App.instance.getChatStore().myUserId(), composer, 48, 20);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    User user2 = this.params;
                    // Locale.ROOT keeps the casing the same whatever the device language is.
                    String upperCase = user2.name.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    Material.Text(upperCase, null, AppColors.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2.consume(ThemeTypography.Local).labelMedium, composer2, 384, 0, 65530);
                }
                return Unit.INSTANCE;
        }
    }
}
