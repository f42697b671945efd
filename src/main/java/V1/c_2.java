// Kotlin's DelimitedRangesSequence (package-private in the library) as the Sequence the recovered copy app.sequence.IterableWrapper holds.
package V1;

public interface c_2 extends kotlin.sequences.Sequence {
}
