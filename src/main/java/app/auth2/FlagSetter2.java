/*
 * Stores one fixed value into the given MutableState each time it is invoked, and the
 * constructor's kind picks which value. It returns Unit.INSTANCE in every case. The kind-0 branch
 * of SettingsPanelContent remembers an instance with kind 6, which stores TRUE.
 */
package app.auth2;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/** Sets a fixed value on a state; the value depends on the kind. */
public final class FlagSetter2 implements Function0
{
    /**
     * Kinds 0 through 16 have their own cases. Any other value, including a negative one, falls to
     * the default, which stores FALSE.
     */
    public final int kind;
    public final MutableState state;

    public FlagSetter2(MutableState state, int kind)
    {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke()
    {
        // Results by kind: TRUE for 0, 1, 4, 5, 6, 7, 10 and 11. FALSE for 2, 3, 8, 9, 14 and the
        // default. A String for 12 through 16.
        switch (this.kind) {
        case 0: {
        boolean flag = true;
        boolean inverted = !flag;
        // flag is true, so inverted is false and the state receives TRUE.
        this.state.setValue(Boolean.valueOf(!inverted));
        return Unit.INSTANCE;
    }
    case 1: {
        boolean flag = true;
        boolean inverted = flag ^ flag;
        // true ^ true gives false, then false ^ true gives true, so the state receives TRUE.
        this.state.setValue(Boolean.valueOf(inverted ^ flag));
        return Unit.INSTANCE;
    }
    case 2: {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 3: {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
    case 4: {
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    case 5: {
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    case 6: {
        boolean flag = true;
        boolean inverted = !flag;
        this.state.setValue(Boolean.valueOf(!inverted));
        return Unit.INSTANCE;
    }
    case 7: {
        this.state.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }
    case 8: {
        boolean flag = false;
        boolean inverted = !flag;
        // flag is false, so inverted is true and the state receives FALSE.
        this.state.setValue(Boolean.valueOf(!inverted));
        return Unit.INSTANCE;
    }
    case 9: {
        boolean flag = false;
        boolean inverted = flag ^ flag;
        // false ^ false gives false twice, so the state receives FALSE.
        this.state.setValue(Boolean.valueOf(inverted ^ flag));
        return Unit.INSTANCE;
    }
    case 10: {
        this.state.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }
    case 11: {
        boolean flag = true;
        boolean inverted = !flag;
        this.state.setValue(Boolean.valueOf(!inverted));
        return Unit.INSTANCE;
    }
    case 12: {
        // From here through kind 16 the state receives a String, not a Boolean, so readers of a
        // state used with these kinds must expect text.
        this.state.setValue("");
        return Unit.INSTANCE;
    }
    case 13: {
        this.state.setValue("");
        return Unit.INSTANCE;
    }
    case 14: {
        this.state.setValue(Boolean.valueOf(false));
        return Unit.INSTANCE;
    }
    case 15: {
        this.state.setValue("name");
        return Unit.INSTANCE;
    }
    case 16: {
        this.state.setValue("password");
        return Unit.INSTANCE;
    }
    default: {
        boolean flag = false;
        boolean inverted = flag ^ flag;
        this.state.setValue(Boolean.valueOf(inverted ^ flag));
        return Unit.INSTANCE;
    }
    }
    }
}
