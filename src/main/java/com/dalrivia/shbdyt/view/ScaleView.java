package com.dalrivia.shbdyt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ruler along the view's left edge, from its top: a tick each millimetre, longer ones each half
 * and whole centimetre, numbered in centimetres; spaced by the display's real pixels per inch.
 */
public class ScaleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pixels per millimetre: at 254 ydpi this is 10 px.
        float mm = getResources().getDisplayMetrics().ydpi / 25.4f;
        paint.setTextSize(3 * mm);
        for (int i = 0; i * mm <= getHeight(); i++) {
            float y = i * mm;
            // Whole centimetres get 7 mm ticks, half centimetres 5 mm, other millimetres 3 mm.
            float length = (i % 10 == 0 ? 7 : i % 5 == 0 ? 5 : 3) * mm;
            canvas.drawLine(0, y, length, y, paint);
            // The centimetre number sits beside its tick, and 0 at the top is left out.
            if (i % 10 == 0 && i > 0) {
                canvas.drawText(String.valueOf(i / 10), 8 * mm, y + mm, paint);
            }
        }
    }
}
