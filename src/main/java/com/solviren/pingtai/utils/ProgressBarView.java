/*
 * Custom view whose setProgress clamps the value and asks for a redraw, and whose onDraw paints
 * the full track and then the filled part over it.
 */
package com.solviren.pingtai.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress bar of the update dialog: a grey track filled in blue up to the progress, 0 to
 * 100.
 */
public class ProgressBarView extends View {
    private int progress;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps to 0 to 100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.LTGRAY);
        // Track first, so the fill is drawn on top of it.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#4682B4"));
        // Float division keeps partial widths: progress 40 on a 300 px view fills 120 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
