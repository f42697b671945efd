// Compose's Updater.set for Java callers (Updater is an inline class, so its set can't be called from Java):
// a layout node's property is written through its setter when the node is being inserted or the value changed.
package app.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class NodeUpdater {
    private NodeUpdater() {
    }

    /** Updater.set(value, setter): writes value through setter when inserting or when it changed. */
    public static void set(Composer composer, Object value, Function2 setter) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** The rest of Updater.set(Int, setter) once the caller has seen the value change: stores hash and applies value through setter. */
    public static void rememberAndApply(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(value), setter);
    }
}
