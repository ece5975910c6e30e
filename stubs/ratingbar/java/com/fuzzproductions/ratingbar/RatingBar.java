// Stand-in for SimpleRatingBar (com.fuzzproductions:ratingbar), which no registry here serves: a row of
// five stars drawn from an empty and a filled drawable, the filled one clipped to the rating.
package com.fuzzproductions.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Read-only star rating: keeps a rating in 0..5 and draws it. */
public class RatingBar extends View {
    private static final int MAX_STARS = 5;
    private Drawable emptyDrawable, filledDrawable;
    private float rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        requestLayout();
        invalidate();
    }

    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        requestLayout();
        invalidate();
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(rating, MAX_STARS));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    private int starSize() {
        Drawable d = emptyDrawable != null ? emptyDrawable : filledDrawable;
        int size = d != null ? d.getIntrinsicWidth() : -1;
        return size > 0 ? size : Math.round(16 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int s = starSize();
        setMeasuredDimension(resolveSize(s * MAX_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(s + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int s = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / MAX_STARS,
                getHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < MAX_STARS; i++) {
            int left = getPaddingLeft() + i * s, top = getPaddingTop();
            if (emptyDrawable != null) {
                emptyDrawable.setBounds(left, top, left + s, top + s);
                emptyDrawable.draw(canvas);
            }
            float fill = Math.min(1f, rating - i);
            if (filledDrawable != null && fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + s * fill, top + s);
                filledDrawable.setBounds(left, top, left + s, top + s);
                filledDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
