// Compose's Composer under the second name the recovered code uses, with the same short member names.
package J;

import androidx.compose.runtime.Composer;

public final class ComposerImpl extends p_2 {
    public ComposerImpl(Composer composer) {
        super(composer);
    }

    /** The composer a composable lambda receives, under this name. */
    public static ComposerImpl a(Object composer) {
        return composer instanceof ComposerImpl ? (ComposerImpl) composer : new ComposerImpl((Composer) composer);
    }
}
