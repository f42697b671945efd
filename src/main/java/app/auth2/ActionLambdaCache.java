package app.auth2;

/**
 * Shared wrappers, each built once at class load around an AuthScreenContent member, so every
 * caller reuses the same instance.
 */
public abstract class ActionLambdaCache {
    public static final R.a_2 Lambda1 = new R.a_2(-1068838198, AuthScreenContent.inviteCodeScreen, false);
    public static final R.a_2 Lambda2 = new R.a_2(1220638219, AuthScreenContent.encryptionLabel, false);
    public static final R.a_2 Lambda3 = new R.a_2(2136313596, AuthScreenContent.latinLabel, false);
    public static final R.a_2 Lambda4 = new R.a_2(432161523, AuthScreenContent.nameField, false);
    public static final R.a_2 Lambda5 = new R.a_2(357453166, AuthScreenContent.passwordField, false);
    public static final R.a_2 Lambda6 = new R.a_2(686550930, AuthScreenContent.passwordRepeatField, false);
    public static final R.a_2 Lambda7 = new R.a_2(940940337, AuthScreenContent.serverField, false);
}
