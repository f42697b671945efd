// A lazy list's key or content type by index (what LazyListScope.items(list, key, contentType) builds): the selector applied to the list's item.
package app.channel;

import java.util.List;

public final class U_2 implements M1.c_2 {
    public final M1.c_2 selector;
    public final int kind;
    public final List items;

    public U_2(M1.c_2 selector, int kind, List items) {
        this.selector = selector;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object i(Object index) {
        return this.selector.i(this.items.get(((Number) index).intValue()));
    }
}
