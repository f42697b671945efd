package app.auth2;

/**
 * Lambda2 to Lambda4 wrap ButtonLambdas modes 2 to 4, which need a t.c_2 item receiver.
 */
public abstract class IconLambdaCache {
    public static final R.a_2 Lambda1 = new R.a_2(-430511433, AuthScreenContent.settingsIcon, false);
    public static final R.a_2 Lambda2 = new R.a_2(-1842654553, ButtonLambdas.Variant2, false);
    public static final R.a_2 Lambda3 = new R.a_2(1320525617, ButtonLambdas.Variant3, false);
    public static final R.a_2 Lambda4 = new R.a_2(-598027608, ButtonLambdas.Variant4, false);
}
