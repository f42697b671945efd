package app.auth2

/** What refreshCoroutine runs one pass of. */
interface Syncer {
    suspend fun sync(since: Int)
}

