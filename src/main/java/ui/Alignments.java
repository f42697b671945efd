// Compose's Alignment.Companion values under the readable name the recovered code uses.
package ui;

import androidx.compose.ui.Alignment;

public final class Alignments {
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Alignment.Vertical top = Alignment.Companion.getTop();
    public static final Alignment.Horizontal end = Alignment.Companion.getEnd();

    private Alignments() {
    }
}
