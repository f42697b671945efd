/*
 * Renders one of five small Compose pieces, selected by kind: a key-changed warning banner, a bar
 * for a ringing or ongoing call, a login button label or spinner, a list of selectable video
 * presets, or a notification settings panel. invoke casts the receiver scope, Composer and change
 * bitmask and passes them to the matching handler. Each handler skips its group when the change
 * flags show no change and the composer allows skipping. The call bar and the notification panel
 * create or reuse a layout node by hand and must close it with endNode.
 */
package app.auth2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CallKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import app.auth.SettingsScreen;
import app.call.CallState;
import app.call.CallSnapshot;
import app.call.VideoPreset;
import app.call.VideoPresets;
import app.compose.DpModifiers;
import app.compose.Material;
import app.compose.ThemeTypography;
import kotlin.text.StringsKt;
import v1.Encryptor;
import app.chat.ui.ChatComposables;
import app.chat.ui2.ChatScreens;

import com.ralvatia.messenger.App;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/**
 * Kind is chosen by the constructor; the second constructor always gives kind 3. The data and extra
 * fields hold different types per kind (list, string, state, setup state; app, state, Function0).
 * Each handler casts them accordingly, so a kind paired with the wrong objects fails at the cast.
 */
public final class CallBannerContent implements Function3 {
    /**
     * Values 0 to 3 map to their own handlers. Any other value, including a negative one, renders
     * the notification panel.
     */
    public final int kind;
    public final Object data;
    public final Object extra;
    public CallBannerContent(Object data, int kind, Object extra) { this.kind = kind; this.data = data; this.extra = extra; }
    public CallBannerContent(App app, MutableState videoQuality) { this.kind = 3; this.extra = app; this.data = videoQuality; }
    /**
     * p2 arrives boxed as a Number and is the change bitmask that every handler tests before
     * drawing.
     */
    @Override public final Object invoke(Object p, Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                this.tamperedBanner((LazyItemScope) p, (Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            case 1:
                this.ongoingCallBar((ColumnScope) p, (Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            case 2:
                this.loginButtonLabel((RowScope) p, (Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            case 3:
                this.presetList((ColumnScope) p, (Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            default:
                this.notificationPanel((ColumnScope) p, (Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
        }
    }
    /**
     * Lists items as a LazyColumn item. data must be a List and extra must be the App.
     */
    void tamperedBanner(LazyItemScope p, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(p, "$this$item");
        // The group is skipped only if bit 0 of changed is clear, bit 4 is set and the composer is
        // skipping. For example, 16 & 17 gives 16 and skips, while 17 & 17 gives 17 and redraws.
        // The same test opens every handler here.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            List all = (List) this.data;
            App app = (App) this.extra;
            Encryptor own = app.getDeviceStore().encryptor;
            // When the device store has no encryptor, null is passed in place of the own public
            // key, and the text is still built from the list.
            String bannerText = CallTextsKt.keyChangedText(all, own != null ? own.publicKey : null, true);
            // The test tag is how UI tests find this banner, so renaming it breaks them.
            Modifier tag = TestTagKt.testTag(Modifier.Companion, "own_tampered_banner");
            ChatScreens.actionBanner(bannerText, null, null, null, null, AppColors.error, 0L, tag, composer, 12779520, 94);
        }
    }
    void ongoingCallBar(ColumnScope p, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(p, "$this$CyberPanel");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // gap is used both as the second padding value and as the spacer width after the icon,
            // so changing it moves both.
            float gap = 12;
            Modifier modifier = DpModifiers.padding(Modifier.Companion, 16, gap);
            Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
            // From here to endNode the code builds a Row node by hand: start arrangement,
            // vertically centred children, then the measure policy, composition locals, key hash
            // and modifier are applied to the node.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // On first composition a new node is made from the factory. On later passes the
            // existing node is reused in place.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 binding = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when the remembered hash differs,
            // which avoids touching the node on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, binding);
            }
            NodeUpdater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            long color = AppColors.online;
            Material.Icon(CallKt.getCall(Icons.Filled.INSTANCE), null, null, color, composer, 3120, 4);
            SpacerKt.Spacer(DpModifiers.width(gap), composer, 0);
            // The snapshot is read on every composition, so the label changes as soon as the call
            // phase changes.
            CallSnapshot callState = (CallSnapshot) ((MutableState) this.extra).getValue();
            // INCOMING picks the first phrase. Every other phase picks the second.
            String callWord = callState.phase == CallState.INCOMING ? "\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0439 \u0437\u0432\u043e\u043d\u043e\u043a" : "\u0418\u0434\u0451\u0442 \u0437\u0432\u043e\u043d\u043e\u043a";
            String user = (String) this.data;
            // A blank or whitespace-only name adds nothing. A name such as Ann adds a middle dot
            // followed by Ann.
            String userPart = !StringsKt.isBlank(user) ? " \u00b7 ".concat(user) : "";
            // Uppercasing with Locale.ROOT keeps the result the same on any device locale, so Ann
            // becomes ANN everywhere.
            String label = (callWord + userPart + " \u2014 \u0432\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f").toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
            ThemeTypography typography = composer.consume(ThemeTypography.Local);
            Material.Text(label, null, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, typography.labelLarge, composer, 384, 3120, 55290);
            // Closes the node opened by startReusableNode. Without it, the slot table would be
            // left unbalanced.
            composer.endNode();
        }
    }
    void loginButtonLabel(RowScope p, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(p, "$this$CyberButton");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if ((Boolean) ((MutableState) this.data).getValue()) {
            // The two branches use separate replace groups with distinct keys, so switching
            // between spinner and text does not mix their remembered slots.
            composer.startReplaceGroup(350479026);
            Modifier modifier = DpModifiers.size(Modifier.Companion, 22);
            Material.CircularProgressIndicator(modifier, AppColors.background, 2, 0L, 0, composer, 438, 24);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(350610280);
            // An int state of 0 picks the first label. Any other value picks the second.
            String buttonWord = ((MutableIntState) this.extra).getIntValue() == 0 ? "\u0412\u043e\u0439\u0442\u0438" : "\u0421\u043e\u0437\u0434\u0430\u0442\u044c \u0430\u043a\u043a\u0430\u0443\u043d\u0442";
            String label = buttonWord.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
            ThemeTypography typography = composer.consume(ThemeTypography.Local);
            Material.Text(label, null, AppColors.background, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.labelLarge, composer, 384, 0, 65530);
            composer.endReplaceGroup();
        }
    }
    void notificationPanel(ColumnScope p, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(p, "$this$CyberPanel");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = DpModifiers.padding(Modifier.Companion, 14);
            // Lays the settings out as a column aligned to the top and start, inside 14 units of
            // padding.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 binding = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, binding);
            }
            NodeUpdater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // The settings are always shown with true for the third argument. The callback comes
            // from the extra field in this kind.
            ChatComposables.notificationSettings((SetupState) this.data, (Function0) this.extra, true, composer, 384);
            // Must pair with startReusableNode above, just as in the call bar.
            composer.endNode();
        }
    }
    void presetList(ColumnScope p, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(p, "$this$CyberPanel");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // One row is emitted for each entry in VideoPresets.PRESETS, in list order.
            for (VideoPreset preset : (List<VideoPreset>) VideoPresets.PRESETS) {
                MutableState selected = (MutableState) this.data;
                // A row shows as checked when the selected key equals the preset key. A null
                // selection checks no row.
                boolean isKeyChecked = Intrinsics.areEqual((String) selected.getValue(), preset.key);
                // Each iteration opens its own replace group, so the remembered callback is stored
                // per preset.
                composer.startReplaceGroup(927712871);
                boolean presetChanged = composer.changed(preset);
                App app = (App) this.extra;
                // The ServerListSync callback is rebuilt only when the preset or the App instance
                // changes, or when nothing is remembered yet. The selected state is not part of
                // this check.
                boolean change = presetChanged | composer.changedInstance(app);
                Object presetValue = composer.rememberedValue();
                if (change || presetValue == Composer.Companion.getEmpty()) {
                    presetValue = new ServerListSync(preset, app, selected);
                    composer.updateRememberedValue(presetValue);
                }
                Function0 selectPreset = (Function0) presetValue;
                composer.endReplaceGroup();
                SettingsScreen.showLabeledValue(preset, isKeyChecked, selectPreset, composer, 0);
            }
        }
    }
}
