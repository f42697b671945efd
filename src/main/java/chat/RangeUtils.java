// Kotlin's RangesKt.until under the name the recovered code uses.
package chat;

public final class RangeUtils {
    public static kotlin.ranges.IntRange until(int from, int to) { return kotlin.ranges.RangesKt.until(from, to); }
}
