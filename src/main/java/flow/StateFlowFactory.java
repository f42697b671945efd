// kotlinx.coroutines' MutableStateFlow(value) under the name the recovered code uses.
package flow;

public final class StateFlowFactory {
    public static <T> StateFlowImpl<T> create(T value) { return new StateFlowImpl<>(value); }
}
