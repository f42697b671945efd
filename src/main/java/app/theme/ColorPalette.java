// Compose's boxed Color (PackedColor) under the second name the recovered code types it with.
package app.theme;

public abstract class ColorPalette {
}
