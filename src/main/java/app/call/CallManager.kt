/*
 * Runs one WebRTC voice or video call at a time and publishes its progress as a CallSnapshot in
 * stateFlow. Offers, answers and ICE candidates go through app.connection. Each SDP is encrypted
 * and signed per device: the invite goes to all fresh devices of the peer, and every later SDP is
 * bound to the one device that signed the invite or the answer, held in remoteContact. Phases move
 * from OUTGOING or INCOMING to CONNECTING, and endCall moves any live phase to ENDED, releases the
 * native objects on a single-thread executor and clears the snapshot two seconds later. Async
 * steps run through launchJob, which hangs up its own call on any exception. ICE candidates wait
 * in both directions until the remote description is set or the local one has been sent.
 */
package app.call

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import app.api.ConnectionState
import v1.CryptoUtils
import v1.DeviceKey
import v1.Rejected
import v1.Success
import app.background.CallEventLogger
import crypto.DecryptFailure
import app.chat.User
import audio.Ringer
import com.ralvatia.messenger.App
import com.ralvatia.messenger.R
import com.ralvatia.messenger.service.CallActionReceiver
import com.ralvatia.messenger.service.MessengerService
import com.ralvatia.messenger.ui.CallActivity
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.HardwareVideoEncoderFactory
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStats
import org.webrtc.RtpParameters
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Owns the WebRTC objects of the current call. createPeerConnection and endCall reset its per-call
 * fields, so a new call starts with cleared ICE flags and empty buffers.
 */
class CallManager(@JvmField val app: App) {

    /**
     * Writers use update for partial changes and plain assignment when a new call replaces the
     * whole snapshot; readers outside get the read-only view below.
     */
    @JvmField val stateFlow = MutableStateFlow(CallSnapshot())
    @JvmField val state: StateFlow<CallSnapshot> = stateFlow

    // Sinks for the local and remote video; they outlive a single call.
    val localSink = ProxyVideoSink()
    val remoteSink = ProxyVideoSink()
    /**
     * One EGL context is shared by the encoder and decoder factories, the hardware codec probe and
     * the camera's SurfaceTextureHelper.
     */
    val eglBase: EglBase by lazy { EglBase.create() }

    /**
     * Built once, on the first createPeerConnection, and kept across calls; endCall does not
     * dispose it.
     */
    private var peerFactory: PeerConnectionFactory? = null
    @JvmField var peerConnection: PeerConnection? = null
    private var audioSource: AudioSource? = null
    @JvmField var audioTrack: AudioTrack? = null
    private var videoSource: VideoSource? = null
    private var videoTrack: VideoTrack? = null
    @JvmField var cameraCapturer: CameraVideoCapturer? = null
    /**
     * True only while startCapture has run and stopCapture has not. stopCapture is called only
     * when it is set, and endCall copies it before clearing it.
     */
    private var capturing = false
    private var surfaceHelper: SurfaceTextureHelper? = null
    var audioTransceiver: RtpTransceiver? = null
    var videoTransceiver: RtpTransceiver? = null
    private var remoteVideoTrack: VideoTrack? = null

    // Offer of an incoming call, kept until the user answers, and the verified device of the peer.
    private var remoteDescription: SessionDescription? = null
    private var remoteContact: DeviceKey? = null
    /**
     * Decides whether an incoming candidate goes straight into the connection or waits in
     * pendingRemoteIce.
     */
    @JvmField var remoteDescriptionSet = false
    /**
     * Set by flushLocalIce once the offer or answer has been sent. It is cleared for each new
     * connection and when the call ends.
     */
    var iceReady = false
    /**
     * Set while the caller's ICE-restart offer is unanswered. It blocks a second restart, lets
     * retryIceRestart resend the same offer, and is cleared when onRemoteSdp receives the answer.
     */
    @JvmField var iceRestartPending = false

    /**
     * Re-read from the "videoQuality" preference in each createPeerConnection, so a changed preset
     * applies from the next call on.
     */
    private var videoParams = VideoPresets.findPresetByKey("auto")
    /**
     * Codec names offered by the hardware encoder factory, probed once. preferCodecs uses it to
     * decide H264's rank, and startCamera logs it.
     */
    private val hardwareCodecs: Set<String> by lazy {
        HardwareVideoEncoderFactory(eglBase.eglBaseContext, true, true).supportedCodecs.map { it.name }.toSet()
    }

    // Remote candidates wait for the remote description, local ones until the peer can take them.
    private val pendingRemoteIce = ArrayList<IceCandidate>()
    /**
     * Emptied by flushLocalIce and cleared in createPeerConnection and endCall.
     */
    @JvmField val pendingLocalIce = ArrayList<IceCandidate>()

    private val audioRouter = AudioRouter(app)
    @JvmField val ringer = Ringer(app)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Has one thread, so the native objects of successive calls are disposed in order and never at
     * the same time.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Holds one deadline at a time. scheduleTimeout cancels the previous one, so the 60 s invite
     * timer is replaced by the 40 s connection timer once the peer answers.
     */
    @JvmField var timeoutJob: Job? = null
    @JvmField var statsJob: Job? = null
    @JvmField var reconnectJob: Job? = null
    @JvmField var disconnectTimeoutJob: Job? = null
    /**
     * Clears the ENDED snapshot after two seconds; resetIfEnded cancels it when a new call starts
     * first.
     */
    private var endedResetJob: Job? = null

    /**
     * Base for the seconds printed in each journal line.
     */
    private var callStartTime = 0L
    /**
     * Written outside this class; endCall appends it to the journal when it is not empty.
     */
    var lastStats = ""

    // Call journal with timestamps; it is reported when the call connected or failed.
    private val jobs = ArrayList<Job>()
    /**
     * Only endCall cancels and clears the jobs; finished jobs stay listed until then.
     */
    private val callLog = ArrayList<String>()
    /**
     * Together with failed, decides whether endCall reports the journal: a call that was never
     * answered and had no error is not reported.
     */
    private var connected = false
    var failed = false

    /**
     * Unencrypted envelope that carries only the event type and the current callId.
     */
    fun sendCallEvent(type: String) {
        val envelope = JSONObject().put("t", type).put("callId", stateFlow.value.callId)
        app.connection.send(envelope)
    }

    /**
     * Ignored unless the call is INCOMING with the same callId and a stored offer, so the
     * notification action and the call screen cannot both build a connection. Speaker example:
     * caller video true, answer audio-only, no headset gives willHaveCamera true, so the speaker
     * starts on.
     */
    fun acceptCall(callId: String, video: Boolean) {
        val current = stateFlow.value
        if (current.phase != CallState.INCOMING || current.callId != callId) return
        val offer = remoteDescription ?: return
        ringer.stop()
        // Removes the incoming-call notification that onIncomingCall posted under id 2.
        app.notifications.manager.cancel(2)
        val willHaveCamera = (video || current.videoCall) && !audioRouter.isHeadsetConnected
        stateFlow.update { it.copy(phase = CallState.CONNECTING, speaker = willHaveCamera) }
        log("ответ, видео=$video")
        // Marks the journal as reportable before anything can fail.
        connected = true
        // Phase is already CONNECTING here, so hangUp sends call_hangup instead of call_reject.
        runCatching { createPeerConnection() }.onFailure {
                Log.e("CallManager", "accept", it)
                failed = true
                log("ошибка при ответе: $it")
                hangUp("Не удалось принять звонок")
                return
            }
        audioRouter.start(willHaveCamera)
        updateForegroundService()
        // The remote offer must be set first: the transceivers iterated below exist only after
        // setRemoteDescription. Buffered candidates are added right after it.
        launchJob {
            val pc = peerConnection ?: return@launchJob
            setRemoteDescription(pc, offer)
            remoteDescriptionSet = true
            flushRemoteIce()
            // Audio gets the local track at once. Video is set to SEND_RECV without a track until
            // the camera starts, so the answer can still carry video later.
            for (transceiver in pc.transceivers) {
                when (transceiver.mediaType) {
                    MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO -> {
                        audioTransceiver = transceiver
                        transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
                        transceiver.sender.setTrack(audioTrack, false)
                    }
                    MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO -> {
                        videoTransceiver = transceiver
                        transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
                        preferCodecs(transceiver)
                    }
                    else -> Unit
                }
            }
            attachRemoteVideo()
            // The camera starts only if the callee chose video. The track is attached before the
            // answer is created; call_media follows the answer, so the caller shows the video.
            if (video) applyVideoState(true, false)
            // Created after the directions and tracks are set, so the answer reflects them.
            val answer = createAnswer(pc)
            setLocalDescription(pc, answer)
            val envelope = encryptSdp(answer, "accept")
            // Null when there is no encryptor, or when the device that signed the invite is no
            // longer fresh or its fingerprint changed.
            if (envelope == null) {
                failed = true
                hangUp("Не удалось принять звонок")
                return@launchJob
            }
            sendSignal("call_accept") { it.put("env", envelope) }
            // Candidates are sent only after call_accept, so they reach the caller after its
            // remote description.
            flushLocalIce()
            if (stateFlow.value.localVideo) sendSignal("call_media") { it.put("video", true) }
        }
        // Replaces the 70 s missed-call timer with a 40 s limit for reaching a connection.
        scheduleTimeout(40_000) { hangUp("Нет соединения") }
    }

    /**
     * Checks run in order, and the first one that fails shows a toast and returns before any state
     * changes.
     */
    fun startCall(peer: User, video: Boolean) {
        if (isInCall()) {
            app.showToast("Уже идёт звонок")
            return
        }
        if (peer.bot) {
            app.showToast("${peer.name} не принимает звонки — напишите ему")
            return
        }
        if (!peer.friendOf) {
            app.showToast("Позвонить можно, когда ${peer.name} добавит вас в друзья")
            return
        }
        if (app.connection.state.value != ConnectionState.ONLINE) {
            app.showToast("Нет связи с сервером")
            return
        }
        // No usable device: the message tells apart a changed key from a peer who has no device at
        // all.
        if (app.chatStore.freshDevices(peer.id, true).isEmpty()) {
            val reason = if (app.chatStore.changedDevices(peer.id).isNotEmpty()) "Ключ устройства ${peer.name} изменился — звонок невозможен. Сверьте код безопасности." else "${peer.name} ещё не входил в новую версию приложения — звонок пока невозможен"
            app.showToast(reason)
            return
        }
        // Clears an ENDED snapshot left by the previous call and cancels its pending reset.
        resetIfEnded()
        val callId = UUID.randomUUID().toString()
        val defaultSpeaker = video && !audioRouter.isHeadsetConnected
        // The random callId also enters the encryption context of every envelope of this call.
        stateFlow.value = CallSnapshot(phase = CallState.OUTGOING, callId = callId, peerId = peer.id, outgoing = true, videoCall = video, speaker = defaultSpeaker)
        beginCallLog("исходящий звонок пользователю ${peer.id}, видео=$video")
        // The caller adds both transceivers, so the offer has a video section even for an audio
        // call, and applyVideoState later only swaps the sender's track.
        runCatching {
            createPeerConnection()
            val pc = peerConnection!!
            val direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV
            audioTransceiver = pc.addTransceiver(audioTrack, RtpTransceiver.RtpTransceiverInit(direction, listOf("stream0")))
            val transceiver = pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, RtpTransceiver.RtpTransceiverInit(direction, listOf("stream0")))
            videoTransceiver = transceiver
            // addTransceiver may return null; then codec order and video sending are skipped.
            if (transceiver != null) preferCodecs(transceiver)
            attachRemoteVideo()
            if (video) applyVideoState(true, false)
        }.onFailure {
                Log.e("CallManager", "startCall", it)
                failed = true
                log("ошибка запуска: $it")
                // endCall sends nothing, which fits because no invite has gone out yet.
                endCall("Не удалось начать звонок", false)
                return
            }
        audioRouter.start(defaultSpeaker)
        updateForegroundService()
        openCallScreen()
        launchJob {
            val pc = peerConnection ?: return@launchJob
            val offer = createOffer(pc)
            setLocalDescription(pc, offer)
            val envelope = encryptSdp(offer, "invite")
            if (envelope == null) {
                failed = true
                endCall("Не удалось начать звонок", false)
                return@launchJob
            }
            // The recipient id and the video flag travel in clear next to the encrypted envelope.
            sendSignal("call_invite") { it.put("to", peer.id).put("video", video).put("env", envelope) }
            flushLocalIce()
        }
        // Gives the peer 60 s to answer; onCallAnswered replaces this deadline.
        scheduleTimeout(60_000) { hangUp("Нет ответа") }
    }

    /**
     * Decrypts against every fresh device of the sender. The context binds sender, self, callId
     * and "invite", so an envelope made for another call or another step fails.
     */
    fun onIncomingCall(payload: JSONObject) {
        val callId = payload.getString("callId")
        val current = stateFlow.value
        // An invite that repeats the current callId is dropped without a reply.
        if (isInCall()) {
            // Busy: a different call is rejected, a repeated invite of the current one is ignored.
            if (current.callId != callId) app.connection.send(JSONObject().put("t", "call_reject").put("callId", callId))
            return
        }
        val fromId = payload.getLong("from")
        // Without an encryptor or an envelope, nothing is sent back and no state changes.
        val key = app.deviceStore.encryptor ?: return
        val envelope = payload.optJSONObject("env") ?: return
        val devices = app.chatStore.freshDevices(fromId, true)
        val self = app.chatStore.myUserId()
        val context = CryptoUtils.callContext(fromId, self, callId, "invite")
        val result = key.decrypt(envelope, context, devices)
        if (result !is Success) {
            Log.w("CallManager", "incoming call ${callId} rejected by e2e check: $result")
            // Only a rejected envelope or a bad signature is reported; other failures are just
            // logged.
            if (result is Rejected || result == DecryptFailure.BAD_SIGNATURE) CallEventLogger.report(app, "входящий звонок не прошёл проверку подписи", "callId=$callId from=$fromId")
            return
        }
        // A plaintext without a valid "sdp" object drops the invite silently.
        val offer = runCatching { val json = JSONObject(String(result.plaintext, Charsets.UTF_8)); val sdp = json.getJSONObject("sdp"); SessionDescription(SessionDescription.Type.fromCanonicalForm(sdp.getString("type")), sdp.getString("sdp")) }.getOrNull() ?: return
        // Reset happens only after verification, so an invite that cannot be verified leaves an
        // ENDED screen as it is.
        resetIfEnded()
        val video = payload.optBoolean("video")
        remoteDescription = offer
        // The signing device becomes the only one later SDP may come from or go to.
        remoteContact = devices.firstOrNull {
            it.id == result.senderDeviceId
        }
        // Drops candidates buffered before this invite.
        pendingRemoteIce.clear()
        // remoteVideo starts from the invite's video flag.
        stateFlow.value = CallSnapshot(phase = CallState.INCOMING, callId = callId, peerId = payload.getLong("from"), outgoing = false, videoCall = video, remoteVideo = video)
        beginCallLog("входящий звонок от ${stateFlow.value.peerId}, видео=$video")
        ringer.startRinging()
        val nm = app.notifications
        val user = app.chatStore.presences.value[stateFlow.value.peerId]
        if (nm.canPost()) {
            val name = user?.name?.takeUnless { it.isBlank() } ?: "Неизвестный"
            val text = if (video) "Входящий видеозвонок" else "Входящий звонок"
            val context2 = nm.context
            // Request codes 10, 11 and 12 differ, so the three PendingIntents do not replace one
            // another. Answer opens the call screen with callId, and decline goes to a broadcast
            // receiver.
            val openIntent = PendingIntent.getActivity(context2, 10, Intent(context2, CallActivity::class.java).addFlags(268435456), 201326592)
            val answerIntent = PendingIntent.getActivity(context2, 11, Intent(context2, CallActivity::class.java).setAction("com.ralvatia.messenger.ACCEPT").putExtra("callId", callId).addFlags(268435456), 201326592)
            val declineIntent = PendingIntent.getBroadcast(context2, 12, Intent(context2, CallActionReceiver::class.java).setAction("com.ralvatia.messenger.DECLINE").putExtra("callId", callId), 201326592)
            // Reduced version without the caller's name, set below as the public version.
            val publicNotification = NotificationCompat.Builder(context2, "incoming_calls")
                .setSmallIcon(R.drawable.ic_stat)
                .setContentTitle(text)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentIntent(openIntent)
                .addAction(0, "Отклонить", declineIntent)
                .addAction(0, "Ответить", answerIntent)
                .build()
            val person = Person.Builder().setName(name).setImportant(true).build()
            val notification = NotificationCompat.Builder(context2, "incoming_calls")
                .setSmallIcon(R.drawable.ic_stat)
                .setContentTitle(name)
                .setContentText(text)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPublicVersion(publicNotification)
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentIntent(openIntent)
                .setFullScreenIntent(openIntent, true)
                .setStyle(NotificationCompat.CallStyle.forIncomingCall(person, declineIntent, answerIntent))
                .build()
            // A failure to post is ignored; ringing and the missed-call timer keep going.
            try {
                nm.manager.notify(2, notification)
            } catch (e: Exception) {
            }
        }
        // In the background the full-screen intent of the notification has to open the screen.
        if (app.isVisible()) openCallScreen()
        // After 70 s the call ends locally; unlike decline, nothing is sent to the peer.
        scheduleTimeout(70_000) { endCall("Пропущенный звонок", false) }
    }

    // The answer is applied only after its envelope is verified against the peer's devices.
    fun onCallAnswered(payload: JSONObject) {
        // Only an OUTGOING call takes an answer, so a repeated answer is ignored once the phase
        // has moved on.
        if (stateFlow.value.phase != CallState.OUTGOING) return
        ringer.stop()
        log("собеседник ответил")
        connected = true
        stateFlow.update { it.copy(phase = CallState.CONNECTING) }
        // The answer may come from any fresh device of the peer; the signer is then pinned as
        // remoteContact.
        val devices = app.chatStore.freshDevices(stateFlow.value.peerId, true)
        val verified = decryptSdp(payload.optJSONObject("env"), "accept", devices) ?: run {
            hangUp("Не удалось проверить собеседника")
            return
        }
        val (description, senderDeviceId) = verified
        remoteContact = devices.firstOrNull { it.id == senderDeviceId }
        log("ответ собеседника проверен, устройство $senderDeviceId")
        launchJob {
            val pc = peerConnection ?: return@launchJob
            setRemoteDescription(pc, description)
            remoteDescriptionSet = true
            flushRemoteIce()
        }
        // Replaces the 60 s answer deadline with 40 s for the connection.
        scheduleTimeout(40_000) { hangUp("Нет соединения") }
    }

    /**
     * Handles renegotiation such as an ICE restart. Only the pinned device is accepted, and an
     * empty list is passed when it is no longer current.
     */
    fun onRemoteSdp(payload: JSONObject) {
        val envelope = payload.optJSONObject("env")
        val device = currentRemoteDevice()
        val verified = decryptSdp(envelope, "sdp", if (device != null) listOf(device) else emptyList()) ?: return
        val description = verified.first
        val type = description.type
        log("SDP собеседника: ${type.canonicalForm()}")
        launchJob {
            val pc = peerConnection ?: return@launchJob
            setRemoteDescription(pc, description)
            remoteDescriptionSet = true
            flushRemoteIce()
            // An offer is answered at once; an answer completes the caller's restart and frees
            // iceRestartPending.
            if (type == SessionDescription.Type.OFFER) {
                val answer = createAnswer(pc)
                setLocalDescription(pc, answer)
                val answerEnvelope = encryptSdp(answer, "sdp") ?: return@launchJob
                sendSignal("call_sdp") { it.put("env", answerEnvelope) }
            } else {
                iceRestartPending = false
            }
            // Reattaches in case the remote video track has changed.
            attachRemoteVideo()
        }
    }

    /**
     * An empty candidate string is ignored, and a null sdpMid becomes an empty string.
     */
    fun onRemoteIceCandidate(payload: JSONObject) {
        val candidateJson = payload.optJSONObject("candidate") ?: return
        val sdp = candidateJson.optString("candidate")
        if (sdp.isEmpty()) return
        val candidate = IceCandidate(if (candidateJson.isNull("sdpMid")) "" else candidateJson.optString("sdpMid"), candidateJson.optInt("sdpMLineIndex"), sdp)
        log("кандидат собеседника: ${describeCandidate(sdp)}")
        val pc = peerConnection
        // Buffered until the remote description is set; flushRemoteIce adds them later.
        if (pc != null && remoteDescriptionSet) pc.addIceCandidate(candidate) else pendingRemoteIce.add(candidate)
    }

    fun onRemoteEnded(reason: String) {
        // The busy tone plays only when the peer was busy.
        endCall(getEndReason(reason), reason == "busy")
    }

    // Declines an incoming call or hangs up the current one; a foreign callId is ignored.
    fun decline(callId: String?) {
        val current = stateFlow.value
        // A null callId acts on whatever call is current.
        if (callId != null && callId != current.callId) return
        when (current.phase) {
            CallState.INCOMING -> {
                sendCallEvent("call_reject")
                endCall("Вызов отклонён", false)
            }
            CallState.OUTGOING, CallState.CONNECTING, CallState.ACTIVE -> hangUp("Звонок завершён")
            else -> Unit
        }
    }

    // Only the caller restarts ICE, and only from a stable signaling state.
    fun restartIce() {
        val current = stateFlow.value
        val pc = peerConnection ?: return
        // iceRestartPending keeps a second restart out until the answer to the first arrives.
        if (!current.outgoing || iceRestartPending || !remoteDescriptionSet) return
        if (pc.signalingState() != PeerConnection.SignalingState.STABLE) return
        iceRestartPending = true
        log("перезапуск ICE")
        launchJob {
            // After restartIce, the next offer carries new ICE credentials.
            pc.restartIce()
            val offer = createOffer(pc)
            setLocalDescription(pc, offer)
            val envelope = encryptSdp(offer, "sdp") ?: return@launchJob
            sendSignal("call_sdp") { it.put("env", envelope) }
        }
    }

    // Resends a pending ICE-restart offer, or starts a restart for a call that lost its connection.
    fun retryIceRestart() {
        val pc = peerConnection ?: return
        // HAVE_LOCAL_OFFER means the restart offer is still unanswered, so it is re-encrypted and
        // sent again without making a new one.
        if (iceRestartPending && pc.signalingState() == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
            val localDescription = pc.localDescription ?: return
            val envelope = encryptSdp(localDescription, "sdp") ?: return
            sendSignal("call_sdp") { it.put("env", envelope) }
        } else if (stateFlow.value.phase == CallState.ACTIVE && stateFlow.value.reconnecting) {
            restartIce()
        }
    }

    /**
     * Unknown reasons map to the generic ending text.
     */
    private fun getEndReason(reason: String): String = when (reason) {
        "offline" -> "Абонент не в сети"
        "missed" -> "Вызов отменён"
        "unavailable" -> "Абонент недоступен"
        "rejected" -> "Вызов отклонён"
        "busy" -> "Абонент занят"
        "no_answer" -> "Нет ответа"
        "cancelled" -> "Вызов отменён"
        "connection_lost" -> "Соединение потеряно"
        "answered_elsewhere" -> "Принят на другом устройстве"
        "rejected_elsewhere" -> "Отклонён на другом устройстве"
        "not_friends" -> "Собеседник ещё не добавил вас в друзья"
        else -> "Звонок завершён"
    }

    /**
     * INCOMING is excluded; before answering, the camera is handled in acceptCall.
     */
    fun onVideoToggled(wantVideo: Boolean): Unit {
        val phase = stateFlow.value.phase
        if (phase == CallState.OUTGOING || phase == CallState.CONNECTING || phase == CallState.ACTIVE) applyVideoState(wantVideo, true)
    }

    fun setSpeakerOn(enabled: Boolean): Unit {
        audioRouter.routeAudio(enabled)
        stateFlow.update { it.copy(speaker = enabled) }
    }

    /**
     * Sends call_reject for an unanswered incoming call and call_hangup for the other live phases.
     * In any other phase it returns without calling endCall.
     */
    fun hangUp(reason: String) {
        when (stateFlow.value.phase) {
            CallState.OUTGOING -> sendCallEvent("call_hangup")
            CallState.INCOMING -> sendCallEvent("call_reject")
            CallState.CONNECTING, CallState.ACTIVE -> sendCallEvent("call_hangup")
            else -> return
        }
        endCall(reason, false)
    }

    fun isInCall(): Boolean {
        val phase = stateFlow.value.phase
        return phase == CallState.OUTGOING || phase == CallState.INCOMING ||
            phase == CallState.CONNECTING || phase == CallState.ACTIVE
    }

    /**
     * The callId is captured at launch, so a late failure of an old job cannot hang up a newer
     * call. CancellationException is rethrown so that cancelling jobs in endCall is not treated as
     * an error.
     */
    private fun launchJob(block: suspend () -> Unit) {
        val callId = stateFlow.value.callId
        jobs.add(app.scope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("CallManager", "call job", e)
                if (stateFlow.value.callId == callId) {
                    failed = true
                    log("ошибка: $e")
                    hangUp("Ошибка соединения")
                }
            }
        })
    }

    /**
     * Only one timeout exists at a time; a new one cancels the old.
     */
    private fun scheduleTimeout(timeoutMs: Long, onTimeout: () -> Unit) {
        timeoutJob?.cancel()
        timeoutJob = app.scope.launch {
            delay(timeoutMs)
            onTimeout()
        }
    }

    /**
     * Returns the result of app.connection.send; the callers here ignore it.
     */
    fun sendSignal(type: String, fill: (JSONObject) -> Unit): Boolean {
        val envelope = JSONObject().put("t", type).put("callId", stateFlow.value.callId)
        fill(envelope)
        return app.connection.send(envelope)
    }

    /**
     * Returns at once unless the call is live. Order: report the journal, cancel jobs and timers,
     * copy and null the native references so a new call can start at once, release them on the
     * executor, then publish ENDED.
     */
    fun endCall(reason: String, busyTone: Boolean) {
        val current = stateFlow.value
        if (!isInCall()) return
        log("завершение: $reason")
        if (lastStats.isNotEmpty()) log("последняя статистика: $lastStats")
        if (connected || failed) {
            // Example: a reason of "Нет ответа" for an outgoing video call becomes "Нет ответа
            // (исходящий, видео)".
            val desc = "$reason (${if (current.outgoing) "исходящий" else "входящий"}, ${if (current.videoCall) "видео" else "аудио"})"
            val logLines = callLog.joinToString("\n")
            CallEventLogger.report(app, desc, logLines)
        }
        for (job in jobs) job.cancel()
        jobs.clear()
        timeoutJob?.cancel()
        statsJob?.cancel()
        statsJob = null
        reconnectJob?.cancel()
        disconnectTimeoutJob?.cancel()
        val pc = peerConnection
        peerConnection = null
        val capturer = cameraCapturer
        val wasCapturing = capturing
        val localTrack = videoTrack
        val localSource = videoSource
        val helper = surfaceHelper
        val localAudioTrack = audioTrack
        val localAudioSource = audioSource
        val remoteTrack = remoteVideoTrack
        cameraCapturer = null
        capturing = false
        videoTrack = null
        videoSource = null
        surfaceHelper = null
        audioTrack = null
        audioSource = null
        remoteVideoTrack = null
        audioTransceiver = null
        videoTransceiver = null
        remoteDescription = null
        remoteContact = null
        remoteDescriptionSet = false
        iceReady = false
        iceRestartPending = false
        pendingRemoteIce.clear()
        pendingLocalIce.clear()
        // Sinks are detached on the calling thread before disposal, so the shared proxies get no
        // more frames from the old tracks.
        try {
            localTrack?.removeSink(localSink)
            remoteTrack?.removeSink(remoteSink)
        } catch (e: Exception) {
        }
        // Native objects are released off the calling thread.
        executor.execute {
            try {
                // Capture is stopped before the capturer and its helper are disposed.
                if (wasCapturing) capturer?.stopCapture()
            } catch (e: Exception) {
            }
            try {
                pc?.dispose()
                capturer?.dispose()
                localTrack?.dispose()
                localSource?.dispose()
                localAudioTrack?.dispose()
                localAudioSource?.dispose()
                helper?.dispose()
            } catch (e: Exception) {
                Log.w("CallManager", "dispose: $e")
            }
        }
        ringer.stop()
        app.notifications.manager.cancel(2)
        audioRouter.stop()
        if (busyTone) ringer.playBusyTone()
        // copy keeps callId, peer and flags so the ended screen can still show them.
        stateFlow.value = current.copy(phase = CallState.ENDED, reconnecting = false, endReason = reason)
        updateForegroundService()
        // Example: a call that ends at time t is reset to an empty snapshot at t+2 s, unless a new
        // call with another callId has started or resetIfEnded cancelled this job.
        endedResetJob = app.scope.launch {
            delay(2_000)
            val st = stateFlow.value
            if (st.phase == CallState.ENDED && st.callId == current.callId) stateFlow.value = CallSnapshot()
        }
    }

    private fun resetIfEnded() {
        endedResetJob?.cancel()
        if (stateFlow.value.phase == CallState.ENDED) stateFlow.value = CallSnapshot()
    }

    /**
     * The factory is initialized once. The configuration is per call: unified plan, one bundled
     * transport with RTCP mux, continual candidate gathering after network changes, and an ECDSA
     * certificate.
     */
    private fun createPeerConnection() {
        if (peerFactory == null) {
            val context = app
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
            val deviceModule = JavaAudioDeviceModule.builder(context).setUseHardwareAcousticEchoCanceler(true).setUseHardwareNoiseSuppressor(true).createAudioDeviceModule()
            val defaultEncoder = DefaultVideoEncoderFactory(eglBase.eglBaseContext, true, true)
            val defaultDecoder = DefaultVideoDecoderFactory(eglBase.eglBaseContext)
            peerFactory = PeerConnectionFactory.builder().setAudioDeviceModule(deviceModule).setVideoEncoderFactory(defaultEncoder).setVideoDecoderFactory(defaultDecoder).createPeerConnectionFactory()
        }
        val factory = peerFactory!!
        val quality = app.prefs.sp.getString("videoQuality", "auto") ?: "auto"
        videoParams = VideoPresets.findPresetByKey(quality)
        // Each configured server passes its urls, username and credential to the connection.
        val iceServers = app.chatStore.iceConfig.map { iceServer -> PeerConnection.IceServer.builder(iceServer.urls).setUsername(iceServer.username).setPassword(iceServer.credential).createIceServer() }
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA
        remoteDescriptionSet = false
        iceReady = false
        iceRestartPending = false
        pendingLocalIce.clear()
        // The observer gets the callId of the snapshot at this moment, so callers must publish the
        // new snapshot first; startCall and acceptCall do.
        val observer = CallPeerObserver(this, stateFlow.value.callId)
        val pc = factory.createPeerConnection(rtcConfig, observer) ?: error("createPeerConnection failed")
        peerConnection = pc
        val source = factory.createAudioSource(MediaConstraints())
        audioSource = source
        val track = factory.createAudioTrack("audio0", source)
        // The current mute state carries over to the new track.
        track.setEnabled(!stateFlow.value.micMuted)
        audioTrack = track
    }

    // Sorts the receivable video codecs so that the preferred one comes first.
    fun preferCodecs(transceiver: RtpTransceiver) {
        val factory = peerFactory ?: return
        try {
            val codecs = factory.getRtpReceiverCapabilities(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO)?.codecs ?: return
            val hardwareH264 = hardwareCodecs.contains("H264")
            // Example with hardware H264: H264 0, VP8 1, VP9 3, AV1 4, any other name 5. Without
            // it, VP8 1 comes before H264 2. sortedBy is stable, so equal ranks keep their order.
            val error = transceiver.setCodecPreferences(codecs.sortedBy { codecRank(it.name, hardwareH264) })
            if (error != null && error.isError()) {
                Log.w("CallManager", "setCodecPreferences: ${error.error()?.message}")
            }
        } catch (e: Exception) {
            Log.w("CallManager", "preferCodecs: $e")
        }
    }

    companion object {
    // Lower is better; H264 comes first only with a hardware encoder.
    @JvmStatic fun codecRank(name: String, hardwareH264: Boolean): Int = when (name.uppercase(Locale.ROOT)) {
        "AV1" -> 4
        "VP8" -> 1
        "VP9" -> 3
        "H264" -> if (hardwareH264) 0 else 2
        else -> 5
    }

    /**
     * Looks up the stat's codecId in the map and returns the part of its mimeType after the slash,
     * for example "video/VP8" gives "VP8". Missing data gives "?".
     */
    @JvmStatic fun codecName(statsMap: Map<String, RTCStats>, members: Map<String, Any?>): String {
        val codecStats = (members["codecId"] as? String)?.let { statsMap[it] }
        val mimeType = codecStats?.members?.get("mimeType") as? String
        return mimeType?.substringAfter('/') ?: "?"
    }

    @JvmStatic fun describeCandidate(sdp: String): String {
        val parts = sdp.split(' ')
        val typIndex = parts.indexOf("typ")
        val type = if (typIndex >= 0 && typIndex + 1 < parts.size) parts[typIndex + 1] else "?"
        val protocol = parts.getOrNull(2) ?: "?"
        val address = parts.getOrNull(4) ?: "?"
        val port = parts.getOrNull(5) ?: "?"
        return "$type $protocol $address:$port"
    }
    }

    /**
     * Does nothing when there is no video receiver track or the track is already attached, so
     * repeated calls add the sink only once.
     */
    fun attachRemoteVideo() {
        val track = videoTransceiver?.receiver?.track() as? VideoTrack ?: return
        if (track == remoteVideoTrack) return
        remoteVideoTrack = track
        track.addSink(remoteSink)
    }

    fun flushRemoteIce() {
        val pc = peerConnection ?: return
        for (candidate in pendingRemoteIce) pc.addIceCandidate(candidate)
        pendingRemoteIce.clear()
    }

    /**
     * Each buffered candidate goes out unencrypted as its own call_ice message. Later candidates
     * can be sent directly because iceReady is set.
     */
    fun flushLocalIce() {
        iceReady = true
        for (candidate in pendingLocalIce) {
            sendSignal("call_ice") {
                it.put("candidate", JSONObject().put("candidate", candidate.sdp).put("sdpMid", candidate.sdpMid).put("sdpMLineIndex", candidate.sdpMLineIndex))
            }
        }
        pendingLocalIce.clear()
    }

    /**
     * If the camera cannot start, a toast is shown and nothing else changes: no state update and
     * no call_media. Bitrate example: a preset maxBitrate of 1_000_000 gives min 150_000, start
     * 1_200_000, max 1_150_000.
     */
    fun applyVideoState(enabled: Boolean, notifyPeer: Boolean) {
        val transceiver = videoTransceiver
        if (enabled) {
            val factory = peerFactory
            if (factory == null || !startCamera(factory)) {
                app.showToast("Камера недоступна")
                return
            }
            transceiver?.sender?.setTrack(videoTrack, false)
            transceiver?.sender?.let { applyVideoParams(it) }
            peerConnection?.setBitrate(150_000, 1_200_000, videoParams.maxBitrate + 150_000)
            // Video switches to the speaker unless it is already on, a headset is connected or the
            // call is still ringing.
            if (!stateFlow.value.speaker && !audioRouter.isHeadsetConnected && stateFlow.value.phase != CallState.INCOMING) {
                setSpeakerOn(true)
            }
        } else {
            // Disabling keeps the capturer and track for reuse; only the sender's track is removed
            // and capture stopped.
            transceiver?.sender?.setTrack(null, false)
            if (capturing) {
                capturing = false
                try {
                    cameraCapturer?.stopCapture()
                } catch (e: Exception) {
                }
            }
        }
        stateFlow.update { it.copy(localVideo = enabled) }
        if (notifyPeer) sendSignal("call_media") { it.put("video", enabled) }
        updateForegroundService()
    }

    // Creates the capturer on first use (front camera preferred) and starts capturing.
    private fun startCamera(factory: PeerConnectionFactory): Boolean {
        try {
            if (cameraCapturer == null) {
                // Camera2 when the device supports it, else Camera1.
                val enumerator: CameraEnumerator = if (Camera2Enumerator.isSupported(app)) Camera2Enumerator(app) else Camera1Enumerator(true)
                val deviceNames = enumerator.deviceNames
                // The front camera is preferred, then the first camera; with no camera the method
                // returns false.
                val deviceName = deviceNames.firstOrNull { enumerator.isFrontFacing(it) } ?: deviceNames.firstOrNull() ?: return false
                val capturer = enumerator.createCapturer(deviceName, null) ?: return false
                val helper = SurfaceTextureHelper.create("CameraThread", eglBase.eglBaseContext)
                val source = factory.createVideoSource(false)
                capturer.initialize(helper, app, source.capturerObserver)
                val track = factory.createVideoTrack("video0", source)
                track.addSink(localSink)
                cameraCapturer = capturer
                surfaceHelper = helper
                videoSource = source
                videoTrack = track
                stateFlow.update { it.copy(frontCamera = enumerator.isFrontFacing(deviceName)) }
            }
            if (!capturing) {
                // Resolution and frame rate come from the preset read at connection time.
                cameraCapturer?.startCapture(videoParams.width, videoParams.height, videoParams.fps)
                capturing = true
                log("камера: ${videoParams.width}x${videoParams.height}@${videoParams.fps}, пресет «${videoParams.title}», аппаратные кодеки: $hardwareCodecs")
            }
            return true
        } catch (e: Exception) {
            Log.e("CallManager", "camera", e)
            return false
        }
    }

    private fun applyVideoParams(sender: RtpSender) {
        try {
            val params = sender.parameters
            // keepResolution trades frame rate for sharpness; otherwise the encoder balances both.
            params.degradationPreference = if (videoParams.keepResolution) RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION else RtpParameters.DegradationPreference.BALANCED
            for (encoding in params.encodings) {
                encoding.maxBitrateBps = videoParams.maxBitrate
                encoding.maxFramerate = videoParams.fps
            }
            // setParameters may refuse the change; the refusal is only logged.
            val applied = sender.setParameters(params)
            if (!applied) Log.w("CallManager", "setParameters rejected")
        } catch (e: Exception) {
            Log.w("CallManager", "applyVideoParams: $e")
        }
    }

    // The verified device of the peer, if it is still among the peer's current devices.
    private fun currentRemoteDevice(): DeviceKey? {
        val contact = remoteContact ?: return null
        return app.chatStore.freshDevices(stateFlow.value.peerId, true).firstOrNull {
            it.id == contact.id && it.getFingerprint() == contact.getFingerprint()
        }
    }

    /**
     * The context lists peer then self, the mirror of encryptSdp's self then peer, so both sides
     * compute the same context for an envelope. A failed check sets failed, so the journal gets
     * reported.
     */
    fun decryptSdp(envelope: JSONObject?, payload: String, peerRecipients: List<DeviceKey>): Pair<SessionDescription, String>? {
        val key = app.deviceStore.encryptor ?: return null
        if (envelope == null) return null
        val current = stateFlow.value
        val result = key.decrypt(envelope, CryptoUtils.callContext(current.peerId, app.chatStore.myUserId(), current.callId, payload), peerRecipients)
        if (result !is Success) {
            log("конверт '$payload' не прошёл проверку: ${result::class.java.simpleName}")
            failed = true
            return null
        }
        return runCatching {
            val json = JSONObject(String(result.plaintext, Charsets.UTF_8)).getJSONObject("sdp")
            SessionDescription(SessionDescription.Type.fromCanonicalForm(json.getString("type")), json.getString("sdp")) to result.senderDeviceId
        }.getOrNull()
    }

    /**
     * The invite goes to all fresh devices of the peer and every later SDP only to the pinned
     * device. Returns null when there is no target.
     */
    fun encryptSdp(description: SessionDescription, payload: String): JSONObject? {
        val key = app.deviceStore.encryptor ?: return null
        val current = stateFlow.value
        val devices = if (payload == "invite") {
            app.chatStore.freshDevices(current.peerId, true)
        } else {
            val device = currentRemoteDevice()
            if (device != null) listOf(device) else emptyList()
        }
        if (devices.isEmpty()) return null
        val json = JSONObject().put("sdp", JSONObject().put("type", description.type.canonicalForm()).put("sdp", description.description)).toString()
        return key.encrypt(json.toByteArray(Charsets.UTF_8), CryptoUtils.callContext(app.chatStore.myUserId(), current.peerId, current.callId, payload), devices)
    }

    /**
     * These wrappers suspend until the SDP observer below resumes them with the result or an
     * exception.
     */
    suspend fun createAnswer(pc: PeerConnection): SessionDescription = suspendCancellableCoroutine { cont ->
        pc.createAnswer(createObserver(cont, "createAnswer"), MediaConstraints())
    }

    suspend fun createOffer(pc: PeerConnection): SessionDescription = suspendCancellableCoroutine { cont ->
        pc.createOffer(createObserver(cont, "createOffer"), MediaConstraints())
    }

    suspend fun setLocalDescription(pc: PeerConnection, description: SessionDescription): Unit = suspendCancellableCoroutine { cont ->
        pc.setLocalDescription(setObserver(cont, "setLocal"), description)
    }

    suspend fun setRemoteDescription(pc: PeerConnection, description: SessionDescription): Unit = suspendCancellableCoroutine { cont ->
        pc.setRemoteDescription(setObserver(cont, "setRemote"), description)
    }

    /**
     * Only the create callbacks resume; set callbacks are never expected here.
     */
    private fun createObserver(cont: CancellableContinuation<SessionDescription>, what: String) = object : SdpObserver {
        override fun onCreateSuccess(description: SessionDescription) {
            cont.resume(description)
        }

        override fun onCreateFailure(error: String?) {
            cont.resumeWithException(IllegalStateException("$what: $error"))
        }

        override fun onSetSuccess() {}

        override fun onSetFailure(error: String?) {}
    }

    /**
     * Only the set callbacks resume; create callbacks are never expected here.
     */
    private fun setObserver(cont: CancellableContinuation<Unit>, what: String) = object : SdpObserver {
        override fun onCreateSuccess(description: SessionDescription?) {}

        override fun onCreateFailure(error: String?) {}

        override fun onSetSuccess() {
            cont.resume(Unit)
        }

        override fun onSetFailure(error: String?) {
            cont.resumeWithException(IllegalStateException("$what: $error"))
        }
    }

    /**
     * Starts a fresh journal and clears the report flags before the first line is written.
     */
    private fun beginCallLog(firstLine: String) {
        callLog.clear()
        callStartTime = SystemClock.elapsedRealtime()
        lastStats = ""
        connected = false
        failed = false
        log(firstLine)
        log("ICE-серверы: " + app.chatStore.iceConfig.joinToString(" | ") { it.urls.joinToString(",") })
    }

    // Writes to logcat and, up to 500 lines, to the call journal with seconds since the call start.
    fun log(message: String) {
        Log.i("CallManager", message)
        if (callLog.size < 500) {
            // Example: 3.5 s after the start gives "   3.50  " before the message.
            val elapsed = (SystemClock.elapsedRealtime() - callStartTime) / 1000.0
            callLog.add(String.format(Locale.US, "%7.2f  %s", elapsed, message))
        }
    }

    /**
     * Refreshes the running service's notification, or starts the service if it is not running and
     * background mode is on.
     */
    fun updateForegroundService() {
        val service = app.service
        if (service != null) {
            service.updateNotification(false)
        } else if (app.prefs.runInBackground()) {
            app.ensureService()
        }
    }

    /**
     * A failure to start the screen is only logged; the call goes on.
     */
    private fun openCallScreen() {
        try {
            app.startActivity(Intent(app, CallActivity::class.java).addFlags(268435456))
        } catch (e: Exception) {
            Log.w("CallManager", "open call screen: $e")
        }
    }
}
