package com.ralnevio.lexianghuiyang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.ralnevio.lexianghuiyang.R;

import java.util.List;

/**
 * Binds a list of map POI results into rows; a tap hands the bound PoiItem to the listener set
 * through setOnItemClickListener.
 */
public class LocationPOIRecyclerAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;

    private List<PoiItem> poiItems;
    private Context context;

    public LocationPOIRecyclerAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing, but getItem still needs a non-null list.
        return poiItems == null ? 0: poiItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPoiHolder(parent, viewType);
    }

    LocationPOIRecyclerAdapter$ItemClickListen itemClickListener;

    public void setOnItemClickListener(LocationPOIRecyclerAdapter$ItemClickListen listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from createPoiHolder, so the cast always holds.
        bindPoiHolder((LocationPOIRecyclerAdapter$PoiHolder)holder, position);
    }

    public void bindPoiHolder(LocationPOIRecyclerAdapter$PoiHolder holder, int position) {
        PoiItem item = getItem(position);
        holder.bind(item);
    }

    public PoiItem getItem(int position) {
        return poiItems.get(position);
    }

    /**
     * Inflates its own inflater from context each time; the inflater field set in the constructor
     * goes unread here.
     */
    public LocationPOIRecyclerAdapter$PoiHolder createPoiHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.list_item_product, parent, false);
        return new LocationPOIRecyclerAdapter$PoiHolder(this, item);
    }
}
