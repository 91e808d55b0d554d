package com.ralnevio.lexianghuiyang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ralnevio.lexianghuiyang.R;

/**
 * Holds the title and snippet views of one POI row; the root view doubles as the click target and
 * item store.
 */
public class LocationPOIRecyclerAdapter$PoiHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView snippetView;
    View rootView;
    final LocationPOIRecyclerAdapter adapter;

    public LocationPOIRecyclerAdapter$PoiHolder(LocationPOIRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView)itemView.findViewById(R.id.title);
        snippetView = (TextView)itemView.findViewById(R.id.snippet);

        rootView = itemView;
        // The listener is attached once per holder, not per bind, and finds its item through the
        // tag.
        rootView.setOnClickListener(new LocationPOIRecyclerAdapter$PoiHolder$RootClickListener(this, adapter));
    }

    public void bind(PoiItem item) {
        titleView.setText(item.getTitle());
        snippetView.setText(item.getSnippet());
        // The tag must be set on every bind, since the click listener reads the item from it.
        rootView.setTag(item);
    }
}
