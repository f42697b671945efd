// Kotlin's SequencesKt.generateSequence under the name the recovered code uses.
package U1;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class i_2 {
    public static Sequence g0(Object seed, Function1 nextFunction) { return SequencesKt.generateSequence(seed, nextFunction); }
}
