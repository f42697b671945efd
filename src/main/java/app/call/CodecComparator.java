/*
 * Orders WebRTC codec capabilities in ascending order of the rank CallManager.codecRank gives each
 * codec name, with the preferred flag fixed per comparator so that one instance sorts a whole list
 * consistently.
 */
package app.call;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.RtpCapabilities;

public final class CodecComparator implements Comparator<RtpCapabilities.CodecCapability> {
    public final boolean preferred;

    public CodecComparator(boolean preferred) {
        this.preferred = preferred;
    }

    @Override
    public final int compare(RtpCapabilities.CodecCapability a, RtpCapabilities.CodecCapability b) {
        String name = a.name;
        Intrinsics.checkNotNullExpressionValue(name, "name");
        boolean preferred = this.preferred;
        Integer priority = CallManager.codecRank(name, preferred);
        String otherName = b.name;
        Intrinsics.checkNotNullExpressionValue(otherName, "name");
        // compareValues treats a null rank as smaller than any number, so unranked codecs sort
        // first.
        return ComparisonsKt.compareValues(priority, CallManager.codecRank(otherName, preferred));
    }
}
