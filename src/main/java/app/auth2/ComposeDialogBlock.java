package app.auth2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes UiComponents.AppHeader with the captured values. Order: the first string
 * (valueProvider), message, the long, two button lambdas, the dismiss flag, the dismiss callback,
 * then the Function3.
 */
public final class ComposeDialogBlock implements Function2 {
    public final int $changed;
    public final int $default;
    public final long action;
    public final Function2 confirmButton;
    public final boolean dismissable;
    public final Function2 dismissButton;
    public final String message;
    public final Function0 onDismissRequest;
    public final Function3 titleContentColor;
    public final String valueProvider;

    public ComposeDialogBlock(String str, String str2, long j, Function2 function2, Function2 function22, boolean z, Function0 function0, Function3 function3, int i, int i2) {
        this.valueProvider = str;
        this.message = str2;
        this.action = j;
        this.confirmButton = function2;
        this.dismissButton = function22;
        this.dismissable = z;
        this.onDismissRequest = function0;
        this.titleContentColor = function3;
        this.$changed = i;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is always set on $changed. $default goes last, unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        UiComponents.AppHeader(this.valueProvider, this.message, this.action, this.confirmButton, this.dismissButton, this.dismissable, this.onDismissRequest, this.titleContentColor, composer, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
