/*
 * Builds a key from the letter d followed by the decimal number, so 42 gives d42, and keeps the
 * string in value.
 */
package app.auth2;

public final class PrefixedKey extends KeyBase {
    public final String value;
    public PrefixedKey(long p, String p2) {
        super("d" + p, 1);
        this.value = p2;
    }
}
