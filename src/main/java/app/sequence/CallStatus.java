// Kotlin's Sequence under the name the recovered sequence copies use.
package app.sequence;

public interface CallStatus extends kotlin.sequences.Sequence {
}
