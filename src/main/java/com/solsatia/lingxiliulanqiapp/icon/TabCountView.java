/*
 * Draws a rounded badge holding a number. It fills the whole view with a rounded rectangle in the
 * paint colour, erases a smaller rounded rectangle inside it to leave an outline, then draws the
 * count centred over it. Colour, text size, corner radius and outline inset are read once from XML
 * attributes in the constructor. onDraw reads the public count field directly, so assigning it
 * does not repaint the view until it is invalidated.
 */
package com.solsatia.lingxiliulanqiapp.icon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.solsatia.lingxiliulanqiapp.R;

import styleable.Styleables;

import java.text.NumberFormat;
import java.util.Locale;

public final class TabCountView extends View {
    public final PorterDuffXfermode clearMode;
    public int count;
    public final float cornerRadius;
    public final float inset;
    public final NumberFormat numberFormat;
    public final Paint paint;
    public final RectF bounds;
    public final PorterDuffXfermode srcOverMode;

    public TabCountView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet,0);
    }

    public TabCountView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Uses the first configured locale, so the digits are formatted for the user's language.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        this.numberFormat = NumberFormat.getInstance(locale);
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.srcOverMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        this.paint = paint;
        this.bounds = new RectF();
        // A software layer gives the view its own offscreen buffer, so the CLEAR pass in onDraw
        // erases only this view's pixels and not what lies behind it.
        setLayerType(1, null);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.tabCountView, 0, 0);
        // Attribute index 2 is the colour, defaulting to opaque black; index 3 is the text size,
        // defaulting to 14 pixels.
        paint.setColor(obtainStyledAttributes.getColor(2, -16777216));
        paint.setTextSize(obtainStyledAttributes.getDimension(3, 14.0f));
        // Corner radius and inset both default to 0 when the attributes are absent.
        this.cornerRadius = obtainStyledAttributes.getDimension(0, 0.0f);
        this.inset = obtainStyledAttributes.getDimension(1, 0.0f);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        String format;
        int i = this.count;
        // Counts above 99 show the infinity string instead of digits: 100 shows that string, while
        // 99 shows "99".
        if (i > 99) {
            format = getContext().getString(R.string.infinity);
        } else {
            format = this.numberFormat.format(Integer.valueOf(i));
        }
        this.paint.setXfermode(this.srcOverMode);
        this.bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        float f = this.cornerRadius;
        canvas.drawRoundRect(this.bounds, f, f, this.paint);
        this.paint.setXfermode(this.clearMode);
        // The inner hole uses a corner radius one smaller than the outer shape.
        float f2 = this.cornerRadius - ((float) 1);
        this.bounds.set(this.inset, this.inset, ((float) getWidth()) - this.inset, ((float) getHeight()) - this.inset);
        canvas.drawRoundRect(this.bounds, f2, f2, this.paint);
        this.paint.setXfermode(this.srcOverMode);
        // Centres the text vertically by offsetting the baseline by half of ascent plus descent.
        // For example, with height 40, ascent -11 and descent 3, the baseline is 20 - (-8 / 2) =
        // 24. The half height uses integer division first.
        canvas.drawText(format, ((float) getWidth()) / 2.0f, (((float) (getHeight() / 2)) - ((this.paint.descent() + this.paint.ascent()) / 2.0f)), this.paint);
        super.onDraw(canvas);
    }
}
