/*
 * Sequence that skips its first count items of parent. Repeated drop calls fold into a single
 * DropSequence instead of stacking wrappers, as long as the summed count fits in an int.
 */
package app.sequence;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class DropSequence implements Sequence, DroppableSequence {
    public final Sequence parent;
    public final int count;

    public DropSequence(Sequence parent, int count) {
        this.parent = parent;
        this.count = count;
        // Fields are assigned before the check, but a negative count still throws, so no instance
        // with a negative count escapes.
        if (count < 0) {
            StringBuilder message = new StringBuilder("count must be non-negative, but was ");
            message.append(count);
            message.append('.');
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override // app.sequence.DroppableSequence
    public final Sequence drop(int n) {
        int newCount = this.count + n;
        // Example: count 3 and drop(2) give DropSequence(parent, 5). If count + n overflows to a
        // negative value, this wraps the current sequence instead of merging.
        return newCount < 0 ? new DropSequence(this, n) : new DropSequence(this.parent, newCount);
    }

    @Override
    public final Iterator iterator() {
        return kotlin.sequences.SequencesKt.drop(this.parent, this.count).iterator();
    }
}
