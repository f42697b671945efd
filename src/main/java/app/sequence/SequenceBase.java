package app.sequence;

/**
 * This class adds no members. SequencesKt extends it to inherit from P1.a_2.
 */
public abstract class SequenceBase extends P1.a_2 {
}
