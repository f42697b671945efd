// Compose's TextUnit helpers (sp, em) and an icon getter under the name the recovered code uses.
package a;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CallKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.TextUnitKt;

public final class a_2 {
    // Compose members
    public static long y(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long x(double value) {
        return TextUnitKt.getEm(value);
    }

    public static long H(long unitType, float value) {
        return TextUnitKt.pack(unitType, value);
    }

    public static ImageVector r() {
        return CallKt.getCall(Icons.Filled.INSTANCE);
    }
}
