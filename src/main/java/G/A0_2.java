// material3's Typography under the name and field names the recovered code uses (a displayLarge ... o labelSmall).
package G;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;

public final class A0_2 {
    public final Typography typography;
    public final TextStyle a, b, c, d, e, f, g, h, i, j, k, l, m, n, o;

    public A0_2(TextStyle a, TextStyle b, TextStyle c, TextStyle d, TextStyle e, TextStyle f, TextStyle g, TextStyle h,
            TextStyle i, TextStyle j, TextStyle k, TextStyle l, TextStyle m, TextStyle n, TextStyle o) {
        this(new Typography(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o));
    }

    public A0_2(Typography t) {
        typography = t;
        a = t.getDisplayLarge();
        b = t.getDisplayMedium();
        c = t.getDisplaySmall();
        d = t.getHeadlineLarge();
        e = t.getHeadlineMedium();
        f = t.getHeadlineSmall();
        g = t.getTitleLarge();
        h = t.getTitleMedium();
        i = t.getTitleSmall();
        j = t.getBodyLarge();
        k = t.getBodyMedium();
        l = t.getBodySmall();
        m = t.getLabelLarge();
        n = t.getLabelMedium();
        o = t.getLabelSmall();
    }
}
