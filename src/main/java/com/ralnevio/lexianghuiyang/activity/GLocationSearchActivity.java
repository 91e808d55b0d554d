/*
 * Searches POIs by a typed keyword across Constant.Location.cityCode, 50 per page, and returns the
 * tapped result to the activity that started this screen. The search button starts a new search at
 * page 0. Pulling at the list end calls goSearch, which repeats the same keyword with the page
 * field. The search callback appends results and advances page only after a full page. The pick
 * goes back with result code LOACTION_CODE and the same extra keys as GLocationMapActivity, which
 * passes it on to its own caller.
 */
package com.ralnevio.lexianghuiyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.adapter.LocationPOIRecyclerAdapter;
import com.ralnevio.lexianghuiyang.base.BaseActivity;
import com.ralnevio.lexianghuiyang.config.Constant;
import com.ralnevio.lexianghuiyang.core.ui.BindView;
import com.ralnevio.lexianghuiyang.core.ui.ViewInject;
import com.ralnevio.lexianghuiyang.core.utils.DensityUtils;
import com.ralnevio.lexianghuiyang.core.utils.StringUtils;
import com.ralnevio.lexianghuiyang.view.LoadDataView;
import com.ralnevio.lexianghuiyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GLocationSearchActivity extends BaseActivity {

    /**
     * Same key strings as GLocationMapActivity, which forwards this screen's result intent
     * unchanged.
     */
    public static final String DATA_SEL_LAT = "DATA_SEL_LAT";
    public static final String DATA_SEL_LNG = "DATA_SEL_LNG";
    public static final String DATA_SEL_ADDRESS = "DATA_SEL_ADDRESS";
    @BindView(id = R.id.location_search_listview)
    AutoRefreshLayout searchListView;
    LocationPOIRecyclerAdapter adapter;
    List<PoiItem> itemList;

    private String keyword;
    /**
     * Next page to request: a new search resets it to 0, and each full page raises it by one.
     */
    int page = 0;

    @BindView(id = R.id.location_search_editLl)
    private EditText searchEt;
    @BindView(id = R.id.location_search_backIV, click = true)
    private ImageView backIv;
    @BindView(id = R.id.location_search_reloadTv, click = true)
    private TextView searchIv;

    public static final int LOACTION_CODE = 3010;
    @BindView(id = R.id.loadDataView)
    LoadDataView loadView;

    /**
     * Starts this screen for a result; code is the request code the caller gets back in
     * onActivityResult.
     */
    public static void launcherForResult(Activity context, int code) {
        context.startActivityForResult(new Intent(context, GLocationSearchActivity.class), code);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_glocation_search);
    }

    @Override
    public void initData() {
        super.initData();
        itemList = new ArrayList<>();
        // The adapter holds itemList itself, so the search callback edits this list in place.
        adapter = new LocationPOIRecyclerAdapter(this, itemList);
        searchListView.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onLoadMore() {
                goSearch();
            }

            @Override
            public void onRefresh() {

            }
        });
        searchListView.setAdapter(adapter);
        // Only the end of the list triggers loading; onRefresh is left empty.
        searchListView.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        searchListView.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        adapter.setOnItemClickListener(new LocationPOIRecyclerAdapter.ItemClickListen() {
            @Override
            public void onItemClick(PoiItem item) {
                String address = null;
                if (item != null) {
                    address = item.getTitle();
                }
                getAddressSuccess(address, item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitlebBar();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.location_search_backIV:
                finish();
                break;
            case R.id.location_search_reloadTv:
                keyword = searchEt.getText().toString();
                // A blank keyword stops here with a toast, so no query is made and page is left
                // unchanged.
                if (StringUtils.isEmpty(keyword)) {
                    ViewInject.toast("请输入搜索关键字");
                    return;
                }
                softHideDimmiss();
                // A new keyword starts again at page 0, so the callback clears the old results.
                page = 0;
                loadView.showLoading();
                search(keyword);
            default:
                break;
        }
    }

    private void initTitlebBar() {

    }

    final void goSearch() {
        search(keyword);
    }

    private void search(String keyword) {
        getAddress(keyword, page);
    }

    private void getAddress(String keyword, int page) {
        // The empty type string sets no category limit, and no search bound is set, so the whole
        // city is searched.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", Constant.Location.cityCode);// 第一个参数表示搜索字符串，第三个参数表示城市ad
        // cd(citycode)。
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);// 设置查询的页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem item, int resultCode) {

            }

            @Override
            public void onPoiSearched(PoiResult result, int resultCode) {
                // The loading view and the load-more spinner are ended before the result code is
                // checked, so both stop on success and on failure.
                loadView.showContent();
                searchListView.finishLoad();
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    List<PoiItem> poiItems = result.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    // The field is still 0 only for a first page, so the old list is replaced;
                    // later pages append.
                    if (GLocationSearchActivity.this.page == 0) {
                        itemList.clear();
                    }
                    if (null != poiItems && !poiItems.isEmpty()) {
                        // 满一页时还有下一页
                        if (poiItems.size() >= 50) {
                            // Example: a first page of 50 moves page to 1 for the next load-more;
                            // a following page of 23 marks no more data and leaves page at 1.
                            GLocationSearchActivity.this.page++;
                        } else {
                            searchListView.noMoreData();
                        }
                        itemList.addAll(poiItems);
                    } else {
                        // An empty page at 0 means there are no results at all; an empty later
                        // page only ends paging.
                        if (GLocationSearchActivity.this.page == 0) {
                            // 数据为空
                            loadView.showEmpty();
                        } else {
                            searchListView.noMoreData();
                        }
                    }
                    adapter.e();
                    // The page this answer is for: the field has moved on after a full page.
                    if (page == 0) {
                        searchListView.scrollToPosition(0);
                    }
                } else {
                    // A failed request is shown the same way as an empty result.
                    if (GLocationSearchActivity.this.page == 0) {
                        // 数据为空
                        loadView.showEmpty();
                    } else {
                        searchListView.noMoreData();
                    }
                }
            }
        });
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Builds the same result as GLocationMapActivity.getAddressSuccess, so that activity's
     * onActivityResult can pass the intent straight through.
     */
    final void getAddressSuccess(String address, double lat, double lng) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(DATA_SEL_LAT, String.valueOf(lat));
        bundle.putString(DATA_SEL_LNG, String.valueOf(lng));
        bundle.putString(DATA_SEL_ADDRESS, address);
        intent.putExtras(bundle);
        setResult(LOACTION_CODE, intent);
        finish();
    }
}
