/*
 * Header callback for ImageDecoder that shrinks large images before decoding and asks for a
 * software-backed bitmap.
 */
package app.auth2;

import android.graphics.ImageDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class DownscaleHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        Intrinsics.checkNotNullParameter(imageDecoder, "decoder");
        Intrinsics.checkNotNullParameter(imageInfo, "info");
        Intrinsics.checkNotNullParameter(source, "<unused var>");
        // Scale down so the longer side is at most 1280 px
        int iMax = Math.max(imageInfo.getSize().getWidth(), imageInfo.getSize().getHeight());
        if (iMax > 1280) {
            // Both sides share one factor and the int casts truncate: 4000x3000 gives f = 0.32 and
            // a target of 1280x960.
            float f = 1280.0f / iMax;
            imageDecoder.setTargetSize((int) (imageInfo.getSize().getWidth() * f), (int) (imageInfo.getSize().getHeight() * f));
        }
        // Set for every image, scaled or not, so the decoder allocates the bitmap in ordinary
        // memory instead of as a hardware bitmap.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
