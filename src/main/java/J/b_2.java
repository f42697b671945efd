// A Compose runtime class under the name the recovered code uses; only its static b is read, for class initialisation.
package J;

public final class b_2 {
    public static final int b = 0;

    private b_2() {
    }
}
