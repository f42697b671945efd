// Kotlin's ContinuationImpl under the name the recovered code uses.
package continuations;

import kotlin.coroutines.Continuation;

public abstract class BaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BaseContinuation(Continuation completion) { super(completion); }
}
