// Stand-in for the Android-Image-Cropper library's CropImageView (not served by any registry here): shows the image with a crop window to move and resize.
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    /** The crop window, in the bitmap's pixels. */
    private final RectF cropRect = new RectF();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean multiTouchEnabled;
    private boolean fixAspectRatio;
    private float aspectRatio = 1f;

    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private boolean touching;
    /** -1 moves the window; 0..3 (left-top, right-top, right-bottom, left-bottom) drags that corner. */
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    /**
     * This is the only constructor, so the view cannot be inflated from XML, and its setters are
     * package-private, whereas the library's CropImageView is a public FrameLayout-based widget
     * with an AttributeSet constructor and public setters.
     */
    public CropImageView(Context context) {
        super(context);
        shadePaint.setColor(0xB0000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xAAFFFFFF);
        borderPaint.setStrokeWidth(3 * density);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0xAAFFFFFF);
        guidelinePaint.setStrokeWidth(density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleWindow(detector.getScaleFactor());
                return true;
            }
        });
    }

    void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    void setGuidelinesThickness(float thickness) {
        guidelinePaint.setStrokeWidth(thickness);
    }

    void setMultiTouchEnabled(boolean multiTouchEnabled) {
        this.multiTouchEnabled = multiTouchEnabled;
    }

    void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        fixAspectRatio = true;
        aspectRatio = (float) aspectRatioX / aspectRatioY;
    }

    /**
     * The window starts as the largest one of the aspect ratio inside the image less 10% at each
     * side, centred.
     */
    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        RectF limit = new RectF(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
        cropRect.set(limit);
        if (fixAspectRatio) {
            float width = Math.min(limit.width(), limit.height() * aspectRatio);
            float height = width / aspectRatio;
            cropRect.set(limit.centerX() - width / 2, limit.centerY() - height / 2,
                    limit.centerX() + width / 2, limit.centerY() + height / 2);
        }
        requestLayout();
        invalidate();
    }

    /** The crop window in the image's pixels. */
    Rect getCropRect() {
        // The rectangle is in the pixels of the decoded bitmap, which CropImageActivity may have
        // subsampled, whereas the library's getCropRect maps back to the original image's pixels.
        Rect rect = new Rect();
        cropRect.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(offsetX, offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        updateMatrix();
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        RectF window = new RectF();
        imageMatrix.mapRect(window, cropRect);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            float thirdW = window.width() / 3;
            float thirdH = window.height() / 3;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(window.left + thirdW * i, window.top, window.left + thirdW * i, window.bottom, guidelinePaint);
                canvas.drawLine(window.left, window.top + thirdH * i, window.right, window.top + thirdH * i, guidelinePaint);
            }
        }
        canvas.drawRect(window, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || scale == 0) {
            return false;
        }
        if (multiTouchEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        // Touches only move or resize the window: the image never zooms or pans, unlike the
        // library, which by default zooms in as the window shrinks.
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                dragCorner = cornerAt(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    break;
                }
                if (dragCorner >= 0) {
                    dragCorner(x, y);
                } else if (cropRect.contains(lastX, lastY)) {
                    moveWindow(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                dragCorner = -1;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private float minSize() {
        return Math.min(40, Math.min(bitmap.getWidth(), bitmap.getHeight()));
    }

    private int cornerAt(float x, float y) {
        float radius = 24 * density / scale;
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= radius && Math.abs(y - corners[i][1]) <= radius) {
                return i;
            }
        }
        return -1;
    }

    private void moveWindow(float dx, float dy) {
        dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /** The opposite corner stays put; with a fixed ratio the window keeps it. */
    private void dragCorner(float x, float y) {
        boolean left = dragCorner == 0 || dragCorner == 3;
        boolean top = dragCorner == 0 || dragCorner == 1;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        float maxWidth = left ? anchorX : bitmap.getWidth() - anchorX;
        float maxHeight = top ? anchorY : bitmap.getHeight() - anchorY;
        float width = Math.max(minSize(), Math.min(Math.abs(anchorX - x), maxWidth));
        float height = Math.max(minSize(), Math.min(Math.abs(anchorY - y), maxHeight));
        if (fixAspectRatio) {
            width = Math.min(Math.max(width, height * aspectRatio), Math.min(maxWidth, maxHeight * aspectRatio));
            height = width / aspectRatio;
        }
        cropRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }

    /** Two-finger pinch: grows or shrinks the window about its centre, in its proportions, inside the image. */
    private void scaleWindow(float factor) {
        float ratio = cropRect.width() / cropRect.height();
        float maxWidth = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratio);
        float minWidth = Math.min(maxWidth, minSize() * Math.max(1f, ratio));
        float width = Math.max(minWidth, Math.min(cropRect.width() * factor, maxWidth));
        float height = width / ratio;
        float cx = Math.max(width / 2, Math.min(cropRect.centerX(), bitmap.getWidth() - width / 2));
        float cy = Math.max(height / 2, Math.min(cropRect.centerY(), bitmap.getHeight() - height / 2));
        cropRect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
    }
}
