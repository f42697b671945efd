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

/**
 * Profile card. It shows the avatar beside the name and presence, then either the bot notice or
 * the friend status with a toggle, and always ends with the security-code button.
 */
public final class ProfileCardContent implements Function2 {
    public final User user;
    public final ChatStore store;
    public final Function0 onSecurityCode;
    public final MutableState busyState;

    public ProfileCardContent(User user, ChatStore chatStore, Function0 a_2Var, MutableState d0_2) {
        this.user = user;
        this.store = chatStore;
        this.onSecurityCode = a_2Var;
        this.busyState = d0_2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p_2Var = (Composer) obj;
        // Drawing is skipped, with only skipToGroupEnd() called, when the low two bits of the second argument
        // equal 2 and getSkipping() is true.
        if ((((Number) obj2).intValue() & 3) != 2 || !p_2Var.getSkipping()) {
            SpacedArrangement g_2Var = new SpacedArrangement(10);
            Modifier l_2Var = Modifier.Companion;
            Alignment.Horizontal e_2 = Alignment.Companion.getStart();
            MeasurePolicy t_2VarA = ColumnKt.columnMeasurePolicy(g_2Var, e_2, p_2Var, 6);
            int i_2 = p_2Var.getCompoundKeyHash();
            CompositionLocalMap o0_2M = p_2Var.getCurrentCompositionLocalMap();
            Modifier oD = ComposedModifierKt.materializeModifier(p_2Var, l_2Var);
            Function0 n_2Var = ComposeUiNode.Companion.getConstructor();
            p_2Var.startReusableNode();
            if (p_2Var.getInserting()) {
                p_2Var.createNode(n_2Var);
            } else {
                p_2Var.useNode();
            }
            Function2 h_2Var = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(p_2Var, t_2VarA, h_2Var);
            Function2 h_2Var2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(p_2Var, o0_2M, h_2Var2);
            Function2 h_2Var3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (p_2Var.getInserting() || !Intrinsics.areEqual(p_2Var.rememberedValue(), Integer.valueOf(i_2))) {
                NodeUpdater.rememberAndApply(i_2, p_2Var, i_2, h_2Var3);
            }
            Function2 h_2Var4 = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(p_2Var, oD, h_2Var4);
            Alignment.Vertical f_2 = Alignment.Companion.getCenterVertically();
            MeasurePolicy m_2A = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), f_2, p_2Var, 48);
            int i_22 = p_2Var.getCompoundKeyHash();
            CompositionLocalMap o0_2M2 = p_2Var.getCurrentCompositionLocalMap();
            Modifier oD2 = ComposedModifierKt.materializeModifier(p_2Var, l_2Var);
            p_2Var.startReusableNode();
            if (p_2Var.getInserting()) {
                p_2Var.createNode(n_2Var);
            } else {
                p_2Var.useNode();
            }
            NodeUpdater.set(p_2Var, m_2A, h_2Var);
            NodeUpdater.set(p_2Var, o0_2M2, h_2Var2);
            if (p_2Var.getInserting() || !Intrinsics.areEqual(p_2Var.rememberedValue(), Integer.valueOf(i_22))) {
                NodeUpdater.rememberAndApply(i_22, p_2Var, i_22, h_2Var3);
            }
            NodeUpdater.set(p_2Var, oD2, h_2Var4);
            float f = 88;
            User user = this.user;
            boolean z2 = user.online;
            boolean z3 = user.bot;
            boolean z4 = user.friend;
            // Avatar at 88. The online and friend marks are shown only for users who are not bots.
            UiComponents.UserAvatar(user, f, null, z2 && !z3, null, z4 && !z3, p_2Var, 48, 20);
            SpacerKt.Spacer(DpModifiers.width(14), p_2Var, 0);
            MeasurePolicy t_2VarA2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), e_2, p_2Var, 0);
            int i_23 = p_2Var.getCompoundKeyHash();
            CompositionLocalMap o0_2M3 = p_2Var.getCurrentCompositionLocalMap();
            Modifier oD3 = ComposedModifierKt.materializeModifier(p_2Var, l_2Var);
            p_2Var.startReusableNode();
            if (p_2Var.getInserting()) {
                p_2Var.createNode(n_2Var);
            } else {
                p_2Var.useNode();
            }
            NodeUpdater.set(p_2Var, t_2VarA2, h_2Var);
            NodeUpdater.set(p_2Var, o0_2M3, h_2Var2);
            if (p_2Var.getInserting() || !Intrinsics.areEqual(p_2Var.rememberedValue(), Integer.valueOf(i_23))) {
                NodeUpdater.rememberAndApply(i_23, p_2Var, i_23, h_2Var3);
            }
            NodeUpdater.set(p_2Var, oD3, h_2Var4);
            // The username is shown with a leading "@" in the accent colour.
            String str = "@" + user.login;
            TextStyle k_2VarF = UiComponents.primaryText;
            long j2 = AppColors.secondary;
            Material.Text(str, null, j2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, k_2VarF, p_2Var, 384, 1572864, 65530);
            String strPresenceText = CallTextsKt.presenceText(user);
            ProvidableCompositionLocal x0 = ThemeTypography.Local;
            long r = AppColors.textMuted;
            Material.Text(strPresenceText, null, r, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) p_2Var.consume(x0)).bodySmall, p_2Var, 384, 0, 65530);
            p_2Var.endNode();
            p_2Var.endNode();
            // Bots get a fixed notice and no friend toggle. The notice says their messages are
            // decrypted on the server and sent to a network service, and that they cannot be
            // called.
            if (z3) {
                p_2Var.startReplaceGroup(1349112407);
                Material.Text("YourBunny_AI — ИИ-ассистент, умеет искать в интернете.", null, AppColors.highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) p_2Var.consume(x0)).bodySmall, p_2Var, 390, 0, 65530);
                Material.Text("Бот работает на сервере: сообщения ему расшифровываются на сервере и отправляются нейросети в интернете. Звонить ему нельзя.", null, r, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) p_2Var.consume(x0)).bodySmall, p_2Var, 390, 0, 65530);
                p_2Var.endReplaceGroup();
            } else {
                p_2Var.startReplaceGroup(1349586645);
                // Two separate lines. isFriend decides whether this user may call you; addedMe
                // decides whether you may call them. Each line is coloured only when its flag is
                // true.
                String str3 = z4 ? "✓ в ваших друзьях — может вам звонить" : "✗ не в ваших друзьях — позвонить вам не может";
                Material.Text(str3, null, z4 ? j2 : r, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) p_2Var.consume(x0)).bodySmall, p_2Var, 0, 0, 65530);
                boolean addedMe = user.friendOf;
                String str4 = addedMe ? "✓ добавил(а) вас — вы можете звонить" : "✗ не добавил(а) вас — позвонить нельзя";
                Material.Text(str4, null, addedMe ? AppColors.online : r, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) p_2Var.consume(x0)).bodySmall, p_2Var, 0, 0, 65530);
                // Label, colour and the fifth button argument all follow isFriend. Removing uses
                // the danger colour and adding uses the primary colour.
                String str5 = z4 ? "Удалить из друзей" : "Добавить в друзья";
                boolean z5 = !z4;
                long j3 = z4 ? AppColors.error : AppColors.primary;
                MutableState d0_2 = this.busyState;
                // The toggle is disabled while busyState holds true.
                boolean zBooleanValue = !((Boolean) d0_2.getValue()).booleanValue();
                Modifier oA = TestTagKt.testTag(SizeKt.fillMaxWidth(Modifier.Companion, 1f), "friend_toggle");
                p_2Var.startReplaceGroup(43558049);
                ChatStore chatStore = this.store;
                // The handler is rebuilt only when the store or the user changes. busyState is not
                // part of this check.
                boolean zH = p_2Var.changedInstance(chatStore) | p_2Var.changed(user);
                Object objK = p_2Var.rememberedValue();
                if (zH || objK == Composer.Companion.getEmpty()) {
                    objK = new ToggleCallback(chatStore, user, d0_2, 0);
                    p_2Var.updateRememberedValue(objK);
                }
                p_2Var.endReplaceGroup();
                UiComponents.AccentButton(str5, (Function0) objK, oA, j3, z5, zBooleanValue, null, false, null, p_2Var, 384, 448);
                p_2Var.endReplaceGroup();
            }
            long m = AppColors.border;
            Modifier fillElementA = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
            PackedColor outlineColor = new PackedColor(m);
            // Drawn for bots and for other users alike, with AppColors.border wrapped in PackedColor.
            UiComponents.AccentButton("Код безопасности", this.onSecurityCode, fillElementA, j2, false, false, outlineColor, false, null, p_2Var, 1600902, 416);
            p_2Var.endNode();
        } else {
            p_2Var.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
