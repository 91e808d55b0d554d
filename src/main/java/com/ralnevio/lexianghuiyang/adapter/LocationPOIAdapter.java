/*
 * Adapts a list of map POI results to rows showing each place's title and snippet text, reusing
 * the row views the list hands back. The list is held by reference, not copied.
 */
package com.ralnevio.lexianghuiyang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ralnevio.lexianghuiyang.R;

import java.util.List;

/**
 * Rows of map POI results: title and address. A null list shows as empty.
 */
public class LocationPOIAdapter extends BaseAdapter {
    private final Context context;
    private final List<PoiItem> poiItems;

    public LocationPOIAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getItem or getView for a
        // position in that case.
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public PoiItem getItem(int position) {
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since rows have no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no view to recycle; a reused row has both texts
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_product, parent, false);
        }
        PoiItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.snippet)).setText(item.getSnippet());
        return convertView;
    }
}
