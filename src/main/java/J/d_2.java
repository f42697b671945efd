// Compose runtime top-level functions under the name the recovered code uses.
package J;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class d_2 {
    private d_2() {
    }

    /** Updater.set: writes value through setter when inserting or when it changed. */
    public static void S(Composer composer, Function2 setter, Object value) {
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    public static int V(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static MutableState J(Object value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    public static MutableIntState I(int value) {
        return SnapshotIntStateKt.mutableIntStateOf(value);
    }

    public static State L(Object initial, Object key1, Object key2, Function2 producer, Composer composer, int changed) {
        return SnapshotStateKt.produceState(initial, key1, key2, producer, composer, changed);
    }

    public static void a(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    public static void e(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
