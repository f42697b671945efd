/*
 * Accepts files whose names start with the user id and an underscore, letting LoadAvatarTask find
 * every cached avatar file of one user.
 */
package app.auth2;

import java.io.File;
import java.io.FileFilter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AvatarFileFilter implements FileFilter {
    public final long userId;

    public AvatarFileFilter(long userId) {
        this.userId = userId;
    }

    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // The underscore keeps id 12 from matching files named 123_4.jpg, and the false argument
        // keeps the match case-sensitive.
        return StringsKt.startsWith(name, new StringBuilder().append(this.userId).append("_").toString(), false);
    }
}
