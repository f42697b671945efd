package app.auth2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes CallScreenKt.ActionButton with the captured values. Go by the types: backgroundText
 * holds the long third argument and color holds the ImageVector.
 */
public final class ComposeIconBlock implements Function2 {
    public final int $changed;
    public final long backgroundText;
    public final ImageVector color;
    public final String contentDescription;
    public final Function0 onSkip;
    public final float writeableSegments;

    public ComposeIconBlock(ImageVector imageVector, String str, long j, float f, Function0 function0, int i) {
        this.color = imageVector;
        this.contentDescription = str;
        this.backgroundText = j;
        this.writeableSegments = f;
        this.onSkip = function0;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only $changed is forwarded here; this call takes no default mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        CallScreenKt.ActionButton(this.color, this.contentDescription, this.backgroundText, this.writeableSegments, this.onSkip, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
