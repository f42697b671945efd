// Kotlin's DropTakeSequence (its drop half) under the name the recovered sequence copies use.
package app.sequence;

public interface DroppableSequence {
    CallStatus drop(int n);
}
