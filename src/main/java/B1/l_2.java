// Kotlin's ArraysKt members under the name and short member names the recovered code uses.
package B1;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class l_2 {
    public static List V(Object[] array) { return ArraysKt.asList(array); }

    public static byte[] j0(byte[] array, byte[] elements) { return ArraysKt.plus(array, elements); }
}
