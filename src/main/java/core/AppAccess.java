package core;

import com.ralvatia.messenger.App;

/** The running App, for the Android components. */
public final class AppAccess {
    private AppAccess() {
    }

    public static App get() {
        return App.instance;
    }
}
