package com.ralnevio.lexianghuiyang.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cached child views of one menu cell, stored as the convert view's tag.
 */
class MenuListAdapter$Viewhodler {
    ImageView badgeView;
    ImageView iconView;
    TextView nameView;
    RelativeLayout itemLayout;
    final MenuListAdapter adapter;

    MenuListAdapter$Viewhodler(MenuListAdapter adapter) {
        this.adapter = adapter;
    }
}
