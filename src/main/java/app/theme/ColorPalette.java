// Compose's boxed Color (c0.u_2) under the second name the recovered code types it with.
package app.theme;

public abstract class ColorPalette {
}
