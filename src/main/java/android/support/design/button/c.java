package android.support.design.button;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.design.R;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;

class c {
    /**
     * True from API 21, where the background is a ripple over inset layers; below that the stroke
     * is painted by hand in a(Canvas).
     */
    private static final boolean a_4;
    private int f;
    private int c_3;
    private int d;
    private int e;
    private int g;
    private int h;
    private PorterDuff.Mode i_2;
    private ColorStateList j;
    private ColorStateList k;
    private ColorStateList l;
    private GradientDrawable p;
    private Drawable q;
    private GradientDrawable r_2;
    private Drawable s;
    private GradientDrawable t;
    private GradientDrawable u;
    private GradientDrawable v;
    private final Paint m;
    private final Rect n;
    private final RectF o;
    private final MaterialButton b;
    /**
     * Set only by a() and read back by b().
     */
    private boolean w;

    public c(MaterialButton view) {
        this.m = new Paint(1);
        this.n = new Rect();
        this.o = new RectF();
        this.w = false;
        this.b = view;
    }

    /**
     * Insets are taken in left, top, right, bottom order, matching the fields read from the
     * insetLeft, insetTop, insetRight and insetBottom attributes.
     */
    private InsetDrawable a(Drawable drawable) {
        return new InsetDrawable(drawable, this.c_3, this.e, this.d, this.f);
    }

    // Background used below API 21: tinted shape plus a tinted ripple-colour layer.
    private Drawable i() {
        this.p = new GradientDrawable();
        // The tiny offset keeps the float radius strictly above the stored int, so a radius of 0
        // still reaches the shape as a positive value.
        this.p.setCornerRadius((float) this.g + 1.0E-5F);
        // Opaque white fill, so the tint list alone decides the colour shown.
        this.p.setColor(-1);
        this.q = DrawableCompat.wrap(this.p);
        DrawableCompat.setTintList(this.q, this.j);
        if (this.i_2 != null) {
            DrawableCompat.setTintMode(this.q, this.i_2);
        }

        this.r_2 = new GradientDrawable();
        this.r_2.setCornerRadius((float) this.g + 1.0E-5F);
        this.r_2.setColor(-1);
        this.s = DrawableCompat.wrap(this.r_2);
        DrawableCompat.setTintList(this.s, this.l);
        return this.a(new LayerDrawable(new Drawable[]{this.q, this.s}));
    }

    /**
     * Reapplies the background tint to the fill layer; does nothing until k() has built it.
     */
    private void j() {
        if (this.t != null) {
            DrawableCompat.setTintList(this.t, this.j);
            if (this.i_2 != null) {
                DrawableCompat.setTintMode(this.t, this.i_2);
            }
        }

    }

    // Background used from API 21: ripple over a fill layer and a stroke layer.
    @TargetApi(21)
    private Drawable k() {
        this.t = new GradientDrawable();
        this.t.setCornerRadius((float) this.g + 1.0E-5F);
        this.t.setColor(-1);
        this.j();
        this.u = new GradientDrawable();
        this.u.setCornerRadius((float) this.g + 1.0E-5F);
        this.u.setColor(0);
        // Only this layer carries the stroke, so a new stroke width or colour means rebuilding the
        // background.
        this.u.setStroke(this.h, this.k);
        InsetDrawable insetLayer = this.a(new LayerDrawable(new Drawable[]{this.t, this.u}));
        this.v = new GradientDrawable();
        this.v.setCornerRadius((float) this.g + 1.0E-5F);
        this.v.setColor(-1);
        return new MaterialButtonBackgroundDrawable(android.support.design.ripple.RippleUtils.convertToRippleDrawableColor(this.l), insetLayer, this.v);
    }

    /**
     * From API 21 the stroke lives inside the background and it is rebuilt, but only once it
     * exists. Below API 21 a redraw is enough, because a(Canvas) paints the stroke from the paint.
     */
    private void l() {
        if (a_4 && this.u != null) {
            this.b.setInternalBackground(this.k());
        } else if (!a_4) {
            this.b.invalidate();
        }

    }

    /**
     * Assumes the background still has the shape built by k(): a RippleDrawable whose layer 0 is
     * an InsetDrawable around a two-layer LayerDrawable. Any other shape makes a cast throw.
     * Returns the stroke layer.
     */
    private GradientDrawable m() {
        return a_4 && this.b.getBackground() != null ? (GradientDrawable)((LayerDrawable)((InsetDrawable)((RippleDrawable)this.b.getBackground()).getDrawable(0)).getDrawable()).getDrawable(1) : null;
    }

    /**
     * Same assumption as m(); returns the fill layer.
     */
    private GradientDrawable n() {
        return a_4 && this.b.getBackground() != null ? (GradientDrawable)((LayerDrawable)((InsetDrawable)((RippleDrawable)this.b.getBackground()).getDrawable(0)).getDrawable()).getDrawable(0) : null;
    }

    void a() {
        this.w = true;
        this.b.setSupportBackgroundTintList(this.j);
        this.b.setSupportBackgroundTintMode(this.i_2);
    }

    /**
     * Sets the fill colour on the shape for the current API level; does nothing before the
     * background is built.
     */
    void a(int color) {
        GradientDrawable shape;
        if (a_4 && this.t != null) {
            shape = this.t;
        } else {
            if (a_4 || this.p == null) {
                return;
            }

            shape = this.p;
        }

        shape.setColor(color);
    }

    /**
     * Height comes first. Example: height 48, width 200 and all insets 4 give bounds (4, 4, 196,
     * 44).
     */
    void a(int newHeight, int newWidth) {
        if (this.v != null) {
            this.v.setBounds(this.c_3, this.e, newWidth - this.d, newHeight - this.f);
        }

    }

    void a(ColorStateList tint) {
        // Compared by identity, so an equal but distinct ColorStateList is still reapplied.
        if (this.j != tint) {
            this.j = tint;
            if (a_4) {
                this.j();
            } else if (this.q != null) {
                DrawableCompat.setTintList(this.q, this.j);
            }
        }

    }

    public void a(TypedArray attributes) {
        this.c_3 = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
        this.d = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
        this.e = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
        this.f = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
        this.g = attributes.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, 0);
        this.h = attributes.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
        this.i_2 = android.support.design.internal.ViewUtils.parseTintMode(attributes.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
        this.j = android.support.design.resources.MaterialResources.getColorStateList(this.b.getContext(), attributes, R.styleable.MaterialButton_backgroundTint);
        this.k = android.support.design.resources.MaterialResources.getColorStateList(this.b.getContext(), attributes, R.styleable.MaterialButton_strokeColor);
        this.l = android.support.design.resources.MaterialResources.getColorStateList(this.b.getContext(), attributes, R.styleable.MaterialButton_rippleColor);
        this.m.setStyle(Paint.Style.STROKE);
        this.m.setStrokeWidth((float)this.h);
        this.m.setColor(this.k != null ? this.k.getColorForState(this.b.getDrawableState(), 0) : 0);
        // Padding is read before the background is set, because setting a background can replace
        // the view's padding. The insets are then added so content stays inside the inset
        // background.
        int paddingStart = ViewCompat.getPaddingStart(this.b);
        int paddingTop = this.b.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(this.b);
        int paddingBottom = this.b.getPaddingBottom();
        this.b.setInternalBackground(a_4 ? this.k() : this.i());
        ViewCompat.setPaddingRelative(this.b, paddingStart + this.c_3, paddingTop + this.e, paddingEnd + this.d, paddingBottom + this.f);
    }

    void a(Canvas canvas) {
        // Only draws when there is a stroke colour and a positive width; it also needs a non-null
        // background.
        if (canvas != null && this.k != null && this.h > 0) {
            this.n.set(this.b.getBackground().getBounds());
            // The stroke is centred on the path, so the rectangle is pulled in by half the stroke
            // width. Example: bounds (0, 0, 200, 48), width 4 and no insets give (2, 2, 198, 46).
            this.o.set((float)this.n.left + (float)this.h / 2.0F + (float)this.c_3, (float)this.n.top + (float)this.h / 2.0F + (float)this.e, (float)this.n.right - (float)this.h / 2.0F - (float)this.d, (float)this.n.bottom - (float)this.h / 2.0F - (float)this.f);
            // Example: radius 8 with width 4 gives 6, so the outer edge of the stroke follows the
            // shape's radius.
            float strokeCornerRadius = (float)this.g - (float)this.h / 2.0F;
            canvas.drawRoundRect(this.o, strokeCornerRadius, strokeCornerRadius, this.m);
        }

    }

    void a(PorterDuff.Mode tintMode) {
        if (this.i_2 != tintMode) {
            this.i_2 = tintMode;
            if (a_4) {
                this.j();
            } else if (this.q != null && this.i_2 != null) {
                DrawableCompat.setTintMode(this.q, this.i_2);
            }
        }

    }

    void b(int width) {
        if (this.h != width) {
            this.h = width;
            // The paint is updated for the hand-drawn stroke used below API 21.
            this.m.setStrokeWidth((float)width);
            this.l();
        }

    }

    void b(ColorStateList rippleColor) {
        if (this.l != rippleColor) {
            this.l = rippleColor;
            // From API 21 the ripple colour is changed on the live background rather than through
            // a rebuild.
            if (a_4 && this.b.getBackground() instanceof RippleDrawable) {
                ((RippleDrawable)this.b.getBackground()).setColor(rippleColor);
            } else if (!a_4 && this.s != null) {
                DrawableCompat.setTintList(this.s, rippleColor);
            }
        }

    }

    boolean b() {
        return this.w;
    }

    ColorStateList c() {
        return this.j;
    }

    void c(int cornerRadius) {
        if (this.g != cornerRadius) {
            this.g = cornerRadius;
            if (a_4 && this.t != null && this.u != null && this.v != null) {
                // On API 21 only, the fill and stroke shapes are also reached through the live
                // background and updated there.
                if (Build.VERSION.SDK_INT == 21) {
                    GradientDrawable rippleBackgroundShape = this.n();
                    rippleBackgroundShape.setCornerRadius((float) cornerRadius + 1.0E-5F);
                    this.m().setCornerRadius((float) cornerRadius + 1.0E-5F);
                }

                this.t.setCornerRadius((float) cornerRadius + 1.0E-5F);
                this.u.setCornerRadius((float) cornerRadius + 1.0E-5F);
                this.v.setCornerRadius((float) cornerRadius + 1.0E-5F);
            } else if (!a_4 && this.p != null && this.r_2 != null) {
                this.p.setCornerRadius((float) cornerRadius + 1.0E-5F);
                this.r_2.setCornerRadius((float) cornerRadius + 1.0E-5F);
                this.b.invalidate();
            }
        }

    }

    void c(ColorStateList strokeColor) {
        if (this.k != strokeColor) {
            this.k = strokeColor;
            this.m.setColor(strokeColor != null ? strokeColor.getColorForState(this.b.getDrawableState(), 0) : 0);
            this.l();
        }

    }

    PorterDuff.Mode d() {
        return this.i_2;
    }

    ColorStateList e() {
        return this.l;
    }

    ColorStateList f() {
        return this.k;
    }

    int g() {
        return this.h;
    }

    int h() {
        return this.g;
    }

    static {
        a_4 = Build.VERSION.SDK_INT >= 21;
    }
}
