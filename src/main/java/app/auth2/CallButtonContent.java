/*
 * Draws one of two icons tinted with AppColors.primary at the captured alpha: the call icon in
 * mode 0, the video-camera icon in any other mode. As button content, it skips redrawing when the
 * composer reports skipping and the flags show no change.
 */
package app.auth2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CallKt;
import androidx.compose.material.icons.filled.VideocamKt;
import app.compose.Material;
import app.compose.PackedColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class CallButtonContent implements Function2 {
    public final float alpha;
    /**
     * 0 selects the call icon. Every other value selects the video icon.
     */
    public final int mode;

    public CallButtonContent(float alpha, int mode) {
        this.mode = mode;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) p1;
                // The skip check lets Compose keep the icon it drew before instead of rebuilding
                // it.
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The icon is drawn at this alpha, e.g. 0.35 gives a faded icon.
                    Material.Icon(CallKt.getCall(Icons.Filled.INSTANCE), "Позвонить", null, PackedColor.withAlpha(AppColors.primary, this.alpha), composer, 48, 4);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Material.Icon(VideocamKt.getVideocam(Icons.Filled.INSTANCE), "Видеозвонок", null, PackedColor.withAlpha(AppColors.primary, this.alpha), composer2, 48, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
