// R8-outlined helpers under the name the recovered code uses: the steps of a generated hashCode, (acc + hash) * m
// and string concatenation.
package A;

public class HashHelper {
    protected HashHelper() {
    }

    public static int hashString(String value, int acc, int m) {
        return (acc + value.hashCode()) * m;
    }

    public static int hashLong(long value, int acc, int m) {
        return (acc + Long.hashCode(value)) * m;
    }

    public static int hashInt(int value, int acc, int m) {
        return (acc + Integer.hashCode(value)) * m;
    }

    public static int hashBoolean(int acc, int m, boolean value) {
        return (acc + Boolean.hashCode(value)) * m;
    }

    public static int combineString(String value, int acc, int m) {
        return hashString(value, acc, m);
    }

    public static int combineLong(long value, int acc, int m) {
        return hashLong(value, acc, m);
    }

    public static int combineBoolean(int acc, int m, boolean value) {
        return hashBoolean(acc, m, value);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
