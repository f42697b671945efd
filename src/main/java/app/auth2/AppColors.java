// The theme palette under the role names UiComponents reads; every value is a ColorPalette entry.
package app.auth2;

/**
 * The class is abstract and holds only static finals, so it cannot be instantiated directly and is
 * read purely as constants.
 */
public abstract class AppColors {
    /**
     * Each value is a packed color Long, turned into a Compose Color by AuthParts' color().
     */
    public static final long background = ColorPalette.color0;
    public static final long surface = ColorPalette.color1;
    public static final long surfaceHigh = ColorPalette.color3;
    public static final long fieldUnfocused = ColorPalette.color4;
    public static final long fieldFocused = ColorPalette.color5;
    public static final long border = ColorPalette.color6;
    /**
     * This backs Palette.Primary, Palette.TabActive and the enabled PrimaryButton fill and border.
     */
    public static final long primary = ColorPalette.color7;
    public static final long muted = ColorPalette.color8;
    public static final long primaryDark = ColorPalette.color9;
    /**
     * This backs Palette.Accent.
     */
    public static final long secondary = ColorPalette.color10;
    public static final long secondaryDark = ColorPalette.color11;
    public static final long comment = ColorPalette.color12;
    public static final long highlight = ColorPalette.color13;
    public static final long error = ColorPalette.color14;
    public static final long online = ColorPalette.color15;
    public static final long text = ColorPalette.color16;
    /**
     * textMuted tints the settings and back icons in AuthScreenContent.
     */
    public static final long textMuted = ColorPalette.color17;
    /**
     * textDisabled colors both Palette.TextMuted and a disabled PrimaryButton's content.
     */
    public static final long textDisabled = ColorPalette.color18;
}
