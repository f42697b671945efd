package app.sequence;

/**
 * This class adds no members. SequencesKt extends it.
 */
public abstract class SequenceBase {
}
