// R8-merged helpers under the name the recovered code uses: steps of a generated hashCode (b, c, d)
// and a checked StringBuilder start (m).
package A;

public final class k_2 {
    private k_2() {
    }

    public static int b(int acc, int m, boolean value) {
        return HashHelper.hashBoolean(acc, m, value);
    }

    public static int c(long value, int acc, int m) {
        return HashHelper.hashLong(value, acc, m);
    }

    public static int d(String value, int acc, int m) {
        return HashHelper.hashString(value, acc, m);
    }

    public static StringBuilder m(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
        return new StringBuilder();
    }
}
