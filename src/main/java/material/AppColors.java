// material3's Typography under the readable name and field names the recovered code uses.
package material;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;

public final class AppColors {
    public final TextStyle buttonStyle, titleStyle, labelStyle;

    public AppColors(Typography t) {
        buttonStyle = t.getLabelLarge();
        titleStyle = t.getTitleLarge();
        labelStyle = t.getLabelMedium();
    }
}
