// R8-outlined helpers under the name the recovered code uses; setCompositeKeyHash is the tail of Compose's Updater.set(Int, block).
package A;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class HashHelper {
    private HashHelper() {
    }

    /** Stores the composite key hash in the slot and applies it to the node through setter. */
    public static void setCompositeKeyHash(int hash, Composer composer, int value, Function2 setter) {
        k_2.p(hash, composer, value, setter);
    }
}
