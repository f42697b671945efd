/*
 * Feeds each peerId emission to a ChangeCollector bound to the activity.
 */
package app.auth2

import com.ralvatia.messenger.ui.MainActivity
import lambdas.ChangeCollector

internal suspend fun activityUpdateJob(activity: MainActivity) {
    activity.peerId.collect(ChangeCollector(5, activity))
}
