// MainActivity's launch block: runs activityUpdateJob (the open-chat collector) in the activity's scope.
package app.auth2;

import com.ralvatia.messenger.ui.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ActivityUpdateJob implements Function2 {
    public final MainActivity activity;

    public ActivityUpdateJob(MainActivity activity, Continuation completion) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ActivityUpdateJobKt.activityUpdateJob(this.activity, (Continuation) completion);
    }
}
