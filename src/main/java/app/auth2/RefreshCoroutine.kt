/*
 * Starts one sync on the given syncer, passing 0.
 */
package app.auth2

suspend inline fun refreshCoroutine(syncer: Syncer) {
    syncer.sync(0)
}
