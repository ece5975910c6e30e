// Stand-in for AlphabetIndex-Fast-Scroll-RecyclerView (myinnos), which no registry here serves, in the
// modified form whose CustomSectionIndexer and RVIndex live in src/main/java: a RecyclerView with an index
// bar down its right edge listing the adapter's sections; touching a label scrolls to that section.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs.CustomSectionIndexer;
import in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs.RVIndex;

/**
 * RecyclerView whose adapter, when it is a CustomSectionIndexer, gets an index bar on the right: one label
 * per RVIndex, labels without a section dimmed. A touch on a label with a section scrolls that section's
 * position (getPositionForCustomSection) to the top.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {
    private final float density;
    private float margin, barWidth;
    private float transparentValue = 0.6f;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private boolean touchingBar;

    public IndexFastScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        margin = 5 * density;
        barWidth = 20 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        textPaint.setColor(Color.WHITE);
        barPaint.setColor(Color.BLACK);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** Margin around the index bar, in dp. */
    public void setIndexbarMargin(float margin) {
        this.margin = margin * density;
        invalidate();
    }

    /** Label colour as a colour string such as "#FFCA45". */
    public void setIndexBarTextColor(String color) {
        textPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /** Opacity of the bar's background, 0 (none) to 1. */
    public void setIndexBarTransparentValue(float value) {
        transparentValue = value;
        invalidate();
    }

    private RVIndex[] sections() {
        Adapter<?> adapter = getAdapter();
        return adapter instanceof CustomSectionIndexer ? ((CustomSectionIndexer) adapter).getRVIndexSections() : null;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        RVIndex[] sections = sections();
        if (sections == null || sections.length == 0) return;
        barRect.set(getWidth() - margin - barWidth, margin, getWidth() - margin, getHeight() - margin);
        barPaint.setAlpha(Math.round(255 * transparentValue));
        canvas.drawRoundRect(barRect, 5 * density, 5 * density, barPaint);
        float step = barRect.height() / sections.length;
        int alpha = textPaint.getAlpha();
        for (int i = 0; i < sections.length; i++) {
            textPaint.setAlpha(sections[i].isHasValue() ? alpha : alpha / 3);
            float y = barRect.top + step * i + step / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(sections[i].getTitle(), barRect.centerX(), y, textPaint);
        }
        textPaint.setAlpha(alpha);
    }

    private boolean inBar(MotionEvent e) {
        return sections() != null && e.getX() >= getWidth() - margin - barWidth && e.getY() >= margin
                && e.getY() <= getHeight() - margin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return (e.getActionMasked() == MotionEvent.ACTION_DOWN && inBar(e)) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) touchingBar = inBar(e);
        if (!touchingBar) return super.onTouchEvent(e);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) scrollToIndexAt(e.getY());
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) touchingBar = false;
        return true;
    }

    /** Scrolls to the section of the label at height y, if that label has a section. */
    private void scrollToIndexAt(float y) {
        RVIndex[] sections = sections();
        if (sections == null || sections.length == 0) return;
        float step = (getHeight() - 2 * margin) / sections.length;
        int index = Math.max(0, Math.min(sections.length - 1, (int) ((y - margin) / step)));
        if (!sections[index].isHasValue()) return;
        int position = ((CustomSectionIndexer) getAdapter()).getPositionForCustomSection(index);
        if (position < 0 || position >= getAdapter().getItemCount()) return;
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        else scrollToPosition(position);
    }
}
