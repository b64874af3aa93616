/*
 * Keeps parallel lists of bitmaps and matrices in which index i is one sticker, its matrix mapping
 * bitmap pixels to view coordinates. addSticker appends a pair, find hit-tests by inverting each
 * matrix, onTouchEvent changes only the selected sticker's matrix, and onDraw paints in list order
 * so later stickers lie on top. selected indexes both lists or is -1, and lastX, lastY and
 * lastSpan carry the previous event's position and finger distance from one touch event to the
 * next.
 */
package com.dalrivia.shbdyt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers over a picture: one finger drags the touched sticker, two fingers scale it; the selected
 * one has a frame.
 */
public class StickerView extends View {

    /**
     * Items are only ever added to both lists together, so any index valid in one is valid in the
     * other.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<Matrix> matrices = new ArrayList<>();
    private final Paint frame = new Paint();
    /**
     * -1 means nothing is selected: no frame is drawn and moves are ignored.
     */
    private int selected = -1;
    /**
     * A lastSpan of 0 means there is no two-finger baseline, so scaling waits for the next second
     * finger to go down.
     */
    private float lastX, lastY, lastSpan;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.BLUE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Adds a sticker in the middle, at most half the view wide, and selects it. */
    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Example: view 1000 wide, bitmap 800 gives min(1, 500/800) = 0.625; a bitmap 300 wide
        // gives 1.67, capped to 1, so small stickers are not enlarged.
        float scale = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Scaling comes first so the offset uses the scaled size: view 1000×800, bitmap 800×400 at
        // 0.625 is 500×250, placed at (250, 275).
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        bitmaps.add(bitmap);
        matrices.add(matrix);
        selected = bitmaps.size() - 1;
        invalidate();
    }

    public void deselectAll() {
        selected = -1;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // Index of the pointer whose position becomes lastX and lastY after this event.
        int keep = 0;
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch on empty space gives -1, which also deselects.
            selected = find(e.getX(), e.getY());
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // Distance when the second finger lands, the baseline for the first scale step.
            lastSpan = span(e);
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // If pointer 0 is the one lifting, the remaining finger is at index 1 in this event;
            // tracking it stops the next one-finger move from jumping. Clearing lastSpan stops
            // scaling until two fingers are down again.
            keep = e.getActionIndex() == 0 ? 1 : 0;
            lastSpan = 0;
        } else if (action == MotionEvent.ACTION_MOVE && selected >= 0) {
            Matrix matrix = matrices.get(selected);
            if (e.getPointerCount() > 1 && lastSpan > 0) {
                float span = span(e);
                // Scales by the ratio of new to old distance about the midpoint of the first two
                // fingers: 100 px apart going to 150 px scales by 1.5.
                matrix.postScale(span / lastSpan, span / lastSpan, (e.getX(0) + e.getX(1)) / 2, (e.getY(0) + e.getY(1)) / 2);
                lastSpan = span;
            } else if (e.getPointerCount() == 1) {
                matrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
            }
        }
        // Updated on every event, DOWN included, so the first MOVE's delta is measured from the
        // touch point.
        lastX = e.getX(keep);
        lastY = e.getY(keep);
        invalidate();
        return true;
    }

    private static float span(MotionEvent e) {
        // Distance between pointers 0 and 1; callers must make sure at least two are down.
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    /** The topmost sticker under the point, or -1. */
    private int find(float x, float y) {
        // Walks from the last sticker, which is drawn on top, so the topmost hit wins.
        for (int i = bitmaps.size() - 1; i >= 0; i--) {
            Matrix inverse = new Matrix();
            matrices.get(i).invert(inverse);
            float[] p = {x, y};
            inverse.mapPoints(p);
            // The point is tested in the sticker's own pixel space, so scaling and moving need no
            // special handling.
            if (p[0] >= 0 && p[1] >= 0 && p[0] < bitmaps.get(i).getWidth() && p[1] < bitmaps.get(i).getHeight()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), matrices.get(i), null);
        }
        if (selected >= 0) {
            // The bitmap bounds mapped through its matrix; with only scales and moves this is the
            // sticker's exact outline.
            RectF rect = new RectF(0, 0, bitmaps.get(selected).getWidth(), bitmaps.get(selected).getHeight());
            matrices.get(selected).mapRect(rect);
            canvas.drawRect(rect, frame);
        }
    }
}
