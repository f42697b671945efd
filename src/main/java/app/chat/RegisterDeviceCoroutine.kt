/*
 * Registers this device by running AddDeviceCall with the given Encryptor on the IO dispatcher. An
 * HTTP 409 closes the device store and retries once with the encryptor the store then requires.
 * All other failures are only logged.
 */
package app.chat

import android.util.Log
import app.api.AddDeviceCall
import app.api.HttpException
import v1.Encryptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RegisterDeviceCoroutine(
    private val store: ChatStore,
    private val request: Encryptor,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val store = store
        try {
            val client = store.app.api
            withContext(Dispatchers.IO) { AddDeviceCall(request, client, null).invokeSuspend(Unit) }
        } catch (e: HttpException) {
            Log.w("ChatStore", "register device: ${e.message}")
            if (e.code == 409) {
                val app = store.app
                app.deviceStore.close()
                // A second failure is ignored.
                runCatching {
                    val client = app.api
                    // The encryptor is requested after close(), so the retry does not reuse
                    // request.
                    val request2 = app.deviceStore.requireEncryptor()
                    withContext(Dispatchers.IO) { AddDeviceCall(request2, client, null).invokeSuspend(Unit) }
                }
            }
        } catch (e: Exception) {
            Log.w("ChatStore", "register device: $e")
        } finally {
            // Reset in finally, so it happens after success, a logged failure or the 409 retry
            // alike.
            store.promptSent = false
        }
    }
}
