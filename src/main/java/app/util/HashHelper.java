// The outlined hashCode steps (A.HashHelper) under the name this package's callers use.
package app.util;

public final class HashHelper extends A.HashHelper {
}
