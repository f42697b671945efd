package app.auth2;

import androidx.compose.runtime.Composer;
import app.auth.SettingsScreen;
import com.ralvatia.messenger.ui.CallActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * kind comes from the second int and changed from the first. With id 0, activity and
 * projection must be a CallActivity and a MutableStateFlow. With any other id they must be a String and a
 * Function0, or the casts throw.
 */
public final class ComposeHostBlock implements Function2 {
    public final int kind;
    public final Object activity;
    public final int changed;
    public final Object projection;

    public ComposeHostBlock(int changed, int classId, Object activity, Object projection) {
        this.kind = classId;
        this.activity = activity;
        this.projection = projection;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CallScreenKt.CallScreen((CallActivity) this.activity, (MutableStateFlow) this.projection, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsScreen.showNameItem((String) this.activity, (Function0) this.projection, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
