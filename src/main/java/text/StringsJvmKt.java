// Kotlin's StringsKt.toLongOrNull and startsWith under the name the recovered code uses.
package text;

import kotlin.text.StringsKt;

public final class StringsJvmKt {
    public static Long toLongOrNull(String string) { return StringsKt.toLongOrNull(string); }

    public static boolean startsWith(String string, String prefix, boolean ignoreCase) { return StringsKt.startsWith(string, prefix, ignoreCase); }
}
