package sync

import app.chat.ui.ChatComposables
import com.ralvatia.messenger.service.MessengerService
import lambdas.ChangeCollector

internal suspend fun serviceStartJob(service: MessengerService) {
    // Suspends for as long as the session state flow keeps emitting.
    ChatComposables.getApp().prefs.state.collect(ChangeCollector(2, service))
}
