/*
 * Wraps a single list child and forwards the adapter, spacing and scroll-position calls to it. Its
 * own scroll callbacks drive the load-more logic.
 */
package com.ralnevio.lexianghuiyang.view.autorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * A RecyclerView that asks for more data when its last row comes into view (RefreshMode
 * PULL_FROM_END): onLoadMore is called once, then again only after finishLoad; noMoreData stops it
 * until the next finishLoad.
 */
public class AutoRefreshLayout extends FrameLayout implements AbsListView.OnScrollListener {

    public enum RefreshMode {
        PULL_FROM_END
    }

    public interface RefreshListen {
        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    /**
     * Null until setRefreshMode is called, and onScroll loads nothing while it is null.
     */
    private RefreshMode refreshMode;
    private RefreshListen refreshListen;
    /**
     * True from the moment onLoadMore is called until finishLoad, which stops repeat calls while
     * scroll events keep arriving.
     */
    private boolean loading;
    private boolean noMore;

    public AutoRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setOnScrollListener(this);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setItemSpacing(int px) {
        recyclerView.setDividerHeight(px);
    }

    public void scrollToPosition(int position) {
        recyclerView.setSelection(position);
    }

    public void setRefreshMode(RefreshMode refreshMode) {
        this.refreshMode = refreshMode;
    }

    public void setOnRefreshListen(RefreshListen refreshListen) {
        this.refreshListen = refreshListen;
    }

    public void finishLoad() {
        loading = false;
        // Also clears noMore, so after noMoreData a later finishLoad lets loading start again.
        noMore = false;
    }

    public void noMoreData() {
        noMore = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 15, visible 5 and total 20 give 20 >= 20, so the end is visible; an
        // empty list never counts.
        boolean lastVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (lastVisible && refreshMode == RefreshMode.PULL_FROM_END && refreshListen != null && !loading && !noMore) {
            // Set before the callback, so a scroll event raised during onLoadMore does not call it
            // a second time.
            loading = true;
            refreshListen.onLoadMore();
        }
    }
}
