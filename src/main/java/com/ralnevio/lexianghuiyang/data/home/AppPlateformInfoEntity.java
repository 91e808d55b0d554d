package com.ralnevio.lexianghuiyang.data.home;

import java.util.List;

/**
 * The platform info the app has loaded: the regions in use and the shortcut menu.
 */
public class AppPlateformInfoEntity {
    private List<AppUsedDistrictEntity> districtList;
    /**
     * Either list may be null; MenuItemMoreActivity shows a null shortcut list as an empty grid.
     */
    private List<AppShortcutEntity> shortcutList;

    public List<AppUsedDistrictEntity> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<AppUsedDistrictEntity> districtList) {
        this.districtList = districtList;
    }

    public List<AppShortcutEntity> getShortcutList() {
        return shortcutList;
    }

    public void setShortcutList(List<AppShortcutEntity> shortcutList) {
        this.shortcutList = shortcutList;
    }
}
