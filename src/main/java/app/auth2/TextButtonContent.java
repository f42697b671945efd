/*
 * Label content for a text button: it draws the captured label in uppercase, in the captured color
 * and the theme's labelLarge style. Mode 0 and every other mode run the same steps and give
 * identical output. The banner uses modes 0 and 1 for its two buttons.
 */
package app.auth2;

import app.compose.Material;
import app.compose.ThemeTypography;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

public final class TextButtonContent implements Function3 {
    public final long color;
    public final String label;
    public final int mode;

    public TextButtonContent(long color, String label, int mode) {
        this.mode = mode;
        this.label = label;
        this.color = color;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.mode) {
            case 0:
                RowScope buttonScope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Number) p3).intValue();
                // A null button scope throws here, before anything is drawn.
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                // When the flags show no change and the composer is skipping, the existing text is
                // kept.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Locale.ROOT gives the same uppercase result in every device language. For
                    // example, "ok" becomes "OK".
                    String upperCase = this.label.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    // Typography is read from the ThemeTypography composition local, so a theme
                    // change recomposes the label.
                    Material.Text(upperCase, null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(ThemeTypography.Local).labelLarge, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            default:
                RowScope buttonScope2 = (RowScope) p1;
                Composer composer2 = (Composer) p2;
                int intValue2 = ((Number) p3).intValue();
                Intrinsics.checkNotNullParameter(buttonScope2, "$this$TextButton");
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    String upperCase2 = this.label.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                    Material.Text(upperCase2, null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2.consume(ThemeTypography.Local).labelLarge, composer2, 0, 0, 65530);
                }
                return Unit.INSTANCE;
        }
    }
}
