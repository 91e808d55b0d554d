/*
 * Overlay frame with a centred progress wheel and a centred text. showLoading shows the wheel,
 * showEmpty shows the text, and showContent hides the whole frame.
 */
package com.ralnevio.lexianghuiyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands over a list while it loads (a progress wheel) or when it has nothing to show (a text).
 */
public class LoadDataView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView emptyView;

    public LoadDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        // Both children sit in the same centred spot, and the show methods keep only one of them
        // visible at a time.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so the overlay appears only after showLoading or showEmpty.
        showContent();
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void showContent() {
        // Hides only the frame; the children keep their state, which the next show call sets
        // again.
        setVisibility(GONE);
    }
}
