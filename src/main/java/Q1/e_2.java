// The clock the reconnect deadline is read on (d, e: the holder and its instance, under the names the recovered
// code uses): b() is SystemClock.elapsedRealtime(), the clock ScheduleReconnect waits on.
package Q1;

import android.os.SystemClock;

public final class e_2 {
    public static final e_2 d = new e_2();
    public static final e_2 e = d;

    public long b() { return SystemClock.elapsedRealtime(); }
}
