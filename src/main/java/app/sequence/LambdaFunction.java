/*
 * One Function1 class stands in for many unrelated single-argument lambdas, selected by the kind
 * given at construction. invoke casts its argument to the type that kind expects, so the wrong
 * type throws ClassCastException. Kinds 1 and 2 serve sequence filtering: kind 1 is the null test
 * that mapNotNull filters with. Other kinds pull fields out of chat, key, user and device objects,
 * and the default draws a background inside drawBehind.
 */
package app.sequence;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.ColorKt;
import app.compose.Drawing;
import app.compose.Geometry;
import app.compose.LinearGradientBrush;
import app.compose.PackedColor;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.ralvatia.messenger.App;

import app.chat.IceServerInfo;
import app.chat.User;
import app.auth2.KeyBase;

import v1.DeviceKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public final class LambdaFunction implements Function1 {
    public final int kind;

    public LambdaFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "it");
                // The argument is only null-checked; the result is whether the photo picker is
                // available, boxed as a Boolean.
                return ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable();
            case 1:
                // FilterIterator keeps items for which this is false, so using it as the filter
                // predicate drops nulls.
                return Boolean.valueOf(obj == null);
            case 2:
                kotlin.coroutines.CoroutineContext.Element m = (kotlin.coroutines.CoroutineContext.Element) obj;
                // Returns m only when it is a CoroutineDispatcher and null otherwise, so a following null filter
                // keeps only that type.
                if (m instanceof CoroutineDispatcher) {
                    return (CoroutineDispatcher) m;
                }
                return null;
            // getClass() only rejects null. The boolean value is ignored and Unit.INSTANCE is returned.
            case 3:
                ((Boolean) obj).getClass();
                App application = App.instance;
                return Unit.INSTANCE;
            case 4:
                IceServerInfo it = (IceServerInfo) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Joins the urls with commas and no prefix or suffix, and a limit of -1 means no
                // truncation. For example, ["stun:a","turn:b"] becomes "stun:a,turn:b".
                return CollectionsKt.joinToString(it.urls, ",", "", "", -1, "...", null);
            case 5:
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
            case 6:
                KeyBase it2 = (KeyBase) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2.key;
            case 7:
                KeyBase it3 = (KeyBase) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                return it3.kind;
            case 8:
                User it4 = (User) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                // Prefixes the user id with "s"; for example, id 42 gives "s42".
                return "s" + it4.id;
            case 9:
                User it5 = (User) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                return it5.id;
            case 10:
                DeviceKey it6 = (DeviceKey) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                String str = it6.name;
                // Names for which StringsKt.isBlank is true show as "без названия" ("untitled"). Revoked
                // keys get the " (отключено)" ("disabled") suffix, so "Phone" becomes "Phone
                // (отключено)".
                String str2 = StringsKt.isBlank(str) ? "без названия" : str;
                String str3 = it6.revoked ? " (отключено)" : "";
                return str2 + str3;
            case 11:
                // Only checks that the map is non-null and ignores its contents.
                Intrinsics.checkNotNullParameter((Map) obj, "it");
                return Unit.INSTANCE;
            default:
                // Vertical gradient background overlaid with faint horizontal stripes.
                DrawScope Canvas = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(Canvas, "$this$drawBehind");
                // The gradient runs along y up to the smaller of Geometry.height(size) and Drawing.toPx(Canvas, 460).
                float width = Math.min(Geometry.height(Drawing.size(Canvas)), Drawing.toPx(Canvas, 460));
                // Two stops: the colour given to ColorKt.Color at position 0, fading to
                // transparent at position 1.
                kotlin.Pair[] colorStops = {new kotlin.Pair(Float.valueOf(0.0f), new PackedColor(ColorKt.Color(4279766031L))), new kotlin.Pair(Float.valueOf(1.0f), new PackedColor(PackedColor.transparent))};
                long gradientStart = OffsetKt.Offset(0.0f, 0.0f);
                long gradientEnd = OffsetKt.Offset(0.0f, width);
                // The stops are split into a colour list and a position list. Both keep the same
                // order and length, which LinearGradientBrush needs to pair them.
                Object[] objArr = colorStops;
                int length = objArr.length;
                // The copies are only read, and both loops walk them in the same index order, so
                // colour i stays paired with position i.
                Object[] copyOf = Arrays.copyOf(objArr, length);
                ArrayList arrayList = new ArrayList(length);
                for (int i = 0; i < copyOf.length; i++) {
                    arrayList.add(new PackedColor(((PackedColor) ((kotlin.Pair) copyOf[i]).getSecond()).value));
                }
                int length2 = objArr.length;
                Object[] copyOf2 = Arrays.copyOf(objArr, length2);
                ArrayList arrayList2 = new ArrayList(length2);
                for (int i2 = 0; i2 < copyOf2.length; i2++) {
                    arrayList2.add(Float.valueOf(((Number) ((kotlin.Pair) copyOf2[i2]).getFirst()).floatValue()));
                }
                // The gradient rectangle spans the full canvas width from the top edge, but its
                // height is only the gradient length, so the area below that stays undrawn by this
                // step.
                Drawing.drawRect(Canvas, new LinearGradientBrush(arrayList, arrayList2, gradientStart, gradientEnd, 0), 0L, SizeKt.Size(Geometry.width(Drawing.size(Canvas)), width), 0.0f, null, 122);
                // Stripes repeat every 3 units converted by toPx, each 1 unit tall, at 3.5% alpha.
                // For example, a height of 30 px with a spacing of 3 px gives stripes at y = 0, 3,
                // …, 27, which is ten in all.
                float stripeSpacing = Drawing.toPx(Canvas, 3);
                float stripeHeight = Drawing.toPx(Canvas, 1);
                long stripeColor = PackedColor.withAlpha(ColorKt.Color(4294930020L), 0.035f);
                for (float f2 = 0.0f; f2 < Geometry.height(Drawing.size(Canvas)); f2 += stripeSpacing) {
                    Drawing.drawRect(Canvas, stripeColor, OffsetKt.Offset(0.0f, f2), SizeKt.Size(Geometry.width(Drawing.size(Canvas)), stripeHeight), 120);
                }
                return Unit.INSTANCE;
        }
    }
}
