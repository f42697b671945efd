package app.auth2;

/**
 * Shared wrappers built once at class load. Field numbers don't follow the wrapped modes:
 * Lambda10, 13, 14, 2, 3, 6 and 7 wrap ButtonLambdas modes 5 to 11, all with a RowScope receiver.
 */
public abstract class MenuLambdaCache {
    public static final R.a_2 Lambda1 = new R.a_2(452945999, AuthScreenContent.keyDeleteWarning, false);
    public static final R.a_2 Lambda10 = new R.a_2(-1714282161, ButtonLambdas.Variant5, false);
    public static final R.a_2 Lambda11 = new R.a_2(1407360040, AuthScreenContent.messageWarning, false);
    public static final R.a_2 Lambda12 = new R.a_2(-1805798969, AuthScreenContent.passwordChangedScreen, false);
    public static final R.a_2 Lambda13 = new R.a_2(343282996, ButtonLambdas.Variant6, false);
    public static final R.a_2 Lambda14 = new R.a_2(-2054187534, ButtonLambdas.Variant7, false);
    public static final R.a_2 Lambda15 = new R.a_2(1528863565, AuthScreenContent.passwordLabel, false);
    public static final R.a_2 Lambda2 = new R.a_2(416897307, ButtonLambdas.Variant8, false);
    public static final R.a_2 Lambda3 = new R.a_2(888253657, ButtonLambdas.Variant9, false);
    public static final R.a_2 Lambda4 = new R.a_2(-1867087436, AuthScreenContent.forgotField, false);
    public static final R.a_2 Lambda5 = new R.a_2(-1631409261, AuthScreenContent.keysDeletedField, false);
    public static final R.a_2 Lambda6 = new R.a_2(289096411, ButtonLambdas.Variant10, false);
    public static final R.a_2 Lambda7 = new R.a_2(-1744297635, ButtonLambdas.Variant11, false);
    public static final R.a_2 Lambda8 = new R.a_2(-1891214814, AuthScreenContent.nameLabel, false);
    public static final R.a_2 Lambda9 = new R.a_2(391758835, AuthScreenContent.defaultNameField, false);
}
