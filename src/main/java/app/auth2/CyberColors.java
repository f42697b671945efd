// The settings panel's colour roles under the names it reads; every value is an AppColors entry.
package app.auth2;

public abstract class CyberColors {
    public static final long accent = AppColors.primary;
    public static final long accentSecondary = AppColors.secondary;
    public static final long buttonBackground = AppColors.surfaceHigh;
    public static final long textPrimary = AppColors.text;
}
