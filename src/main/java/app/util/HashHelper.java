// One step of a generated hashCode: the running hash plus a field's hash, times the multiplier (31).
package app.util;

public final class HashHelper {
    private HashHelper() {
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
}
