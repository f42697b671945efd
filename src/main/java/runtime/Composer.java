// Compose's Composer under the readable name the recovered code uses, with the member names it calls.
package runtime;

import androidx.compose.runtime.CompositionLocalMap;

public final class Composer extends J.p_2 {
    public Composer(androidx.compose.runtime.Composer composer) {
        super(composer);
    }

    /** The composer a composable lambda receives, under this name. */
    public static Composer a(Object composer) {
        return composer instanceof Composer ? (Composer) composer : new Composer((androidx.compose.runtime.Composer) composer);
    }

    public boolean isSkipping() {
        return getSkipping();
    }

    public CompositionLocalMap currentCompositionLocalMap() {
        return getCurrentCompositionLocalMap();
    }

    public boolean changedInt(int value) {
        return changed(value);
    }

    public void endReplaceableGroup(boolean node) {
        if (node) {
            endNode();
        } else {
            endReplaceableGroup();
        }
    }
}
