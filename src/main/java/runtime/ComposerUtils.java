// Compose runtime helpers (Updater.set, updateChangedFlags, the frame clock) under the name the recovered code uses.
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.MonotonicFrameClockKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ComposerUtils {
    private ComposerUtils() {
    }

    public static void set(Composer composer, Function2 setter, Object value) {
        J.d_2.S(composer, setter, value);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static MonotonicFrameClock frameClock(CoroutineContext context) {
        return MonotonicFrameClockKt.getMonotonicFrameClock(context);
    }
}
