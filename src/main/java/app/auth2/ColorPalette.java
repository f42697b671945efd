package app.auth2;

/**
 * Each color is built by c0.K_2.d once at class load, in textual order. The static block runs
 * between color13 and color14.
 */
public abstract class ColorPalette {
    public static final long color0 = c0.K_2.d(4278847241L);
    public static final long color1 = c0.K_2.d(4279306764L);
    public static final long color2 = c0.K_2.d(4279700752L);
    public static final long color3 = c0.K_2.d(4280488984L);
    public static final long color4 = c0.K_2.d(4279175692L);
    public static final long color5 = c0.K_2.d(4279372557L);
    public static final long color6 = c0.K_2.d(4281998110L);
    public static final long color7 = c0.K_2.d(4293221713L);
    public static final long color8 = c0.K_2.d(4280946959L);
    public static final long color9 = c0.K_2.d(4286854704L);
    public static final long color10 = c0.K_2.d(4287295740L);
    public static final long color11 = c0.K_2.d(4278852383L);
    public static final long color12 = c0.K_2.d(4283334276L);
    public static final long color13 = c0.K_2.d(4293977160L);

    static {
        // built but never stored
        c0.K_2.d(4283056666L);
    }

    public static final long color14 = c0.K_2.d(4294914901L);
    public static final long color15 = c0.K_2.d(4284412582L);
    public static final long color16 = c0.K_2.d(4293584100L);
    public static final long color17 = c0.K_2.d(4289631894L);
    public static final long color18 = c0.K_2.d(4285685856L);

    /**
     * The getters return existing constants (background color14, primary color9, secondary
     * color10), so editing those constants changes them too.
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
