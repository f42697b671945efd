package app.auth2;

/**
 * Shared wrappers built once at class load. Lambda4 and Lambda6 wrap ButtonLambdas modes 0 and 1,
 * which draw the same label.
 */
public abstract class ButtonLambdaCache {
    public static final R.a_2 Lambda1 = new R.a_2(-370008251, AuthScreenContent.backButtonPassword, false);
    public static final R.a_2 Lambda2 = new R.a_2(-1907264937, AuthScreenContent.encryptionButton, false);
    public static final R.a_2 Lambda3 = new R.a_2(-1638826985, AuthScreenContent.messageButton, false);
    public static final R.a_2 Lambda4 = new R.a_2(1302443969, ButtonLambdas.Variant0, false);
    public static final R.a_2 Lambda5 = new R.a_2(-599264056, AuthScreenContent.noneButton, false);
    public static final R.a_2 Lambda6 = new R.a_2(319058008, ButtonLambdas.Variant1, false);
}
