/*
 * A custom view that collects touch strokes as Paths and redraws all of them with one shared Paint
 * on every draw. A touch down starts a new Path, and each move and the final lift extend it. Only
 * a move marks the pad as signed, so a bare tap draws a dot but isSign stays false. clear resets
 * the strokes and the flag, and save replays the same Paths onto a white bitmap the size of the
 * view.
 */
package com.garretec.handwrite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garretec.handwrite.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Signature pad: records finger strokes, draws them with a constant width between the min and
 * max widths, and saves them as a PNG on white.
 */
public class HandWriteView extends View {
    /**
     * The on-screen drawing and save share this one paint, so a saved image matches what was
     * shown.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> paths = new ArrayList<>();
    /**
     * Holds the stroke in progress; it is null between a lift and the next touch down.
     */
    private Path current;
    private boolean signed;

    public HandWriteView(Context context) {
        this(context, null);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attr ids in com.garretec.handwrite.R are fixed and not in the app's resources, so
        // nothing matches and the defaults apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HandWriteView);
        int color = a.getColor(R.styleable.HandWriteView_paintColor, Color.BLACK);
        float maxWidth = a.getDimension(R.styleable.HandWriteView_paintMaxWidth, 16);
        float minWidth = a.getDimension(R.styleable.HandWriteView_paintMinWidth, 8);
        a.recycle();
        paint.setColor(color);
        // The stroke width is the midpoint of the two widths: with the defaults 8 and 16 it is 12.
        paint.setStrokeWidth((minWidth + maxWidth) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                paths.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or lift with no stroke in progress, such as one that arrives after clear
                // was called mid-stroke, adds nothing.
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        signed = true;
                    } else {
                        current = null;
                    }
                }
                break;
            default:
                // Other actions are not consumed and do not trigger a redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
    }

    public void clear() {
        paths.clear();
        current = null;
        signed = false;
        invalidate();
    }

    public boolean isSign() {
        return signed;
    }

    /**
     * Writes the strokes on a white background of the view's size as a PNG to path.
     */
    public void save(String path) throws IOException {
        // A view that has not been laid out yet has zero size, and Bitmap.createBitmap would
        // reject that, so the case is reported as an IOException instead.
        if (getWidth() == 0 || getHeight() == 0) {
            throw new IOException("empty view");
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (Path p : paths) {
            canvas.drawPath(p, paint);
        }
        File file = new File(path);
        // Missing parent directories are created first; if that fails, the error shows up when the
        // output stream is opened.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The bitmap is recycled only after the stream has closed without an exception.
        bitmap.recycle();
    }
}
