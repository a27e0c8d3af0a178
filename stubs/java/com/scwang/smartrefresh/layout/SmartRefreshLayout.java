// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A container around one content view. Pulling the content down past the header's height starts a
 * refresh, pulling it up at its end starts a load-more; each calls the listener set for it and
 * lasts until finishRefresh/finishLoadmore. A child that is a RefreshHeader is used as the header.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, RefreshKernel {
    /**
     * Only a child that implements RefreshHeader becomes the header. With none, nothing is shown
     * above the content, whereas the library falls back to a default header.
     */
    private RefreshHeader header;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private RefreshState state = RefreshState.None;
    private int headerHeight;
    private final int touchSlop;
    private float downY;
    private int offset;
    private boolean headerInitialized;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header != null) {
            bringChildToFront(header.getView());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header != null && !headerInitialized && header.getView().getHeight() > 0) {
            headerInitialized = true;
            headerHeight = header.getView().getHeight();
            header.onInitialized(this, headerHeight, headerHeight);
        }
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return state == RefreshState.None && ((dy > touchSlop && canRefresh() && !canScroll(-1))
                        || (dy < -touchSlop && canLoadmore() && !canScroll(1)));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The finger's travel is halved with no upper bound, so a 300 px drag moves the content
        // 150 px. The library's default drag rate is also one half, but it damps the pull further
        // and caps it at a multiple of the header height.
        float dy = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && canRefresh() && (state != RefreshState.None || !canScroll(-1))) {
                    setState(dy >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (header != null) {
                        header.onPulling(dy / headerHeight, (int) dy, headerHeight, headerHeight);
                    }
                    moveTo((int) dy);
                } else if (dy < 0 && canLoadmore() && (state != RefreshState.None || !canScroll(1))) {
                    // Load-more uses the header's height as its threshold and offset, since this
                    // stub has no footer. Nothing is drawn in the gap the content leaves, unlike
                    // the library, which shows a footer there.
                    setState(-dy >= headerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                    moveTo((int) dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadmore();
                } else if (state == RefreshState.PullDownToRefresh || state == RefreshState.PullToUpLoad) {
                    if (header != null && offset > 0) {
                        header.onReleasing(offset / (float) headerHeight, offset, headerHeight, headerHeight);
                    }
                    setState(RefreshState.None);
                    moveTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canRefresh() {
        return enableRefresh && state != RefreshState.Loading && state != RefreshState.Refreshing;
    }

    private boolean canLoadmore() {
        return enableLoadmore && !loadmoreFinished && state != RefreshState.Loading && state != RefreshState.Refreshing;
    }

    private boolean canScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    private void moveTo(int y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        if (header != null) {
            header.getView().setTranslationY(Math.max(y, 0) - headerHeight);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old != newState) {
            state = newState;
            if (header != null) {
                header.onStateChanged(this, old, newState);
            }
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveTo(headerHeight);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, headerHeight);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        setState(RefreshState.Loading);
        moveTo(-headerHeight);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (state != RefreshState.None || !canLoadmore()) {
            return false;
        }
        startLoadmore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = header != null ? header.onFinish(this, true) : 0;
            postDelayed(this::close, delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            close();
        }
        return this;
    }

    private void close() {
        if (state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish) {
            setState(RefreshState.None);
            // The content jumps straight back to rest, here and wherever moveTo is called. The
            // library animates these moves.
            moveTo(0);
        }
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }
}
