package com.ralnevio.lexianghuiyang.core.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one row view and caches the children looked up in it.
 */
public class AdapterHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    public AdapterHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int id) {
        // A child that is not found is stored as null and read back as absent, so it is looked up
        // again on each call.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
