// The tail of Compose's Updater.set(Int, block) under the name the recovered code uses.
package compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class KeyHashes {
    private KeyHashes() {
    }

    /** Stores the composite key hash in the slot and applies it to the node through setter. */
    public static void apply(int hash, Composer composer, int value, Function2 setter) {
        A.k_2.p(hash, composer, value, setter);
    }
}
