/*
 * Drives the app's background parts through Robolectric against StandInServer: the foreground
 * service's notification, what starts and stops that service, visibility reported to the server,
 * crash reports and the update banner. Before each test, App.http is swapped for a client that
 * trusts the server. Each test then registers a fresh user with a new invite and polls with until,
 * because the socket work runs asynchronously. The server is closed after every test, and the
 * first test also closes it midway to break the connection.
 */
package com.ralvatia.messenger.service

import com.ralvatia.messenger.ui.until
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.api.ConnectionState
import app.background.CrashReports
import app.background.UpdateChecker
import com.ralvatia.messenger.App
import com.ralvatia.messenger.ui.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** The foreground service, its starts, visibility, crash reports and the update check, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class BackgroundTest {
    /**
     * Empty rule: activities launched later through ActivityScenario attach to it, so the update
     * test can query their Compose tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * A new server for each test instance.
     */
    private val server = StandInServer(0)
    /**
     * A getter, so every use reads the current App.instance.
     */
    private val app get() = App.instance

    /**
     * Runs before each test, so register and every later request use a client that accepts this
     * server's certificate.
     */
    @Before
    fun trustTheStandIn() {
        app.http = server.trust(OkHttpClient.Builder()).build()
    }

    @After
    fun stop() = server.close()

    /**
     * Each test registers its own login with a fresh invite, and a null result from authenticate
     * is asserted as success.
     */
    private fun register(login: String) =
        assertNull(runBlocking { app.authenticate(server.address(), true, login, "secret1", server.createInvite(), login, null) })

    /**
     * Robolectric's nextStartedService takes the oldest queued start off the queue, so each call
     * consumes one entry, and tests clear the queue before checking.
     */
    private fun serviceStarted(): Boolean =
        shadowOf(app).nextStartedService?.component?.className == MessengerService::class.java.name

    /**
     * Reads the text of notification id 1, or null while none is posted.
     */
    private fun shownText(): String? = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(1)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun theServiceShowsTheConnectionStateInItsNotification() {
        register("alice")
        // Runs the service through onCreate and onStartCommand (flags 0, startId 1), so it posts
        // its foreground notification on the connection channel.
        val service = Robolectric.buildService(MessengerService::class.java).create().startCommand(0, 1).get()
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("connection"))
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // Every text shown while the connection comes up, breaks and retries.
        val seen = mutableSetOf(shownText())
        // Every sampled text is recorded, so short-lived states are not missed between polls.
        until("online") { seen.add(shownText()); app.connection.state.value == ConnectionState.ONLINE && shownText() == "В сети" }
        server.close()
        // Both texts must have been seen in any order after the server closed, which proves the
        // notification follows each retry.
        until("offline and retrying") { seen.add(shownText()); seen.containsAll(listOf("Подключение…", "Нет связи, ожидание сети…")) }
    }

    @Test
    fun bootAndResumeStartTheServiceAndSigningOutStopsIt() {
        register("bob")
        shadowOf(app).clearStartedServices()
        // Only boot completion counts, so a TIME_SET broadcast starts nothing.
        BootReceiver().onReceive(app, Intent("android.intent.action.TIME_SET"))
        assertFalse(serviceStarted())
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(serviceStarted())
        ActivityScenario.launch(MainActivity::class.java).use {
            // Polled because the start happens when MainActivity resumes, after launch returns.
            until("start on resume") { serviceStarted() }
        }
        val service = Robolectric.buildService(MessengerService::class.java).create().startCommand(0, 1).get()
        app.logout()
        // Logout makes the running service call stopSelf.
        until("stop") { shadowOf(service).isStoppedBySelf }
        shadowOf(app).clearStartedServices()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Signed out, even a boot broadcast leaves the service stopped.
        assertFalse(serviceStarted())
    }

    @Test
    fun theServerHearsWhetherTheAppIsInFront() {
        register("carol")
        // Waits for the hello, which fills self, so myUserId has a value.
        until("hello") { app.chatStore.self.value != null }
        val me = app.chatStore.myUserId()
        // Any resumed activity makes the app visible, even a plain one.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(app.isVisible())
        until("visible") { server.visible(me) }
        screen.pause()
        assertFalse(app.isVisible())
        until("hidden") { !server.visible(me) }
    }

    @Test
    fun aCrashIsWrittenAndSentOnceAtTheNextHelloAndNotWithReportsOff() {
        // Cleared here and later awaited as true, which the test treats as the sign that a hello's
        // report step has run.
        CrashReports.reporting = false
        // An uncaught exception on its own thread; join waits until the crash is written before
        // registering.
        Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        register("dave")
        until("report") { server.reports().isNotEmpty() }
        // single() also asserts that exactly one upload arrived.
        val report = server.reports().single().getJSONArray("reports").getJSONObject(0)
        assertEquals("java-crash", report.getString("kind"))
        assertTrue(report.getString("text").contains("boom"))
        // Sent once: the next hello in this process sends nothing more.
        app.endSession(true)
        // Signs in again (false, no invite) in the same process, and the earlier report must not
        // be sent twice.
        assertNull(runBlocking { app.authenticate(server.address(), false, "dave", "secret1", "", "", null) })
        until("hello") { app.chatStore.self.value != null }
        // With reports off, a crash and a new process's hello send nothing.
        app.prefs.sp.edit().putBoolean("reportsEnabled", false).commit()
        Thread { throw IllegalStateException("again") }.apply { start(); join() }
        CrashReports.reporting = false
        app.endSession(true)
        assertNull(runBlocking { app.authenticate(server.address(), false, "dave", "secret1", "", "", null) })
        until("hello and upload") { app.chatStore.self.value != null && CrashReports.reporting }
        // Leaves time for an upload that must not happen, then checks that the count is still 1.
        Thread.sleep(500)
        assertEquals(1, server.reports().size)
    }

    @Test
    fun onlyANewerVersionIsOfferedAsTheBanner() {
        register("erin")
        runBlocking { UpdateChecker(app).check() }
        // The server's default version is not offered.
        assertNull(app.updateInfo.value)
        server.setVersion(6, "1.5")
        runBlocking { UpdateChecker(app).check() }
        // Version code 6 is still not offered; 8 below is.
        assertNull(app.updateInfo.value)
        server.setVersion(8, "1.7")
        runBlocking { UpdateChecker(app).check() }
        assertEquals("1.7", app.updateInfo.value?.primary)
        assertEquals("https://${server.address()}/app.apk", app.updateInfo.value?.secondary)
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waits up to 10 s for the banner in the unmerged tree, since its text sits inside a
            // merged node.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("ДОСТУПНА ВЕРСИЯ 1.7", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("СКАЧАТЬ").performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://${server.address()}/app.apk", opened.dataString)
        }
    }
}
