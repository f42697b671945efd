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
    public final boolean uppercase;
    public final long fontSize;
    public UppercaseLabel(Function3 p, String p1, boolean p2, long p3) {
        this.icon = p;
        this.text = p1;
        this.uppercase = p2;
        this.fontSize = p3;
    }
    @Override public final Object invoke(Object p, Object p1) {
        Composer composer = (Composer) p;
        int changed = ((Number) p1).intValue();
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // A non-null icon takes priority, and the text is then not drawn at all.
        if (this.icon != null) {
            composer.startReplaceGroup(-2007025235);
            this.icon.invoke(RowScopeInstance.INSTANCE, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-2088219493);
            String text = this.text;
            // The text is always uppercased, whatever the flag says. Locale.ROOT keeps the result
            // independent of the device locale.
            String uppercased = text.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(uppercased, "toUpperCase(...)");
            TextStyle style;
            // The uppercase flag picks only the typography style, n or m.
            if (this.uppercase) {
                composer.startReplaceGroup(-2007021553);
                ThemeTypography typography = (ThemeTypography) composer.consume(ThemeTypography.Local);
                style = typography.labelMedium;
            } else {
                composer.startReplaceGroup(-2007020210);
                ThemeTypography typography2 = (ThemeTypography) composer.consume(ThemeTypography.Local);
                style = typography2.labelLarge;
            }
            // This closes the style group. The call further down closes the text branch group
            // opened above.
            composer.endReplaceGroup();
            long fontSize = this.fontSize;
            Material.Text(uppercased, null, fontSize, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
