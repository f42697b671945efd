// androidx.activity's EdgeToEdge under the name the recovered code uses.
package activity;

import androidx.activity.ComponentActivity;

public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void enable(ComponentActivity activity, SystemBarStyleConfig statusBarStyle, SystemBarStyleConfig navigationBarStyle) {
        androidx.activity.EdgeToEdge.enable(activity, statusBarStyle.style, navigationBarStyle.style);
    }
}
