// androidx.core's View.ancestors step (ViewParent::getParent) under the name the recovered code uses.
package e1;

import android.view.ViewParent;

import kotlin.jvm.functions.Function1;

public final class p_2 {
    public static final Function1<ViewParent, ViewParent> l = ViewParent::getParent;
}
