/*
 * Binds home-screen shortcut entries into a grid. Each cell is sized from the screen width divided
 * by the column count, shows an icon loaded by BitmapManager, and optionally shows a name and a
 * "new" badge. The badge depends on a per-entity click flag kept in PreferenceUtils: getView reads
 * the flag, and EntityClickListener writes it, then calls notifyDataSetChanged so the badge
 * disappears before the entry's URL or mapping is opened. A "more" entry instead opens
 * MenuItemMoreActivity and never records a click.
 */
package com.ralnevio.lexianghuiyang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.activity.MenuItemMoreActivity;
import com.ralnevio.lexianghuiyang.activity.item.home.MappingUtils;
import com.ralnevio.lexianghuiyang.base.BaseApplication;
import com.ralnevio.lexianghuiyang.core.manager.BitmapManager;
import com.ralnevio.lexianghuiyang.core.utils.DensityUtils;
import com.ralnevio.lexianghuiyang.core.utils.PreferenceUtils;
import com.ralnevio.lexianghuiyang.core.utils.StringUtils;
import com.ralnevio.lexianghuiyang.data.home.AppShortcutEntity;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {


    private List<AppShortcutEntity> shortcutEntities;
    private LayoutInflater inflater;
    private BitmapManager bitmapManager;
    PreferenceUtils preference;
    Context context;


    public MenuItemAdapter(Context context, List<AppShortcutEntity> shortcutEntities, int columnCount) {
        this.context = context;
        this.shortcutEntities = shortcutEntities;
        inflater = LayoutInflater.from(context);
        bitmapManager = new BitmapManager();
        preference = BaseApplication.getInstance().getPreferenceUtils(this.context);
        // columns is declared further down; it must be nonzero because getView divides the screen
        // width by it.
        columns = columnCount;
    }

    @Override
    public int getCount() {
        return shortcutEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return shortcutEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppShortcutEntity entity = shortcutEntities.get(position);
        ViewHolder vh = null;
        if(convertView == null){
            vh = new ViewHolder();
            // Inflating with a null parent drops the root layout params from XML; the child sizes
            // below are set in code instead.
            convertView = inflater.inflate(R.layout.grid_item_plateform_menu, null);
            vh.iconView = convertView.findViewById(R.id.img_icon);
            vh.badgeView = convertView.findViewById(R.id.img_icon_badge);
            vh.nameView = convertView.findViewById(R.id.txt_name);

            // Square icon cells: for example, a 1080 px screen with 4 columns gives 270 x 270 px.
            int iconWidth = DensityUtils.getDisplayMetrics(context).widthPixels / columns;
            int iconHeight = iconWidth;
            vh.iconView.getLayoutParams().width = iconWidth;
            vh.iconView.getLayoutParams().height = iconHeight;


            // The badge is a third of the icon width, and its height keeps a 57:28 ratio with
            // integer division, so a 270 px icon gives a 90 x 44 badge.
            int badgeWidth = (int)(iconWidth / 3f);
            int badgeHeight = badgeWidth * 28 / 57;
            vh.badgeView.getLayoutParams().width = badgeWidth;
            vh.badgeView.getLayoutParams().height = badgeHeight;

            // The name row is a third of the icon width, and the text is 42% of that row in raw
            // pixels: 270 px gives a 90 px row and 37.8 px text.
            int height = (int)(iconWidth / 3f);
            vh.nameView.getLayoutParams().height = height;
            vh.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.42f);

            // Sizing happens only on a fresh inflate; recycled views keep the sizes they already
            // have and just reuse the holder from the tag.
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }

        // This key format must match the one written in EntityClickListener.onClick; the default 0
        // means the entry has never been clicked, so the badge shows while new_flag is 1.
        int has_click = preference.getInt(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", entity.getId()), 0);
        if (entity.getNew_flag() == 1 && has_click == 0) {
            vh.badgeView.setVisibility(View.VISIBLE);
        } else {
            vh.badgeView.setVisibility(View.GONE);
        }

        // Clearing the bitmap first stops a recycled cell from showing the previous entry's icon
        // while the new one loads.
        vh.iconView.setImageBitmap(null);
        bitmapManager.loadImage(vh.iconView, entity.getImageUrl());

        // A "more" entry uses its own visibility flag and name fields instead of show_name and
        // title.
        if (entity.isMore()) {
            if (entity.getIndex_set_more_show() == 1) {
                vh.nameView.setVisibility(View.VISIBLE);
                vh.nameView.setText(entity.getIndex_set_more_name());
            } else {
                vh.nameView.setVisibility(View.GONE);
            }
        } else {
            if (entity.getShow_name() == 1) {
                vh.nameView.setVisibility(View.VISIBLE);
                vh.nameView.setText(entity.getTitle());
            } else {
                vh.nameView.setVisibility(View.GONE);
            }
        }

        if (!StringUtils.isEmpty(entity.getColor())) {
            // The stored colour has no leading '#', so "ff6600" becomes "#ff6600";
            // Color.parseColor throws IllegalArgumentException on a malformed value.
            vh.nameView.setTextColor(Color.parseColor("#" + entity.getColor()));
        } else {
            vh.nameView.setTextColor(context.getResources().getColor(R.color.c_999999));
        }
        // A new listener is made on every bind so it captures this position's current entity, not
        // the one the recycled view showed before.
        convertView.setOnClickListener(new EntityClickListener(this, entity));
        return convertView;
    }

    private int columns;

    static class ViewHolder {
        ImageView badgeView;
        ImageView iconView;
        TextView nameView;
    }

    static class EntityClickListener implements View.OnClickListener {
        final MenuItemAdapter outerAdapter;
        final AppShortcutEntity entity;

        EntityClickListener(MenuItemAdapter adapter, AppShortcutEntity entity) {
            this.outerAdapter = adapter;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if (entity.isMore()) {
                Intent intent = new Intent(outerAdapter.context, MenuItemMoreActivity.class);
                outerAdapter.context.startActivity(intent);
            }else{
                // The flag is saved before navigating, and notifyDataSetChanged reruns getView so
                // this entry's badge is hidden on return.
                outerAdapter.preference.put(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", entity.getId()), 1);
                outerAdapter.notifyDataSetChanged();
                // A non-empty URL is opened as a web page with the title; otherwise the entry's
                // mapping value decides the destination.
                if (entity != null && entity.getUrl() != null && entity.getUrl().length() != 0) {
                    MappingUtils.openUrl(outerAdapter.context, entity.getUrl(), entity.getTitle());
                } else {
                    MappingUtils.openMapping(outerAdapter.context, entity.getMapping());
                }
            }
        }
    }
}
