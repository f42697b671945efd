// The profile card's and name editor's colour roles under the names they read; every value is an AppColors entry.
package app.auth2;

public abstract class Palette {
    public static final long accent = AppColors.secondary;
    public static final long danger = AppColors.error;
    public static final long highlight = AppColors.highlight;
    public static final long outline = AppColors.border;
    public static final long primary = AppColors.primary;
    public static final long success = AppColors.online;
    public static final long textSecondary = AppColors.textMuted;
}
