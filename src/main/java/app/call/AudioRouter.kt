/*
 * Controls phone audio during a call: start takes transient voice-communication focus and switches
 * to communication mode once, routeAudio picks the output device, and stop undoes both. The
 * focusHeld flag ties them together, so routing calls made before start or after stop are ignored,
 * and repeated start or stop calls do no extra work.
 */
package app.call

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.util.Log
import com.ralvatia.messenger.App

class AudioRouter(context: App) {
    private val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focusRequest: AudioFocusRequest? = null
    /**
     * Set by start and cleared by stop; every routing change checks it first.
     */
    private var focusHeld = false

    fun start(speakerOn: Boolean) {
        if (!focusHeld) {
            focusHeld = true
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(attrs)
                .build()
            audioManager.requestAudioFocus(request)
            focusRequest = request
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        }
        // Runs on every start, so a second start only re-routes without asking for focus again.
        routeAudio(speakerOn)
    }

    fun routeAudio(speakerOn: Boolean) {
        if (!focusHeld) {
            return
        }
        try {
            // From Android 12 the communication device API is used; older versions only have the
            // speakerphone switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val devices = audioManager.availableCommunicationDevices
                // Speaker when requested; otherwise a headset, falling back to the earpiece.
                val device = if (speakerOn) {
                    devices.firstOrNull { device -> device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
                } else {
                    // Headsets win over the earpiece; for example, with a Bluetooth SCO headset
                    // and the earpiece both listed, the headset is chosen.
                    devices.firstOrNull { device -> device.type in headsetTypes }
                        ?: devices.firstOrNull { device ->
                            device.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
                        }
                }
                if (device != null) {
                    audioManager.setCommunicationDevice(device)
                } else {
                    // If no matching device is listed, the system's default routing is restored.
                    audioManager.clearCommunicationDevice()
                }
            } else {
                @Suppress("DEPRECATION")
                audioManager.isSpeakerphoneOn = speakerOn
            }
        } catch (exception: Exception) {
            Log.w("AudioRouter", "setSpeaker: $exception")
        }
    }

    /**
     * Also counts wired headphones, which routeAudio does not pick as a headset; any query failure
     * reads as no headset.
     */
    val isHeadsetConnected: Boolean get() {
        return try {
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { device ->
                device.type in headsetTypes || device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
            }
        } catch (exception: Exception) {
            false
        }
    }

    // Ends the call's audio: gives up focus, returns to normal mode and clears the chosen device.
    fun stop() {
        if (!focusHeld) {
            return
        }
        // Cleared before the teardown so a failure inside the try still leaves the router stopped.
        focusHeld = false
        try {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            focusRequest = null
            audioManager.mode = AudioManager.MODE_NORMAL
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                audioManager.clearCommunicationDevice()
            } else {
                @Suppress("DEPRECATION")
                audioManager.isSpeakerphoneOn = false
            }
        } catch (exception: Exception) {
            Log.w("AudioRouter", "stop: $exception")
        }
    }

    companion object {
        private val headsetTypes = setOf(
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_BLE_HEADSET,
        )
    }
}
