// A TextAlign value Java can hand to Material.Text (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End).
package app.compose;

public final class TextAlignment {
    public final int value;

    public TextAlignment(int value) {
        this.value = value;
    }
}
