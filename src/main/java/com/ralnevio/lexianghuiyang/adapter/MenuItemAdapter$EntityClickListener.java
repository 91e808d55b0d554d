package com.ralnevio.lexianghuiyang.adapter;

import android.content.Intent;
import android.view.View;

import com.ralnevio.lexianghuiyang.activity.MenuItemMoreActivity;
import com.ralnevio.lexianghuiyang.activity.item.home.MappingUtils;
import com.ralnevio.lexianghuiyang.data.home.AppShortcutEntity;

/**
 * Tap handler for one grid shortcut: opens the more screen, or marks the shortcut clicked and
 * opens its URL or mapping.
 */
class MenuItemAdapter$EntityClickListener implements View.OnClickListener {
    final MenuItemAdapter outerAdapter;
    final AppShortcutEntity entity;

    MenuItemAdapter$EntityClickListener(MenuItemAdapter adapter, AppShortcutEntity entity) {
        this.outerAdapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (entity.isMore()) {
            Intent intent = new Intent(outerAdapter.context, MenuItemMoreActivity.class);
            outerAdapter.context.startActivity(intent);
        }else{
            // Recording the click before notifyDataSetChanged makes the redraw hide this entry's
            // new badge.
            outerAdapter.preference.put(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", entity.getId()), Integer.valueOf(1));
            outerAdapter.notifyDataSetChanged();
            // A non-empty URL wins over the mapping; the null check on entity comes after entity
            // has already been used.
            if (entity != null && entity.getUrl() != null && entity.getUrl().length() != 0) {
                MappingUtils.openUrl(outerAdapter.context, entity.getUrl(), entity.getTitle());
            } else {
                MappingUtils.openMapping(outerAdapter.context, entity.getMapping());
            }
        }
    }
}
