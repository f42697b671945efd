package app.auth2;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import app.compose.KeyboardOptionsForJava;
import app.compose.Material;
import app.compose.SpacedArrangement;
import app.compose.ThemeTypography;
import com.ralvatia.messenger.App;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Two-argument body chosen by kind. Kind 0 draws the save button. Any other kind draws the name
 * field with its hint and error line. The three states play different roles in each kind.
 */
public final class NameEditorSection implements Function2 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final App app;
    public final Function0 onSaved;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public NameEditorSection(kotlinx.coroutines.CoroutineScope scope, App app, Function0 onSaved, MutableState firstState, MutableState secondState, MutableState thirdState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.app = app;
        this.onSaved = onSaved;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // Save button; firstState holds the "saving" flag here
                Composer p_2Var = (Composer) obj;
                // When the low two bits of the second argument equal 2 and getSkipping() is true, only skipToGroupEnd()
                // runs and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && p_2Var.getSkipping()) {
                    p_2Var.skipToGroupEnd();
                } else {
                    // The button is enabled only while the saving flag is false.
                    boolean z2 = !((Boolean) this.firstState.getValue()).booleanValue();
                    Modifier oA = TestTagKt.testTag(Modifier.Companion, "name_save");
                    p_2Var.startReplaceGroup(-1575459359);
                    kotlinx.coroutines.CoroutineScope scope = this.scope;
                    App app = this.app;
                    Function0 onSaved = this.onSaved;
                    // The cached click handler is rebuilt when scope, app or onSaved changes, or
                    // when rememberedValue() still returns Composer.Empty. The states are not part of this check.
                    boolean zH = p_2Var.changedInstance(scope) | p_2Var.changedInstance(app) | p_2Var.changed(onSaved);
                    Object objK = p_2Var.rememberedValue();
                    if (zH || objK == Composer.Companion.getEmpty()) {
                        // The states are passed as secondState, thirdState, firstState.
                        // firstState, the saving flag in this kind, goes last.
                        objK = new SaveNameClick(scope, this.secondState, this.thirdState, this.firstState, app, onSaved);
                        p_2Var.updateRememberedValue(objK);
                    }
                    p_2Var.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objK, oA, z2, null, null, null, null, null, null, (Function3) MenuLambdaCache.Lambda6, p_2Var, 805306416, 504);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Name field with hint and error line; firstState holds the name, secondState the error
                Composer p_2Var2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && p_2Var2.getSkipping()) {
                    p_2Var2.skipToGroupEnd();
                } else {
                    Modifier l_2Var2 = Modifier.Companion;
                    MeasurePolicy t_2VarA = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8), Alignment.Companion.getStart(), p_2Var2, 6);
                    int i_2 = p_2Var2.getCompoundKeyHash();
                    CompositionLocalMap o0_2M = p_2Var2.getCurrentCompositionLocalMap();
                    Modifier oD = ComposedModifierKt.materializeModifier(p_2Var2, l_2Var2);
                    Function0 n_2Var = ComposeUiNode.Companion.getConstructor();
                    p_2Var2.startReusableNode();
                    if (p_2Var2.getInserting()) {
                        p_2Var2.createNode(n_2Var);
                    } else {
                        p_2Var2.useNode();
                    }
                    NodeUpdater.set(p_2Var2, t_2VarA, ComposeUiNode.Companion.getSetMeasurePolicy());
                    NodeUpdater.set(p_2Var2, o0_2M, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 h_2Var = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (p_2Var2.getInserting() || !Intrinsics.areEqual(p_2Var2.rememberedValue(), Integer.valueOf(i_2))) {
                        NodeUpdater.rememberAndApply(i_2, p_2Var2, i_2, h_2Var);
                    }
                    NodeUpdater.set(p_2Var2, oD, ComposeUiNode.Companion.getSetModifier());
                    TextStyle k_2 = ((ThemeTypography) p_2Var2.consume(ThemeTypography.Local)).bodySmall;
                    Material.Text("Так вас видят другие. Логин не меняется.", null, AppColors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, k_2, p_2Var2, 6, 0, 65530);
                    MutableState d0_23 = this.firstState;
                    String str = (String) d0_23.getValue();
                    KeyboardOptions x_23 = KeyboardOptionsForJava.keyboardOptions(2, 0, 7, 118);
                    p_2Var2.startReplaceGroup(-382991264);
                    kotlinx.coroutines.CoroutineScope scope2 = this.scope;
                    App app2 = this.app;
                    // Only scope, app and onSaved decide whether the cached done-handler is
                    // rebuilt. Changed state objects alone keep the old handler.
                    boolean zH2 = p_2Var2.changedInstance(scope2) | p_2Var2.changedInstance(app2);
                    Function0 onSaved2 = this.onSaved;
                    boolean zF = zH2 | p_2Var2.changed(onSaved2);
                    Object objK2 = p_2Var2.rememberedValue();
                    MutableState d0_24 = this.secondState;
                    if (zF || objK2 == Composer.Companion.getEmpty()) {
                        // Here firstState, secondState and thirdState are the name, error and
                        // saving states, in the order SaveNameOnDone takes them.
                        objK2 = new SaveNameOnDone(scope2, d0_23, d0_24, this.thirdState, app2, onSaved2);
                        p_2Var2.updateRememberedValue(objK2);
                    }
                    Function1 c_2Var3 = (Function1) objK2;
                    p_2Var2.endReplaceGroup();
                    KeyboardActions q_2 = new KeyboardActions(c_2Var3, null, null, null, null, null);
                    TextFieldColors u0_2VarA = UiComponents.textFieldColors(0L, p_2Var2, 1);
                    Modifier oA2 = TestTagKt.testTag(SizeKt.fillMaxWidth(Modifier.Companion, 1f), "name_input");
                    p_2Var2.startReplaceGroup(-383001076);
                    Object objK3 = p_2Var2.rememberedValue();
                    // Built once and never rebuilt, since it depends only on the name state.
                    // StateUpdater kind 9 passes the text through StringsKt.take to 64 characters before storing
                    // it.
                    if (objK3 == Composer.Companion.getEmpty()) {
                        objK3 = new StateUpdater(d0_23, 9);
                        p_2Var2.updateRememberedValue(objK3);
                    }
                    Function1 c_2Var4 = (Function1) objK3;
                    p_2Var2.endReplaceGroup();
                    OutlinedTextFieldKt.OutlinedTextField(str, (Function1) c_2Var4, oA2, false, false, null, (Function2) MenuLambdaCache.Lambda8, null, null, null, null, null, null, false, null, x_23, q_2, true, 0, 0, null, null, u0_2VarA, p_2Var2, 1573296, 12779520, 0, 3964856);
                    String str2 = (String) d0_24.getValue();
                    p_2Var2.startReplaceGroup(-382985420);
                    // The error line is drawn only when the error state is non-null. It shows the
                    // message after "ERR // ".
                    if (str2 != null) {
                        String strConcat = "ERR // ".concat(str2);
                        TextStyle k_22 = UiComponents.secondaryText;
                        Material.Text(strConcat, null, AppColors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, k_22, p_2Var2, 0, 0, 65530);
                    }
                    p_2Var2.endReplaceGroup();
                    p_2Var2.endNode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
