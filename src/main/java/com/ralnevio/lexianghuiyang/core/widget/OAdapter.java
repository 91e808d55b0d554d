package com.ralnevio.lexianghuiyang.core.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a List: rows come from one layout, each with an AdapterHolder in its tag, and
 * subclasses fill them in bindItem (init is true for a newly inflated row).
 */
public abstract class OAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    private final int layoutId;

    public OAdapter(AbsListView listView, List<T> list, int layoutId) {
        // The list is held, not copied, so changes to it show after notifyDataSetChanged. A null
        // list counts as empty.
        this.context = listView.getContext();
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract void bindItem(AdapterHolder holder, T item, boolean init);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // init lets bindItem do one-time setup, such as adding listeners, on new rows only.
        boolean init = convertView == null;
        if (init) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new AdapterHolder(convertView));
        }
        // A recycled row must come from this adapter so that its tag is an AdapterHolder.
        bindItem((AdapterHolder) convertView.getTag(), getItem(position), init);
        return convertView;
    }
}
