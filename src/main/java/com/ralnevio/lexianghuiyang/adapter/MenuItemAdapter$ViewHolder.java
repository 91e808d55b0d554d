package com.ralnevio.lexianghuiyang.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one menu grid cell, kept in the cell's tag.
 */
class MenuItemAdapter$ViewHolder {
    ImageView badgeView;
    ImageView iconView;
    TextView nameView;
}
