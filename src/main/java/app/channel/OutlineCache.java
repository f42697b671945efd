/*
 * Converts a Compose outline shape into a platform Outline for the view system and clips canvases
 * to the same shape. updateShape records the shape, alpha, size and clip need and marks the state
 * dirty; rebuildOutline recomputes the derived fields only when dirty, and both getOutline and
 * drawOutline call it first, so many updates can precede one rebuild. Rectangles and simple
 * rounded rectangles become rect or round-rect outlines; other rounded rectangles and generic
 * shapes go through a path, and drawOutline clips with that path, a rectangle, or a cached
 * round-rect path.
 */
package app.channel;

import android.graphics.Outline;
import android.os.Build;

import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Outline.Generic;
import androidx.compose.ui.graphics.Outline.Rectangle;
import androidx.compose.ui.graphics.Outline.Rounded;
import androidx.compose.ui.graphics.Path;
import app.compose.ClipCanvas;
import app.compose.Geometry;
import kotlin.jvm.internal.Intrinsics;

public final class OutlineCache {
    /**
     * Platform outline returned by getOutline; its alpha follows the value given to updateShape.
     */
    public final Outline outline;

    /**
     * Reusable path for rounded rectangles that are not simple, created once and reset on each
     * rebuild.
     */
    public AndroidPath path;

    public androidx.compose.ui.graphics.Outline shape;

    /**
     * Non-null only when the last rebuild went through setOutlinePath; drawOutline then clips with
     * it ahead of the rect or round-rect cases.
     */
    public Path outlinePath;
    /**
     * Cleared only by setOutlinePath for a non-convex path on API 28 and below; getOutline returns
     * null while it is false.
     */
    public boolean isValid = true;
    /**
     * Packed top-left offset of the bounds, reset to zero at the start of each rebuild.
     */
    public long topLeft = 0;
    /**
     * Packed size; updateShape stores it on every call, and a rectangle or rounded rebuild
     * overwrites it with the shape's own width and height.
     */
    public long size = 0;
    /**
     * Zero unless the last rebuild produced a simple round rect; drawOutline treats zero as a
     * plain rectangle clip.
     */
    public float cornerRadius = 0.0f;
    /**
     * Set when the shape or the clip need changes; a size change alone does not set it.
     */
    public boolean isDirty;

    public Path roundRectPath;

    /**
     * Round rect that roundRectPath was built from, compared in drawOutline to decide whether that
     * path can be reused.
     */
    public RoundRect roundRect;
    public boolean hasClip;
    /**
     * True when the outline cannot clip by itself: either a rejected non-convex path or an outline
     * whose canClip is false.
     */
    public boolean needsClipFallback;

    public OutlineCache() {
        Outline outline = new Outline();
        outline.setAlpha(1.0f);
        this.outline = outline;
    }

    public final void drawOutline(ClipCanvas canvas) {
        rebuildOutline();
        Path currentPath = this.outlinePath;
        if (currentPath != null) {
            canvas.clipPath(currentPath, 1);
            return;
        }
        float radius = this.cornerRadius;
        // A radius of zero, or NaN, selects a plain rectangle clip; for example topLeft (10, 20)
        // and size 100 x 50 clip to 10, 20, 110, 70.
        if (!(radius > 0.0f)) {
            canvas.clipRect(Geometry.offsetX(this.topLeft), Geometry.offsetY(this.topLeft), Geometry.offsetX(this.topLeft) + Geometry.width(this.size), Geometry.offsetY(this.topLeft) + Geometry.height(this.size), 1);
            return;
        }
        Path rectPath = this.roundRectPath;
        RoundRect cachedRect = this.roundRect;
        // the cached path is reused while it still matches the current bounds and radius
        boolean upToDate = false;
        if (rectPath != null) {
            long offset = this.topLeft;
            long extent = this.size;
            if (cachedRect != null && RoundRectKt.isSimple(cachedRect)
                    && cachedRect.getLeft() == Geometry.offsetX(offset)
                    && cachedRect.getTop() == Geometry.offsetY(offset)
                    && cachedRect.getRight() == Geometry.width(extent) + Geometry.offsetX(offset)
                    && cachedRect.getBottom() == Geometry.height(extent) + Geometry.offsetY(offset)
                    && Geometry.cornerRadiusX(Geometry.topLeftCornerRadius(cachedRect)) == radius) {
                upToDate = true;
            }
        }
        // An existing path object is reset and refilled rather than replaced, so only the first
        // rebuild allocates.
        if (!upToDate) {
            float left = Geometry.offsetX(this.topLeft);
            float top = Geometry.offsetY(this.topLeft);
            float right = Geometry.width(this.size) + Geometry.offsetX(this.topLeft);
            float bottom = Geometry.height(this.size) + Geometry.offsetY(this.topLeft);
            float currentRadius = this.cornerRadius;
            long radii = CornerRadiusKt.CornerRadius(currentRadius, currentRadius);
            long corner = CornerRadiusKt.CornerRadius(Geometry.cornerRadiusX(radii), Geometry.cornerRadiusY(radii));
            RoundRect rect = RoundRectKt.RoundRect(left, top, right, bottom, Geometry.cornerRadiusX(corner), Geometry.cornerRadiusY(corner));
            if (rectPath == null) {
                rectPath = AndroidPath_androidKt.Path();
            } else {
                ((AndroidPath) rectPath).reset();
            }
            rectPath.addRoundRect(rect, Path.Direction.CounterClockwise);
            this.roundRect = rect;
            this.roundRectPath = rectPath;
        }
        canvas.clipPath(rectPath, 1);
    }

    public final Outline getOutline() {
        rebuildOutline();
        // Null both when no clip is needed and when the path was rejected, so a caller gets no
        // outline in either case.
        return (this.hasClip && this.isValid) ? this.outline : null;
    }

    public final boolean updateShape(androidx.compose.ui.graphics.Outline newShape, float outlineAlpha, boolean clipToOutline, float elevation, long size) {
        this.outline.setAlpha(outlineAlpha);
        // areEqual is null-safe, so switching to or from a null shape counts as a change; the
        // return value reports only this shape change, not a change in clip need.
        boolean sameShape = Intrinsics.areEqual(this.shape, newShape);
        boolean changed = !sameShape;
        if (!sameShape) {
            this.shape = newShape;
            this.isDirty = true;
        }
        this.size = size;
        // A clip is needed only with a shape and either explicit clipping or a positive elevation.
        boolean clip = newShape != null && (clipToOutline || elevation > 0.0f);
        if (this.hasClip != clip) {
            this.hasClip = clip;
            this.isDirty = true;
        }
        return changed;
    }

    public final void rebuildOutline() {
        if (this.isDirty) {
            // Derived fields are reset before branching so nothing from the previous shape
            // survives into drawOutline.
            this.topLeft = 0L;
            this.cornerRadius = 0.0f;
            this.outlinePath = null;
            this.isDirty = false;
            this.needsClipFallback = false;
            androidx.compose.ui.graphics.Outline currentShape = this.shape;
            Outline outline = this.outline;
            // A non-positive or NaN width or height leaves an empty outline; isValid keeps its old
            // value in this branch.
            if (currentShape == null || !this.hasClip || !(Geometry.width(this.size) > 0.0f) || !(Geometry.height(this.size) > 0.0f)) {
                outline.setEmpty();
                return;
            }
            // Set before the shape checks so only setOutlinePath can leave it false.
            this.isValid = true;
            if (currentShape instanceof Rectangle) {
                Rect bounds = ((Rectangle) currentShape).getRect();
                float left = bounds.getLeft();
                float top = bounds.getTop();
                this.topLeft = OffsetKt.Offset(left, top);
                this.size = SizeKt.Size(bounds.getWidth(), bounds.getHeight());
                // Platform rect outlines take ints, so edges are rounded: left 10.4 and right
                // 110.6 become 10 and 111.
                outline.setRect(Math.round(left), Math.round(top), Math.round(bounds.getRight()), Math.round(bounds.getBottom()));
                return;
            }
            if (currentShape instanceof Rounded) {
                RoundRect rect = ((Rounded) currentShape).getRoundRect();
                // Only the top-left corner's x radius is used for the simple case.
                float radius = Geometry.cornerRadiusX(Geometry.topLeftCornerRadius(rect));
                float left = rect.getLeft();
                float top = rect.getTop();
                this.topLeft = OffsetKt.Offset(left, top);
                this.size = SizeKt.Size(rect.getWidth(), rect.getHeight());
                // When RoundRectKt.isSimple accepts the rect it becomes a round rect. Otherwise it is turned
                // into a path.
                if (RoundRectKt.isSimple(rect)) {
                    this.outline.setRoundRect(Math.round(left), Math.round(top), Math.round(rect.getRight()), Math.round(rect.getBottom()), radius);
                    this.cornerRadius = radius;
                    return;
                }
                AndroidPath cache = this.path;
                if (cache == null) {
                    cache = (AndroidPath) AndroidPath_androidKt.Path();
                    this.path = cache;
                }
                cache.reset();
                cache.addRoundRect(rect, Path.Direction.CounterClockwise);
                setOutlinePath(cache);
                return;
            }
            if (currentShape instanceof Generic) {
                // A generic shape's own path is passed on directly rather than copied into the
                // cached path.
                setOutlinePath(((Generic) currentShape).getPath());
            }
        }
    }

    public final void setOutlinePath(Path newPath) {
        int sdk = Build.VERSION.SDK_INT;
        // up to API 28 only convex paths can be used as outlines
        if (sdk <= 28 && !((AndroidPath) newPath).getInternalPath().isConvex()) {
            this.isValid = false;
            this.outline.setEmpty();
            this.needsClipFallback = true;
        } else {
            if (!(newPath instanceof AndroidPath)) {
                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
            }
            this.outline.setConvexPath(((AndroidPath) newPath).getInternalPath());
            // Recomputed from canClip each time a path is accepted, so a stale fallback flag
            // cannot carry over.
            this.needsClipFallback = !this.outline.canClip();
        }
        // The path is kept even when rejected, so drawOutline still clips with it while the
        // platform outline stays empty.
        this.outlinePath = newPath;
    }
}
