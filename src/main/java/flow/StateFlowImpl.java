// kotlinx.coroutines' MutableStateFlow for the flows the project makes, under the name and members the recovered code uses.
package flow;

import java.util.Map;

public final class StateFlowImpl<T> extends Z1.E<T> {
    public StateFlowImpl(T value) { super(value); }

    public final boolean updateState(Object expected, Object value) { return k((T) expected, (T) value); }

    /** compareAndSet for the callers that hold the expected value as an Object and the new one as a Map. */
    public final boolean compareAndSet(Object expected, Map value) { return compareAndSet((T) expected, (T) value); }
}
