// androidx.activity's PickVisualMedia companion under the name the recovered code uses (placed by its neighbours
// f.h_2 and g.b_2; a = isPhotoPickerAvailable()).
package f;

import androidx.activity.result.contract.ActivityResultContracts;

public final class d_2 {
    public static final d_2 e = new d_2();

    @SuppressWarnings("deprecation")
    public boolean a() {
        return ActivityResultContracts.PickVisualMedia.Companion.isPhotoPickerAvailable();
    }
}
