// The outlined hashCode steps (A.HashHelper) under the name this package's callers use.
package n;

public final class IntHashHelper extends A.HashHelper {
}
