// R8-merged class under the name the recovered code uses.
package m0;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.chat.ui2.ChatScreens;
import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    private g_2() {
    }

    // Compose scrolling (ScrollKt).
    public static ScrollState u(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    public static Modifier w(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    // The security-code panel's device list (ChatScreens.deviceList).
    public static void d(String title, ArrayList devices, String ownDeviceId, List changed, Composer composer, int flags) {
        ChatScreens.deviceList(title, devices, ownDeviceId, changed, composer, flags);
    }
}
