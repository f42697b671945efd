/*
 * Cancels the previous job and waits for it to finish, then blinks the indicator at 500 ms per
 * phase until cancelled. On exit it resets the indicator to 0.
 */
package app.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

internal suspend fun pulseJob(
    emojiPeriod: Job?,
    regionID: PulseHolder,
) {
    emojiPeriod?.cancelAndJoin()

    try {
        while (true) {
            regionID.indicator.update(1f)
            delay(500)
            regionID.indicator.update(0f)
            delay(500)
        }
    } catch (t: Throwable) {
        regionID.indicator.update(0f)
        throw t
    }
}
