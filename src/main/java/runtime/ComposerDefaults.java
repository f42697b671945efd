// Compose's Composer.Empty under the readable name the recovered code uses.
package runtime;

import androidx.compose.runtime.Composer;

public final class ComposerDefaults {
    public static final Object Empty = Composer.Companion.getEmpty();

    private ComposerDefaults() {
    }
}
