/*
 * LRU cache from string keys to Compose ImageBitmaps, where each entry is charged the allocation
 * byte count of the Android bitmap behind it.
 */
package app.auth2;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import android.util.LruCache;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarCache extends LruCache {
    @Override // android.util.LruCache
    public final int sizeOf(Object key, Object value) {
        String name = (String) key;
        ImageBitmap image = (ImageBitmap) value;
        Intrinsics.checkNotNullParameter(name, "key");
        Intrinsics.checkNotNullParameter(image, "value");
        return AndroidImageBitmap_androidKt.asAndroidBitmap(image).getAllocationByteCount();
    }

    public AvatarCache(int maxSize) {
        super(maxSize);
    }
}
