// A Compose ProvidableCompositionLocal under the name the recovered code uses: a provides a value.
package J;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

public final class z_2 {
    public final ProvidableCompositionLocal local;

    public z_2(ProvidableCompositionLocal local) {
        this.local = local;
    }

    public ProvidedValue a(Object value) {
        return local.provides(value);
    }
}
