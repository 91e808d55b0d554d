/*
 * Binds shortcut entries into a grid of square cells, each a quarter of the given screen width,
 * with an icon loaded by BitmapManager, an optional coloured name and a "new" badge. The badge
 * uses the same preference key format as MenuItemAdapter, so a click recorded there also clears
 * the badge here when this grid is redrawn. No click listener is attached to the cells.
 */
package com.ralnevio.lexianghuiyang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.base.BaseApplication;
import com.ralnevio.lexianghuiyang.core.manager.BitmapManager;
import com.ralnevio.lexianghuiyang.core.utils.PreferenceUtils;
import com.ralnevio.lexianghuiyang.core.utils.StringUtils;
import com.ralnevio.lexianghuiyang.data.home.AppShortcutEntity;

import java.util.List;

public class MenuListAdapter extends BaseAdapter{

    private List<AppShortcutEntity> entities;
    private BitmapManager bitmapManager;
    private int screenWidth;
    private Context context;
    private int columnCount;
    private PreferenceUtils preferences;

    public MenuListAdapter(Context context, List<AppShortcutEntity> entities,
                           int screenWidth,int columnCount) {
        bitmapManager = new BitmapManager();
        this.context = context;
        this.entities = entities;
        this.columnCount = columnCount;
        this.screenWidth = screenWidth;
        preferences = BaseApplication.getInstance().getPreferenceUtils(this.context);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AppShortcutEntity entity = entities.get(position);
        ViewHolder vh;

        if (convertView == null) {
            // The holder keeps a reference back to this adapter.
            vh = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.gridview_menu_item, null);
            vh.iconView = convertView
                    .findViewById(R.id.iconContainer);
            vh.badgeView = convertView.findViewById(R.id.badgeView);
            vh.nameView = convertView.findViewById(R.id.txt_name);
            vh.itemLayout = convertView.findViewById(R.id.itemLayout);

            // Cells are a fixed quarter of screenWidth: for example, 1080 px gives a 270 x 270 px
            // cell.
            int iconWidth = screenWidth / 4;
            int iconHeight = iconWidth;
            vh.itemLayout.getLayoutParams().width = iconWidth;
            vh.itemLayout.getLayoutParams().height = iconHeight;

            //定义新橙点大小
            int badgeWidth = (int)(screenWidth / 4f / 4);
            int badgeHeight = badgeWidth * 28 / 57;
            vh.badgeView.getLayoutParams().width = badgeWidth;
            vh.badgeView.getLayoutParams().height = badgeHeight;

            //定义文字大小
            int height = (int)(iconWidth / 3f);
            vh.nameView.getLayoutParams().height = height;
            vh.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.42f);

            // Sizes are applied only when a view is first inflated; recycled views keep them.
            convertView.setTag(vh);
        } else{
            vh = (ViewHolder) convertView.getTag();
        }

        // Clearing the bitmap first stops a recycled cell from briefly showing the old icon.
        vh.iconView.setImageBitmap(null);
        bitmapManager.loadImage(vh.iconView, entity.getImageUrl());
        if (entity.getShow_name() == 1) {
            vh.nameView.setVisibility(View.VISIBLE);
            vh.nameView.setText(entity.getTitle());
        } else {
            vh.nameView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(entity.getColor())) {
            // The colour is stored without '#', and Color.parseColor throws
            // IllegalArgumentException if the value is malformed.
            vh.nameView.setTextColor(Color.parseColor("#" + entity.getColor()));
        } else {
            vh.nameView.setTextColor(context.getResources().getColor(R.color.c_999999));
        }

        // The default 0 means the entry has not been clicked, so the badge shows only for new_flag
        // 1 entries that have never been clicked.
        int has_click = preferences.getInt(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", entity.getId()), 0);
        if (entity.getNew_flag() == 1 && has_click == 0) {
            vh.badgeView.setVisibility(View.VISIBLE);
        } else {
            vh.badgeView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView badgeView;
        ImageView iconView;
        TextView nameView;
        RelativeLayout itemLayout;
        final MenuListAdapter adapter;

        ViewHolder(MenuListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
