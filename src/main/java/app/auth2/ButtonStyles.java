// Colour roles of the compiled screens under the names they read; every value is a ColorPalette entry.
package app.auth2;

public abstract class ButtonStyles {
    public static final long accentColor = ColorPalette.color7;
    public static final long bannerColor = ColorPalette.color14;
    public static final long bodyColor = ColorPalette.color17;
    public static final long buttonContentColor = ColorPalette.color0;
    public static final long callBarColor = ColorPalette.color15;
    public static final long codeColor = ColorPalette.color10;
    public static final long errorColor = ColorPalette.color14;
    public static final long headingColor = ColorPalette.color16;
    public static final long hintColor = ColorPalette.color17;
    public static final long iconStyle = ColorPalette.color7;
    public static final long labelColor = ColorPalette.color18;
    public static final long mutedColor = ColorPalette.color18;
    public static final long textColor = ColorPalette.color17;
}
