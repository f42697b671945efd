/*
 * Builds the body of a column-scoped panel: a padded column that holds a large title and, when a
 * subtitle or caption is given, an end-aligned row of up to two uppercase text buttons. invoke
 * emits layout nodes by hand through the Composer, always in one order: start the node, create or
 * reuse it, apply the measure policy, composition locals, key hash and modifier, lay out the
 * children, then end the node. The row reuses the column's node factory and setter functions.
 * Optional parts sit inside replaceable groups, so the slot table stays aligned when a string
 * turns null or back.
 */
package app.auth2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.ui.platform.TestTagKt;

import app.compose.DpModifiers;
import app.compose.Material;
import app.compose.ThemeTypography;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

public final class ActionBannerContent implements Function3 {
    public final String title;
    /**
     * A null value hides this string's button. When both subtitle and caption are null, the whole
     * button row is left out.
     */
    public final String subtitle;
    public final String caption;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final long titleColor;
    public final long captionColor;

    public ActionBannerContent(String str, String str2, String str3, Function0 function0, Function0 function02, long j, long j2) {
        this.title = str;
        this.subtitle = str2;
        this.caption = str3;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.titleColor = j;
        this.captionColor = j2;
    }

    /**
     * Compose calls this with the column scope, the composer and the changed flags. It returns
     * Unit after either emitting the panel body or skipping it.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$CyberPanel");
        // When the flags report no change and the composer is skipping, the previous output is
        // kept and none of the node work below runs.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifierRoot = Modifier.Companion;
            Modifier padded = DpModifiers.padding(modifierRoot, 14, 10);
            // Children stack from the top and line up at the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // These are read before startNode, so they belong to the current position, and they
            // are applied to the new node below.
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // createNode runs only while the composer is inserting new content. On recomposition
            // the existing node is reused with useNode, and the setters below update it.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(composer, locals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is written only on first insertion or when it differs from the remembered
            // one. For example, a remembered 42 with a current 42 skips the call.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(composer, columnModifier, setModifier);
            // Reading the typography composition local means a theme change recomposes the title
            // with the new titleLarge style.
            TextStyle titleStyle = composer.consume(ThemeTypography.Local).titleLarge;
            long headingColor = AppColors.text;
            // The title is drawn whether or not the button row appears.
            Material.Text(this.title, null, headingColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530);
            // This group wraps the optional row, so adding or removing the row does not shift the
            // slots of later content.
            composer.startReplaceableGroup(-845936274);
            String str = this.subtitle;
            String str2 = this.caption;
            // The row appears when at least one of the two strings is present. For example, a null
            // subtitle with a caption set gives a row with only the caption button.
            if (str != null || str2 != null) {
                Alignment.Horizontal end = Alignment.Companion.getEnd();
                // In a column, this element with End places the row at the column's end edge.
                HorizontalAlignElement horizontalAlignElement = new HorizontalAlignElement(end);
                // Buttons are packed from the start in the order they are emitted: the caption
                // button first, the subtitle button second.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, horizontalAlignElement);
                // The row node repeats the column's emission steps and reuses factory and the
                // setter functions fetched above.
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, rowPolicy, setMeasurePolicy);
                NodeUpdater.set(composer, rowLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                    NodeUpdater.rememberAndApply(rowKeyHash, composer, rowKeyHash, setKeyHash);
                }
                NodeUpdater.set(composer, rowModifier, setModifier);
                // Each button has its own replaceable group, so either one can come and go without
                // disturbing the other's slots.
                composer.startReplaceableGroup(745686330);
                if (str2 != null) {
                    // The test tag lets UI tests locate this button.
                    Modifier oVarA = TestTagKt.testTag(modifierRoot, "banner_second");
                    // The label is wrapped in a composable lambda under a fixed key, and
                    // TextButtonContent draws it as uppercase text.
                    ComposableLambda secondLabel = ComposableLambdaKt.composableLambda(composer, -1298720390, true, new TextButtonContent(this.titleColor, str2, 0));
                    ButtonKt.TextButton(this.primaryAction, oVarA, false, null, null, null, null, null, null, (Function3) secondLabel, composer, 805306416, 508);
                }
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(745695107);
                if (str != null) {
                    Modifier oVarA2 = TestTagKt.testTag(modifierRoot, "banner_action");
                    ComposableLambda actionLabel = ComposableLambdaKt.composableLambda(composer, 576021809, true, new TextButtonContent(this.captionColor, str, 1));
                    ButtonKt.TextButton(this.secondaryAction, oVarA2, false, null, null, null, null, null, null, (Function3) actionLabel, composer, 805306416, 508);
                }
                composer.endReplaceableGroup();
                // endNode closes the row node opened above.
                composer.endNode();
            }
            // This closes the group opened before the optional row. It runs whether or not the row
            // was emitted, which keeps group starts and ends paired.
            composer.endReplaceableGroup();
            // endNode closes the outer column node. Every startNode needs this matching
            // close.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
