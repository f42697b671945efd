/*
 * Sequence whose iteration is chosen by kind: the three-argument constructor takes any kind, while
 * the two-argument one fixes kind 2, which maps. FilterIterator and MappingIterator read source
 * and function back out of this object, so both fields must hold the types the chosen kind
 * expects, or iteration fails with ClassCastException.
 */
package app.sequence;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class DelegatingSequence implements Sequence {
    public final int kind;
    public final Object source;
    public final kotlin.Function function;

    /**
     * Kind 1 expects source to be a Function0 that supplies the seed. Kind 0 expects source to be
     * another DelegatingSequence.
     */
    public DelegatingSequence(Object obj, Function1 function1, int i) {
        this.kind = i;
        this.source = obj;
        this.function = function1;
    }

    public DelegatingSequence(Sequence sequence, Function1 function1) {
        this.kind = 2;
        this.source = sequence;
        this.function = (kotlin.jvm.internal.Lambda) function1;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 filters and kind 1 generates from source. Any other kind maps each source item through
        // function.
        switch (this.kind) {
            case 0:
                return new FilterIterator(this);
            case 1:
                // The seed is read anew on each iterator() call, and function computes each
                // following value from the previous one.
                return kotlin.sequences.SequencesKt.generateSequence(((kotlin.jvm.functions.Function0) this.source).invoke(), (kotlin.jvm.functions.Function1) this.function).iterator();
            default:
                return new MappingIterator(this);
        }
    }
}
