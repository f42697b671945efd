// kotlinx.coroutines' MutableStateFlow(value) under the name the recovered code uses.
package flow;

public final class StateFlowKt {
    public static <T> StateFlowImpl<T> MutableStateFlow(T value) { return new StateFlowImpl<>(value); }
}
