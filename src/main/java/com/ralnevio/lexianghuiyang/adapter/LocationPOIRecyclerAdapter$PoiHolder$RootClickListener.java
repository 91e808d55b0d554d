package com.ralnevio.lexianghuiyang.adapter;

import android.view.View;

import com.amap.api.services.core.PoiItem;

/**
 * Reads the item from the root view's tag at click time, so a recycled row reports whatever it was
 * last bound to.
 */
class LocationPOIRecyclerAdapter$PoiHolder$RootClickListener implements View.OnClickListener {
    final LocationPOIRecyclerAdapter$PoiHolder holder;
    final LocationPOIRecyclerAdapter adapter;

    LocationPOIRecyclerAdapter$PoiHolder$RootClickListener(LocationPOIRecyclerAdapter$PoiHolder holder,
            LocationPOIRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PoiItem item = (PoiItem) holder.rootView.getTag();
        // With no listener set, taps do nothing.
        if (holder.adapter.itemClickListener != null) {
            holder.adapter.itemClickListener.onItemClick(item);
        }
    }
}
