// Kotlin's StringsKt.startsWith under the name the recovered code uses.
package V1;

public final class m_2 {
    public static boolean g0(String string, String prefix, boolean ignoreCase) { return kotlin.text.StringsKt.startsWith(string, prefix, ignoreCase); }
}
