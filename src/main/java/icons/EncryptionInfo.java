// A material icon getter under the readable name the recovered code uses.
package icons;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CallKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class EncryptionInfo {
    public static ImageVector phone() {
        return CallKt.getCall(Icons.Filled.INSTANCE);
    }
}
