/*
 * Defines the app's fixed colors as packed Compose color longs, converted from 32-bit ARGB numbers
 * by ColorKt.Color. Three getters return named roles taken from those fields. ButtonLambdas reads
 * color7, color14, color17 and color18 directly.
 */
package app.auth2;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Each color is built by ColorKt.Color once at class load, in textual order. The static block runs
 * between color13 and color14.
 */
public abstract class ColorPalette {
    /**
     * The fields are set by method calls, not constant expressions, so they are not inlined into
     * callers. Reading any of them runs this class's static setup.
     */
    public static final long color0 = ColorKt.Color(4278847241L);
    public static final long color1 = ColorKt.Color(4279306764L);
    public static final long color2 = ColorKt.Color(4279700752L);
    public static final long color3 = ColorKt.Color(4280488984L);
    public static final long color4 = ColorKt.Color(4279175692L);
    public static final long color5 = ColorKt.Color(4279372557L);
    public static final long color6 = ColorKt.Color(4281998110L);
    public static final long color7 = ColorKt.Color(4293221713L);
    public static final long color8 = ColorKt.Color(4280946959L);
    public static final long color9 = ColorKt.Color(4286854704L);
    public static final long color10 = ColorKt.Color(4287295740L);
    public static final long color11 = ColorKt.Color(4278852383L);
    public static final long color12 = ColorKt.Color(4283334276L);
    public static final long color13 = ColorKt.Color(4293977160L);

    static {
        // built but never stored
        ColorKt.Color(4283056666L);
    }

    public static final long color14 = ColorKt.Color(4294914901L);
    public static final long color15 = ColorKt.Color(4284412582L);
    public static final long color16 = ColorKt.Color(4293584100L);
    public static final long color17 = ColorKt.Color(4289631894L);
    public static final long color18 = ColorKt.Color(4285685856L);

    /**
     * getBackgroundColor, getPrimaryColor and getSecondaryColor return color14, color9 and
     * color10, so changing one of those fields also changes the matching role.
     */
    public static final long getBackgroundColor() {
        return color14;
    }

    public static final long getPrimaryColor() {
        return color9;
    }

    public static final long getSecondaryColor() {
        return color10;
    }
}
