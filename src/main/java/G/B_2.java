// material3's LocalContentColor under the name the recovered code uses.
package G;

import androidx.compose.material3.ContentColorKt;

public final class B_2 {
    public static final J.z_2 a = new J.z_2(ContentColorKt.getLocalContentColor());
}
