/*
 * Action content for a top bar row: a back button and, for any user other than the signed-in one,
 * a voice-call button and a video-call button. Click handlers are kept in the composer's
 * remembered slots inside fixed replaceable groups, so recompositions reuse them instead of
 * allocating new ones. The call handlers are ClickAction in modes 0 and 1. Their icons are
 * CallButtonContent at a shared alpha, which is reduced unless the user is a friendOf and not a
 * bot.
 */
package app.auth2;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.material3.IconButtonKt;
import app.chat.User;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class TopBarContent implements Function3 {
    public final User user;
    public final App app;
    public final Context context;
    public final ActivityResultLauncher launcher;
    /**
     * This is handed to the back button's FlagSetter2 only on the first composition.
     */
    public final MutableState backRequested;
    /**
     * This is passed to both call handlers, which forward it to ChatScreens.startCall.
     */
    public final MutableState wantVideo;

    public TopBarContent(User user, App app, Context context, ActivityResultLauncher launcher, MutableState backRequested, MutableState wantVideo) {
        this.user = user;
        this.app = app;
        this.context = context;
        this.launcher = launcher;
        this.backRequested = backRequested;
        this.wantVideo = wantVideo;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        final RowScope buttonScope = (RowScope) p1;
        final Composer composer = (Composer) p2;
        final int intValue = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(buttonScope, "$this$CyberTopBar");
        // With no changed flags and a skipping composer, all buttons are kept as they were.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceableGroup(-851751554);
            Object rememberedValue = composer.rememberedValue();
            Object c = Composer.Companion.getEmpty();
            // The empty marker means the slot was never written. The back handler is therefore
            // built once and reused on every later pass.
            if (rememberedValue == c) {
                rememberedValue = new FlagSetter2(this.backRequested, 5);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceableGroup();
            IconButtonKt.IconButton((Function0) rememberedValue, null, false, null, null, (Function2) ButtonLambdaCache.Lambda1, composer, 196614, 30);
            final User user = this.user;
            // The user's own profile shows no call buttons. The comparison uses the id from the
            // app's chat store.
            if (user.id != this.app.getChatStore().myUserId()) {
                // Both icons share this alpha. It is 1.0 only for a friendOf user that is not a
                // bot, so a bot friend still gets the reduced value.
                final float n = user.friendOf && !user.bot ? 1.0f : 0.35f;
                composer.startReplaceableGroup(-851744522);
                final App app = this.app;
                final Context context = this.context;
                final ActivityResultLauncher permissionLauncher = this.launcher;
                // The voice-call action is rebuilt only when user, app, context or launcher
                // change. A change of wantVideo alone keeps the old action.
                boolean changed = composer.changed(user) | composer.changedInstance(app) | composer.changedInstance(context);
                // Plain | rather than || makes every changed call run, and each one compares and
                // stores its argument in its own slot. Short-circuiting would skip slots and
                // misalign later reads.
                boolean changed2 = changed | composer.changedInstance(permissionLauncher);
                Object rememberedValue2 = composer.rememberedValue();
                if (changed2 || rememberedValue2 == c) {
                    rememberedValue2 = new ClickAction(user, app, this.context, this.launcher, this.wantVideo, 0);
                    composer.updateRememberedValue(rememberedValue2);
                }
                composer.endReplaceableGroup();
                IconButtonKt.IconButton((Function0) rememberedValue2, null, false, null, null, (Function2) ComposableLambdaKt.composableLambda(composer, 1154736220, true, new CallButtonContent(n, 0)), composer, 196608, 30);
                // The video handler is remembered in its own group and keyed on the same four
                // inputs, so both handlers are rebuilt together.
                composer.startReplaceableGroup(-851740299);
                final boolean changed3 = composer.changed(user) | composer.changedInstance(app) | composer.changedInstance(context);
                final boolean changed4 = composer.changedInstance(permissionLauncher) | changed3;
                Object rememberedValue3 = composer.rememberedValue();
                if (changed4 || rememberedValue3 == c) {
                    rememberedValue3 = new ClickAction(user, app, this.context, this.launcher, this.wantVideo, 1);
                    composer.updateRememberedValue(rememberedValue3);
                }
                composer.endReplaceableGroup();
                // Both call buttons wrap their icon in a composable lambda under a fixed key. Here
                // CallButtonContent in mode 1 draws the video icon.
                IconButtonKt.IconButton((Function0) rememberedValue3, null, false, null, null, (Function2) ComposableLambdaKt.composableLambda(composer, -1269383995, true, new CallButtonContent(n, 1)), composer, 196608, 30);
            }
        }
        return Unit.INSTANCE;
    }
}
