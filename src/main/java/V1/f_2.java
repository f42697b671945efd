// Kotlin's StringsKt members under the name and short member names the recovered code uses.
package V1;

import java.util.List;
import kotlin.text.StringsKt;

public final class f_2 {
    public static String D0(int n, String string) { return StringsKt.take(string, n); }

    public static CharSequence E0(CharSequence text) { return StringsKt.trim(text); }

    public static boolean r0(CharSequence text) { return StringsKt.isBlank(text); }

    public static void w0(int limit) { StringsKt.requireNonNegativeLimit(limit); }

    /** split for one delimiter (StringsKt's private split, taken here through the public one). */
    public static List x0(int limit, CharSequence text, String delimiter, boolean ignoreCase) {
        return StringsKt.split(text, new String[]{delimiter}, ignoreCase, limit);
    }
}
