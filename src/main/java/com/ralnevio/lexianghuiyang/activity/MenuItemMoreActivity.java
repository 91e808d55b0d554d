/*
 * Shows every shortcut of the platform info held by BaseApplication in a four-column grid. When no
 * info is loaded, or the info has no shortcut list, the grid is simply empty.
 */
package com.ralnevio.lexianghuiyang.activity;

import android.widget.GridView;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.adapter.MenuItemAdapter;
import com.ralnevio.lexianghuiyang.base.BaseActivity;
import com.ralnevio.lexianghuiyang.base.BaseApplication;
import com.ralnevio.lexianghuiyang.core.ui.BindView;
import com.ralnevio.lexianghuiyang.data.home.AppPlateformInfoEntity;
import com.ralnevio.lexianghuiyang.data.home.AppShortcutEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every shortcut of the loaded platform info, in a grid.
 */
public class MenuItemMoreActivity extends BaseActivity {
    /**
     * Passed both to the grid and to the adapter, so the two agree on the column count.
     */
    private static final int COLUMN_COUNT = 4;

    @BindView(id = R.id.menu_more_grid)
    private GridView gridView;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_menu_item_more);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Read once, when the screen is built; info stored later does not reach this grid.
        AppPlateformInfoEntity info = BaseApplication.getInstance().c();
        List<AppShortcutEntity> shortcuts = info == null || info.getShortcutList() == null
                ? new ArrayList<AppShortcutEntity>() : info.getShortcutList();
        gridView.setNumColumns(COLUMN_COUNT);
        gridView.setAdapter(new MenuItemAdapter(this, shortcuts, COLUMN_COUNT));
    }
}
