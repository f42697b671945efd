// The outlined hashCode steps (A.HashHelper) under the name this package's callers use.
package hashing;

public final class HashHelper extends A.HashHelper {
}
