/*
 * Draws small fixed pieces of Compose UI, mostly text-button labels, from a single Function3 whose
 * int mode picks the body. The static block builds one instance for each mode from 0 to 12. The
 * lambda cache classes wrap those instances in ComposableLambda objects, which Compose calls with
 * a receiver scope, the Composer and a Number of changed flags. Each body first runs the same skip
 * test and, when it passes, only calls skipToGroupEnd. Otherwise it emits a Material.Text with a
 * color from ColorPalette and a style from ThemeTypography.Local, or it calls a ChatComposables
 * item.
 */
package app.auth2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.chat.ui.ChatComposables;

import app.compose.DpModifiers;
import app.compose.Material;
import app.compose.TextAlignment;
import app.compose.ThemeTypography;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

/**
 * One Function3 body per mode, shared as the static VariantN singletons; every call returns
 * Unit.INSTANCE. Modes 2 to 4 expect a LazyItemScope receiver as first argument and all other modes an
 * instance of RowScope, so a wrong receiver type fails with ClassCastException.
 */
public final class ButtonLambdas implements Function3 {
    /**
     * Thirteen shared instances, assigned in the static block below. Variant12 has no matching
     * case, so it runs the default branch.
     */
    public static final ButtonLambdas Variant0;
    public static final ButtonLambdas Variant1;
    public static final ButtonLambdas Variant10;
    public static final ButtonLambdas Variant11;
    public static final ButtonLambdas Variant12;
    public static final ButtonLambdas Variant2;
    public static final ButtonLambdas Variant3;
    public static final ButtonLambdas Variant4;
    public static final ButtonLambdas Variant5;
    public static final ButtonLambdas Variant6;
    public static final ButtonLambdas Variant7;
    public static final ButtonLambdas Variant8;
    public static final ButtonLambdas Variant9;
    // selects which composable body invoke() runs
    public final int mode;
    
    /**
     * Only stores the mode. Instances carry no other state, so one instance per mode is enough and
     * invoke can run from any composition.
     */
    public ButtonLambdas(final int mode) {
        this.mode = mode;
    }
    
    /**
     * o is the receiver scope, o2 the Composer and o3 a Number holding the changed bits. An o3
     * that is not a Number throws ClassCastException, and a null o3 throws NullPointerException,
     * before anything is drawn.
     */
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        switch (this.mode) {
            // Runs for mode 12 and for any mode outside 0 to 11. It draws nothing and only runs
            // the skip test.
            default: {
                final RowScope buttonScope = (RowScope)o;
                final Composer composer = (Composer) o2;
                final int intValue = ((Number)o3).intValue();
                // A null receiver makes this check throw before the Composer is used. The name in
                // the failure message is "<this>" rather than "$this$TextButton".
                Intrinsics.checkNotNullParameter((Object)buttonScope, "<this>");
                // Skip test used by every case: bit 0x10 set, bit 0x01 clear and composer.getSkipping()
                // true. For example, 0x10 and 0x12 pass the mask test, while 0x11 and 0x01 fail
                // it.
                if ((intValue & 0x11) == 0x10 && composer.getSkipping()) {
                    // In this branch skipping and not skipping end the same way, since nothing is
                    // drawn after the test.
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 11: {
                final RowScope buttonScope2 = (RowScope)o;
                final Composer composer2 = (Composer) o2;
                final int intValue2 = ((Number)o3).intValue();
                // For button modes, "$this$TextButton" names the receiver in the failure message.
                Intrinsics.checkNotNullParameter((Object)buttonScope2, "$this$TextButton");
                // The break is needed so that no label is emitted after skipToGroupEnd() has run. The other
                // button cases rely on the same break.
                if ((intValue2 & 0x11) == 0x10 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                }
                // Modes 7, 9 and 11 show the same label text. Modes 7 and 11 use color18, while
                // mode 9 uses color17. The trailing 65530 is 0xFFFA, whose clear bits 0 and 2
                // match the positions of the text and color arguments. Among the first sixteen
                // arguments, these are the only ones that are not null, zero or false.
                Material.Text("\u041e\u0422\u041c\u0415\u041d\u0410", null, ColorPalette.color18, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2.consume(ThemeTypography.Local).labelLarge, composer2, 6, 0, 65530);
                break;
            }
            case 10: {
                final RowScope buttonScope3 = (RowScope)o;
                final Composer composer3 = (Composer) o2;
                final int intValue3 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)buttonScope3, "$this$TextButton");
                if ((intValue3 & 0x11) == 0x10 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    break;
                }
                // Modes 5, 6 and 10 draw their labels in color7. Every button mode takes
                // labelLarge from the typography read through ThemeTypography.Local.
                Material.Text("\u0421\u041e\u0425\u0420\u0410\u041d\u0418\u0422\u042c", null, ColorPalette.color7, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3.consume(ThemeTypography.Local).labelLarge, composer3, 6, 0, 65530);
                break;
            }
            case 9: {
                final RowScope buttonScope4 = (RowScope)o;
                final Composer composer4 = (Composer) o2;
                final int intValue4 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)buttonScope4, "$this$TextButton");
                if ((intValue4 & 0x11) == 0x10 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    break;
                }
                Material.Text("\u041e\u0422\u041c\u0415\u041d\u0410", null, ColorPalette.color17, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4.consume(ThemeTypography.Local).labelLarge, composer4, 6, 0, 65530);
                break;
            }
            case 8: {
                final RowScope buttonScope5 = (RowScope)o;
                final Composer composer5 = (Composer) o2;
                final int intValue5 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)buttonScope5, "$this$TextButton");
                if ((intValue5 & 0x11) == 0x10 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    break;
                }
                // Mode 8 is the only label drawn in color14, the same value that
                // ColorPalette.getBackgroundColor returns.
                Material.Text("\u0412\u042b\u0419\u0422\u0418", null, ColorPalette.color14, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5.consume(ThemeTypography.Local).labelLarge, composer5, 6, 0, 65530);
                break;
            }
            case 7: {
                final RowScope buttonScope6 = (RowScope)o;
                final Composer composer6 = (Composer) o2;
                final int intValue6 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)buttonScope6, "$this$TextButton");
                if ((intValue6 & 0x11) == 0x10 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    break;
                }
                Material.Text("\u041e\u0422\u041c\u0415\u041d\u0410", null, ColorPalette.color18, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6.consume(ThemeTypography.Local).labelLarge, composer6, 6, 0, 65530);
                break;
            }
            case 6: {
                final RowScope buttonScope7 = (RowScope)o;
                final Composer composer7 = (Composer) o2;
                final int intValue7 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)buttonScope7, "$this$TextButton");
                if ((intValue7 & 0x11) == 0x10 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    break;
                }
                Material.Text("\u0421\u041c\u0415\u041d\u0418\u0422\u042c", null, ColorPalette.color7, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer7.consume(ThemeTypography.Local).labelLarge, composer7, 6, 0, 65530);
                break;
            }
            case 5: {
                final RowScope buttonScope8 = (RowScope)o;
                final Composer composer8 = (Composer) o2;
                final int intValue8 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)buttonScope8, "$this$TextButton");
                if ((intValue8 & 0x11) == 0x10 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                    break;
                }
                Material.Text("\u0413\u041e\u0422\u041e\u0412\u041e", null, ColorPalette.color7, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer8.consume(ThemeTypography.Local).labelLarge, composer8, 6, 0, 65530);
                break;
            }
            // Modes 4, 3 and 2 are list-item bodies. Their receiver is a LazyItemScope checked under
            // "$this$item", not a button scope.
            case 4: {
                final LazyItemScope lazyItemScope = (LazyItemScope)o;
                final Composer composer9 = (Composer) o2;
                final int intValue9 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)lazyItemScope, "$this$item");
                if ((intValue9 & 0x11) == 0x10 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                    break;
                }
                // Modes 3 and 4 hand the whole item to a ChatComposables function and pass 0 as
                // its changed flags instead of forwarding intValue9.
                ChatComposables.permissionWarning(composer9, 0);
                break;
            }
            case 3: {
                final LazyItemScope lazyItemScope2 = (LazyItemScope)o;
                final Composer composer10 = (Composer) o2;
                final int intValue10 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)lazyItemScope2, "$this$item");
                if ((intValue10 & 0x11) == 0x10 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                    break;
                }
                ChatComposables.callStatusBanner(composer10, 0);
                break;
            }
            case 2: {
                final LazyItemScope lazyItemScope3 = (LazyItemScope)o;
                final Composer composer11 = (Composer) o2;
                final int intValue11 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)lazyItemScope3, "$this$item");
                if ((intValue11 & 0x11) == 0x10 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                    break;
                }
                // Unlike the button cases, this one reads field k of the looked-up object instead
                // of m, and passes a modifier and a TextAlignment value along with the text.
                final long n = ColorPalette.color17;
                // This item uses bodyMedium rather than labelLarge, with color17 as the text
                // color.
                final TextStyle errorState = composer11.consume(ThemeTypography.Local).bodyMedium;
                // The modifier fills the full width (fraction 1f) and then pads by 32 through
                // DpModifiers. The last mask, 65016, is 0xFDF8. Its clear bits 0, 1, 2 and 9 match
                // the positions of the text, modifier, color and TextAlignment arguments. The
                // changed value here is 438 instead of 6.
                Material.Text("\u041d\u0438\u043a\u043e\u0433\u043e \u043d\u0435 \u043d\u0430\u0448\u043b\u043e\u0441\u044c. \u0418\u0449\u0438\u0442\u0435 \u043f\u043e \u0438\u043c\u0435\u043d\u0438 \u0438\u043b\u0438 \u043b\u043e\u0433\u0438\u043d\u0443.", DpModifiers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1f), 32), n, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, errorState, composer11, 438, 0, 65016);
                break;
            }
            case 1: {
                final RowScope buttonScope9 = (RowScope)o;
                final Composer composer12 = (Composer) o2;
                final int intValue12 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)buttonScope9, "$this$TextButton");
                if ((intValue12 & 0x11) == 0x10 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                    break;
                }
                // Modes 0 and 1 are identical: same label, color7, labelLarge and a changed value
                // of 390.
                Material.Text("\u0417\u0410\u041a\u0420\u042b\u0422\u042c", null, ColorPalette.color7, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer12.consume(ThemeTypography.Local).labelLarge, composer12, 390, 0, 65530);
                break;
            }
            case 0: {
                final RowScope buttonScope10 = (RowScope)o;
                final Composer composer13 = (Composer) o2;
                final int intValue13 = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter((Object)buttonScope10, "$this$TextButton");
                if ((intValue13 & 0x11) == 0x10 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                    break;
                }
                Material.Text("\u0417\u0410\u041a\u0420\u042b\u0422\u042c", null, ColorPalette.color7, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13.consume(ThemeTypography.Local).labelLarge, composer13, 390, 0, 65530);
                break;
            }
        }
        // Every branch breaks to this line, so invoke always returns Unit.INSTANCE whether it
        // drew, skipped or did nothing.
        return Unit.INSTANCE;
    }
    
    static {
        // Each constructor argument equals the field suffix, so VariantN runs mode N.
        Variant0 = new ButtonLambdas(0);
        Variant1 = new ButtonLambdas(1);
        Variant2 = new ButtonLambdas(2);
        Variant3 = new ButtonLambdas(3);
        Variant4 = new ButtonLambdas(4);
        Variant5 = new ButtonLambdas(5);
        Variant6 = new ButtonLambdas(6);
        Variant7 = new ButtonLambdas(7);
        Variant8 = new ButtonLambdas(8);
        Variant9 = new ButtonLambdas(9);
        Variant10 = new ButtonLambdas(10);
        Variant11 = new ButtonLambdas(11);
        Variant12 = new ButtonLambdas(12);
    }
}
