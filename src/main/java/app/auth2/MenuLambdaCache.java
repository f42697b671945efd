/*
 * Holds fifteen shared ComposableLambda wrappers created once when the class loads. Eight wrap
 * AuthScreenContent bodies and seven wrap ButtonLambdas text-button variants. Callers read a field
 * to get the same wrapper instance in every composition.
 */
package app.auth2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Shared wrappers built once at class load. Field numbers don't follow the wrapped modes:
 * Lambda10, 13, 14, 2, 3, 6 and 7 wrap ButtonLambdas modes 5 to 11, all with a RowScope receiver.
 */
public abstract class MenuLambdaCache {
    /**
     * Fields are initialized in textual order, so Lambda1 is built first and Lambda9 last,
     * whatever their numbers.
     */
    public static final ComposableLambda Lambda1 = ComposableLambdaKt.composableLambdaInstance(452945999, false, AuthScreenContent.keyDeleteWarning);
    public static final ComposableLambda Lambda10 = ComposableLambdaKt.composableLambdaInstance(-1714282161, false, ButtonLambdas.Variant5);
    public static final ComposableLambda Lambda11 = ComposableLambdaKt.composableLambdaInstance(1407360040, false, AuthScreenContent.messageWarning);
    public static final ComposableLambda Lambda12 = ComposableLambdaKt.composableLambdaInstance(-1805798969, false, AuthScreenContent.passwordChangedScreen);
    public static final ComposableLambda Lambda13 = ComposableLambdaKt.composableLambdaInstance(343282996, false, ButtonLambdas.Variant6);
    public static final ComposableLambda Lambda14 = ComposableLambdaKt.composableLambdaInstance(-2054187534, false, ButtonLambdas.Variant7);
    public static final ComposableLambda Lambda15 = ComposableLambdaKt.composableLambdaInstance(1528863565, false, AuthScreenContent.passwordLabel);
    /**
     * Lambda2 and Lambda3 hold modes 8 and 9. Mode 8 draws its label in color14 and mode 9 in
     * color17.
     */
    public static final ComposableLambda Lambda2 = ComposableLambdaKt.composableLambdaInstance(416897307, false, ButtonLambdas.Variant8);
    public static final ComposableLambda Lambda3 = ComposableLambdaKt.composableLambdaInstance(888253657, false, ButtonLambdas.Variant9);
    public static final ComposableLambda Lambda4 = ComposableLambdaKt.composableLambdaInstance(-1867087436, false, AuthScreenContent.forgotField);
    public static final ComposableLambda Lambda5 = ComposableLambdaKt.composableLambdaInstance(-1631409261, false, AuthScreenContent.keysDeletedField);
    /**
     * Lambda6 and Lambda7 hold modes 10 and 11, which draw different labels in color7 and color18.
     */
    public static final ComposableLambda Lambda6 = ComposableLambdaKt.composableLambdaInstance(289096411, false, ButtonLambdas.Variant10);
    public static final ComposableLambda Lambda7 = ComposableLambdaKt.composableLambdaInstance(-1744297635, false, ButtonLambdas.Variant11);
    public static final ComposableLambda Lambda8 = ComposableLambdaKt.composableLambdaInstance(-1891214814, false, AuthScreenContent.nameLabel);
    public static final ComposableLambda Lambda9 = ComposableLambdaKt.composableLambdaInstance(391758835, false, AuthScreenContent.defaultNameField);
}
