// A boxed TextAlign under the name the recovered code uses (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End); G.z0_2.b unboxes it.
package O0;

public final class i_2 {
    public final int a;

    public i_2(int a) {
        this.a = a;
    }
}
