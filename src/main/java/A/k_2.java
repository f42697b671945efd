// R8-merged helpers under the name the recovered code uses; p is the tail of Compose's Updater.set(Int, block).
package A;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class k_2 {
    private k_2() {
    }

    /** Stores the composite key hash in the slot and applies it to the node through setter. */
    public static void p(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(value), setter);
    }
}
