// The outlined hashCode steps (A.HashHelper) under the name this package's callers use.
package app.text;

public final class HashHelper extends A.HashHelper {
}
