/*
 * Function1 used as a value-change callback that writes its argument into one MutableState, with
 * kind choosing how the value is treated first. Kinds 0, 2 and any unlisted kind take a Boolean
 * and always store false. Kinds 1, 6, 7, 10, 11 and 12 store the string unchanged. Kind 3
 * upper-cases the text and cuts it to 12 characters, kinds 4 and 8 trim it, and kinds 5 and 9 cut
 * it to 64 characters. NameEditorSection uses kind 9 for the name field.
 */
package app.auth2;

import java.util.Locale;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class StateUpdater implements Function1 {
    /**
     * Fixed at construction; values outside 0 to 12 fall to the default branch.
     */
    public final int kind;
    public final MutableState state;

    public StateUpdater(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        MutableState d0_2 = this.state;
        switch (i) {
            case 0:
                ((Boolean) obj).getClass();
                d0_2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1: {
                String str = (String) obj;
                // Throws on a null string before anything is stored, so this branch never sets the
                // state to null.
                Intrinsics.checkNotNullParameter(str, "it");
                d0_2.setValue(str);
                return Unit.INSTANCE;
            }
            case 2:
                ((Boolean) obj).getClass();
                // Identical to kind 0.
                d0_2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3: {
                String strE02 = (String) obj;
                Intrinsics.checkNotNullParameter(strE02, "it");
                // Locale.ROOT keeps the result the same whatever the device language is; a Turkish
                // locale, for instance, maps "i" differently. The upper-cased text then goes
                // through StringsKt.take to 12 characters.
                String upper = strE02.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
                // Example: istanbul becomes ISTANBUL, and a 15-character code keeps only its first
                // 12 characters.
                String string2 = StringsKt.take(upper, 12);
                d0_2.setValue(string2);
                return Unit.INSTANCE;
            }
            case 4: {
                String strE03 = (String) obj;
                Intrinsics.checkNotNullParameter(strE03, "it");
                // Kinds 4 and 8 store the string form of StringsKt.trim applied to the text.
                String string3 = StringsKt.trim(strE03).toString();
                d0_2.setValue(string3);
                return Unit.INSTANCE;
            }
            case 5: {
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                // Kinds 5 and 9 store the text after StringsKt.take to 64 characters.
                String str = StringsKt.take(str2, 64);
                d0_2.setValue(str);
                return Unit.INSTANCE;
            }
            case 6: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // Stored as typed, with no trimming and no length cap.
                d0_2.setValue(str);
                return Unit.INSTANCE;
            }
            case 7: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                d0_2.setValue(str);
                return Unit.INSTANCE;
            }
            case 8: {
                String strE04 = (String) obj;
                Intrinsics.checkNotNullParameter(strE04, "it");
                String string4 = StringsKt.trim(strE04).toString();
                d0_2.setValue(string4);
                return Unit.INSTANCE;
            }
            case 9: {
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                String str = StringsKt.take(str3, 64);
                d0_2.setValue(str);
                return Unit.INSTANCE;
            }
            case 10: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                d0_2.setValue(str);
                return Unit.INSTANCE;
            }
            case 11: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                d0_2.setValue(str);
                return Unit.INSTANCE;
            }
            case 12: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                d0_2.setValue(str);
                return Unit.INSTANCE;
            }
            default:
                ((Boolean) obj).getClass();
                d0_2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
