// androidx.activity's PickVisualMediaRequest under the name the recovered code uses: set a, then b() builds the request.
package f;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;

public final class h_2 {
    public g.b_2 a;

    public PickVisualMediaRequest b() {
        return PickVisualMediaRequestKt.PickVisualMediaRequest(a.type);
    }
}
