package com.gardavio.libcommon.dialog.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 滚轮选择控件: draws the items around a centre line; a drag moves the wheel, a fling lets it run
 * on (FlingTask), and it then snaps to the nearest line (SmoothScrollTask) and reports the item
 * under the centre to the listener.
 */
public class LoopView extends View {

    /**
     * Rows shown, the centre row in the middle.
     */
    private static final int VISIBLE_COUNT = 7;

    OnItemChangedListener listener;
    Handler handler;
    Timer timer;
    /**
     * Pixels scrolled from initPosition; positive moves on to later items.
     */
    int totalScrollY;
    boolean isLoop = true;
    int initPosition;
    float lineSpacingMultiplier = 2.0F;
    int maxTextHeight;
    List<String> items = new ArrayList<>();

    private GestureDetector gestureDetector;
    private Paint textPaint;
    private Paint centerPaint;
    private Paint linePaint;
    private float lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sets up the paints, text size and touch handling; calling it again changes nothing.
     */
    public void init() {
        // The handler is the marker that setup already ran, so paints and detector are built once.
        if (handler != null) return;
        handler = new ScrollHandler(this);
        gestureDetector = new GestureDetector(getContext(), new FlingGestureListener(this));
        // With long press on, a finger held still would end the gesture and a later fling would be
        // missed.
        gestureDetector.setIsLongpressEnabled(false);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        // Text size in px. At 18sp and density 2 this is 36, so rows are 72 px and the view is 504
        // px high.
        maxTextHeight = (int) textSize;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFAFAFAF);
        centerPaint = new Paint(textPaint);
        centerPaint.setColor(0xFF313131);
        linePaint = new Paint();
        linePaint.setColor(0xFFDDDDDD);
    }

    public void setArrayList(List<String> list) {
        // A null list becomes empty, and both position and scroll restart at the top.
        items = list != null ? list : new ArrayList<String>();
        initPosition = 0;
        totalScrollY = 0;
        invalidate();
    }

    public void setCurrentItem(int position) {
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setListener(OnItemChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The item under the centre line, or null when there are none.
     */
    public String getCurrentItemValue() {
        return items.isEmpty() ? null : items.get(selectedIndexOf(this));
    }

    static int selectedIndexOf(LoopView loopView) {
        int itemHeight = loopView.itemHeight();
        // Rounds to the nearest row: 100 px of 72 px rows is 1 row on, -40 px is 1 row back.
        int offset = itemHeight == 0 ? 0 : Math.round((float) loopView.totalScrollY / itemHeight);
        return loopView.indexAt(loopView.initPosition + offset);
    }

    /**
     * Snaps the wheel to the nearest line; the selection is reported when it stops.
     */
    static void startSmoothScroll(LoopView loopView) {
        loopView.cancelTimer();
        loopView.timer = new Timer();
        // Java's % keeps the sign of totalScrollY, so -100 with 72 px rows gives -28, not 44.
        int offset = loopView.itemHeight() == 0 ? 0 : loopView.totalScrollY % loopView.itemHeight();
        // Runs every 10 ms on the timer's own thread, not the UI thread.
        loopView.timer.schedule(new SmoothScrollTask(loopView, offset, loopView.timer), 0, 10);
    }

    void fling(float velocityY) {
        // Cancels any running snap or fling so only one task moves the wheel.
        cancelTimer();
        timer = new Timer();
        timer.schedule(new FlingTask(this, velocityY, timer), 0, 10);
    }

    void onItemSelected() {
        if (listener != null) {
            // post() runs the listener on the UI thread even when a timer task calls this.
            post(new ScrollOffsetRunnable(this));
        }
    }

    private void cancelTimer() {
        if (timer != null) timer.cancel();
    }

    private int itemHeight() {
        return (int) (lineSpacingMultiplier * maxTextHeight);
    }

    /**
     * Wraps the index around the list when looping, else keeps it at the ends.
     */
    private int indexAt(int index) {
        int size = items.size();
        // Needs a non-empty list. The double modulo wraps negatives: -1 in 10 items gives 9.
        if (isLoop) return ((index % size) + size) % size;
        return Math.max(0, Math.min(size - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                itemHeight() * VISIBLE_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2F;
        canvas.drawLine(0, centerY - itemHeight / 2F, getWidth(), centerY - itemHeight / 2F, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2F, getWidth(), centerY + itemHeight / 2F, linePaint);
        // floor, not truncation, so offset stays in [0, itemHeight): scroll -30 with 72 px rows
        // gives first one back and offset 42.
        int first = initPosition + (int) Math.floor((float) totalScrollY / itemHeight);
        int offset = totalScrollY - (first - initPosition) * itemHeight;
        // One extra row above and below the seven visible, so rows sliding in are drawn.
        for (int row = -VISIBLE_COUNT / 2 - 1; row <= VISIBLE_COUNT / 2 + 1; row++) {
            int index = first + row;
            // Without looping, rows past either end stay blank.
            if (!isLoop && (index < 0 || index >= items.size())) continue;
            float y = centerY + row * itemHeight - offset;
            boolean centre = Math.abs(y - centerY) < itemHeight / 2F;
            // Adding a third of the text height puts the baseline so the text sits centred on y.
            canvas.drawText(items.get(indexAt(index)), getWidth() / 2F, y + maxTextHeight / 3F,
                    centre ? centerPaint : textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return true;
        // Every event goes through the detector first. On ACTION_UP the result tells whether a
        // fling was taken.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers raw Y and so moves on to later items.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                if (!isLoop) {
                    // Without looping the scroll stops at the ends. With 5 items, initPosition 2
                    // and 72 px rows, the range is -144 to 144.
                    int top = -initPosition * itemHeight();
                    int bottom = (items.size() - 1 - initPosition) * itemHeight();
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling runs on by itself and snaps when it slows down.
                if (!flung) startSmoothScroll(this);
                break;
        }
        return true;
    }
}
