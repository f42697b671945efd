/*
 * Compose content for a user's profile card. An outer column holds a row with the avatar and a
 * text column for login and presence. Below it come either two fixed bot description lines, or two
 * friendship status lines with an add or remove friend button, and finally a security code button.
 * Nodes are opened with startReusableNode and closed with endNode by hand, so each endNode must
 * match the node it closes. The friend button hands the ChatStore, the user and busyState to a
 * ToggleCallback, and busyState disables that button while it is true.
 */
package app.auth2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Modifier;
import app.chat.ChatStore;
import app.chat.User;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import app.compose.DpModifiers;
import app.compose.Material;
import app.compose.PackedColor;
import app.compose.SpacedArrangement;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import app.compose.ThemeTypography;
import androidx.compose.ui.node.ComposeUiNode;

public final class ProfileCardContent implements Function2 {
    public final User user;
    public final ChatStore store;
    /**
     * Click handler for the security code button, used as given without caching.
     */
    public final Function0 onSecurityCode;
    /**
     * Boolean state; while it is true the friend toggle is disabled. It is also passed to the
     * ToggleCallback.
     */
    public final MutableState busyState;

    public ProfileCardContent(User user, ChatStore chatStore, Function0 onSecurityCode, MutableState busyState) {
        this.user = user;
        this.store = chatStore;
        this.onSecurityCode = onSecurityCode;
        this.busyState = busyState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Drawing is skipped, with only skipToGroupEnd() called, when the low two bits of the second argument
        // equal 2 and getSkipping() is true.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            // Outer column with SpacedArrangement(10) between its children and start alignment.
            SpacedArrangement columnArrangement = new SpacedArrangement(10);
            Modifier modifier = Modifier.Companion;
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, start, composer, 6);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Outer column node: created on first composition and reused afterwards, followed by
            // its measure policy, locals, key hash and modifier.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The setter functions fetched here are reused for the row and the text column below.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(composer, columnLocals, setLocals);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                NodeUpdater.rememberAndApply(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(composer, columnModifier, setModifier);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // Row children are centered vertically, so the avatar and the text column line up on
            // their middles.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, rowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                NodeUpdater.rememberAndApply(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
            }
            NodeUpdater.set(composer, rowModifier, setModifier);
            float avatarSize = 88;
            User user = this.user;
            boolean online = user.online;
            boolean bot = user.bot;
            boolean isFriend = user.friend;
            // The fourth and sixth arguments are true only for online non-bots and for friends
            // that are not bots; for a bot both are false, whatever online and friend hold.
            UiComponents.UserAvatar(user, avatarSize, null, online && !bot, null, isFriend && !bot, composer, 48, 20);
            // Gap between the avatar and the text column.
            SpacerKt.Spacer(DpModifiers.width(14), composer, 0);
            // The inner text column stacks from the top with no spacing between its children,
            // unlike the outer column.
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), start, composer, 0);
            int textColumnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
            Modifier textColumnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, textColumnPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, textColumnLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(textColumnKeyHash))) {
                NodeUpdater.rememberAndApply(textColumnKeyHash, composer, textColumnKeyHash, setCompositeKeyHash);
            }
            NodeUpdater.set(composer, textColumnModifier, setModifier);
            // The login is shown with an @ prefix in the secondary accent color; for example, abc
            // becomes @abc.
            String loginText = "@" + user.login;
            TextStyle loginStyle = UiComponents.primaryText;
            long accentColor = AppColors.secondary;
            Material.Text(loginText, null, accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, loginStyle, composer, 384, 1572864, 65530);
            // CallTextsKt.presenceText computes the presence text from the whole user.
            String strPresenceText = CallTextsKt.presenceText(user);
            ProvidableCompositionLocal typographyLocal = ThemeTypography.Local;
            long mutedColor = AppColors.textMuted;
            Material.Text(strPresenceText, null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(typographyLocal)).bodySmall, composer, 384, 0, 65530);
            // The first endNode closes the text column and the second closes the row; later items
            // go into the outer column.
            composer.endNode();
            composer.endNode();
            // Bots get two fixed description lines and no friend button, while other users get
            // status lines and the toggle. Each branch has its own replace group key, so switching
            // between them replaces the content.
            if (bot) {
                composer.startReplaceGroup(1349112407);
                Material.Text("YourBunny_AI — ИИ-ассистент, умеет искать в интернете.", null, AppColors.highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(typographyLocal)).bodySmall, composer, 390, 0, 65530);
                Material.Text("Бот работает на сервере: сообщения ему расшифровываются на сервере и отправляются нейросети в интернете. Звонить ему нельзя.", null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(typographyLocal)).bodySmall, composer, 390, 0, 65530);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1349586645);
                // States whether this user is in your friends, which the text ties to them being
                // able to call you; the accent color is used when true, the muted color when
                // false.
                String friendLine = isFriend ? "✓ в ваших друзьях — может вам звонить" : "✗ не в ваших друзьях — позвонить вам не может";
                Material.Text(friendLine, null, isFriend ? accentColor : mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(typographyLocal)).bodySmall, composer, 0, 0, 65530);
                // friendOf is the reverse relation, whether the user added you, which the text
                // ties to you being able to call them; the true case uses the online color.
                boolean addedMe = user.friendOf;
                String addedMeLine = addedMe ? "✓ добавил(а) вас — вы можете звонить" : "✗ не добавил(а) вас — позвонить нельзя";
                Material.Text(addedMeLine, null, addedMe ? AppColors.online : mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(typographyLocal)).bodySmall, composer, 0, 0, 65530);
                // A friend gets the remove label in the error color; anyone else gets the add
                // label in the primary color, with the selected flag set.
                String toggleLabel = isFriend ? "Удалить из друзей" : "Добавить в друзья";
                boolean toggleSelected = !isFriend;
                long toggleColor = isFriend ? AppColors.error : AppColors.primary;
                MutableState busyState = this.busyState;
                boolean toggleEnabled = !((Boolean) busyState.getValue()).booleanValue();
                Modifier toggleModifier = TestTagKt.testTag(SizeKt.fillMaxWidth(Modifier.Companion, 1f), "friend_toggle");
                composer.startReplaceGroup(43558049);
                ChatStore chatStore = this.store;
                // The cached ToggleCallback is rebuilt when the store instance or the user
                // changes, or when the slot is empty; busyState is not part of the check.
                boolean zH = composer.changedInstance(chatStore) | composer.changed(user);
                Object onToggle = composer.rememberedValue();
                if (zH || onToggle == Composer.Companion.getEmpty()) {
                    onToggle = new ToggleCallback(chatStore, user, busyState, 0);
                    composer.updateRememberedValue(onToggle);
                }
                composer.endReplaceGroup();
                UiComponents.AccentButton(toggleLabel, (Function0) onToggle, toggleModifier, toggleColor, toggleSelected, toggleEnabled, null, false, null, composer, 384, 448);
                // Closes the group opened for the non-bot branch; the inner group around the
                // callback was closed just above.
                composer.endReplaceGroup();
            }
            long borderColor = AppColors.border;
            // The security code button spans the full width, like the friend toggle.
            Modifier fillElementA = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
            PackedColor outlineColor = new PackedColor(borderColor);
            // Drawn for bots and for other users alike, with AppColors.border wrapped in PackedColor.
            UiComponents.AccentButton("Код безопасности", this.onSecurityCode, fillElementA, accentColor, false, false, outlineColor, false, null, composer, 1600902, 416);
            // Closes the outer column opened at the start.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
