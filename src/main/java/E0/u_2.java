// The ImageDecoder call the avatar decoder makes after sizing (decode into a software bitmap), under the name the recovered code uses.
package E0;

import android.graphics.ImageDecoder;

public final class u_2 {
    public static void k(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
