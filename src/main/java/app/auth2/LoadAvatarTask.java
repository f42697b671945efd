/*
 * Coroutine body that loads one version of a user's avatar and returns it as a Compose
 * ImageBitmap, or null. It reads the image from the avatars folder in the app cache directory, or
 * else downloads it through the API. A downloaded image first removes every cached file of that
 * user, found with AvatarFileFilter, and is then written as userId_version.jpg. Decoding goes
 * through BitmapLoader.decodeBytes, and the result is also stored in BitmapLoader.cache under the
 * key userId:version. Any Exception or OutOfMemoryError is logged under the Avatars tag and
 * becomes null.
 */
package app.auth2;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import android.graphics.Bitmap;
import android.util.Log;

import com.ralvatia.messenger.App;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

public final class LoadAvatarTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final App app;
    public final long userId;
    public final long version;

    public LoadAvatarTask(App app, long userId, long version, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.app = app;
        this.userId = userId;
        this.version = version;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each run works on a fresh copy made by create, so no state carries over between runs.
        return ((LoadAvatarTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        App app = this.app;
        long userId = this.userId;
        return new LoadAvatarTask(app, userId, this.version, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        App app = this.app;
        long version = this.version;
        long userId = this.userId;
        // Rethrows if the coroutine was resumed with a failure; otherwise the incoming value is
        // not used.
        ResultKt.throwOnFailure(obj);
        try {
            File dir = new File(app.getCacheDir(), "avatars");
            dir.mkdirs();
            // The name has the form userId_version.jpg, for example 42_7.jpg, which is the prefix
            // form AvatarFileFilter matches.
            File file = new File(dir, userId + "_" + version + ".jpg");
            // Oversized cache entries are dropped and fetched again
            if (file.exists() && file.length() > 1572864L) {
                // 1572864 bytes is 1.5 MiB; after this delete the exists check below is false, so
                // the download path runs.
                file.delete();
            }
            byte[] bytes;
            if (file.exists()) {
                bytes = FilesKt.readBytes(file);
            } else {
                // A null result skips both caching and decoding, so the task returns null.
                bytes = app.getApi().downloadAvatar(userId, version);
                if (bytes != null) {
                    // Remove older cached versions of this user's avatar
                    File[] stale = dir.listFiles(new AvatarFileFilter(userId));
                    if (stale != null) {
                        for (File old : stale) {
                            old.delete();
                        }
                    }
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        stream.write(bytes);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(stream, th);
                        // A partly written file is not kept, so the next load downloads it again.
                        file.delete();
                        throw th;
                    }
                    CloseableKt.closeFinally(stream, null);
                }
            }
            if (bytes != null) {
                // The image goes into BitmapLoader.cache only when decoding succeeds; a null
                // bitmap returns null and nothing is cached.
                Bitmap bitmap = BitmapLoader.decodeBytes(bytes);
                if (bitmap != null) {
                    ImageBitmap image = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
                    BitmapLoader.cache.put(userId + ":" + version, image);
                    return image;
                }
            }
            return null;
        } catch (Exception e) {
            Log.w("Avatars", "load " + userId + ": " + e);
            return null;
        } catch (OutOfMemoryError e) {
            Log.w("Avatars", "load " + userId + ": " + e);
            return null;
        }
    }
}
