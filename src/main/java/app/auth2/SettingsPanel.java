/*
 * Settings header panel built as a three-argument composable. It lays out a padded row with the
 * user's avatar and a name and login column, then a column of three full-width buttons to change
 * the avatar, name and password. Name and login come from the User in userState and fall back to
 * the stored "name" and "login" preferences when the user or field is null. While
 * fullScreenEnabled is true, a spinner shows over the avatar and the avatar button is disabled.
 * Layout nodes are emitted by hand, each opened, configured, then closed with endNode in nesting
 * order.
 */
package app.auth2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

import app.compose.DpModifiers;
import app.compose.Material;
import app.compose.PackedColor;
import app.compose.SpacedArrangement;
import app.compose.ThemeTypography;
import com.ralvatia.messenger.App;

import app.chat.User;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

public final class SettingsPanel implements Function3 {
   public final App app;
   /**
    * Holds a User or null. It is read four times per composition: for the avatar, the avatar name,
    * the title and the login.
    */
   public final MutableState userState;
   /**
    * Must hold a non-null Boolean because it is unboxed twice: once for the spinner and once for
    * the avatar button's enabled state.
    */
   public final MutableState fullScreenEnabled;
   /**
    * Captured by the avatar button's handler. A new handler is remembered whenever a different
    * launcher instance arrives.
    */
   public final ActivityResultLauncher permissionLauncher;
   /**
    * Given to FlagSetter2 with codes 15 and 16 for the name and password buttons. Those handlers
    * are created once and are not rebuilt if this state object changes.
    */
   public final MutableState nameState;

   public SettingsPanel(App app, MutableState userState, MutableState fullScreenEnabled, ActivityResultLauncher permissionLauncher, MutableState nameState) {
      this.app = app;
      this.userState = userState;
      this.fullScreenEnabled = fullScreenEnabled;
      this.permissionLauncher = permissionLauncher;
      this.nameState = nameState;
   }

   @Override
   public final Object invoke(Object scopeValue, Object composerValue, Object changedValue) {
      Composer composer = (Composer) composerValue;
      int changed = ((Number)changedValue).intValue();
      // пропуск, если входные данные не менялись
      if ((changed & 0x11) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // The plain Modifier companion is reused as the base for the row padding, the avatar box
         // and the spinner size.
         Modifier panelModifier = Modifier.Companion;
         // 14 is the shared spacing value. It is the row padding, the spacer width and three of
         // the button column's padding values.
         float panelPadding = 14;
         Modifier paddedModifier = DpModifiers.padding(panelModifier, panelPadding);
         Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
         // The row places children from the start and centers them vertically.
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 48);
         // The key hash and locals are read before the node starts, so they describe the row's own
         // position.
         int rowHash = composer.getCompoundKeyHash();
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
         Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
         // The row node is created on first composition and reused afterwards. It stays open until
         // the second endNode after the name column.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         // These setter functions are fetched once and reused for every later node in this method.
         Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         NodeUpdater.set(composer, rowPolicy, setPolicy);
         Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         NodeUpdater.set(composer, rowLocals, setLocals);
         Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The key hash is reapplied only on insertion or when the remembered value differs from
         // the current hash. This avoids rewriting an unchanged node.
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
            NodeUpdater.rememberAndApply(rowHash, composer, rowHash, setHash);
         }

         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         NodeUpdater.set(composer, rowModifier, setModifier);
         // The avatar box aligns its children to the center, so the spinner sits over the middle
         // of the avatar.
         MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
         int boxHash = composer.getCompoundKeyHash();
         CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
         Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, panelModifier);
         // The box node is nested inside the row. It is closed by the first endNode after the
         // spinner group.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(composer, boxPolicy, setPolicy);
         NodeUpdater.set(composer, boxLocals, setLocals);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
            NodeUpdater.rememberAndApply(boxHash, composer, boxHash, setHash);
         }

         NodeUpdater.set(composer, boxModifier, setModifier);
         // The avatar gets the raw User, possibly null. The name passed with it falls back to
         // preferences.
         User avatarUser = (User)this.userState.getValue();
         float avatarSize = 72;
         User nameUser = (User)this.userState.getValue();
         String avatarName;
         // The assignment inside the condition runs only when nameUser is non-null. A null user or
         // a null name both fall back to the "name" preference, and a null from preferences
         // becomes the empty string.
         if (nameUser == null || (avatarName = nameUser.name) == null) {
            avatarName = this.app.getPrefs().sp.getString("name", "");
            if (avatarName == null) {
               avatarName = "";
            }
         }

         UiComponents.UserAvatar(avatarUser, avatarSize, null, false, avatarName, false, composer, 48, 44);
         // Each composer.startReplaceGroup(...) here is closed by composer.endReplaceGroup() after its block, so keep them
         // paired.
         composer.startReplaceGroup(-616623853);
         // While true, a spinner of size 32 is drawn in the same centered box, on top of the
         // avatar.
         if ((Boolean)this.fullScreenEnabled.getValue()) {
            Material.CircularProgressIndicator(DpModifiers.size(panelModifier, 32), AppColors.primary, 2, 0L, 0, composer, 390, 24);
         }

         composer.endReplaceGroup();
         // Closes the avatar box. The row stays open for the spacer and the text column.
         composer.endNode();
         // A spacer of the shared 14 width separates the avatar box from the text column.
         SpacerKt.Spacer(DpModifiers.width(panelPadding), composer, 0);
         // Weight 1 with fill set to true makes the column take all the row width left after the
         // avatar and spacer.
         Modifier infoModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
         Arrangement.Vertical infoArrangement = Arrangement.INSTANCE.getTop();
         Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
         MeasurePolicy infoPolicy = ColumnKt.columnMeasurePolicy(infoArrangement, startAlignment, composer, 0);
         int infoHash = composer.getCompoundKeyHash();
         CompositionLocalMap infoLocals = composer.getCurrentCompositionLocalMap();
         Modifier infoMaterialized = ComposedModifierKt.materializeModifier(composer, infoModifier);
         // The text column node, nested in the row after the spacer.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(composer, infoPolicy, setPolicy);
         NodeUpdater.set(composer, infoLocals, setLocals);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), infoHash)) {
            NodeUpdater.rememberAndApply(infoHash, composer, infoHash, setHash);
         }

         NodeUpdater.set(composer, infoMaterialized, setModifier);
         User titleUser = (User)this.userState.getValue();
         String title;
         // Same fallback as the avatar name. It is computed again because the state is read again.
         if (titleUser == null || (title = titleUser.name) == null) {
            title = this.app.getPrefs().sp.getString("name", "");
            if (title == null) {
               title = "";
            }
         }

         // consume reads the typography composition local, so the title follows the current
         // theme's titleLarge style.
         TextStyle titleStyle = composer.consume(ThemeTypography.Local).titleLarge;
         Material.Text(title, null, AppColors.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
         User loginUser = (User)this.userState.getValue();
         String login;
         // Login falls back to the "login" preference. For example, a stored login "user1" shows
         // as "@user1", and with nothing stored the handle is just "@".
         if (loginUser == null || (login = loginUser.login) == null) {
            String storedLogin = this.app.getPrefs().sp.getString("login", "");
            login = storedLogin == null ? "" : storedLogin;
         }

         String handle = "@".concat(login);
         TextStyle handleStyle = UiComponents.primaryText;
         long secondaryColor = AppColors.secondary;
         Material.Text(handle, null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, handleStyle, composer, 0, 0, 65530);
         // The first endNode closes the text column and the second closes the row. This makes the
         // button column a sibling of the row, not a child.
         composer.endNode();
         composer.endNode();
         // The second padding value is 0, while the other three use the shared 14 spacing.
         Modifier buttonsPadding = DpModifiers.padding(panelModifier, panelPadding, 0.0F, panelPadding, panelPadding, 2);
         // Buttons are stacked with a spacing of 8 between them and aligned to the start.
         MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8), startAlignment, composer, 6);
         int buttonsHash = composer.getCompoundKeyHash();
         CompositionLocalMap buttonsLocals = composer.getCurrentCompositionLocalMap();
         Modifier buttonsModifier = ComposedModifierKt.materializeModifier(composer, buttonsPadding);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(composer, buttonsPolicy, setPolicy);
         NodeUpdater.set(composer, buttonsLocals, setLocals);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsHash)) {
            NodeUpdater.rememberAndApply(buttonsHash, composer, buttonsHash, setHash);
         }

         NodeUpdater.set(composer, buttonsModifier, setModifier);
         long buttonColor = AppColors.surfaceHigh;
         // The avatar button is disabled while fullScreenEnabled is true, matching the visible
         // spinner.
         boolean avatarEnabled = !(Boolean)this.fullScreenEnabled.getValue();
         Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
         composer.startReplaceGroup(-213567028);
         // Because the handler captures the launcher, changedInstance forces a new
         // ShowDialogAction when a different launcher instance is passed.
         boolean launcherChanged = composer.changedInstance(this.permissionLauncher);
         Object avatarClick = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (launcherChanged || avatarClick == empty) {
            avatarClick = new ShowDialogAction(this.permissionLauncher, 1);
            composer.updateRememberedValue(avatarClick);
         }

         Function0 onAvatarClick = (Function0)avatarClick;
         composer.endReplaceGroup();
         // The name and password buttons pass false where this button passes avatarEnabled. They
         // also use different trailing flag values.
         UiComponents.AccentButton("Сменить аватарку", onAvatarClick, fillWidth, secondaryColor, false, avatarEnabled, new PackedColor(buttonColor), false, null, composer, 24966, 384);
         Modifier changeNameModifier = TestTagKt.testTag(fillWidth, "change_name");
         composer.startReplaceGroup(-213553341);
         Object changeNameClick = composer.rememberedValue();
         // Unlike the avatar handler, this one is guarded only by the empty check, so it is
         // created once for its slot and never refreshed.
         if (changeNameClick == empty) {
            changeNameClick = new FlagSetter2(this.nameState, 15);
            composer.updateRememberedValue(changeNameClick);
         }

         Function0 onChangeName = (Function0)changeNameClick;
         composer.endReplaceGroup();
         UiComponents.AccentButton("Сменить имя", onChangeName, changeNameModifier, secondaryColor, false, false, new PackedColor(buttonColor), false, null, composer, 25014, 416);
         Modifier changePasswordModifier = TestTagKt.testTag(fillWidth, "change_password");
         composer.startReplaceGroup(-213544857);
         Object changePasswordClick = composer.rememberedValue();
         if (changePasswordClick == empty) {
            changePasswordClick = new FlagSetter2(this.nameState, 16);
            composer.updateRememberedValue(changePasswordClick);
         }

         Function0 onChangePassword = (Function0)changePasswordClick;
         composer.endReplaceGroup();
         UiComponents.AccentButton("Сменить пароль", onChangePassword, changePasswordModifier, secondaryColor, false, false, new PackedColor(buttonColor), false, null, composer, 25014, 416);
         // Closes the button column. By this point the four nodes opened in this method have all
         // been closed by four endNode calls.
         composer.endNode();
      }

      return Unit.INSTANCE;
   }
}
