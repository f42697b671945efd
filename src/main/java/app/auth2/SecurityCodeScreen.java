/*
 * Composable body of a security-code screen, laid out as a vertically scrolling column. It shows
 * an encryption explanation, a label, the code text re-flowed into two lines and a comparison
 * hint. Below those come the device list of the user held in device (left out for bots), the
 * device list for currentDeviceId, and, for bots, a notice that the server decrypts their
 * messages. Both device lists come from the ChatStore in timeFormatter, through freshDevices and
 * changedDevices.
 */
package app.auth2;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import app.chat.ChatStore;
import app.chat.User;
import app.chat.ui2.ChatScreens;
import app.compose.Material;
import app.compose.SpacedArrangement;
import app.compose.TextStyles;
import app.compose.ThemeTypography;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import kotlin.text.StringsKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

public final class SecurityCodeScreen implements Function2 {
    public final String text;
    public final User device;
    public final ChatStore timeFormatter;
    public final String label;
    /**
     * Id whose devices make up the "ваши устройства" list.
     */
    public final long currentDeviceId;

    public SecurityCodeScreen(String text, User device, ChatStore timeFormatter, String label, long currentDeviceId) {
        this.text = text;
        this.device = device;
        this.timeFormatter = timeFormatter;
        this.label = label;
        this.currentDeviceId = currentDeviceId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of the changed flags equal 2 and composer.getSkipping() holds, only
        // composer.skipToGroupEnd() runs and nothing below is drawn.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The scroll state is remembered, so the scroll position survives recomposition.
            Modifier scrollModifier = ScrollKt.verticalScroll(Modifier.Companion, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8), Alignment.Companion.getStart(), composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // Materializing resolves the scroll modifier against this composer before it is set on
            // the node.
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // This opening composer.startReusableNode() is closed by the composer.endNode() at the end of the else
            // branch; keep the two in step when adding or removing children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // Re-applies the composite key hash only on insert or when the remembered value
            // differs.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
            TextStyle bodyStyle = composer.consume(ThemeTypography.Local).bodyMedium;
            Material.Text("Сообщения и звонки шифруются на телефонах. Сервер передаёт и хранит только зашифрованные данные и не может их прочитать.", null, AppColors.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 390, 0, 65530);
            UiComponents.CommentLabel("код безопасности", null, 0L, composer, 6);
            // Split the code into space-separated groups
            String[] separators = {" "};
            String code = this.text;
            Intrinsics.checkNotNullParameter(code, "<this>");
            String separator = separators[0];
            List parts;
            // separators always holds a single space, so the split normally goes through the second branch; the
            // range-based branch splits only for an empty separator.
            if (separator.length() == 0) {
                StringsKt.requireNonNegativeLimit(0);
                List separatorList = ArraysKt.asList(separators);
                parts = kotlin.text.StringsKt.split(code, separators, false, 0);
            } else {
                // split keeps empty pieces, so a double space yields an empty group: "1  2" splits
                // into ["1", "", "2"].
                parts = StringsKt.split(code, separators, false, 0);
            }
            // The first three groups form the first line, the rest the second
            int index = 3;
            // Groups on a line are joined by two spaces. A limit of -1 means no truncation, so the
            // "..." marker is never added. With fewer than three groups, the second line is simply
            // empty.
            String firstLine = CollectionsKt.joinToString(CollectionsKt.take(parts, 3), "  ", "", "", -1, "...", null);
            int restCount = parts.size() - 3;
            List rest;
            // restCount chooses the second line's list: none for three groups or fewer, the single
            // last group for exactly four, otherwise a copy of the groups from index 3 on.
            if (restCount <= 0) {
                rest = EmptyList.INSTANCE;
            } else if (restCount == 1) {
                rest = CollectionsKt.listOf(CollectionsKt.last(parts));
            } else {
                ArrayList restList = new ArrayList<>(restCount);
                // Random-access lists are copied by index and other lists through a list iterator
                // starting at index 3; both give the same groups in the same order.
                if (parts instanceof RandomAccess) {
                    int size = parts.size();
                    for (; index < size; index++) {
                        restList.add(parts.get(index));
                    }
                } else {
                    Iterator iterator = parts.listIterator(3);
                    while (iterator.hasNext()) {
                        restList.add(iterator.next());
                    }
                }
                rest = restList;
            }
            // For example, "11 22 33 44 55 66" becomes "11  22  33" and "44  55  66" on two lines,
            // while "11" alone becomes "11" followed by an empty line.
            String codeText = firstLine + "\n" + CollectionsKt.joinToString(rest, "  ", "", "", -1, "...", null);
            // The code style is a copy of UiComponents.primaryText with two sp values, 20 and 1,
            // set.
            TextStyle codeStyle = TextStyles.copy(UiComponents.primaryText, 0L, TextUnitKt.getSp(20), null, null, TextUnitKt.getSp(1), 0L, null, null, 16777085);
            Material.Text(codeText, null, AppColors.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, codeStyle, composer, 384, 0, 65530);
            ProvidableCompositionLocal typographyLocal = ThemeTypography.Local;
            // typographyLocal and hintColor are kept in locals because the bot notice below uses
            // them again.
            TextStyle hintStyle = ((ThemeTypography) composer.consume(typographyLocal)).bodySmall;
            long hintColor = AppColors.textMuted;
            Material.Text("Сверьте код с собеседником при встрече или по звонку. Совпадает — значит, никто не подменил ключи шифрования.", null, hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 390, 0, 65530);
            // Each composer.startReplaceGroup(key) is closed by the composer.endReplaceGroup() after its conditional block;
            // the pair must wrap the block even when the condition is false.
            composer.startReplaceGroup(1961099541);
            User user = this.device;
            ChatStore chatStore = this.timeFormatter;
            // The other user's device list is shown only for non-bot users, and its title appends
            // the user's name; a user named X gives "устройства: X".
            if (!user.bot) {
                long userId = user.id;
                // freshDevices is called with true, changedDevices with the same id, and
                // deviceList receives the label field unchanged.
                ChatScreens.deviceList("устройства: " + user.name, chatStore.freshDevices(userId, true), this.label, chatStore.changedDevices(userId), composer, 0);
            }
            composer.endReplaceGroup();
            // Always shown for the current device id, whatever kind of user device holds.
            ChatScreens.deviceList("ваши устройства", chatStore.freshDevices(this.currentDeviceId, true), this.label, chatStore.changedDevices(this.currentDeviceId), composer, 6);
            composer.startReplaceGroup(1961109387);
            // The bot notice appears only when device.bot is true, which is the case where the
            // other user's list above was left out.
            if (user.bot) {
                Material.Text("Бот работает на сервере, поэтому его сообщения расшифровывает сервер.", null, hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(typographyLocal)).bodySmall, composer, 390, 0, 65530);
            }
            composer.endReplaceGroup();
            // Closes the column node; everything from the explanation text down to the bot notice
            // is a child of it.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
