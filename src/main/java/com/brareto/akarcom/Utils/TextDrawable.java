package com.brareto.akarcom.Utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * Draws a fixed text (the "+966 " country code prefix) in the field's own text size and colour, as
 * a compound drawable. It sets its own bounds, which setCompoundDrawables needs.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final TextPaint paint;

    public TextDrawable(TextView view, String text) {
        this.text = text;
        paint = new TextPaint(view.getPaint());
        paint.setColor(view.getCurrentTextColor());
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        setBounds(0, 0, (int) Math.ceil(paint.measureText(text)), metrics.descent - metrics.ascent);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(text, getBounds().left, getBounds().top - paint.getFontMetricsInt().ascent, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
