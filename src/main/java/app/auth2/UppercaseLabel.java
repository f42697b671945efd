/*
 * Draws the content of a button or row. If an icon composable is given, it is drawn in place of
 * the text. Otherwise the text is uppercased and drawn in the given color, using the medium or
 * large label style depending on dense.
 */
package app.auth2;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;

import app.compose.Material;
import app.compose.ThemeTypography;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class UppercaseLabel implements Function2 {
    public final Function3 icon;
    public final String text;
    public final boolean dense;
    public final long color;
    public UppercaseLabel(Function3 icon, String text, boolean dense, long color) {
        this.icon = icon;
        this.text = text;
        this.dense = dense;
        this.color = color;
    }
    @Override public final Object invoke(Object p, Object p1) {
        Composer composer = (Composer) p;
        int changed = ((Number) p1).intValue();
        // Skipping happens only if changed & 3 equals 2 and the composer is skipping. For example,
        // changed 2 skips, while 3 forces a redraw.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // When an icon is present, text, dense and color are ignored.
        if (this.icon != null) {
            composer.startReplaceGroup(-2007025235);
            // The icon receives the shared RowScopeInstance and a change mask of 0, so it always
            // recomposes as if unchanged.
            this.icon.invoke(RowScopeInstance.INSTANCE, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-2088219493);
            String text = this.text;
            // Locale.ROOT makes the uppercase result the same on every device locale.
            String uppercased = text.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(uppercased, "toUpperCase(...)");
            TextStyle style;
            // The dense flag picks only the typography style, labelMedium or labelLarge.
            if (this.dense) {
                composer.startReplaceGroup(-2007021553);
                ThemeTypography typography = composer.consume(ThemeTypography.Local);
                style = typography.labelMedium;
            } else {
                composer.startReplaceGroup(-2007020210);
                ThemeTypography typography2 = composer.consume(ThemeTypography.Local);
                style = typography2.labelLarge;
            }
            // Closes whichever inner group was opened. Both branches open exactly one, so the
            // count stays balanced.
            composer.endReplaceGroup();
            long color = this.color;
            Material.Text(uppercased, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            // Closes the outer text group opened before the style choice.
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
