// Compose's Alignment.Companion values under the name the recovered code uses.
package V;

import androidx.compose.ui.Alignment;

public final class b_2 {
    public static final Alignment d = Alignment.Companion.getTopStart();
    public static final Alignment f = Alignment.Companion.getTopEnd();
    public static final Alignment h = Alignment.Companion.getCenter();
    public static final Alignment l = Alignment.Companion.getBottomEnd();
    public static final Alignment.Vertical n = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal p = Alignment.Companion.getStart();
    public static final Alignment.Horizontal r = Alignment.Companion.getEnd();

    private b_2() {
    }
}
