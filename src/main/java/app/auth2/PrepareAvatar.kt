// prepareAvatar: PrepareAvatarCoroutine's picked-photo preparation (scaled JPEG bytes, null on failure) as the plain call its callers make.
package app.auth2

import android.content.Context
import android.net.Uri

/** Blocking; run it off the main thread. */
fun prepareAvatar(context: Context, uri: Uri): ByteArray? = PrepareAvatarCoroutine(context, uri, null).invokeSuspend(Unit) as ByteArray?
