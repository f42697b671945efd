// The outlined hashCode steps (A.HashHelper) under the name this package's callers use.
package mixing;

public final class HashCombiner extends A.HashHelper {
}
