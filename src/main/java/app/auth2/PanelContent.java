/*
 * Draws one row inside a column scope: an icon, a spacer, the message's display text, another
 * spacer, then the formatted time. The row node is built by hand through the composer: it is
 * created or reused, then given its measure policy, composition locals, compound key hash and
 * modifier, after which the children are emitted and the node is closed. The timestamp field is
 * passed in the same argument position as AppColors.muted in the time Text, that is, as a colour
 * for both the icon and the display text. isOwn only decides the second argument of
 * MessageFormat.displayText.
 */
package app.auth2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VideocamKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.chat.Message;
import app.compose.DpModifiers;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.compose.Material;
import app.compose.ThemeTypography;
import org.json.JSONObject;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PanelContent implements Function3 {
   public final Message message;
   public final ImageVector fallbackIcon;
   /**
    * This value is passed as the colour argument of Icon and of the first Text. The time shown
    * comes from message.ts instead.
    */
   public final long timestamp;
   public final boolean isOwn;

   public PanelContent(Message message, ImageVector fallbackIcon, long timestamp, boolean isOwn) {
      this.message = message;
      this.fallbackIcon = fallbackIcon;
      this.timestamp = timestamp;
      this.isOwn = isOwn;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      ColumnScope composer = (ColumnScope) p1;
      Composer it = (Composer) p2;
      int intValue = ((Number) p3).intValue();
      Intrinsics.checkNotNullParameter(composer, "$this$CyberPanel");
      // When bits 0x11 of the third argument equal 16 and it.getSkipping() holds, it.skipToGroupEnd() runs instead of
      // drawing.
      if ((intValue & 0x11) == 16 && it.getSkipping()) {
         it.skipToGroupEnd();
      } else {
         Modifier hPadding = Modifier.Companion;
         // The value 6 serves both as the second padding value and as the width of the spacer
         // after the icon.
         float h = 6;
         Modifier h2 = DpModifiers.padding(hPadding, 12, h);
         Alignment.Vertical b_ = Alignment.Companion.getCenterVertically();
         // Children start at the left edge and are centred vertically.
         MeasurePolicy a = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), b_, it, 48);
         // The key hash, locals and modifier are all read before startReusableNode, so they
         // describe the group this row belongs to.
         int intRepresentation = it.getCompoundKeyHash();
         CompositionLocalMap fromStyle = it.getCurrentCompositionLocalMap();
         Modifier modifierWithLocals = ComposedModifierKt.materializeModifier(it, h2);
         Function0 f = ComposeUiNode.Companion.getConstructor();
         it.startReusableNode();
         // it.getInserting() decides between it.createNode(f) and it.useNode(). The group opened here is closed by it.endNode()
         // at the end.
         if (it.getInserting()) {
            it.createNode(f);
         } else {
            it.useNode();
         }
         // The measure policy and composition locals are set on every pass, whether the node was
         // just created or reused.
         NodeUpdater.set(it, a, ComposeUiNode.Companion.getSetMeasurePolicy());
         NodeUpdater.set(it, fromStyle, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         Function2 hVar2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The key hash is applied only on first insert or when the remembered hash differs, so
         // unchanged recompositions skip this write.
         if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), intRepresentation)) {
            NodeUpdater.rememberAndApply(intRepresentation, it, intRepresentation, hVar2);
         }
         NodeUpdater.set(it, modifierWithLocals, ComposeUiNode.Companion.getSetModifier());
         Message message = this.message;
         JSONObject meta = message.meta;
         // Meta with video set to true shows the Videocam icon instead of the fallback icon. Missing meta
         // counts as false.
         ImageVector imageVector = (meta != null ? meta.optBoolean("video") : false) ? VideocamKt.getVideocam(Icons.Filled.INSTANCE) : this.fallbackIcon;
         // The icon is size 15 and built from the bare Modifier, not from the padded row modifier.
         Modifier modifier = DpModifiers.size(hPadding, 15);
         long j = this.timestamp;
         // A null content description is passed.
         Material.Icon(imageVector, null, modifier, j, it, 432, 0);
         SpacerKt.Spacer(DpModifiers.width(h), it, 0);
         // The argument is !isOwn, so a message of one's own gets false and any other message gets
         // true.
         Material.Text(MessageFormat.displayText(message, !this.isOwn), null, j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
               it.consume(ThemeTypography.Local).bodySmall, it, 0, 0, 65530);
         SpacerKt.Spacer(DpModifiers.width(8), it, 0);
         // The time comes from message.ts, not from the timestamp field.
         String time = CallTextsKt.formatTime(message.ts);
         // The time text always uses AppColors.muted and UiComponents.primaryText, whatever the
         // timestamp field holds.
         Material.Text(time, null, AppColors.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, UiComponents.primaryText, it, 384,
               1572864, 65530);
         it.endNode();
      }

      return Unit.INSTANCE;
   }
}
