// Kotlin's StringsKt.trim(CharSequence) under the name the recovered code uses.
package text;

public final class JsonStrings {
    public static CharSequence trim(String string) { return kotlin.text.StringsKt.trim((CharSequence) string); }
}
