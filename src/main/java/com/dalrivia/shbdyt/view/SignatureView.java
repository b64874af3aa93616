/*
 * Collects one Path from touch events and paints it both on screen and, on request, into a new
 * bitmap. Each ACTION_DOWN starts a new subpath with moveTo and each ACTION_MOVE extends it with
 * lineTo, so earlier strokes stay; nothing here clears the path. onDraw and getBitmap paint the
 * same path with the same paint, so the bitmap shows the screen strokes without the view's
 * background.
 */
package com.dalrivia.shbdyt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad the finger draws a signature on; getBitmap() gives the strokes on a transparent background.
 */
public class SignatureView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width is 4 dp: on a density of 2.0 that is 8 pixels.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            path.moveTo(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
        }
        invalidate();
        // Returning true claims the gesture, so the later MOVE events reach this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    /** The drawing at the view's size. */
    public Bitmap getBitmap() {
        // createBitmap rejects a zero width or height, so a view that is not laid out yet gives a
        // 1×1 transparent bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }
}
