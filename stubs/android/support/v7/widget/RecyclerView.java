/*
 * Stand-in for the support library's RecyclerView, which no registry here serves. It builds on
 * ListView: an Adapter makes and binds ViewHolders, and e() (notifyDataSetChanged) redraws.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * This class extends ListView, unlike the support library's RecyclerView, which extends ViewGroup
 * and needs a LayoutManager before it shows any items.
 */
public class RecyclerView extends ListView {

    public RecyclerView(Context context) {
        super(context);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter extends BaseAdapter {
        private final Map<View, ViewHolder> holders = new WeakHashMap<View, ViewHolder>();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void e() {
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? null : holders.get(convertView);
            if (holder == null) {
                holder = onCreateViewHolder(parent, 0);
                holders.put(holder.itemView, holder);
            }
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
