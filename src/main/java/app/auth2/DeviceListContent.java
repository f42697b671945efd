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
 * Fills the LazyColumn scope named in the null check. A non-null pendingDevices selects the search
 * layout; null selects the home layout.
 */
public final class DeviceListContent implements Function1 {
    public final List allDevices;
    public final App app;
    public final List emptyState;
    public final long listState;
    public final MutableState listState2;
    public final ChatStore otherDevices;
    public final List ownDevices;
    public final List pendingDevices;
    public final Function1 searchState;
    public final MutableState searchState2;
    public final MutableState selectedState;
    public final MutableState updateState;

    public DeviceListContent(List list, List list2, List list3, List list4, Function1 function1, App app, ChatStore chatStore, long j, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.pendingDevices = list;
        this.ownDevices = list2;
        this.emptyState = list3;
        this.allDevices = list4;
        this.searchState = function1;
        this.app = app;
        this.otherDevices = chatStore;
        this.listState = j;
        this.updateState = mutableState;
        this.listState2 = mutableState2;
        this.searchState2 = mutableState3;
        this.selectedState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LazyListScope lazyListIntervalContent = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(lazyListIntervalContent, "$this$LazyColumn");
        List list = this.pendingDevices;
        // An empty search result still takes this branch. It shows the search label plus the
        // "search-empty" entry, never the home entries.
        if (list != null) {
            lazyListIntervalContent.item("search-label", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-4072500, true, new SectionHeaderItem(0, list)));
            if (list.isEmpty()) {
                lazyListIntervalContent.item("search-empty", null, (Function3) IconLambdaCache.Lambda2);
            }
            lazyListIntervalContent.items(list.size(), new app.channel.ListIndexSelector(new app.sequence.LambdaFunction(8), 10, list), new ListGetLambda(0, list), (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new FoundUserListItem(list, this.searchState)));
        } else {
            // This long is passed to both NewLoginNotice and TimedItemContent.
            long j = this.listState;
            // "call-banner" and "setup" are always added in the home layout, whatever the lists
            // hold.
            lazyListIntervalContent.item("call-banner", null, (Function3) IconLambdaCache.Lambda3);
            // ownDevices and allDevices are used without a null check, so in the home layout both
            // must be non-null. emptyState and the updateState value may be null; a null only
            // drops its entry.
            List list2 = this.ownDevices;
            if (!list2.isEmpty()) {
                lazyListIntervalContent.item("own-tampered", null, (Function3) ComposableLambdaKt.composableLambdaInstance(2068468867, true, new CallBannerContent(list2, 0, this.app)));
            }
            List list3 = this.emptyState;
            if (list3 != null) {
                lazyListIntervalContent.item("own-devices", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-14082492, true, new NewLoginNotice(list3, this.otherDevices, j)));
            }
            BackgroundState backgroundState = (BackgroundState) this.updateState.getValue();
            if (backgroundState != null) {
                lazyListIntervalContent.item("update", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-878170601, true, new PanelContent3(1, backgroundState)));
            }
            lazyListIntervalContent.item("setup", null, (Function3) IconLambdaCache.Lambda4);
            List list4 = this.allDevices;
            lazyListIntervalContent.item("label", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1614388329, true, new SectionHeaderItem(1, list4)));
            if (list4.isEmpty()) {
                // The empty panel receives listState2, not the list. PanelContent3 case 2 casts it
                // to a MutableState holding a Boolean, so that state must hold one.
                lazyListIntervalContent.item("empty", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-2096633851, true, new PanelContent3(2, this.listState2)));
            }
            lazyListIntervalContent.items(list4.size(), new app.channel.ListIndexSelector(new app.sequence.LambdaFunction(9), 11, list4), new ListGetLambda(1, list4), (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new TimedItemContent(list4, j, this.searchState, this.searchState2, this.selectedState)));
        }
        return Unit.INSTANCE;
    }
}
