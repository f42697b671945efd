/*
 * Adds keyed items to the LazyListScope that LazyColumn passes in, in a fixed order that depends
 * on whether foundUsers is set. The lists come from the constructor and are read directly.
 * updateState is read while the items are built. readyState, typingState and chatsState are handed
 * to item content, which reads them when it composes. Each item body is either a
 * composableLambdaInstance around a small content class or a shared lambda from IconLambdaCache.
 */
package app.auth2;

import androidx.compose.runtime.MutableState;
import app.background.BackgroundState;
import app.chat.ChatStore;
import com.ralvatia.messenger.App;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Fills the LazyColumn scope named in the null check. A non-null foundUsers selects the search
 * layout; null selects the home layout.
 */
public final class DeviceListContent implements Function1 {
    public final List chatUsers;
    public final App app;
    public final List newLoginDevices;
    public final long myId;
    public final MutableState readyState;
    public final ChatStore store;
    public final List ownChangedDevices;
    public final List foundUsers;
    public final Function1 onOpenPeer;
    public final MutableState typingState;
    public final MutableState chatsState;
    public final MutableState updateState;

    public DeviceListContent(List foundUsers, List ownChangedDevices, List newLoginDevices, List chatUsers, Function1 onOpenPeer, App app, ChatStore store, long myId, MutableState updateState, MutableState readyState, MutableState typingState, MutableState chatsState) {
        this.foundUsers = foundUsers;
        this.ownChangedDevices = ownChangedDevices;
        this.newLoginDevices = newLoginDevices;
        this.chatUsers = chatUsers;
        this.onOpenPeer = onOpenPeer;
        this.app = app;
        this.store = store;
        this.myId = myId;
        this.updateState = updateState;
        this.readyState = readyState;
        this.typingState = typingState;
        this.chatsState = chatsState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        // A null scope fails this check with NullPointerException before any item is added.
        Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        List list = this.foundUsers;
        // An empty but non-null foundUsers still selects the search layout and adds the
        // search-empty notice.
        if (list != null) {
            // These string keys must stay distinct from each other and from the keys made for list
            // rows, because LazyColumn rejects duplicate keys.
            scope.item("search-label", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-4072500, true, new SectionHeaderItem(0, list)));
            if (list.isEmpty()) {
                scope.item("search-empty", null, (Function3) IconLambdaCache.Lambda2);
            }
            // Adds one row per found user. The second and third arguments give a key and a content
            // type per index, and each row gets onOpenPeer. With three users, rows 0 to 2 are
            // composed lazily as they scroll into view.
            scope.items(list.size(), new app.channel.ListIndexSelector(new app.sequence.LambdaFunction(8), 10, list), new ListGetLambda(0, list), (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new FoundUserListItem(list, this.onOpenPeer)));
        } else {
            long myId = this.myId;
            // Home order: call banner, then the optional tampered-device and new-login items, the
            // optional update item, setup, section label, the optional empty panel, and the chat
            // rows.
            scope.item("call-banner", null, (Function3) IconLambdaCache.Lambda3);
            // ownChangedDevices and chatUsers are used without a null check, so in the home layout both
            // must be non-null. newLoginDevices and the updateState value may be null; a null only
            // drops its entry.
            List list2 = this.ownChangedDevices;
            // An empty ownChangedDevices adds no item; one or more entries add a single item
            // holding the whole list.
            if (!list2.isEmpty()) {
                scope.item("own-tampered", null, (Function3) ComposableLambdaKt.composableLambdaInstance(2068468867, true, new CallBannerContent(list2, 0, this.app)));
            }
            List list3 = this.newLoginDevices;
            if (list3 != null) {
                scope.item("own-devices", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-14082492, true, new NewLoginNotice(list3, this.store, myId)));
            }
            // updateState is read while the list is built, so its value at that moment decides
            // whether the update item exists.
            BackgroundState backgroundState = (BackgroundState) this.updateState.getValue();
            if (backgroundState != null) {
                scope.item("update", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-878170601, true, new PanelContent3(1, backgroundState)));
            }
            scope.item("setup", null, (Function3) IconLambdaCache.Lambda4);
            List list4 = this.chatUsers;
            scope.item("label", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1614388329, true, new SectionHeaderItem(1, list4)));
            if (list4.isEmpty()) {
                // The empty panel receives readyState, not the list. PanelContent3 case 2 casts it
                // to a MutableState holding a Boolean, so that state must hold one.
                scope.item("empty", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-2096633851, true, new PanelContent3(2, this.readyState)));
            }
            // Chat rows get myId, onOpenPeer and the typing and chats states. readyState goes only
            // to the empty panel.
            scope.items(list4.size(), new app.channel.ListIndexSelector(new app.sequence.LambdaFunction(9), 11, list4), new ListGetLambda(1, list4), (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new TimedItemContent(list4, myId, this.onOpenPeer, this.typingState, this.chatsState)));
        }
        return Unit.INSTANCE;
    }
}
