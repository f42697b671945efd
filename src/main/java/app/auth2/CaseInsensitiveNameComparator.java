/*
 * Orders users by name, ignoring letter case.
 */
package app.auth2;

import app.chat.User;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CaseInsensitiveNameComparator implements Comparator {
    @Override public final int compare(Object p1, Object p2) {
        String name = ((User) p1).name;
        Locale root = Locale.ROOT;
        // Lowercasing with Locale.ROOT makes Bob and bob compare equal on any device locale.
        String firstName = name.toLowerCase(root);
        Intrinsics.checkNotNullExpressionValue(firstName, "toLowerCase(...)");
        String name3 = ((User) p2).name;
        String secondName = name3.toLowerCase(root);
        Intrinsics.checkNotNullExpressionValue(secondName, "toLowerCase(...)");
        // compareValues returns the natural String order of the two lowercased names.
        return ComparisonsKt.compareValues(firstName, secondName);
    }
}
