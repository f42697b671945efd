package app.channel;

import android.graphics.Outline;
import android.os.Build;

/**
 * Caches an Outline for the current shape. Setters only mark it dirty, and rebuildOutline
 * recomputes it on the next drawOutline or getOutline.
 */
public final class OutlineCache {
    public final Outline outline;

    public c0.j_2 path;

    public c0.I_2 shape;

    public c0.J_2 outlinePath;
    public boolean isValid = true;
    public long topLeft = 0;
    public long size = 0;
    public float cornerRadius = 0.0f;
    public boolean isDirty;

    public c0.J_2 roundRectPath;

    public b0.e_2 roundRect;
    public boolean hasClip;
    public boolean needsClipFallback;

    public OutlineCache() {
        Outline outline = new Outline();
        outline.setAlpha(1.0f);
        this.outline = outline;
    }

    public final void drawOutline(c0.r_2 canvas) {
        // The rebuild comes first so that topLeft, size, cornerRadius and outlinePath match the
        // current shape.
        rebuildOutline();
        c0.J_2 currentPath = this.outlinePath;
        if (currentPath != null) {
            canvas.d(currentPath, 1);
            return;
        }
        float radius = this.cornerRadius;
        // A zero, negative or NaN radius draws a plain rectangle.
        if (!(radius > 0.0f)) {
            canvas.r(b0.c_2.d(this.topLeft), b0.c_2.e(this.topLeft), b0.c_2.d(this.topLeft) + b0.f_2.d(this.size), b0.c_2.e(this.topLeft) + b0.f_2.b(this.size), 1);
            return;
        }
        c0.J_2 rectPath = this.roundRectPath;
        b0.e_2 cachedRect = this.roundRect;
        // the cached path is reused while it still matches the current bounds and radius
        boolean upToDate = false;
        if (rectPath != null) {
            long offset = this.topLeft;
            long extent = this.size;
            if (cachedRect != null && m0.d_2.E(cachedRect)
                    && cachedRect.a == b0.c_2.d(offset)
                    && cachedRect.b == b0.c_2.e(offset)
                    && cachedRect.c == b0.f_2.d(extent) + b0.c_2.d(offset)
                    && cachedRect.d == b0.f_2.b(extent) + b0.c_2.e(offset)
                    && b0.a_2.b(cachedRect.e) == radius) {
                upToDate = true;
            }
        }
        if (!upToDate) {
            float left = b0.c_2.d(this.topLeft);
            float top = b0.c_2.e(this.topLeft);
            float right = b0.f_2.d(this.size) + b0.c_2.d(this.topLeft);
            float bottom = b0.f_2.b(this.size) + b0.c_2.e(this.topLeft);
            float currentRadius = this.cornerRadius;
            long radii = n2.d_2.a(currentRadius, currentRadius);
            long corner = n2.d_2.a(b0.a_2.b(radii), b0.a_2.c(radii));
            b0.e_2 rect = new b0.e_2(left, top, right, bottom, corner, corner, corner, corner);
            // The path object is created once and then reused for later draws.
            if (rectPath == null) {
                rectPath = c0.K_2.h();
            } else {
                ((c0.j_2) rectPath).f();
            }
            c0.J_2.b(rectPath, rect);
            this.roundRect = rect;
            this.roundRectPath = rectPath;
        }
        canvas.d(rectPath, 1);
    }

    public final Outline getOutline() {
        rebuildOutline();
        // Returns null unless clipping is wanted and the last rebuild produced a usable outline.
        return (this.hasClip && this.isValid) ? this.outline : null;
    }

    /**
     * Returns true only when the shape changed. A change in clip state also marks the outline
     * dirty but is not reported. size is stored without setting isDirty.
     */
    public final boolean updateShape(c0.I_2 newShape, float outlineAlpha, boolean clipToOutline, float elevation, long size) {
        this.outline.setAlpha(outlineAlpha);
        boolean sameShape = N1.i_2.a(this.shape, newShape);
        boolean changed = !sameShape;
        if (!sameShape) {
            this.shape = newShape;
            this.isDirty = true;
        }
        this.size = size;
        // Clipping is needed for an explicit clip or any positive elevation, and never without a
        // shape.
        boolean clip = newShape != null && (clipToOutline || elevation > 0.0f);
        if (this.hasClip != clip) {
            this.hasClip = clip;
            this.isDirty = true;
        }
        return changed;
    }

    public final void rebuildOutline() {
        if (this.isDirty) {
            // Derived fields are reset first so that values from an earlier shape cannot carry
            // over.
            this.topLeft = 0L;
            this.cornerRadius = 0.0f;
            this.outlinePath = null;
            this.isDirty = false;
            this.needsClipFallback = false;
            c0.I_2 currentShape = this.shape;
            Outline outline = this.outline;
            // The outline is left empty for no shape, no clip, or a width or height that is not
            // positive. isValid keeps its previous value here.
            if (currentShape == null || !this.hasClip || !(b0.f_2.d(this.size) > 0.0f) || !(b0.f_2.b(this.size) > 0.0f)) {
                outline.setEmpty();
                return;
            }
            this.isValid = true;
            if (currentShape instanceof c0.G_2) {
                b0.d_2 bounds = ((c0.G_2) currentShape).a;
                float left = bounds.a;
                float top = bounds.b;
                this.topLeft = P1.a_2.d(left, top);
                this.size = n2.d_2.e(bounds.c(), bounds.b());
                // Bounds are rounded to whole pixels, e.g. 10.5 becomes 11 and -0.5 becomes 0.
                outline.setRect(Math.round(left), Math.round(top), Math.round(bounds.c), Math.round(bounds.d));
                return;
            }
            if (currentShape instanceof c0.H_2) {
                b0.e_2 rect = ((c0.H_2) currentShape).a;
                float radius = b0.a_2.b(rect.e);
                float left = rect.a;
                float top = rect.b;
                this.topLeft = P1.a_2.d(left, top);
                this.size = n2.d_2.e(rect.b(), rect.a());
                // When m0.d_2.E accepts the rect it becomes a round rect. Otherwise it is turned
                // into a path.
                if (m0.d_2.E(rect)) {
                    this.outline.setRoundRect(Math.round(left), Math.round(top), Math.round(rect.c), Math.round(rect.d), radius);
                    this.cornerRadius = radius;
                    return;
                }
                c0.j_2 cache = this.path;
                if (cache == null) {
                    cache = c0.K_2.h();
                    this.path = cache;
                }
                cache.f();
                c0.J_2.b(cache, rect);
                setOutlinePath(cache);
                return;
            }
            if (currentShape instanceof c0.F_2) {
                setOutlinePath(((c0.F_2) currentShape).a);
            }
        }
    }

    public final void setOutlinePath(c0.J_2 newPath) {
        int sdk = Build.VERSION.SDK_INT;
        // up to API 28 only convex paths can be used as outlines
        if (sdk <= 28 && !((c0.j_2) newPath).a.isConvex()) {
            // The outline cannot hold this path. isValid is cleared so getOutline returns null,
            // and needsClipFallback is set.
            this.isValid = false;
            this.outline.setEmpty();
            this.needsClipFallback = true;
        } else {
            if (!(newPath instanceof c0.j_2)) {
                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
            }
            this.outline.setConvexPath(((c0.j_2) newPath).a);
            // A valid outline may still be unable to clip, so the fallback flag follows canClip.
            this.needsClipFallback = !this.outline.canClip();
        }
        // Stored in both branches. While it is set, drawOutline draws this path instead of a
        // rectangle.
        this.outlinePath = newPath;
    }
}
