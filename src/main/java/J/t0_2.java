// Compose's ScopeUpdateScope under the name the recovered code uses: the block set in d runs on recomposition.
package J;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class t0_2 {
    public Function2 d;

    t0_2(ScopeUpdateScope scope) {
        scope.updateScope((composer, changed) -> {
            d.invoke(composer, changed);
            return Unit.INSTANCE;
        });
    }
}
