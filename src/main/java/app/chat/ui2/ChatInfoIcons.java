// A material icon getter under the readable name the recovered code uses.
package app.chat.ui2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VideocamKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ChatInfoIcons {
    public static ImageVector videoCall() {
        return VideocamKt.getVideocam(Icons.Filled.INSTANCE);
    }
}
