/*
 * Drives calls between the signed-in user of SignedInTest and a second user, bob, who is connected
 * over his own socket and answers with his own WebRTC peer connection and Encryptor keys. Bob's
 * SDP travels in envelopes sealed for the signed-in device under CryptoUtils.callContext with a
 * label (invite, accept or sdp), and his ICE candidates are sent only after his description. Each
 * test opens MainActivity on its list or a chat and waits until the app knows bob's friend flag
 * and device. It then acts through Compose nodes, notifications and bob's signals, and checks
 * CallManager's state, notifications, audio and server reports. Timeouts are reached by moving the
 * main looper's clock with idle.
 */
package com.ralvatia.messenger.call

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.call.CallState
import com.ralvatia.messenger.service.MessengerService
import com.ralvatia.messenger.ui.CallActivity
import com.ralvatia.messenger.ui.MainActivity
import com.ralvatia.messenger.ui.OtherUser
import com.ralvatia.messenger.ui.SignedInTest
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import v1.CryptoUtils
import v1.Success

/** Calls between the signed-in user and another user driven over its socket with its own keys for the call envelopes. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class CallTest : SignedInTest() {
    private val calls get() = app.callManager
    private val me get() = app.chatStore.myUserId()

    /**
     * Grants the call permissions and reports the proximity wake lock as supported. It also
     * registers the default ringtone with ShadowMediaPlayer (60 000 ms long, no preparation
     * delay), so the ringer can play it.
     */
    @Before
    fun allowCalls() {
        shadowOf(app).grantPermissions(RECORD_AUDIO, CAMERA, BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), ShadowMediaPlayer.MediaInfo(60_000, 0))
    }

    /**
     * Set by bob() and compared by launch with the friendOf that presence reports for him.
     */
    private var bobAddsMe = false

    /** Bob, connected, whom the signed-in user has added (so he may call her); with [addsMe] he has added her too. */
    private fun bob(addsMe: Boolean = true): OtherUser {
        val bob = OtherUser(server, http, sockets, "bob", "Bob").connect()
        // The signed-in user marks bob first; only with addsMe does he add her back.
        runBlocking { app.api.updateFlags(bob.id, true) }
        if (addsMe) bob.addFriend(me)
        bobAddsMe = addsMe
        return bob
    }

    /** The program open on its list (or on the chat with [chat]) once it knows Bob's flags and device. */
    private fun launch(bob: OtherUser, chat: Boolean = false): ActivityScenario<MainActivity> {
        // The chat variant starts the OpenChat alias with bob's id as peer, so the app opens on
        // chat_screen instead of chat_list.
        val scenario = if (chat) ActivityScenario.launch<MainActivity>(Intent().setClassName(app, "com.ralvatia.messenger.ui.OpenChat").putExtra("peer", bob.id))
            else ActivityScenario.launch(MainActivity::class.java)
        waitForTag(if (chat) "chat_screen" else "chat_list")
        // Both conditions must hold: friendOf must equal what bob() chose, and at least one of
        // bob's devices must be fresh. Calls are placed only once the app could seal an envelope
        // for his device.
        until { app.chatStore.presences.value[bob.id]?.friendOf == bobAddsMe && app.chatStore.freshDevices(bob.id, true).isNotEmpty() }
        return scenario
    }

    /**
     * Bob adds user as a friend through the REST endpoint with his own bearer token; the response
     * is closed without being read.
     */
    private fun OtherUser.addFriend(user: Long) = http.newCall(okhttp3.Request.Builder().url("https://${server.address()}/api/friends")
        .header("Authorization", "Bearer $token")
        .post(JSONObject().put("user", user).put("add", true).toString().toRequestBody("application/json".toMediaType())).build()).execute().close()

    /**
     * Every poll first runs the main looper's pending work, so state posted there is applied
     * before condition is read; waitUntil fails the test after 30 000 ms.
     */
    private fun until(condition: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * Returns the latest event of type t that bob received and that passes test, waiting until one
     * exists. got is read twice, so an event arriving in between becomes the result.
     */
    private fun OtherUser.waitFor(t: String, test: (JSONObject) -> Boolean = { true }): JSONObject {
        until { got(t, test).isNotEmpty() }
        return got(t, test).last()
    }

    /**
     * Sends a signalling event of type t for callId over bob's socket; fill adds the rest of its
     * fields.
     */
    private fun OtherUser.signal(t: String, callId: String, fill: JSONObject.() -> Unit = {}) =
        socket.send(JSONObject().put("t", t).put("callId", callId).apply(fill).toString())

    /** An SDP envelope from Bob to the signed-in user's device, labelled invite, accept or sdp. */
    private fun OtherUser.sdpEnvelope(callId: String, label: String, type: String, sdp: String) =
        keys.encrypt(JSONObject().put("sdp", JSONObject().put("type", type).put("sdp", sdp)).toString().toByteArray(),
            CryptoUtils.callContext(id, me, callId, label), listOf(app.deviceStore.encryptor!!.keyFor(me)))

    /** The SDP in an envelope from the signed-in user, checked against her device key. */
    private fun OtherUser.openEnvelope(event: JSONObject, label: String): JSONObject {
        // The context names the signed-in user as sender and bob as recipient, the reverse of
        // sdpEnvelope, and her device key is the only trusted candidate. A failed signature or
        // open gives a non-Success result, and the cast below throws.
        val result = keys.decrypt(event.getJSONObject("env"), CryptoUtils.callContext(me, id, event.getString("callId"), label),
            listOf(app.deviceStore.encryptor!!.keyFor(me)))
        return JSONObject(String((result as Success).plaintext)).getJSONObject("sdp")
    }

    /**
     * A new random call id for each invite, returned after the call is ringing on her side.
     */
    private fun OtherUser.invite(video: Boolean): String = Peer(this, UUID.randomUUID().toString()).invite(video).callId

    private fun waitForPhase(phase: CallState) = until { calls.state.value.phase == phase }

    /** Creates offers and answers synchronously, as the stand-in engine does. */
    private class Sdp : SdpObserver {
        /**
         * Filled by onCreateSuccess. It is read right after createOffer or createAnswer returns,
         * and it stays null if no callback came, which makes local's !! fail.
         */
        var made: SessionDescription? = null
        override fun onCreateSuccess(description: SessionDescription) { made = description }
        override fun onSetSuccess() {}
        /**
         * Creation and set failures throw, so a broken negotiation stops the test at the call that
         * failed.
         */
        override fun onCreateFailure(error: String?) = throw IllegalStateException(error)
        override fun onSetFailure(error: String?) = throw IllegalStateException(error)
    }

    /** Bob's end of a call: a peer connection of the stand-in engine signalled over his socket; his ICE candidates go out after his description. */
    private inner class Peer(val bob: OtherUser, val callId: String) {
        /**
         * Candidates that pc gathers, guarded by the list itself because onIceCandidate adds to it
         * and flushIce empties it; they wait here until the next flush.
         */
        private val held = ArrayList<IceCandidate>()
        /**
         * A var, so the ICE-restart test can replace a closed connection with a new one and keep
         * the same Peer.
         */
        var pc = connection()

        fun connection(): PeerConnection {
            // Initialization runs for every connection made, including the replacement built after
            // the first is closed.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(app).createInitializationOptions())
            // The configuration has no ICE servers; of all the observer callbacks only
            // onIceCandidate acts, and the rest ignore their events.
            return PeerConnectionFactory.builder().createPeerConnectionFactory().createPeerConnection(PeerConnection.RTCConfiguration(emptyList()),
                object : PeerConnection.Observer {
                    override fun onIceCandidate(candidate: IceCandidate) { synchronized(held) { held.add(candidate) } }
                    override fun onSignalingChange(state: PeerConnection.SignalingState) {}
                    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {}
                    override fun onIceConnectionReceivingChange(receiving: Boolean) {}
                    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {}
                    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}
                    override fun onAddStream(stream: MediaStream) {}
                    override fun onRemoveStream(stream: MediaStream) {}
                    override fun onDataChannel(channel: DataChannel) {}
                    override fun onRenegotiationNeeded() {}
                })!!
        }

        /**
         * Creates an offer or an answer, sets it as pc's local description, and returns its SDP
         * text for the envelope.
         */
        private fun local(offer: Boolean): String {
            val sdp = Sdp()
            if (offer) pc.createOffer(sdp, MediaConstraints()) else pc.createAnswer(sdp, MediaConstraints())
            pc.setLocalDescription(Sdp(), sdp.made!!)
            return sdp.made!!.description
        }

        /**
         * Opens event's envelope under label, which also checks her signature, and applies its SDP
         * to pc as the given type.
         */
        private fun remote(type: SessionDescription.Type, event: JSONObject, label: String) =
            pc.setRemoteDescription(Sdp(), SessionDescription(type, bob.openEnvelope(event, label).getString("sdp")))

        /**
         * Copies and clears the list under the lock, then sends each candidate outside it as
         * call_ice with candidate, sdpMid and sdpMLineIndex; candidates gathered after the copy
         * wait for the next flush.
         */
        private fun flushIce() = synchronized(held) { held.toList().also { held.clear() } }.forEach {
            bob.signal("call_ice", callId) { put("candidate", JSONObject().put("candidate", it.sdp).put("sdpMid", it.sdpMid).put("sdpMLineIndex", it.sdpMLineIndex)) }
        }

        /** Sends the call to the signed-in user, its offer in an envelope labelled [label] (she checks it as invite). */
        fun ring(video: Boolean, label: String = "invite") = apply {
            // One audio and one video transceiver, both sending and receiving, are added before
            // the offer is made, so the offer carries both media.
            val init = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
            pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, init)
            pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, init)
            val offer = local(true)
            // The offer goes out sealed under label; a test passes another label to make her
            // invite check fail.
            bob.signal("call_invite", callId) { put("to", me).put("video", video).put("env", bob.sdpEnvelope(callId, label, "offer", offer)) }
        }

        /** Calls the signed-in user, who has it ringing then. */
        fun invite(video: Boolean) = ring(video).apply {
            // Candidates are flushed only once her phase is INCOMING, so they follow the offer
            // that carried his description.
            waitForPhase(CallState.INCOMING)
            flushIce()
        }

        /** Applies the signed-in user's answer to Bob's call. */
        fun answered() = apply {
            // Waits for her call_accepted for this call id and applies her answer, opened with the
            // accept label.
            remote(SessionDescription.Type.ANSWER, bob.waitFor("call_accepted") { it.getString("callId") == callId }, "accept")
        }

        /** Answers the signed-in user's call (call_incoming) as Bob. */
        fun accept() = apply {
            // Takes her offer from the call_incoming for this call, answers it in an accept
            // envelope, and only then sends his candidates.
            remote(SessionDescription.Type.OFFER, bob.waitFor("call_incoming") { it.getString("callId") == callId }, "invite")
            bob.signal("call_accept", callId) { put("env", bob.sdpEnvelope(callId, "accept", "answer", local(false))) }
            flushIce()
        }

        /** Answers the signed-in user's offer sent through call_sdp (an ICE restart), taking her candidates for it. */
        fun answerSdp(offer: JSONObject) = apply {
            // Reads the new ice-ufrag from her restart offer, so that her candidates for the new
            // ICE session can be told apart from earlier call_ice events.
            val ufrag = Regex("a=ice-ufrag:(\\S+)").find(bob.openEnvelope(offer, "sdp").getString("sdp"))!!.groupValues[1]
            remote(SessionDescription.Type.OFFER, offer, "sdp")
            bob.signal("call_sdp", callId) { put("env", bob.sdpEnvelope(callId, "sdp", "answer", local(false))) }
            // Only one of her candidates is added: the latest call_ice whose text contains the new
            // ufrag.
            bob.waitFor("call_ice") { it.toString().contains("ufrag $ufrag") }.getJSONObject("candidate")
                .let { pc.addIceCandidate(IceCandidate(it.getString("sdpMid"), it.getInt("sdpMLineIndex"), it.getString("candidate"))) }
            flushIce()
        }
    }

    /** The signed-in user calls Bob from the open chat; Bob answers and the call is up. */
    private fun callBob(bob: OtherUser, video: Boolean): Peer {
        // The content description picks the video button or the voice button in the chat's top
        // bar.
        compose.onNodeWithContentDescription(if (video) "Видеозвонок" else "Позвонить", useUnmergedTree = true).performClick()
        waitForPhase(CallState.OUTGOING)
        // The Peer takes its call id from her state, so bob answers her own call rather than
        // starting one.
        val peer = Peer(bob, calls.state.value.callId).accept()
        waitForPhase(CallState.ACTIVE)
        return peer
    }

    /**
     * Moves the main looper's clock on by the given seconds and runs whatever falls due; the call
     * timeouts below are reached this way.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * In these tests id 2 is the ringing notification of an incoming call and id 1 the
     * ongoing-call notification posted with MessengerService.
     */
    private fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    /**
     * Matches substrings on the unmerged tree, so text inside a longer string or a merged node
     * still counts.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = compose.waitUntil(30_000) { shown(text) }

    private fun waitForTag(tag: String) = compose.waitUntil(30_000) { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    /** Refuses the permissions the activity asked for last (the microphone among them). */
    private fun <A : Activity> refusePermissions(scenario: ActivityScenario<A>) {
        // Waits for idle so that the permission request has been made, then replies to it the way
        // the system would, with every permission denied.
        compose.waitForIdle()
        scenario.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            // The last request must include the microphone, or the test fails here.
            assertTrue(RECORD_AUDIO in request.requestedPermissions)
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        compose.waitForIdle()
    }

    @Test
    fun callingSomeoneWhoHasNotAddedYouIsRefusedWithTheCodesMessage() {
        // bob has not added her, so her call is refused before any invite reaches him.
        val bob = bob(addsMe = false)
        launch(bob, chat = true).use {
            compose.onNodeWithContentDescription("Позвонить", useUnmergedTree = true).performClick()
            compose.waitForIdle()
            assertEquals("Позвонить можно, когда Bob добавит вас в друзья", ShadowToast.getTextOfLatestToast())
            assertEquals(CallState.IDLE, calls.state.value.phase)
            assertTrue(bob.got("call_incoming").isEmpty())
        }
    }

    @Test
    fun anIncomingCallRingsNotifiesOpensTheScreenAndIsMissedAfterSeventySeconds() {
        val bob = bob()
        launch(bob).use {
            // A video call from bob, which rings on her side before the checks below.
            bob.invite(video = true)
            assertEquals(bob.id, calls.state.value.peerId)
            assertTrue(calls.state.value.videoCall)
            assertNotNull(calls.ringer.ringtone)
            // The ringing notification is posted on the incoming_calls channel and also has a
            // full-screen intent.
            val ring = notification(2)!!
            assertEquals("incoming_calls", ring.channelId)
            // The call style shows the system's decline and answer over the same intents as the public version's actions.
            assertEquals(listOf("Отклонить", "Ответить"), ring.publicVersion.actions.map { it.title.toString() })
            assertEquals(ring.publicVersion.actions.map { it.actionIntent }, ring.actions.map { it.actionIntent })
            assertNotNull(ring.fullScreenIntent)
            // The ringing also started the call screen.
            assertEquals(CallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // With seventy seconds on the clock the unanswered call ends as missed, and the
            // ringtone and notification 2 are cleared with it.
            idle(70)
            waitForPhase(CallState.ENDED)
            assertEquals("Пропущенный звонок", calls.state.value.endReason)
            assertNull(calls.ringer.ringtone)
            assertNull(notification(2))
        }
    }

    @Test
    fun declineFromTheNotificationRejectsTheCall() {
        val bob = bob()
        launch(bob).use {
            val callId = bob.invite(video = false)
            // Fires the public version's decline action, as tapping it in the notification would.
            notification(2)!!.publicVersion.actions.first { it.title.toString() == "Отклонить" }.actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            // bob is told that this call id was rejected.
            assertEquals("rejected", bob.waitFor("call_end") { it.getString("callId") == callId }.getString("reason"))
            assertEquals(CallState.ENDED, calls.state.value.phase)
            assertEquals("Вызов отклонён", calls.state.value.endReason)
            // A msg event whose message has type call also reaches bob.
            bob.waitFor("msg") { it.getJSONObject("msg").optString("type") == "call" }
        }
    }

    @Test
    fun theCallScreenAnswersShowsTheTimerHoldsTheProximityLockAndClosesAfterTheEndButton() {
        val bob = bob()
        launch(bob).use {
            // The Peer is kept so that his side can apply her answer once she accepts on the
            // screen.
            val peer = Peer(bob, UUID.randomUUID().toString()).invite(video = false)
            lateinit var screen: CallActivity
            ActivityScenario.launch(CallActivity::class.java).use { scenario ->
                waitForText("входящий звонок")
                waitForText("Bob")
                // The activity is kept so the lock can be checked after the scenario has closed
                // it.
                scenario.onActivity { screen = it }
                // The proximity lock is already held while the call is ringing on the screen.
                assertTrue(screen.proximityLock!!.isHeld)
                // The screen's buttons are tagged call_ followed by their label.
                compose.onNodeWithTag("call_Принять").performClick()
                peer.answered()
                waitForPhase(CallState.ACTIVE)
                waitForText("0:00")
                // The timer counts wall-clock seconds since the connection, read every second.
                until { idle(1); shown("0:02") }
                compose.onNodeWithTag("call_Завершить").performClick()
                assertEquals("hangup", bob.waitFor("call_end").getString("reason"))
                waitForText("Звонок завершён")
                // Two more seconds on the clock take the ended call back to IDLE, and the screen
                // then finishes by itself.
                idle(2)
                waitForPhase(CallState.IDLE)
                until { screen.isFinishing }
            }
            // Closing the screen lets go of the lock.
            assertNull(screen.proximityLock)
        }
    }

    @Test
    fun theChatListShowsTheReturnToCallBarWhichOpensTheCallScreen() {
        val bob = bob()
        launch(bob).use {
            bob.invite(video = false)
            // Clears the activity start caused by the ringing, so the next start read is the one
            // the banner makes.
            shadowOf(app).clearNextStartedActivities()
            // The banner shows its text uppercased, with BOB's name in it.
            waitForText("ВХОДЯЩИЙ ЗВОНОК · BOB — ВЕРНУТЬСЯ")
            compose.onNodeWithTag("call_banner").performClick()
            assertEquals(CallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aVoiceAndAVideoCallStartFromTheChatsTopBar() {
        val bob = bob()
        launch(bob, chat = true).use {
            compose.onNodeWithContentDescription("Позвонить", useUnmergedTree = true).performClick()
            waitForPhase(CallState.OUTGOING)
            val voice = bob.waitFor("call_incoming")
            // The voice call says video false to bob, and her sealed offer has an audio section.
            assertEquals(false, voice.getBoolean("video"))
            assertTrue(bob.openEnvelope(voice, "invite").getString("sdp").contains("m=audio"))
            assertEquals(CallActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // A voice call starts with the local camera off.
            assertEquals(false, calls.state.value.localVideo)
            // bob rejects the first call. It ends, and two seconds later returns to IDLE, which
            // lets the second call start.
            bob.signal("call_reject", voice.getString("callId"))
            waitForPhase(CallState.ENDED)
            idle(2)
            waitForPhase(CallState.IDLE)
            compose.onNodeWithContentDescription("Видеозвонок", useUnmergedTree = true).performClick()
            waitForPhase(CallState.OUTGOING)
            // The second call_incoming is told apart from the first by its call id. A video call
            // starts with the camera and the speaker on.
            assertEquals(true, bob.waitFor("call_incoming") { it.getString("callId") != voice.getString("callId") }.getBoolean("video"))
            assertTrue(calls.state.value.localVideo)
            assertTrue(calls.state.value.speaker)
        }
    }

    @Test
    fun answeringAVideoCallFromTheNotificationConnectsItAndShowsTheCamera() {
        val bob = bob()
        launch(bob).use {
            val peer = Peer(bob, UUID.randomUUID().toString()).invite(video = true)
            val answer = notification(2)!!.publicVersion.actions.first { it.title.toString() == "Ответить" }.actionIntent
            // The answer action's saved intent opens the call screen directly, as tapping Answer
            // in the notification would.
            ActivityScenario.launch<CallActivity>(shadowOf(answer).savedIntent).use {
                peer.answered()
                waitForPhase(CallState.ACTIVE)
                assertNull(calls.ringer.ringtone)
                assertNull(notification(2))
                // connectedAt is set once the connection is up.
                assertTrue(calls.state.value.connectedAt > 0)
                // After the answer the caller is told the camera is on.
                assertTrue(bob.waitFor("call_media").getBoolean("video"))
                // The connection cancels the 40 s no-connection timeout.
                idle(41)
                // The no-connection timeout did not end the call after 41 seconds.
                assertEquals(CallState.ACTIVE, calls.state.value.phase)
            }
        }
    }

    @Test
    fun hangingUpFromTheOngoingCallNotificationEndsTheCallOnBothSides() {
        val bob = bob()
        // The service is started so that the ongoing-call notification, id 1, is posted.
        Robolectric.buildService(MessengerService::class.java).create().startCommand(0, 1)
        launch(bob, chat = true).use {
            callBob(bob, video = false)
            val audio = app.getSystemService(AudioManager::class.java)!!
            // While the call is up, the audio mode is communication.
            assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
            // The end action is waited for, since the ongoing notification may not carry it yet
            // right after the call connects.
            until { notification(1)?.actions?.any { it.title.toString() == "Завершить" } == true }
            notification(1)!!.actions.first { it.title.toString() == "Завершить" }.actionIntent.send()
            assertEquals("hangup", bob.waitFor("call_end").getString("reason"))
            waitForPhase(CallState.ENDED)
            assertEquals("Звонок завершён", calls.state.value.endReason)
            // The call's peer connection is released when the call ends.
            assertNull(calls.peerConnection)
            // The call's audio focus and mode are given back.
            assertEquals(AudioManager.MODE_NORMAL, audio.mode)
            assertNotNull(shadowOf(audio).lastAbandonedAudioFocusRequest)
            // bob receives a call-type message whose meta status is answered.
            assertEquals("answered", bob.waitFor("msg") { it.getJSONObject("msg").optString("type") == "call" }.getJSONObject("msg").getJSONObject("meta").getString("status"))
        }
    }

    @Test
    fun muteSpeakerCameraAndSwitchCameraActOnTheCall() {
        val bob = bob()
        launch(bob, chat = true).use {
            callBob(bob, video = false)
            ActivityScenario.launch(CallActivity::class.java).use {
                waitForTag("call_Микрофон")
                compose.onNodeWithTag("call_Микрофон").performClick()
                until { calls.state.value.micMuted }
                // Muting also disables the local audio track itself.
                assertEquals(false, calls.audioTrack!!.enabled())
                compose.onNodeWithTag("call_Динамик").performClick()
                until { calls.state.value.speaker }
                compose.onNodeWithTag("call_Камера").performClick()
                until { calls.state.value.localVideo }
                // Turning the camera on tells bob video true, and the camera starts as the front
                // one.
                assertEquals(true, bob.waitFor("call_media").getBoolean("video"))
                assertTrue(calls.state.value.frontCamera)
                compose.onNodeWithTag("call_Сменить камеру").performClick()
                until { !calls.state.value.frontCamera }
                compose.onNodeWithTag("call_Камера").performClick()
                until { !calls.state.value.localVideo }
                // Turning it off sends another call_media; the filter skips the earlier true one
                // and finds the false.
                assertEquals(false, bob.waitFor("call_media") { !it.getBoolean("video") }.getBoolean("video"))
            }
        }
    }

    @Test
    fun theRemoteSignalsRingAnswerShowTheCameraRenegotiateAndEndTheCall() {
        val bob = bob()
        launch(bob, chat = true).use {
            compose.onNodeWithContentDescription("Позвонить", useUnmergedTree = true).performClick()
            waitForPhase(CallState.OUTGOING)
            // The server's call_ringing starts the ringback once.
            until { calls.state.value.ringing }
            // ringer.tone plays while her call is ringing and stops once the call is active.
            assertNotNull(calls.ringer.tone)
            val peer = Peer(bob, calls.state.value.callId).accept()
            waitForPhase(CallState.ACTIVE)
            assertNull(calls.ringer.tone)
            // bob's call_media with video true marks the remote video on her side.
            bob.signal("call_media", peer.callId) { put("video", true) }
            until { calls.state.value.remoteVideo }
            // Bob's renegotiation offer is answered through call_sdp.
            val sdp = Sdp()
            // bob makes a new offer on his existing connection and sends it as call_sdp under the
            // sdp label. Her reply comes back the same way and must be an answer.
            peer.pc.createOffer(sdp, MediaConstraints())
            peer.pc.setLocalDescription(Sdp(), sdp.made!!)
            bob.signal("call_sdp", peer.callId) { put("env", bob.sdpEnvelope(peer.callId, "sdp", "offer", sdp.made!!.description)) }
            val answer = bob.openEnvelope(bob.waitFor("call_sdp"), "sdp")
            assertEquals("answer", answer.getString("type"))
            // bob's hangup ends her call with the same reason as her own end button.
            bob.signal("call_hangup", peer.callId)
            waitForPhase(CallState.ENDED)
            assertEquals("Звонок завершён", calls.state.value.endReason)
        }
    }

    @Test
    fun aLostConnectionIsRestoredByAnIceRestartOrEndsAfterThirtySeconds() {
        val bob = bob()
        launch(bob, chat = true).use {
            val peer = callBob(bob, video = false)
            // Closing bob's connection makes her side lose the link and mark the call as
            // reconnecting.
            peer.pc.close()
            until { calls.state.value.reconnecting }
            // After 3 s still disconnected, the caller restarts ICE with a new offer; Bob answers from a new connection.
            idle(3)
            val restart = bob.waitFor("call_sdp")
            // A new connection replaces the closed one, and answerSdp answers her restart offer
            // from it.
            peer.pc = peer.connection()
            peer.answerSdp(restart)
            until { !calls.state.value.reconnecting }
            assertEquals(CallState.ACTIVE, calls.state.value.phase)
            // Dropped a second time and left unanswered, the call ends with the lost-connection
            // reason once thirty seconds have passed.
            peer.pc.close()
            until { calls.state.value.reconnecting }
            idle(30)
            waitForPhase(CallState.ENDED)
            assertEquals("Соединение потеряно", calls.state.value.endReason)
        }
    }

    @Test
    fun aCallSurvivesTheSignedInUsersReconnectToTheServer() {
        val bob = bob()
        launch(bob, chat = true).use {
            val peer = callBob(bob, video = false)
            app.connection.socket.cancel()
            // The new socket's hello sends call_resume; the server binds the call to it and tells Bob.
            until { idle(1); bob.got("call_peer_resumed").isNotEmpty() }
            // Her call stays ACTIVE across the new socket, and bob can still end it.
            assertEquals(CallState.ACTIVE, calls.state.value.phase)
            bob.signal("call_hangup", peer.callId)
            waitForPhase(CallState.ENDED)
        }
    }

    @Test
    fun theStatsAreCollectedAndTheCallsJournalIsReportedAtItsEnd() {
        val bob = bob()
        launch(bob, chat = true).use {
            callBob(bob, video = true)
            // The clock is moved six seconds on before lastStats is awaited.
            idle(6)
            until { calls.lastStats.isNotEmpty() }
            // Hanging up with a reason sends the call's journal as a report of kind call. Its
            // description appends, in parentheses, the direction and kind of the call, and its
            // text contains the stats.
            calls.hangUp("Звонок завершён")
            until { server.reports().isNotEmpty() }
            val report = server.reports()[0].getJSONArray("reports").getJSONObject(0)
            assertEquals("call", report.getString("kind"))
            assertEquals("Звонок завершён (исходящий, видео)", report.getString("description"))
            assertTrue(report.getString("text").contains("статистика"))
        }
    }

    @Test
    fun theOngoingCallNotificationNamesThePeerAndTheKindOfCall() {
        val bob = bob()
        // The service is started so the ongoing-call notification, id 1, is posted while the call
        // is still outgoing.
        Robolectric.buildService(MessengerService::class.java).create().startCommand(0, 1)
        launch(bob, chat = true).use {
            compose.onNodeWithContentDescription("Видеозвонок", useUnmergedTree = true).performClick()
            waitForPhase(CallState.OUTGOING)
            // The title becomes Bob and the text names the kind of call. The public version's
            // title does not name him.
            until { notification(1)?.extras?.getString(Notification.EXTRA_TITLE) == "Bob" }
            val ongoing = notification(1)!!
            assertEquals("Видеозвонок", ongoing.extras.getString(Notification.EXTRA_TEXT))
            assertEquals("Идёт звонок", ongoing.publicVersion.extras.getString(Notification.EXTRA_TITLE))
            // Tapping the ongoing notification opens the call screen.
            assertEquals(CallActivity::class.java.name, shadowOf(ongoing.contentIntent).savedIntent.component!!.className)
        }
    }

    @Test
    fun anInviteThatFailsTheSignatureCheckIsNotRungButReported() {
        val bob = bob()
        launch(bob).use {
            // Signed for the accept, so the check as an invite fails.
            val callId = Peer(bob, UUID.randomUUID().toString()).ring(video = false, label = "accept").callId
            // The failed check is reported to the server with the call id and bob's id. The call
            // never rings: the phase stays IDLE, with no ringtone and no notification 2.
            until { server.reports().isNotEmpty() }
            val report = server.reports()[0].getJSONArray("reports").getJSONObject(0)
            assertEquals("входящий звонок не прошёл проверку подписи", report.getString("description"))
            assertEquals("callId=$callId from=${bob.id}", report.getString("text"))
            assertEquals(CallState.IDLE, calls.state.value.phase)
            assertNull(calls.ringer.ringtone)
            assertNull(notification(2))
        }
    }

    @Test
    fun crossingCallsAreRejectedAsBusyAndEndWithTheBusyTone() {
        val bob = bob()
        launch(bob, chat = true).use {
            compose.onNodeWithContentDescription("Позвонить", useUnmergedTree = true).performClick()
            // The phase is already OUTGOING right after the click, before the looper has run.
            assertEquals(CallState.OUTGOING, calls.state.value.phase)
            // Bob's call reaches the server while her invite still waits on the main looper.
            val crossing = Peer(bob, UUID.randomUUID().toString()).ring(video = false).callId
            // Polls on the test thread up to 1500 times at 20 ms, about 30 s, without running the
            // looper, until bob has a call_ringing. His invite thus reaches the server before hers
            // is sent.
            repeat(1500) { if (bob.got("call_ringing").isEmpty()) Thread.sleep(20) }
            // Her invite finds Bob busy; his, arriving while she calls, is rejected.
            assertEquals("rejected", bob.waitFor("call_end") { it.getString("callId") == crossing }.getString("reason"))
            waitForPhase(CallState.ENDED)
            // Her own call ends with the busy reason and plays ringer.tone, not the ringtone.
            assertEquals("Абонент занят", calls.state.value.endReason)
            assertNotNull(calls.ringer.tone)
            assertNull(calls.ringer.ringtone)
        }
    }

    @Test
    fun noAnswerEndsACallAfterSixtySecondsAndNoConnectionFortySecondsAfterAnswering() {
        val bob = bob()
        launch(bob, chat = true).use {
            compose.onNodeWithContentDescription("Позвонить", useUnmergedTree = true).performClick()
            waitForPhase(CallState.OUTGOING)
            // The call id of her invite that bob never answers.
            val unanswered = bob.waitFor("call_incoming").getString("callId")
            // The clock moves a second at a time, so the socket's pongs keep it up.
            until { idle(1); calls.state.value.phase == CallState.ENDED }
            assertEquals("Нет ответа", calls.state.value.endReason)
            // bob's side of that call is ended as cancelled.
            assertEquals("cancelled", bob.waitFor("call_end") { it.getString("callId") == unanswered }.getString("reason"))
            // Bob's next call is answered after his side has gone.
            val peer = Peer(bob, UUID.randomUUID().toString()).invite(video = false)
            // bob's connection is closed before she answers, so after call_accepted her side stays
            // CONNECTING until the no-connection timeout ends it.
            peer.pc.close()
            val answer = notification(2)!!.publicVersion.actions.first { it.title.toString() == "Ответить" }.actionIntent
            ActivityScenario.launch<CallActivity>(shadowOf(answer).savedIntent).use {
                bob.waitFor("call_accepted") { it.getString("callId") == peer.callId }
                assertEquals(CallState.CONNECTING, calls.state.value.phase)
                until { idle(1); calls.state.value.phase == CallState.ENDED }
                assertEquals("Нет соединения", calls.state.value.endReason)
                // That timeout ends the call with hangup for bob.
                assertEquals("hangup", bob.waitFor("call_end") { it.getString("callId") == peer.callId }.getString("reason"))
            }
        }
    }

    @Test
    fun withoutTheMicrophoneACallIsNeitherStartedNorAnswered() {
        // With RECORD_AUDIO denied the app has to ask for it, and refusePermissions answers that
        // request.
        shadowOf(app).denyPermissions(RECORD_AUDIO)
        val bob = bob()
        launch(bob, chat = true).use { chat ->
            compose.onNodeWithContentDescription("Позвонить", useUnmergedTree = true).performClick()
            refusePermissions(chat)
            // A refused start shows the microphone toast, places no call, and sends bob nothing.
            assertEquals("Для звонка нужен доступ к микрофону", ShadowToast.getTextOfLatestToast())
            assertEquals(CallState.IDLE, calls.state.value.phase)
            assertTrue(bob.got("call_incoming").isEmpty())
            // Answering without it declines the call.
            val callId = bob.invite(video = false)
            ActivityScenario.launch(CallActivity::class.java).use { screen ->
                waitForTag("call_Принять")
                compose.onNodeWithTag("call_Принять").performClick()
                refusePermissions(screen)
                // Two toasts in all: one from the refused start and one from the refused answer.
                assertEquals(2, ShadowToast.shownToastCount())
                // Answering without the microphone declines bob's call, and he is told rejected.
                assertEquals("rejected", bob.waitFor("call_end") { it.getString("callId") == callId }.getString("reason"))
                assertEquals("Вызов отклонён", calls.state.value.endReason)
            }
        }
    }
}
