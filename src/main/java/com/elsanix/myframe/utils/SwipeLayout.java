/*
 * Implements a swipe-to-reveal row. ViewDragHelper moves whichever child is dragged, and
 * onViewPositionChanged shifts the other child by the same dx, so the two always stay edge to
 * edge. After every move, updateState works out CLOSE, OPEN or SWIPING from the row's left edge
 * and notifies the listener. On release, open() or close() starts a settle animation, and
 * computeScroll drives it frame by frame. onLayout re-places both children from the stored state,
 * so an open row stays open when it is laid out again.
 */
package com.elsanix.myframe.utils;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑删除的条目: the first child is the row, the second the buttons behind its right edge.
 * Swiping the row left reveals them; listeners hear when it starts to open/close and when it is
 * open/closed.
 */
public class SwipeLayout extends FrameLayout {
    /**
     * state holds one of these values. updateState changes it, and onLayout reads it to decide
     * where to place the children.
     */
    private static final int CLOSE = 0, OPEN = 1, SWIPING = 2;
    private final ViewDragHelper dragHelper;
    private View contentView;
    private View deleteView;
    private int state = CLOSE;
    /**
     * Where the current gesture began. onTouchEvent compares against it to tell a sideways move
     * from a vertical one.
     */
    private float downX, downY;
    private OnSwipeStateChangeListener listener;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Capture needs two children, so a single-child layout never drags. Either child
                // may start the drag.
                return deleteView != null && (child == contentView || child == deleteView);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range lets the helper take a drag that starts over a clickable child.
                return deleteView.getMeasuredWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The row's left edge may run from -range to 0, and the buttons from width-range
                // to width. With width 1080 and range 240, that is -240..0 and 840..1080.
                int width = contentView.getMeasuredWidth();
                int range = deleteView.getMeasuredWidth();
                if (child == contentView) {
                    return Math.max(-range, Math.min(0, left));
                }
                return Math.max(width - range, Math.min(width, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (changedView == contentView) {
                    // Shifts the other view by the same dx, so the buttons stay attached to the
                    // row's right edge.
                    deleteView.offsetLeftAndRight(dx);
                } else {
                    contentView.offsetLeftAndRight(dx);
                }
                updateState();
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens the row, and any rightward fling closes it. With no
                // velocity, the row opens only when more than half is revealed: with a range of
                // 240, left = -130 is below -120, so it opens.
                if (xvel < 0 || (xvel == 0 && contentView.getLeft() < -deleteView.getMeasuredWidth() / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout order matters: the first child is the row and the second is the buttons.
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView == null || deleteView == null) {
            return;
        }
        // FrameLayout's own pass places both children at 0, so both are placed again here. In the
        // OPEN state the row sits at -range and the buttons fill the gap on the right.
        int offset = state == OPEN ? -deleteView.getMeasuredWidth() : 0;
        int width = contentView.getMeasuredWidth();
        contentView.layout(offset, 0, offset + width, contentView.getMeasuredHeight());
        deleteView.layout(offset + width, 0, offset + width + deleteView.getMeasuredWidth(), deleteView.getMeasuredHeight());
    }

    private void updateState() {
        int left = contentView.getLeft();
        // The state is OPEN only at exactly -range. Any other position besides 0 counts as
        // SWIPING.
        int newState = left == 0 ? CLOSE : left == -deleteView.getMeasuredWidth() ? OPEN : SWIPING;
        // The state is updated even when no listener is set, so later comparisons start from the
        // real position.
        if (newState == state || listener == null) {
            state = newState;
            return;
        }
        if (newState == CLOSE) {
            listener.onClose(this);
        } else if (newState == OPEN) {
            listener.onOpen(this);
        } else if (state == CLOSE) {
            listener.onStartOpen(this);
        } else {
            listener.onStartClose(this);
        }
        state = newState;
    }

    public void open() {
        slideTo(-deleteView.getMeasuredWidth());
    }

    public void close() {
        if (deleteView != null) {
            slideTo(0);
        }
    }

    private void slideTo(int left) {
        // Only the row is animated; onViewPositionChanged drags the buttons along. A true result
        // means frames are still needed.
        if (dragHelper.smoothSlideViewTo(contentView, left, contentView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle one step and asks for another frame until the helper
        // reports it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down point is recorded here as well, because a child that consumes the down keeps it
        // from reaching onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a button child, the layout behaves as a plain FrameLayout.
        if (deleteView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A sideways move belongs to this row, not to the list around it.
                if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        dragHelper.processTouchEvent(event);
        // Consuming every event keeps the MOVE and UP events coming to the helper.
        return true;
    }

    public void setOnSwipeStateChangeListener(OnSwipeStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwipeStateChangeListener {
        void onOpen(SwipeLayout swipeLayout);

        void onClose(SwipeLayout swipeLayout);

        void onStartOpen(SwipeLayout swipeLayout);

        void onStartClose(SwipeLayout swipeLayout);
    }
}
