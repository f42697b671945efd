/*
 * Composes the content of a panel, with a ColumnScope receiver, and chooses one of two layouts by
 * kind. Kind 0 builds a padded column: a title label, a muted message, an action button and a
 * clickable end-aligned text whose remembered FlagSetter2 of kind 6 stores TRUE into a state.
 * Every other kind builds a padded row: a weighted column with a version title and a hint line,
 * then a download button whose remembered callback is a CallEvent. The three Object fields change
 * type with the kind, and each branch casts them: context is a SetupState or a Context, payload a
 * Function0 or a String, and version a MutableState or a String. Each branch opens one node per
 * startReusableNode and closes it with a matching endNode.
 */
package app.auth2;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.text.TextStyle;
import app.compose.DpModifiers;
import app.compose.FoundationModifiers;
import kotlin.Unit;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.compose.Material;
import app.compose.SpacedArrangement;
import app.compose.ThemeTypography;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import android.content.Context;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import app.call.CallEvent;
import app.chat.ui.ChatComposables;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/** {@code CyberPanel} content: background mode hint (kind 0) or update offer (other kinds). */
public final class SettingsPanelContent implements Function3
{
    /**
     * Only 0 selects the column layout.
     */
    public final int kind;
    /**
     * A SetupState for kind 0, an android Context otherwise.
     */
    public final Object context;
    /**
     * A Function0 for the action button in kind 0, or the String given to CallEvent otherwise.
     */
    public final Object payload;
    /**
     * A MutableState for kind 0, or the version String shown in the title otherwise.
     */
    public final Object version;

    public SettingsPanelContent(Object context, Object payload, Object version, int kind)
    {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
        this.version = version;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3)
    {
        // Any kind other than 0, negative values included, takes the default branch.
        switch (this.kind) {
        case 0: {
        ColumnScope k = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // Throws if the receiver scope is null, before anything is composed.
        Intrinsics.checkNotNullParameter(k, "$this$CyberPanel");
        // The mask 17 keeps bits 1 and 16. Skipping needs exactly 16 and a skipping composer. For
        // example, changed 16 gives 16 and may skip, while changed 17 gives 17 and recomposes.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier padded = DpModifiers.padding(Modifier.Companion, 14);
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
            // Children are stacked with SpacedArrangement(4) between them and aligned to the start
            // edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(4), Alignment.Companion.getStart(), composer, 6);
            // The key hash, the locals and the materialized modifier are read at the composer's
            // current position, before the node starts, and applied to that node below.
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // When composer.getInserting() is true, the node is being inserted and is built from constructor;
            // otherwise the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // NodeUpdater.set is passed each value together with the ComposeUiNode setter for the
            // measure policy, the locals and, at 294, the modifier.
            NodeUpdater.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is applied only on insert or when the remembered value differs from the
            // current hash. On recomposition with the same hash this step does nothing.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
            String title = "фоновый режим";
            // The title label comes first, then the message text, then the action button.
            UiComponents.CommentLabel(title, null, 0L, composer, 6);
            String message = "Чтобы сообщения и звонки приходили, когда приложение свёрнуто:";
            AppTextStyle:
            Material.Text(
                message,
                null,
                AppColors.textMuted,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer.consume(ThemeTypography.Local).bodyMedium,
                composer,
                390,
                0,
                65530);
            // A kind-0 instance must hold a SetupState in context and a Function0 in payload, or
            // these casts throw ClassCastException.
            SetupState setupState = (SetupState) this.context;
            Function0 fn = (Function0) this.payload;
            ChatComposables.actionButton(setupState, fn, false, composer, 384);
            TextStyle laterStyle = composer.consume(ThemeTypography.Local).labelMedium;
            long laterColor = AppColors.textDisabled;
            // The HorizontalAlignElement with End alignment goes into
            // FoundationModifiers.clickable, together with onLater, as the base of the later
            // text's modifier.
            HorizontalAlignElement element = new HorizontalAlignElement(Alignment.Companion.getEnd());
            // This group wraps only the remembered callback and is closed at 336.
            composer.startReplaceGroup(971040727);
            MutableState mutableState5 = (MutableState) this.version;
            boolean ch1 = composer.changed(mutableState5);
            Object rv = composer.rememberedValue();
            // A new FlagSetter2 is built only when the version state object changed or the slot is
            // empty. Otherwise the same callback instance is reused across recompositions.
            if (ch1 || rv == Composer.Companion.getEmpty()) {
                rv = new FlagSetter2(mutableState5, 6);
                composer.updateRememberedValue(rv);
            }
            Function0 onLater = (Function0) rv;
            composer.endReplaceGroup();
            // Padded by 8 around the clickable modifier and styled labelMedium in the disabled
            // color.
            Material.Text(
                "ПОЗЖЕ",
                DpModifiers.padding(FoundationModifiers.clickable(7, onLater, element, null, false), 8),
                laterColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                laterStyle,
                composer,
                390,
                0,
                65528);
            // Closes the column node opened by startReusableNode() above; it must match that call.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
    // Any non-zero kind: a row with text on the left and a download button on the right.
    default: {
        ColumnScope k = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(k, "$this$CyberPanel");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier padded = DpModifiers.padding(Modifier.Companion, 14);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The row aligns its children to the vertical center and arranges them from the start.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Opens the row node. The endNode at the end of this branch closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The four setters are fetched once and reused for the nested column's node.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(composer, rowLocals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                NodeUpdater.rememberAndApply(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(composer, rowModifier, setModifier);
            // This column is nested in the row. Its node closes at the endNode() after the two
            // texts, so the download button sits beside the column inside the row.
            Modifier columnBase = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
            // The nested column stacks from the top and aligns to the start, while its weight of 1
            // fills the row's width left over after the button.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, columnBase);
            // Opens the nested column node, which is closed at 460.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, columnLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                NodeUpdater.rememberAndApply(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            NodeUpdater.set(composer, columnModifier, setModifier);
            // version must be a non-null String here. For example, "2.1" gives the title "ДОСТУПНА
            // ВЕРСИЯ 2.1", while null makes concat throw a NullPointerException.
            String title = "ДОСТУПНА ВЕРСИЯ ".concat((String) this.version);
            TextStyle titleStyle = composer.consume(ThemeTypography.Local).labelLarge;
            Material.Text(
                title,
                null,
                AppColors.primary,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                384,
                0,
                65530);
            Material.Text(
                "скачайте и установите поверх текущей",
                null,
                AppColors.textDisabled,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer.consume(ThemeTypography.Local).bodySmall,
                composer,
                390,
                0,
                65530);
            // Once the column is closed, the button below is added to the row, not to the column.
            composer.endNode();
            composer.startReplaceGroup(128059633);
            Context context = (Context) this.context;
            // The Context is compared with changedInstance and the payload String with changed,
            // and either result invalidates the remembered callback.
            boolean changedContext = composer.changedInstance(context);
            String str = (String) this.payload;
            boolean ch2 = composer.changed(str);
            Object rv2 = composer.rememberedValue();
            // A new CallEvent(context, 6, str) is built only when the context or the string
            // changed or the slot is empty. Otherwise AccentButton receives the same callback
            // object.
            if (changedContext | ch2 || rv2 == Composer.Companion.getEmpty()) {
                rv2 = new CallEvent(context, 6, str);
                composer.updateRememberedValue(rv2);
            }
            Function0 cb = (Function0)rv2;
            composer.endReplaceGroup();
            // The button shows "Скачать" and runs the remembered CallEvent when it calls cb.
            UiComponents.AccentButton("Скачать", cb, null, 0L, false, false, null, false, null, composer, 6, 508);
            // Closes the row node; it pairs with the first startReusableNode().
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
    }
    }
}
