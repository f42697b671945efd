package app.auth2;

import androidx.compose.ui.graphics.ImageBitmap;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

/**
 * Утилита загрузки аватарок с кэшем и ImageDecoder (Android P+).
 *
 * Размер кэша — 1/16 от maxMemory, но не более 16 МБ.
 */
public final class BitmapLoader {

    /**
     * Longest-side limit for the pre-P path only. decodeBytes uses its own limit of 512.
     */
    private static final int MAX_DECODE = 1280;

    /** Кэш аватарок: ключ = "userId:fileId" */
    public static final AvatarCache cache;
    static {
        long maxMem = Runtime.getRuntime().maxMemory();
        // A 256 MB heap gives 16 MB and a 128 MB heap gives 8 MB. The 16 MB cap also keeps the int
        // cast in range.
        int cacheSize = (int) Math.min(maxMem / 16, 16 * 1024 * 1024);
        cache = new AvatarCache(cacheSize);
    }

    /** Получить аватарку из кэша. Возвращает null если не загружена. */
    public static ImageBitmap getCached(long userId, long fid) {
        // Non-positive file ids skip the lookup. User 42 with file 7 is looked up as "42:7".
        if (fid <= 0) return null;
        String key = userId + ":" + fid;
        return (ImageBitmap) cache.get(key);
    }

    /**
     * Декодировать Bitmap из сырых байт.
     * Данные больше 1,5 МБ не декодируются.
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        // A null array throws here.
        if (bytes.length > 1572864) return null;
        int sample = 1;
        BitmapFactory.Options peek = new BitmapFactory.Options();
        peek.inJustDecodeBounds = true;
        // This first pass reads only the bounds. Then sample doubles until longest side / sample
        // is at most 512: 3000 px gives sample 8 (375 px). With non-positive bounds, sample stays
        // 1.
        android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, peek);
        while (Math.max(peek.outWidth, peek.outHeight) / sample > 512) sample *= 2;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
    }

    /**
     * Декодировать изображение из Uri.
     * На Android P+ использует ImageSizeLimiter.
     * На < P использует inSampleSize с ограничением до MAX_DECODE px и поворот по EXIF.
     */
    public static Bitmap decodeUri(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.Source source = ImageDecoder.createSource(resolver, uri);
            // On P and later, none of the sampling or EXIF steps below run.
            return ImageDecoder.decodeBitmap(source, new DownscaleHeaderListener());
        }

        // Fallback на обычное декодирование API < 28

        // 1. Читаем размеры
        BitmapFactory.Options boundsOpts = new BitmapFactory.Options();
        boundsOpts.inJustDecodeBounds = true;
        // Each pass opens a new stream because a decoded stream is consumed. A null stream skips
        // that pass.
        try (InputStream is = resolver.openInputStream(uri)) {
            if (is != null) {
                android.graphics.BitmapFactory.decodeStream(is, null, boundsOpts);
            }
        }

        // 2. Вычисляем inSampleSize
        int sample = 1;
        // Integer division: 2600 px gives sample 4 (650 px), and 1281 px gives sample 2.
        while (Math.max(boundsOpts.outWidth, boundsOpts.outHeight) / sample > MAX_DECODE) {
            sample *= 2;
        }

        // 3. Декодируем с sample
        Bitmap bmp = null;
        try (InputStream is = resolver.openInputStream(uri)) {
            if (is != null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = sample;
                bmp = android.graphics.BitmapFactory.decodeStream(is, null, opts);
            }
        }

        // Undecodable data returns null before any EXIF read.
        if (bmp == null) return null;

        // 4. Читаем EXIF-ориентацию и применяем rotation
        float rotation = 0f;
        try (InputStream exifStream = resolver.openInputStream(uri)) {
            if (exifStream != null) {
                ExifInterface exif = new ExifInterface(exifStream);
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                // Only the three plain rotations are handled. Other orientations keep the bitmap
                // unchanged.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90f;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180f;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270f;
                        break;
                }
            }
        }

        if (rotation != 0f) {
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            Matrix matrix = new Matrix();
            // A 90 or 270 degree turn swaps the sides, so 1280x960 becomes 960x1280.
            matrix.postRotate(rotation);
            // createBitmap создаёт новый bitmap с правильной ориентацией.
            // true = использовать фильтрацию.
            return Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
        }

        return bmp;
    }
}
