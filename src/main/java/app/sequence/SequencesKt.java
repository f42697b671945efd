/*
 * Small sequence helpers built on DelegatingSequence. mapNotNull yields a kind-0 filter over a
 * kind-2 mapping with the null test as predicate, which is exactly the shape firstOrNull needs.
 * generateSequence turns a seed into a kind-1 sequence, and toList drains any Sequence.
 */
package app.sequence;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public abstract class SequencesKt extends SequenceBase {
    /**
     * seq must be a filter whose source is a DelegatingSequence, such as the result of mapNotNull.
     * An empty result and a null first item both return null.
     */
    public static final Object firstOrNull(DelegatingSequence seq) {
        FilterIterator iterator = new FilterIterator(seq);
        if (!iterator.hasNext()) {
            return null;
        }
        return iterator.next();
    }

    public static final Sequence generateSequence(Object obj, Function1 function1) {
        // A null seed gives the empty singleton. Otherwise ValueSupplier kind 0 just returns the
        // seed, which DelegatingSequence kind 1 hands to generateSequence.
        return obj == null ? EmptySequence.INSTANCE : new DelegatingSequence(new ValueSupplier(0, obj), function1, 1);
    }

    /**
     * Mapping happens first, and the kind-0 wrapper then skips every item that LambdaFunction(1)
     * reports as null.
     */
    public static final DelegatingSequence mapNotNull(Sequence sequence, Function1 function1) {
        DelegatingSequence mapped = new DelegatingSequence(sequence, function1);
        LambdaFunction lambdaFunction = new LambdaFunction(1);
        return new DelegatingSequence(mapped, lambdaFunction, 0);
    }

    public static final List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        // Zero or one element avoids allocating an ArrayList. Only lists of two or more items are
        // mutable ArrayLists.
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
