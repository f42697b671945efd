/*
 * Composable content for a password-change form, where kind picks one of two bodies built from the
 * same eight captured values. Kind 0 draws a save TextButton tagged "password_save", and its click
 * handler is a remembered PasswordFormAction. Kind 1 draws a column with three password inputs, a
 * notice that the user's other devices will be signed out, and an error line when one is set. The
 * two constructors differ only in parameter order and in the kind they set.
 */
package app.auth2;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import app.auth.SettingsScreen;
import app.compose.Material;
import app.compose.SpacedArrangement;
import app.compose.ThemeTypography;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import androidx.compose.ui.node.ComposeUiNode;

public final class PasswordChangeScreen implements Function2 {
    /**
     * 0 selects the save button and 1 the input column; any value other than 0 takes the column
     * branch.
     */
    public final int kind;
    /**
     * Read as a Boolean in kind 0, where true disables the save button, and as the
     * current-password String in kind 1.
     */
    public final MutableState oldPassword;
    public final kotlinx.coroutines.CoroutineScope viewModel;
    public final App app;
    public final MutableState hintState;
    public final MutableState stateTwo;
    public final MutableState newPassword;
    public final MutableState repeatPassword;
    public final MutableState errorMessage;

    public PasswordChangeScreen(MutableState oldPassword, kotlinx.coroutines.CoroutineScope viewModel, App app, MutableState hintState, MutableState stateTwo, MutableState newPassword, MutableState repeatPassword, MutableState errorMessage) {
        this.kind = 1;
        this.oldPassword = oldPassword;
        this.viewModel = viewModel;
        this.app = app;
        this.hintState = hintState;
        this.stateTwo = stateTwo;
        this.newPassword = newPassword;
        this.repeatPassword = repeatPassword;
        this.errorMessage = errorMessage;
    }

    /**
     * Same fields as the other constructor, but this one selects kind 0, the save button.
     */
    public PasswordChangeScreen(kotlinx.coroutines.CoroutineScope viewModel, App app, MutableState oldPassword, MutableState hintState, MutableState stateTwo, MutableState newPassword, MutableState repeatPassword, MutableState errorMessage) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.app = app;
        this.oldPassword = oldPassword;
        this.hintState = hintState;
        this.stateTwo = stateTwo;
        this.newPassword = newPassword;
        this.repeatPassword = repeatPassword;
        this.errorMessage = errorMessage;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Object empty = Composer.Companion.getEmpty();
        Modifier modifierCompanion = Modifier.Companion;
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // When the low two bits of the flags are 2 and the composer is skipping, the
                    // button is left as previously composed and nothing is rebuilt.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        boolean enabled = !(Boolean) this.oldPassword.getValue();
                        Modifier taggedModifier = TestTagKt.testTag(modifierCompanion, "password_save");
                        // This fixed-key replace group brackets the remember logic, so its slot is
                        // found at the same position on every composition.
                        composer.startReplaceGroup(2128599025);
                        kotlinx.coroutines.CoroutineScope viewModel = this.viewModel;
                        boolean scopeChanged = composer.changedInstance(viewModel);
                        App app = this.app;
                        // Uses a bitwise OR rather than ||, so both changedInstance calls always
                        // run.
                        boolean anyChanged = scopeChanged | composer.changedInstance(app);
                        Object action = composer.rememberedValue();
                        // The action is rebuilt only when the scope or app instance changes or
                        // nothing is stored yet. The six MutableStates are not compared, so a
                        // reused action keeps the states it captured when it was built.
                        if (anyChanged || action == empty) {
                            MutableState hintState = this.hintState;
                            MutableState newPassword = this.newPassword;
                            MutableState repeatPassword = this.repeatPassword;
                            MutableState oldPassword = this.oldPassword;
                            MutableState stateTwo = this.stateTwo;
                            MutableState errorMessage = this.errorMessage;
                            // Arguments are passed by position. PasswordFormAction's fourth to
                            // eighth parameters have other names, so hintState lands in its
                            // newPassword field, stateTwo in repeatPassword, newPassword in
                            // hintState, repeatPassword in errorState and errorMessage in
                            // pendingState.
                            action = new PasswordFormAction(oldPassword, viewModel, app, hintState, stateTwo, newPassword, repeatPassword, errorMessage);
                            composer.updateRememberedValue(action);
                        }
                        Function0 onSave = (Function0) action;
                        composer.endReplaceGroup();
                        // The button is disabled while the Boolean state read above is true; its
                        // content is MenuLambdaCache.Lambda6.
                        ButtonKt.TextButton(onSave, taggedModifier, enabled, null, null, null, null, null, null, (Function3) MenuLambdaCache.Lambda6, composer, 805306416, 504);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    // Same skip rule as the button branch.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
                        // Column layout assembled by hand: children are spaced by
                        // SpacedArrangement(8) and aligned to the start.
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8), Alignment.Companion.getStart(), composer, 6);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        // Opens the layout node that endNode closes after the error line; every
                        // child below is emitted inside it.
                        composer.startReusableNode();
                        // A new node is created on the first composition; on later passes the
                        // existing node is reused and only updated.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        NodeUpdater.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The composite key hash is applied only on insert or when it differs from
                        // the remembered one, so an unchanged node skips that update.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                            NodeUpdater.rememberAndApply(keyHash, composer, keyHash, setKeyHash);
                        }
                        NodeUpdater.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                        MutableState oldPassword = this.oldPassword;
                        String oldValue = (String) oldPassword.getValue();
                        composer.startReplaceGroup(448495218);
                        // Each setter is created only once, while its slot is still empty, and is
                        // never rebuilt, so its field receives the same lambda object on every
                        // recomposition.
                        Object oldSetter = composer.rememberedValue();
                        if (oldSetter == empty) {
                            oldSetter = new StateUpdater(oldPassword, 10);
                            composer.updateRememberedValue(oldSetter);
                        }
                        Function1 onOldChange = (Function1) oldSetter;
                        composer.endReplaceGroup();
                        kotlinx.coroutines.CoroutineScope viewModel = this.viewModel;
                        App app = this.app;
                        MutableState stateTwo = this.stateTwo;
                        MutableState hintState = this.hintState;
                        MutableState newPassword = this.newPassword;
                        MutableState repeatPassword = this.repeatPassword;
                        MutableState errorMessage = this.errorMessage;
                        // All eight captured values go to every field. Only the label, current
                        // value, test tag, trailing Boolean and setter differ between the three
                        // calls.
                        SettingsScreen.showTextInput(viewModel, app, hintState, stateTwo, oldPassword, newPassword, repeatPassword, errorMessage, "Текущий пароль", oldValue, "pw_old", false, onOldChange, composer, 0, 0);
                        String newValue = (String) newPassword.getValue();
                        composer.startReplaceGroup(448497521);
                        Object newSetter = composer.rememberedValue();
                        if (newSetter == empty) {
                            newSetter = new StateUpdater(newPassword, 11);
                            composer.updateRememberedValue(newSetter);
                        }
                        Function1 onNewChange = (Function1) newSetter;
                        composer.endReplaceGroup();
                        SettingsScreen.showTextInput(viewModel, app, hintState, stateTwo, oldPassword, newPassword, repeatPassword, errorMessage, "Новый пароль", newValue, "pw_new", false, onNewChange, composer, 0, 0);
                        String repeatValue = (String) repeatPassword.getValue();
                        composer.startReplaceGroup(448500082);
                        Object repeatSetter = composer.rememberedValue();
                        if (repeatSetter == empty) {
                            repeatSetter = new StateUpdater(repeatPassword, 12);
                            composer.updateRememberedValue(repeatSetter);
                        }
                        Function1 onRepeatChange = (Function1) repeatSetter;
                        composer.endReplaceGroup();
                        // The only field that gets true for the Boolean argument.
                        SettingsScreen.showTextInput(viewModel, app, hintState, stateTwo, oldPassword, newPassword, repeatPassword, errorMessage, "Новый пароль ещё раз", repeatValue, "pw_new2", true, onRepeatChange, composer, 0, 0);
                        // The hint takes bodySmall from the ThemeTypography composition local, so
                        // it follows the surrounding theme.
                        TextStyle hintStyle = composer.consume(ThemeTypography.Local).bodySmall;
                        Material.Text("Все остальные ваши устройства выйдут из аккаунта — на них нужно будет войти заново.", null, AppColors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530);
                        String error = (String) errorMessage.getValue();
                        // The group opens and closes whether or not an error is set, which keeps
                        // later slots in place. With the error "short", the line reads "ERR //
                        // short".
                        composer.startReplaceGroup(448509252);
                        if (error != null) {
                            String errorText = "ERR // ".concat(error);
                            Material.Text(errorText, null, AppColors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, UiComponents.primaryText, composer, 0, 0, 65530);
                        }
                        composer.endReplaceGroup();
                        // Closes the column node opened by startReusableNode.
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
