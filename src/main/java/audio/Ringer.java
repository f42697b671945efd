// Call sounds: the incoming ringtone with vibration, and the tones (ringback, busy) in `tone`.
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.ralvatia.messenger.App;

public final class Ringer {
    public final App app;
    /** The tone playing now; ChatStore sets the ringback here, stop() ends it. */
    public ToneGenerator tone;
    public Ringtone ringtone;
    public Vibrator vibrator;

    public Ringer(App app) {
        this.app = app;
    }

    public final void startRinging() {
        // Anything already playing is ended first, so an earlier ringtone, vibration or tone is
        // never left running. Ringing and vibration are tried in separate blocks, so a failure in
        // one still lets the other start.
        stop();
        try {
            Ringtone r = RingtoneManager.getRingtone(this.app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (r != null) {
                // Looping is only set on API 28 and later; on older versions the ringtone plays
                // once.
                if (Build.VERSION.SDK_INT >= 28) {
                    r.setLooping(true);
                }
                r.play();
                // The ringtone is stored only after play(), so stop() has a ringtone to end only
                // when ringing started.
                this.ringtone = r;
            }
        } catch (Exception e) {
            Log.w("Ringer", "ringtone: " + e);
        }
        try {
            Vibrator v = (Vibrator) this.app.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null && v.hasVibrator()) {
                // 1 s on, 1 s off, until stop().
                v.vibrate(VibrationEffect.createWaveform(new long[]{0, 1000, 1000}, 0));
                this.vibrator = v;
            }
        } catch (Exception e) {
            Log.w("Ringer", "vibrate: " + e);
        }
    }

    public final void stop() {
        // Each field is cleared before its player is stopped, so a second stop() finds nulls and
        // does nothing.
        Ringtone r = this.ringtone;
        this.ringtone = null;
        if (r != null) {
            r.stop();
        }
        Vibrator v = this.vibrator;
        this.vibrator = null;
        if (v != null) {
            v.cancel();
        }
        ToneGenerator t = this.tone;
        this.tone = null;
        if (t != null) {
            t.stopTone();
            // The generator is released after stopping, and it is never reused; the next tone
            // creates a new one.
            t.release();
        }
    }

    public final void playBusyTone() {
        stop();
        try {
            // This is volume 80 of ToneGenerator's 0 to 100 range, on the voice-call stream. The
            // busy tone ends by itself after 3000 ms, or sooner through stop().
            ToneGenerator t = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
            t.startTone(ToneGenerator.TONE_SUP_BUSY, 3000);
            this.tone = t;
        } catch (Exception e) {
            Log.w("Ringer", "busy tone: " + e);
        }
    }
}
