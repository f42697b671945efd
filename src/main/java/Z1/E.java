// kotlinx.coroutines' MutableStateFlow for the flows the project makes, with the member names the recovered code calls.
package Z1;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class E<T> implements MutableStateFlow<T> {
    private final MutableStateFlow<T> flow;

    public E(T value) { this.flow = StateFlowKt.MutableStateFlow(value); }

    /** updateState: without an expected value it sets the value. */
    public final boolean k(T expected, T value) {
        if (expected == null) {
            flow.setValue(value);
            return true;
        }
        return flow.compareAndSet(expected, value);
    }

    public final boolean i(T expected, T value) { return flow.compareAndSet(expected, value); }

    public final void j(T value) { flow.setValue(value); }

    @Override public T getValue() { return flow.getValue(); }
    @Override public void setValue(T value) { flow.setValue(value); }
    @Override public boolean compareAndSet(T expected, T value) { return flow.compareAndSet(expected, value); }
    @Override public Object emit(T value, Continuation<? super kotlin.Unit> continuation) { return flow.emit(value, continuation); }
    @Override public boolean tryEmit(T value) { return flow.tryEmit(value); }
    @Override public StateFlow<Integer> getSubscriptionCount() { return flow.getSubscriptionCount(); }
    @Override public void resetReplayCache() { flow.resetReplayCache(); }
    @Override public List<T> getReplayCache() { return flow.getReplayCache(); }
    @Override public Object collect(FlowCollector collector, Continuation continuation) { return flow.collect(collector, continuation); }
}
