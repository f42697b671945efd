// Kotlin's ComparisonsKt.compareValues under the name the recovered code uses.
package app.comparisons;

public final class ComparisonUtils {
    public static int compareValues(Comparable a, Comparable b) { return kotlin.comparisons.ComparisonsKt.compareValues(a, b); }
}
