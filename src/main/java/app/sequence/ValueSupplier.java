/*
 * One Function0 class stands in for several no-argument lambdas, selected by kind, each working on
 * the single value captured at construction. Kind 0 returns that value unchanged and is the seed
 * supplier for SequencesKt.generateSequence. Other kinds hash a device's public keys into a hex
 * fingerprint, test whether a lazy list is scrolled near its end, bump an int state, or call a
 * callback with an empty string.
 */
package app.sequence;

import kotlin.Unit;

import androidx.compose.runtime.MutableIntState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import v1.CryptoUtils;
import v1.DeviceKey;

import java.security.SecureRandom;
import java.util.List;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public ValueSupplier(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        boolean z = true;
        Object obj = this.value;
        switch (this.kind) {
            case 0:
                return obj;
            case 1:
                // Fingerprint over the device's signing and DH public keys.
                SecureRandom secureRandom = CryptoUtils.secureRandom;
                // The single UTF-8 byte array is wrapped in a one-element array because
                // CryptoUtils.sha256 is given an array of byte arrays.
                byte[][] bArr = new byte[1][];
                DeviceKey deviceKey = (DeviceKey) obj;
                String str = deviceKey.sigPub;
                Intrinsics.checkNotNullParameter(str, "sigPub");
                String str2 = deviceKey.dhPub;
                Intrinsics.checkNotNullParameter(str2, "dhPub");
                // Example: sigPub "A" and dhPub "B" give "e2e1-fp|A|B", which is hashed and
                // returned as hex; the order of the keys changes the fingerprint.
                bArr[0] = ("e2e1-fp|" + str + "|" + str2).getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bArr[0], "getBytes(...)");
                return CryptoUtils.toHex(CryptoUtils.sha256(bArr));
            case 2:
                // True when the last visible item is within four items of the end.
                LazyListLayoutInfo info = ((LazyListState) obj).getLayoutInfo();
                LazyListItemInfo lastItem = (LazyListItemInfo) CollectionsKt.lastOrNull((List) info.getVisibleItemsInfo());
                // With no visible items, the last index is taken as 0.
                int i = lastItem != null ? lastItem.getIndex() : 0;
                int i2 = info.getTotalItemsCount();
                // Example: with 20 items, the result is true once the last visible index is 16 or
                // more. An empty list always gives false.
                if (i2 <= 0 || i < i2 - 4) {
                    z = false;
                }
                return z;
            case 3:
                MutableIntState counter = (MutableIntState) obj;
                // Read-modify-write of the state value, so each call raises it by exactly one.
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            default:
                Function1 callback = (Function1) obj;
                // The captured callback is called with an empty string, and its own result is
                // discarded.
                callback.invoke("");
                return Unit.INSTANCE;
        }
    }
}
