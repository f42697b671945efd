// Kotlin's RangesKt.until under the name the recovered code uses.
package app.chat.ui2;

public final class Ranges {
    public static kotlin.ranges.IntRange until(int from, int to) { return kotlin.ranges.RangesKt.until(from, to); }
}
