/*
 * Adapts a list of AMap PoiItem search results to a RecyclerView row that shows each item's title
 * and snippet, and passes taps to an optional listener. onCreateViewHolder builds a PoiHolder that
 * installs its click listener once. onBindViewHolder fills in the text and stores the PoiItem as
 * the row view's tag. On a tap, the click listener reads that tag back. The listener field is read
 * only at click time, so setting it after rows exist still takes effect.
 */
package com.ralnevio.lexianghuiyang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ralnevio.lexianghuiyang.R;

import java.util.List;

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
        // A null list reports zero rows, so RecyclerView never asks getItem or bind for a position
        // while the list is null.
        return poiItems == null ? 0: poiItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPoiHolder(parent, viewType);
    }

    /**
     * Left package-private so RootClickListener can read it through the holder's adapter; while it
     * is null, taps are ignored.
     */
    ItemClickListen itemClickListener;

    public void setOnItemClickListener(ItemClickListen listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPoiHolder builds every holder this adapter hands out.
        bindPoiHolder((PoiHolder)holder, position);
    }

    public void bindPoiHolder(PoiHolder holder, int position) {
        PoiItem item = getItem(position);
        holder.bind(item);
    }

    public PoiItem getItem(int position) {
        return poiItems.get(position);
    }

    public PoiHolder createPoiHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params without attaching
        // it, since RecyclerView attaches rows itself.
        View item = LayoutInflater.from(context).inflate(R.layout.list_item_product, parent, false);
        return new PoiHolder(this, item);
    }

    public interface ItemClickListen {
        void onItemClick(PoiItem item);
    }

    public static class PoiHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView snippetView;
        View rootView;
        final LocationPOIRecyclerAdapter adapter;

        public PoiHolder(LocationPOIRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            titleView = itemView.findViewById(R.id.title);
            snippetView = itemView.findViewById(R.id.snippet);

            rootView = itemView;
            // The listener is attached once per holder rather than on every bind, so recycling
            // reuses it and it finds the current item through the tag.
            rootView.setOnClickListener(new RootClickListener(this, adapter));
        }

        public void bind(PoiItem item) {
            titleView.setText(item.getTitle());
            snippetView.setText(item.getSnippet());
            // The tag is the only link from a recycled row to the PoiItem it currently shows, and
            // each bind overwrites it.
            rootView.setTag(item);
        }

        static class RootClickListener implements View.OnClickListener {
            final PoiHolder holder;
            final LocationPOIRecyclerAdapter adapter;

            RootClickListener(PoiHolder holder,
                    LocationPOIRecyclerAdapter adapter) {
                this.holder = holder;
                this.adapter = adapter;
            }

            @Override
            public void onClick(View v) {
                // This is the item from the most recent bind; a row tapped before any bind would
                // pass null to the listener.
                PoiItem item = (PoiItem) holder.rootView.getTag();
                if (holder.adapter.itemClickListener != null) {
                    holder.adapter.itemClickListener.onItemClick(item);
                }
            }
        }
    }
}
