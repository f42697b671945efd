// kotlinx.coroutines' MutableStateFlow for the flows the project makes, under the name and members the recovered code uses.
package flow;

public final class StateFlowImpl<T> extends Z1.E<T> {
    public StateFlowImpl(T value) { super(value); }

    public final boolean updateState(T expected, T value) { return k(expected, value); }
}
