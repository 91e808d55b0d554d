package com.ralnevio.lexianghuiyang.adapter;

import com.amap.api.services.core.PoiItem;

/**
 * Receives the PoiItem of the tapped row, read back from the row's tag.
 */
public interface LocationPOIRecyclerAdapter$ItemClickListen {
    void onItemClick(PoiItem item);
}
