// Stand-in for CircleProgressView (at.grabner:circleprogress), which no registry here serves: a circular
// progress bar that keeps its value, animates to a new one and draws the bar with a centre text.
package at.grabner.circleprogress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress view: value in 0..max, optional spinning state, centre text in TEXT or PERCENT mode.
 */
public class CircleProgressView extends View {
    private float value, maxValue = 100f;
    private Direction direction = Direction.CW;
    private String unit = "", text = "";
    private boolean unitVisible = true, showTextWhileSpinning = true;
    private TextMode textMode = TextMode.PERCENT;
    private AnimationState state = AnimationState.IDLE;
    private AnimationStateChangedListener listener;
    private ValueAnimator animator;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        unitPaint.setColor(Color.BLACK);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /** Sets the value at once, ending any running animation. */
    public void setValue(float value) {
        stopAnimator();
        this.value = Math.min(value, maxValue);
        setState(AnimationState.IDLE);
        invalidate();
    }

    /** Animates from the current value to the given one over 900 ms. */
    public void setValueAnimated(float value) {
        setValueAnimated(this.value, value, 900);
    }

    /** Animates from start to end over duration ms: ANIMATING (or START_ANIMATING_AFTER_SPINNING) then IDLE. */
    public void setValueAnimated(float start, float end, long duration) {
        stopAnimator();
        AnimationState startState = state == AnimationState.SPINNING
                ? AnimationState.START_ANIMATING_AFTER_SPINNING : AnimationState.ANIMATING;
        ValueAnimator a = ValueAnimator.ofFloat(start, Math.min(end, maxValue));
        a.setDuration(duration);
        a.addUpdateListener(va -> {
            value = (float) va.getAnimatedValue();
            invalidate();
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == a) {
                    animator = null;
                    setState(AnimationState.IDLE);
                }
            }
        });
        animator = a;
        setState(startState);
        // In this stub START_ANIMATING_AFTER_SPINNING is left at once for ANIMATING. In the
        // library it lasts while the spinning bar moves back into place before the value animation
        // starts.
        if (startState == AnimationState.START_ANIMATING_AFTER_SPINNING) setState(AnimationState.ANIMATING);
        a.start();
    }

    private void stopAnimator() {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) a.cancel();
    }

    public void spin() {
        stopAnimator();
        setState(AnimationState.SPINNING);
        invalidate();
    }

    public void stopSpinning() {
        if (state == AnimationState.SPINNING) setState(AnimationState.IDLE);
        invalidate();
    }

    private void setState(AnimationState newState) {
        if (state == newState) return;
        state = newState;
        if (listener != null) listener.onAnimationStatusChanged(newState);
    }

    public void setOnAnimationStateChangedListener(AnimationStateChangedListener listener) {
        this.listener = listener;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    public void setUnitVisible(boolean unitVisible) {
        this.unitVisible = unitVisible;
        invalidate();
    }

    public void setTextTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setUnitTextTypeface(Typeface typeface) {
        unitPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTextMode(TextMode textMode) {
        this.textMode = textMode;
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setShowTextWhileSpinning(boolean show) {
        this.showTextWhileSpinning = show;
        invalidate();
    }

    /** The centre text as it is drawn now, without the unit. */
    public String getText() {
        if (state == AnimationState.SPINNING && !showTextWhileSpinning) return "";
        if (textMode == TextMode.TEXT) return text;
        return String.valueOf(Math.round(maxValue > 0 ? value * 100f / maxValue : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        barPaint.setStrokeWidth(stroke);
        barPaint.setColor(0x22000000);
        canvas.drawArc(oval, 0, 360, false, barPaint);
        barPaint.setColor(0xFF000000);
        // While SPINNING, this stub draws a still 40-degree arc from the top and animates nothing.
        // The library's spinning bar keeps turning until spinning stops.
        float sweep = state == AnimationState.SPINNING ? 40f : (maxValue > 0 ? 360f * value / maxValue : 0);
        canvas.drawArc(oval, -90, direction == Direction.CW ? sweep : -sweep, false, barPaint);
        String shown = getText();
        textPaint.setTextSize(size / 4f);
        float y = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(shown, size / 2, y, textPaint);
        if (textMode == TextMode.PERCENT && unitVisible && !shown.isEmpty()) {
            unitPaint.setTextSize(size / 8f);
            canvas.drawText(unit, size / 2 + textPaint.measureText(shown) / 2, y, unitPaint);
        }
    }
}
