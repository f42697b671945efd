/*
 * Startup coroutine run after sign-in. It marks the app as signed in, launches an update check in
 * the app's scope, and, only while the shared preference flag is unset, asks for the runtime
 * permissions that are missing. invoke builds a fresh instance through create and runs its body
 * directly, since the body never suspends. The preference flag records that the request has been
 * made, so later runs skip the permission part.
 */
package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import app.auth.AuthScreenKt;
import app.background.UpdateChecker;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;

public final class StartupPermissionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final App app;
    /**
     * This launcher receives the array of permission names to request.
     */
    public final ActivityResultLauncher settings;
    public final Context context;

    public StartupPermissionsCoroutine(App app, ActivityResultLauncher settings, Context context, Continuation continuation) {
        super(2, continuation);
        this.app = app;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        StartupPermissionsCoroutine coroutine = (StartupPermissionsCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        return new StartupPermissionsCoroutine(app, settings, context, continuation);

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final App app = this.app;

        app.onSignedIn();

        UpdateChecker updateChecker = new UpdateChecker(app, null);
        // The update check is launched in app.scope rather than awaited here, so it runs on its
        // own and this body does not wait for it.
        BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, updateChecker);

        SharedPreferences prefs0 = app.getPrefs().sp;
        if (!prefs0.getBoolean("askedPermissions", false)) {
            SharedPreferences prefs = app.getPrefs().sp;
            Intrinsics.checkNotNullExpressionValue(prefs, "sp");
            // The flag is set before anything is requested, and even when nothing turns out to be
            // missing. The request is therefore made at most once while the preference is kept.
            prefs.edit().putBoolean("askedPermissions", true).apply();

            ListBuilder missing = new ListBuilder(10);
            // The notification permission is only requested on API 33 and above, where it is a
            // runtime permission.
            if (Build.VERSION.SDK_INT >= 33 && !AuthScreenKt.hasPermission(this.context, "android.permission.POST_NOTIFICATIONS")) {
                missing.add("android.permission.POST_NOTIFICATIONS");
            }
            if (!AuthScreenKt.hasPermission(this.context, "android.permission.RECORD_AUDIO")) {
                missing.add("android.permission.RECORD_AUDIO");
            }

            // distinct drops repeated names. For example, with both permissions missing on API 33
            // the array holds two entries, and on API 32 it holds at most one.
            java.util.List toRequest = CollectionsKt.distinct(missing);
            if (!toRequest.isEmpty()) {
                // Копируем в массив строк
                Object[] perms = toRequest.toArray(new String[0]);
                this.settings.launch(perms);
            }
        }
        return Unit.INSTANCE;
    }
}
