// material3's default text styles (TypographyTokens) under the name and field names the recovered code uses.
package I;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;

public final class l_2 {
    private static final Typography t = new Typography();
    public static final TextStyle a = t.getBodyLarge();
    public static final TextStyle b = t.getBodyMedium();
    public static final TextStyle c = t.getBodySmall();
    public static final TextStyle d = t.getDisplayLarge();
    public static final TextStyle e = t.getDisplayMedium();
    public static final TextStyle f = t.getDisplaySmall();
    public static final TextStyle g = t.getHeadlineLarge();
    public static final TextStyle h = t.getHeadlineMedium();
    public static final TextStyle i = t.getHeadlineSmall();
    public static final TextStyle j = t.getLabelLarge();
    public static final TextStyle k = t.getLabelMedium();
    public static final TextStyle l = t.getLabelSmall();
    public static final TextStyle m = t.getTitleLarge();
    public static final TextStyle n = t.getTitleMedium();
    public static final TextStyle o = t.getTitleSmall();
}
