// Kotlin's Charsets under the name the recovered code uses.
package V1;

public final class a_2 {
    public static final java.nio.charset.Charset a = kotlin.text.Charsets.UTF_8;
}
