// Compose's Color.copy(alpha) under the readable name the recovered code uses.
package graphics;

public final class ColorPalette {
    public static long withAlpha(long color, float alpha) {
        return c0.u_2.b(color, alpha);
    }
}
