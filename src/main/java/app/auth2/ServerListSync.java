/*
 * Packs two click actions into one Function0, with kind set by the constructor used. Kind 0 clears
 * focus and shows a toast when a non-null result list is empty. Kind 1 stores a video preset's key
 * in the given state and saves it in preferences. focusOrPreset and listOrSelected change meaning
 * with kind, so invoke casts them per branch.
 */
package app.auth2;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import prefs.Prefs;
import app.call.VideoPreset;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import androidx.compose.ui.focus.FocusManager;

public final class ServerListSync implements Function0 {
    public final int kind;
    public final App app;
    public final Object listOrSelected;
    public final Object focusOrPreset;

    public ServerListSync(FocusManager focus, List foundUsers, App app) {
        this.kind = 0;
        this.focusOrPreset = focus;
        this.listOrSelected = foundUsers;
        this.app = app;
    }

    public ServerListSync(VideoPreset videoPreset, App app, MutableState selected) {
        this.kind = 1;
        this.focusOrPreset = videoPreset;
        this.app = app;
        this.listOrSelected = selected;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((FocusManager) this.focusOrPreset).clearFocus(false);
                List list = (List) this.listOrSelected;
                // A null list shows no toast; only a non-null empty list does.
                if (list != null && list.isEmpty()) {
                    this.app.showToast("Никого не нашлось");
                }
                return Unit.INSTANCE;
            default:
                VideoPreset videoPreset = (VideoPreset) this.focusOrPreset;
                ((MutableState) this.listOrSelected).setValue(videoPreset.key);
                Prefs prefsHolder = this.app.getPrefs();
                String str2 = videoPreset.key;
                Intrinsics.checkNotNullParameter(str2, "v");
                SharedPreferences sharedPreferences = prefsHolder.sp;
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sp");
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                editorEdit.putString("videoQuality", str2);
                // apply writes the edit to disk in the background and reports no result, so a
                // failed save goes unnoticed here.
                editorEdit.apply();
                return Unit.INSTANCE;
        }
    }
}
