package app.auth2

import com.ralvatia.messenger.ui.MainActivity
import lambdas.LambdaBlock

internal suspend fun activityUpdateJob(activity: MainActivity) {
    // Runs until the peerId flow completes or the job is cancelled.
    activity.peerId.collect(LambdaBlock(5, activity))
}
