// Kotlin's Random (d = Random.Default, e = its default generator) under the name the recovered code uses; b() is
// nextLong(from, until) with the constant bounds the shrinker removed: the reconnect jitter, taken here as [0, 1000) ms.
package Q1;

import kotlin.random.Random;

public final class e_2 {
    public static final Random.Default d = Random.Default;
    public static final e_2 e = new e_2();

    public long b() { return Random.Default.nextLong(0, 1000); }
}
