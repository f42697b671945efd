/*
 * Supplies five composable slot bodies behind one Function3 class: an icon button in a top bar
 * row, a section header built from a BackgroundState, a centred empty-list panel, a label drawn
 * ahead of an inner composable, and a padded column of info rows. The constructor stores kind and
 * a single payload object. invoke switches on kind, casts its arguments to the receiver scope (or
 * inner lambda), Composer and flags that slot uses, then either skips or emits content. Case 2 and
 * the default case build their layout node by hand: start it, create or reuse it, set measure
 * policy, locals, key hash and modifier, emit children, then end it.
 */
package app.auth2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import app.auth.SettingsScreen;
import app.background.BackgroundState;
import app.chat.ui.ChatComposables;
import app.compose.DpModifiers;
import app.compose.Material;
import app.compose.SpacedArrangement;
import app.compose.TextAlignment;
import app.compose.ThemeTypography;
import kotlin.text.StringsKt;
import v1.Encryptor;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Five bodies selected by kind. items is cast per case: 0 to Function0, 1 to
 * BackgroundState, 2 to MutableState of Boolean, 3 to String, and any other id to App.
 */
public final class PanelContent3 implements Function3 {
    public final int kind;
    public final Object items;

    public PanelContent3(int i, Object obj) {
        this.kind = i;
        this.items = obj;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any kind other than 0 to 3 falls to the default branch, which casts items to App.
        int i = this.kind;
        // i2 is shared. Case 3 ORs it into the flags when inner changed, and the default case
        // passes it to SpacedArrangement, so editing it affects both.
        int i2 = 4;
        switch (i) {
            case 0:
                RowScope topBarScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(topBarScope, "$this$CyberTopBar");
                // Skipping needs bit 0 (forced) clear, bit 4 set and a composer that allows
                // skipping. Flags 16 give 16 & 17 = 16 and may skip. Flags 17 give 17 and the body
                // always runs.
                if ((iIntValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The "open_settings" tag lets UI tests locate this button.
                    Modifier modifierTestTag = TestTagKt.testTag(Modifier.Companion, "open_settings");
                    // A click calls the Function0 stored in items. The icon content is the shared
                    // IconLambdaCache.Lambda1.
                    IconButtonKt.IconButton((Function0) this.items, modifierTestTag, false, null, null, (Function2) IconLambdaCache.Lambda1, composer, 196656, 28);
                }
                return Unit.INSTANCE;
            case 1:
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((iIntValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // items must be a non-null BackgroundState here. Its primary and secondary
                    // values become the header's first two arguments.
                    BackgroundState backgroundState = (BackgroundState) this.items;
                    ChatComposables.sectionHeader(backgroundState.primary, backgroundState.secondary, composer2, 0);
                }
                return Unit.INSTANCE;
            case 2:
                LazyItemScope itemScope2 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int iIntValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope2, "$this$item");
                if ((iIntValue3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Fills the full width, pads by 32, and centres its child through the box
                    // measure policy built next.
                    Modifier modifierPadding = DpModifiers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1f), 32);
                    MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    // The key hash and local map are captured before the node starts, so they
                    // describe this position in the composition.
                    int currentCompositeKeyHash = composer3.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap = composer3.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer3, modifierPadding);
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    // createNode runs only on first insertion. Later recompositions reuse the same
                    // node through useNode, so the setters below run against an existing node too.
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(nodeConstructor);
                    } else {
                        composer3.useNode();
                    }
                    NodeUpdater.set(composer3, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    NodeUpdater.set(composer3, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written on insertion or when it differs from the remembered
                    // one, so recompositions with an unchanged hash skip this update.
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                        NodeUpdater.rememberAndApply(currentCompositeKeyHash, composer3, currentCompositeKeyHash, setCompositeKeyHash);
                    }
                    NodeUpdater.set(composer3, modifierMaterialize, ComposeUiNode.Companion.getSetModifier());
                    // Reading the state during composition means a change in it recomposes this
                    // item. false shows a CircularProgressIndicator; true shows the hint text.
                    if (!((Boolean) ((MutableState) this.items).getValue()).booleanValue()) {
                        // Each branch uses its own group key, so switching between spinner and
                        // text swaps one group for the other instead of misreading slots.
                        composer3.startReplaceableGroup(-485566104);
                        Material.CircularProgressIndicator(null, AppColors.primary, 0.0f, 0L, 0, composer3, 48, 29);
                        composer3.endReplaceableGroup();
                    } else {
                        composer3.startReplaceableGroup(2127401926);
                        long j = AppColors.textMuted;
                        TextStyle textStyle = composer3.consume(ThemeTypography.Local).bodyMedium;
                        Material.Text("Здесь будут ваши друзья и чаты. Найдите близких через поиск и добавьте в друзья — тогда они смогут вам звонить.", null, j, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, textStyle, composer3, 390, 0, 65018);
                        composer3.endReplaceableGroup();
                    }
                    // Closes the node opened by startReusableNode. Both inner branches reach this
                    // line.
                    composer3.endNode();
                }
                return Unit.INSTANCE;
            case 3:
                Function2 inner = (Function2) obj;
                Composer composer4 = (Composer) obj2;
                int iIntValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(inner, "inner");
                // If bits 1 and 2 are clear, the caller did not report inner's state, so it is
                // checked here: a changed inner adds 4, an unchanged one adds 2. For example,
                // flags 16 with inner unchanged become 18.
                int i6 = (iIntValue4 & 6) == 0 ? iIntValue4 | (!composer4.changed(inner) ? 2 : i2) : iIntValue4;
                // 18 & 19 = 18 only when inner is known unchanged and the force bit is clear, and
                // only then may the body be skipped. Flags 20 (inner changed) give 16 and the body
                // runs.
                if ((i6 & 19) == 18 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // The group wraps the conditional Text so that adding or removing it keeps the
                    // slot layout stable across recompositions.
                    composer4.startReplaceableGroup(-457922230);
                    // The label appears only while the captured string has length 0. Any character
                    // hides it.
                    if (((String) this.items).length() == 0) {
                        FontFamily fontFamily = UiComponents.labelFamily;
                        FontWeight fontWeight = FontWeight.Companion.getMedium();
                        long textUnit = TextUnitKt.getSp(16);
                        long em = TextUnitKt.getEm(1.6);
                        Material.Text("ПОИСК ЛЮДЕЙ", null, AppColors.textDisabled, textUnit, null, fontWeight, fontFamily, em, null, null, 0L, 0, false, 0, 0, null, null, composer4, 14355846, 0, 130834);
                    }
                    composer4.endReplaceableGroup();
                    // inner is called after the label and receives i6 & 14, the bits that describe
                    // inner itself. Flags 18 pass 2.
                    inner.invoke(composer4, Integer.valueOf(i6 & 14));
                }
                return Unit.INSTANCE;
            default:
                ColumnScope panelScope = (ColumnScope) obj;
                Composer composer5 = (Composer) obj2;
                int iIntValue5 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(panelScope, "$this$CyberPanel");
                if ((iIntValue5 & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // The column is padded by 14 and spaces its children with a SpacedArrangement
                    // built from i2, which is still 4 here.
                    Modifier modifierPadding2 = DpModifiers.padding(Modifier.Companion, 14);
                    Arrangement.Horizontal vertical = Arrangement.INSTANCE.getStart();
                    SpacedArrangement arrangement = new SpacedArrangement(i2);
                    App app = (App) this.items;
                    MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer5, 6);
                    int currentCompositeKeyHash2 = composer5.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap2 = composer5.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize2 = ComposedModifierKt.materializeModifier(composer5, modifierPadding2);
                    Function0 nodeConstructor2 = ComposeUiNode.Companion.getConstructor();
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeConstructor2);
                    } else {
                        composer5.useNode();
                    }
                    NodeUpdater.set(composer5, columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    NodeUpdater.set(composer5, currentCompositionLocalMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer5.getInserting() || !Intrinsics.areEqual(composer5.rememberedValue(), Integer.valueOf(currentCompositeKeyHash2))) {
                        NodeUpdater.rememberAndApply(currentCompositeKeyHash2, composer5, currentCompositeKeyHash2, setCompositeKeyHash2);
                    }
                    NodeUpdater.set(composer5, modifierMaterialize2, ComposeUiNode.Companion.getSetModifier());
                    // The host is read from the App prefs each time this body composes.
                    SettingsScreen.showInfoRow("сервер", app.getPrefs().host(), composer5, 6);
                    SettingsScreen.showInfoRow("версия", "1.6", composer5, 54);
                    SettingsScreen.showInfoRow("шифрование", "E2E · P-256 · AES-256-GCM", composer5, 54);
                    Encryptor encryptor = app.getDeviceStore().encryptor;
                    String str;
                    String deviceLabel;
                    // A null encryptor or a null deviceId both lead to the dash.
                    if (encryptor != null && (str = encryptor.deviceId) != null) {
                        // Shows at most the first 12 characters. A 20-character id shows its first
                        // 12, and an id of 8 characters shows all 8.
                        deviceLabel = StringsKt.take(str, 12);
                    } else {
                        deviceLabel = "—";
                    }
                    SettingsScreen.showInfoRow("устройство", deviceLabel, composer5, 6);
                    composer5.endNode();
                }
                return Unit.INSTANCE;
        }
    }
}
