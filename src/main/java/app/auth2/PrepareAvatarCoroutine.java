/*
 * Suspend lambda that turns an image Uri into avatar JPEG bytes. It decodes the image through
 * BitmapLoader.decodeUri, crops the largest centered square, scales it to 320x320 and compresses
 * it at quality 88. invoke builds a fresh instance through create and runs invokeSuspend at once;
 * the body has no suspension point, so it finishes within that call. It returns null when decoding
 * yields no bitmap or when an Exception is thrown, and logs the exception under the tag "Avatars".
 */
package app.auth2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;

public final class PrepareAvatarCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri imageUri;

    public PrepareAvatarCoroutine(Context context, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.imageUri = uri;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object continuationArg) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        return ((PrepareAvatarCoroutine) create(scope, (kotlin.coroutines.Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PrepareAvatarCoroutine(this.context, this.imageUri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure instead of starting the body.
        ResultKt.throwOnFailure(result);
        try {
            AvatarCache avatarCache = BitmapLoader.cache;
            Bitmap bitmapDecodeUri = BitmapLoader.decodeUri(this.context, this.imageUri);
            if (bitmapDecodeUri == null) {
                return null;
            }
            // Crop to a centered square, then scale to 320x320 and encode as JPEG
            int side = Math.min(bitmapDecodeUri.getWidth(), bitmapDecodeUri.getHeight());
            // The offsets center the square: a 1200x800 image gives side 800 and offset (200, 0).
            // Integer division drops an odd remainder, so a 801x800 image starts at x 0.
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmapDecodeUri, (bitmapDecodeUri.getWidth() - side) / 2, (bitmapDecodeUri.getHeight() - side) / 2, side, side);
            Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
            // Filtering is on (the true argument), and width and height are both fixed, so the
            // output is 320x320 whatever the source size.
            Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmapCreateBitmap, 320, 320, true);
            Intrinsics.checkNotNullExpressionValue(bitmapCreateScaledBitmap, "createScaledBitmap(...)");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] byteArray;
            try {
                bitmapCreateScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 88, byteArrayOutputStream);
                byteArray = byteArrayOutputStream.toByteArray();
            } catch (Throwable th) {
                // CloseableKt.closeFinally is called with the throwable on failure and with null on success, so it
                // runs on both paths before the bytes are returned or the error is rethrown.
                CloseableKt.closeFinally(byteArrayOutputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(byteArrayOutputStream, null);
            return byteArray;
        } catch (Exception e) {
            Log.w("Avatars", "prepare: " + e);
            return null;
        }
    }
}
