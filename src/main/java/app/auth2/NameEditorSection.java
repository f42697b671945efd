/*
 * Compose content lambda whose kind picks one of two parts of the name editor: kind 0 draws the
 * save text button, and any other kind draws a column with a hint, the name field and an optional
 * error line. The three MutableState fields change role with kind, as noted in each branch. Both
 * branches cache their callbacks through rememberedValue. The save button builds a SaveNameClick
 * and the field's done action builds a SaveNameOnDone, both from the same scope, app and onSaved.
 * invoke expects a Composer and an Integer as its two arguments.
 */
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

public final class NameEditorSection implements Function2 {
    /**
     * 0 selects the save button; every other value selects the name field branch.
     */
    public final int kind;
    /**
     * Both branches check scope, app and onSaved with changedInstance or changed before they reuse
     * a cached callback.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final App app;
    public final Function0 onSaved;
    /**
     * Role set by kind: the saving flag for kind 0, the name text otherwise.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    /**
     * Passed on to the callbacks without being read in this class.
     */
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
                Composer composer = (Composer) obj;
                // When the low two bits of the second argument equal 2 and getSkipping() is true, only skipToGroupEnd()
                // runs and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The button is disabled while the saving flag is true, which blocks a second
                    // save while one is in progress.
                    boolean saveEnabled = !((Boolean) this.firstState.getValue()).booleanValue();
                    Modifier saveModifier = TestTagKt.testTag(Modifier.Companion, "name_save");
                    composer.startReplaceGroup(-1575459359);
                    kotlinx.coroutines.CoroutineScope scope = this.scope;
                    App app = this.app;
                    Function0 onSaved = this.onSaved;
                    // The cached click handler is rebuilt when scope, app or onSaved changes, or
                    // when rememberedValue() still returns Composer.Empty. The states are not part of this check.
                    boolean zH = composer.changedInstance(scope) | composer.changedInstance(app) | composer.changed(onSaved);
                    Object onClick = composer.rememberedValue();
                    if (zH || onClick == Composer.Companion.getEmpty()) {
                        // The states go in as second, third, first, so the flag from firstState is
                        // the last of the three.
                        onClick = new SaveNameClick(scope, this.secondState, this.thirdState, this.firstState, app, onSaved);
                        composer.updateRememberedValue(onClick);
                    }
                    composer.endReplaceGroup();
                    // MenuLambdaCache.Lambda6 supplies the button's content.
                    ButtonKt.TextButton((Function0) onClick, saveModifier, saveEnabled, null, null, null, null, null, null, (Function3) MenuLambdaCache.Lambda6, composer, 805306416, 504);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Name field with hint and error line; firstState holds the name, secondState the error
                Composer composer = (Composer) obj;
                // Same skip rule as the save branch.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier modifier = Modifier.Companion;
                    // Children stack vertically, with SpacedArrangement(8) between them and start
                    // alignment.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8), Alignment.Companion.getStart(), composer, 6);
                    int compoundKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // A layout node is created on first composition and the existing one is reused
                    // on recomposition; the settings below apply to it either way.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    NodeUpdater.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, which avoids a redundant update.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                        NodeUpdater.rememberAndApply(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
                    }
                    NodeUpdater.set(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                    TextStyle hintStyle = composer.consume(ThemeTypography.Local).bodySmall;
                    // Fixed hint in the muted color and the theme's bodySmall style, drawn above
                    // the field.
                    Material.Text("Так вас видят другие. Логин не меняется.", null, AppColors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530);
                    MutableState nameState = this.firstState;
                    String name = (String) nameState.getValue();
                    KeyboardOptions keyboardOptions = KeyboardOptionsForJava.keyboardOptions(2, 0, 7, 118);
                    composer.startReplaceGroup(-382991264);
                    kotlinx.coroutines.CoroutineScope scope2 = this.scope;
                    App app2 = this.app;
                    boolean zH2 = composer.changedInstance(scope2) | composer.changedInstance(app2);
                    Function0 onSaved2 = this.onSaved;
                    boolean zF = zH2 | composer.changed(onSaved2);
                    Object rememberedOnDone = composer.rememberedValue();
                    MutableState errorState = this.secondState;
                    // Same rebuild rule as the save button: a change in scope, app or onSaved, or
                    // an empty slot.
                    if (zF || rememberedOnDone == Composer.Companion.getEmpty()) {
                        // thirdState fills the saving-state slot of SaveNameOnDone.
                        rememberedOnDone = new SaveNameOnDone(scope2, nameState, errorState, this.thirdState, app2, onSaved2);
                        composer.updateRememberedValue(rememberedOnDone);
                    }
                    Function1 onDone = (Function1) rememberedOnDone;
                    composer.endReplaceGroup();
                    // Only the first KeyboardActions slot, onDone, is set, so the done key starts
                    // validation through SaveNameOnDone and other IME actions have no handler.
                    KeyboardActions keyboardActions = new KeyboardActions(onDone, null, null, null, null, null);
                    TextFieldColors colors = UiComponents.textFieldColors(0L, composer, 1);
                    // The test tag name_input here and name_save on the button let UI tests find
                    // both controls.
                    Modifier fieldModifier = TestTagKt.testTag(SizeKt.fillMaxWidth(Modifier.Companion, 1f), "name_input");
                    composer.startReplaceGroup(-383001076);
                    Object rememberedOnValueChange = composer.rememberedValue();
                    // Built once and never rebuilt, since it depends only on the name state.
                    // StateUpdater kind 9 passes the text through StringsKt.take to 64 characters before storing
                    // it.
                    if (rememberedOnValueChange == Composer.Companion.getEmpty()) {
                        rememberedOnValueChange = new StateUpdater(nameState, 9);
                        composer.updateRememberedValue(rememberedOnValueChange);
                    }
                    Function1 onValueChange = (Function1) rememberedOnValueChange;
                    composer.endReplaceGroup();
                    // Each edit replaces the name state with at most 64 characters, and the field
                    // recomposes from the state read above.
                    OutlinedTextFieldKt.OutlinedTextField(name, (Function1) onValueChange, fieldModifier, false, false, null, (Function2) MenuLambdaCache.Lambda8, null, null, null, null, null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, colors, composer, 1573296, 12779520, 0, 3964856);
                    // Read after the field so the error line appears below it; null means no error
                    // line is shown.
                    String error = (String) errorState.getValue();
                    // The optional error text sits in its own replace group, so whether it is
                    // present or absent does not shift the groups after it.
                    composer.startReplaceGroup(-382985420);
                    if (error != null) {
                        // A message such as timeout becomes ERR // timeout.
                        String errorLine = "ERR // ".concat(error);
                        Material.Text(errorLine, null, AppColors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, UiComponents.secondaryText, composer, 0, 0, 65530);
                    }
                    composer.endReplaceGroup();
                    // Closes the column node opened by startReusableNode above; the hint, field
                    // and error line are its children.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
