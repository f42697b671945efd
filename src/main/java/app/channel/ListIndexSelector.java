// The index -> selector(list[index]) lambdas that the inline LazyListScope.items(List, key, ...) generates (kinds 8-11: keys by index).
package app.channel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListIndexSelector extends Lambda implements Function1 {
    public final Function1 selector;
    public final int kind;
    public final List list;

    public ListIndexSelector(Function1 selector, int kind, List list) {
        super(1);
        this.selector = selector;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object index) {
        return this.selector.invoke(this.list.get(((Number) index).intValue()));
    }
}
