// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), which no registry here serves:
// a row of dots, one per page, the selected one dark blue and the others grey, both seen on a white screen.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Page dots: keeps a count and a selection and draws them centred. */
public class PageIndicatorView extends View {
    private static final int SELECTED_COLOR = 0xFF1E5AA8, UNSELECTED_COLOR = 0xFFBDBDBD;
    private int count, selection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
        if (selection >= this.count) selection = Math.max(this.count - 1, 0);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int selection) {
        if (selection < 0 || selection >= count) return;
        this.selection = selection;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    private float radius() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int r = Math.round(radius());
        setMeasuredDimension(resolveSize(Math.max(count * 4 * r, 0) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * r + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float x = (getWidth() - (count * 4 - 2) * r) / 2 + r;
        for (int i = 0; i < count; i++, x += 4 * r) {
            paint.setColor(i == selection ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, getHeight() / 2f, r, paint);
        }
    }
}
