// A sequence that folds a drop(n) that follows it into itself (EmptySequence stays empty, DropSequence adds to its count).
package app.sequence;

import kotlin.sequences.Sequence;

public interface DroppableSequence {
    Sequence drop(int n);
}
