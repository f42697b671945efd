// MainActivity's launch block: runs activityUpdateJob (the open-chat collector) in the activity's scope.
package app.auth2;

import com.ralvatia.messenger.ui.MainActivity;
import kotlin.coroutines.Continuation;

public final class ActivityUpdateJob implements M1.e_2 {
    public final MainActivity activity;

    public ActivityUpdateJob(MainActivity activity, Continuation completion) {
        this.activity = activity;
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ActivityUpdateJobKt.activityUpdateJob(this.activity, (Continuation) completion);
    }
}
