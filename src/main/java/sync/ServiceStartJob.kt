/*
 * Passes each emission of the app preference state to a ChangeCollector bound to the service.
 */
package sync

import com.ralvatia.messenger.App
import com.ralvatia.messenger.service.MessengerService
import lambdas.ChangeCollector

internal suspend fun serviceStartJob(service: MessengerService) {
    App.instance.prefs.state.collect(ChangeCollector(2, service))
}
