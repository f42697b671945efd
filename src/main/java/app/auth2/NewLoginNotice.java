/*
 * A LazyColumn item that warns about a new sign-in to the account. It lists the given devices in a
 * banner colored with the error color and offers a dismiss button. The dismiss callback is a
 * PromptDismissAction for the store and user id, and it is cached in the composer between
 * recompositions.
 */
package app.auth2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.chat.ChatStore;
import app.chat.ui2.ChatScreens;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class NewLoginNotice implements Function3 {
    public final List devices;
    public final ChatStore store;
    public final long myId;
    public NewLoginNotice(List devices, ChatStore store, long myId) {
        this.devices = devices;
        this.store = store;
        this.myId = myId;
    }
    @Override public final Object invoke(Object p, Object p1, Object p2) {
        LazyItemScope scope = (LazyItemScope) p;
        Composer composer = (Composer) p1;
        int i = ((Number) p2).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$item");
        // The same skip test as the other items: bit 0 clear, bit 4 set, and a composer that
        // allows skipping.
        if ((i & 17) == 16) {
            Boolean skipping = composer.getSkipping();
            if (skipping) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Locale locale = CallTextsKt.locale;
        List devices = this.devices;
        Intrinsics.checkNotNullParameter(devices, "devices");
        // Devices are joined with a comma and a space. A limit of -1 means no limit, so all
        // devices appear and the ellipsis is never used.
        String msgText = "Новый вход в ваш аккаунт: " + CollectionsKt.joinToString(devices, ", ", "", "", -1, "...", new app.sequence.LambdaFunction(10)) + ". Если это были не вы — смените пароль в настройках: все остальные устройства выйдут из аккаунта.";
        // The replace group keeps the remembered dismiss action in its own slot.
        composer.startReplaceGroup(-173740448);
        ChatStore store = this.store;
        boolean storeChanged = composer.changedInstance(store);
        long myId = this.myId;
        // The dismiss action is rebuilt only when the store or myId changes, or when
        // nothing is cached yet. Otherwise the remembered instance is reused.
        boolean changed = storeChanged | composer.changed(myId);
        Object nextValue = composer.rememberedValue();
        if (changed || nextValue == Composer.Companion.getEmpty()) {
            nextValue = new PromptDismissAction(store, myId, 3);
            composer.updateRememberedValue(nextValue);
        }
        Function0 onCheckNotice = (Function0) nextValue;
        composer.endReplaceGroup();
        // The second argument labels the banner button, and onCheckNotice runs when it is pressed.
        ChatScreens.actionBanner(msgText, "Понятно", onCheckNotice, null, null, AppColors.error, 0L, null, composer, 196656, 216);
        return Unit.INSTANCE;
    }
}
