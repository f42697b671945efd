// Compose's FontWeight constants under the name and field names the recovered code uses.
package I0;

import androidx.compose.ui.text.font.FontWeight;

public final class A_2 {
    public static final FontWeight h = FontWeight.Companion.getLight();
    public static final FontWeight i = FontWeight.Companion.getNormal();
    public static final FontWeight j = FontWeight.Companion.getMedium();
    public static final FontWeight k = FontWeight.Companion.getSemiBold();
    public static final FontWeight l = FontWeight.Companion.getBold();
    public static final FontWeight m = FontWeight.Companion.getExtraBold();
}
