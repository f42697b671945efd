// androidx.activity's SystemBarStyle under the name the recovered code uses: a dark style on a transparent bar.
package activity;

import android.graphics.Color;

import androidx.activity.SystemBarStyle;

public final class SystemBarStyleConfig {
    public final SystemBarStyle style = SystemBarStyle.Companion.dark(Color.TRANSPARENT);
}
