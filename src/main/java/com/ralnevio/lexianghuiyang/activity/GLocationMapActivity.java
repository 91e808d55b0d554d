/*
 * Lets the user pick a place from a map: the camera starts at a LatLng passed in by the caller or
 * at the stored location, and a red pin sits at the centre of the MapView. Each time the map
 * finishes loading or the camera stops moving, the screen point centerPoint is turned back into a
 * LatLng. A POI search within 5000 m of that point then refills itemList, which the list adapter
 * shows. The tabs change the search keyword and category. Tapping a list row ends this activity
 * with LOACTION_CODE and the chosen title and coordinates, and so does a pick handed back from
 * GLocationSearchActivity.
 */
package com.ralnevio.lexianghuiyang.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.adapter.LocationPOIAdapter;
import com.ralnevio.lexianghuiyang.base.BaseActivity;
import com.ralnevio.lexianghuiyang.config.Constant;
import com.ralnevio.lexianghuiyang.core.ui.BindView;
import com.ralnevio.lexianghuiyang.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GLocationMapActivity extends BaseActivity implements AMap.OnMapLoadedListener {

    /**
     * Result extra keys; GLocationSearchActivity uses the same strings, so a caller reads a pick
     * from either screen with the same keys.
     */
    public static final String DATA_SEL_LAT = "DATA_SEL_LAT";
    public static final String DATA_SEL_LNG = "DATA_SEL_LNG";
    public static final String DATA_SEL_ADDRESS = "DATA_SEL_ADDRESS";
    /**
     * Key of an optional LatLng extra for the starting camera position; when it is absent the
     * stored location is used.
     */
    public static final String DATA_ARGS = "DATA_ARGS";

    @BindView(id = R.id.location_map_mapView)
    private MapView mMapView;
    @BindView(id = R.id.location_map_locationIv, click = true)
    private ImageView locationIv;
    private ImageView pimgView;
    LocationPOIAdapter adapter;
    List<PoiItem> itemList;
    private List<PoiItem> searchItemList;
    private LocationPOIAdapter searchAdapter;

    /**
     * Category filter for the POI query, with the categories joined by '|'; every tab except the
     * office tab searches all of these.
     */
    String search_alltype = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
    String search_xzl = "商务住宅";
    /**
     * Search state read by each getAddress call from the map callbacks; the tab listener rewrites
     * both, so a later camera move keeps the selected tab's filter.
     */
    String keyword = "";
    String seltype = search_alltype;

    /**
     * Current search centre; set from the intent, then replaced on map load, after each finished
     * camera move and when the location button is pressed.
     */
    LatLng point;
    /**
     * Screen point whose map coordinates are searched; it is set in initPosition and must exist
     * before the map load or camera callbacks read it.
     */
    Point centerPoint;
    /**
     * Request code for the search screen and result code for every pick; it equals
     * GLocationSearchActivity.LOACTION_CODE, which is how onActivityResult recognises that
     * screen's answer.
     */
    public static final int LOACTION_CODE = 3010;
    AMap mAMap;
    @BindView(id = R.id.location_search_editLl, click = true)
    private TextView searchEt;
    @BindView(id = R.id.location_search_backIV, click = true)
    private ImageView backIv;
    @BindView(id = R.id.location_map_tablayout)
    TabLayout mTabLayout;
    @BindView(id = R.id.location_map_list)
    ListView selcity_list;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_glocation_map);
        // Closed again at the end of mapToLocation, once the camera has been placed.
        showProgressDialog();
    }

    @Override
    public void initData() {
        super.initData();
        getIntentData();
        initMap();
    }

    /**
     * Picks the starting centre: the DATA_ARGS LatLng if the caller sent one, otherwise the stored
     * location, converted through String.valueOf and parseDouble.
     */
    private void getIntentData() {
        point = getIntent().getParcelableExtra(DATA_ARGS);

        if (point == null) {
            point = new LatLng(Double.parseDouble(String.valueOf(Constant.Location.latitude)),
                    Double.parseDouble(String.valueOf(Constant.Location.longitude)));
        }
    }

    private void initMap() {
        // The camera listener is registered only on the first call, so calling initMap again only
        // re-centres the camera.
        if (null == mAMap) {
            mAMap = mMapView.getMap();
            mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Reads the map position under the fixed pin after each pan or zoom, and
                    // searches around it with the current tab's keyword and category.
                    point = mAMap.getProjection().fromScreenLocation(centerPoint);
                    getAddress(keyword, point.latitude, point.longitude, seltype);
                }
            });
        }
        mapToLocation();
    }

    /**
     * Puts centerPoint at mid-width and at the middle of the upper half of the space below the
     * status bar and a 50dp bar. Example: a 1080x1920 screen with a 60px status bar and 50dp =
     * 150px gives heightPix (1920 - 60 - 150) / 2 = 855 and centerPoint (540, 427 + 210) = (540,
     * 637).
     */
    private void initPosition() {
        int widthPix = DensityUtils.getDisplayMetrics(this).widthPixels;
        int heightPix = (int) ((DensityUtils.getDisplayMetrics(this).heightPixels - DensityUtils.getStatusBarHeight(this) - DensityUtils.dip2px(this, 50)) / 2.0f);
        centerPoint = new Point();
        centerPoint.x = (int) (widthPix / 2.0f);
        centerPoint.y = (int) (heightPix / 2.0f) + (DensityUtils.getStatusBarHeight(this) + DensityUtils.dip2px(this, 50));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must receive onCreate with the saved state before it is used; the lifecycle
        // overrides below forward the matching events to it.
        mMapView.onCreate(savedInstanceState);
        initPosition();
        // The pin is a plain child view centred over the map, so it stays in place while the map
        // moves underneath it.
        pimgView = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        pimgView.setLayoutParams(params);
        pimgView.setImageResource(R.drawable.icon_location_red);
        mMapView.addView(pimgView);
        searchItemList = new ArrayList<>();
        searchAdapter = new LocationPOIAdapter(this, itemList);
        // adapter and the search callback share this one list instance, so results must be written
        // into it rather than replacing it.
        itemList = new ArrayList<>();
        adapter = new LocationPOIAdapter(this, itemList);
        selcity_list.setAdapter(adapter);
        selcity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions index itemList directly, so the list must match what the adapter
                // currently shows.
                PoiItem item = itemList.get(position);
                if (item != null) {
                    String address = item.getTitle();
                    getAddressSuccess(address, item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitlebBar();
        initTabLayoutAndViewPager();
    }

    /**
     * 定位
     */
    private void mapToLocation() {
        mAMap.getUiSettings().setCompassEnabled(true);// 显示指南针
        mAMap.getUiSettings().setScaleControlsEnabled(true);// 显示比例尺
        // Zoom level 20 starts the map closely zoomed in on point.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(point, 20);
        mAMap.moveCamera(update);// 移动到
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // The first search runs from onMapLoaded rather than here.
        mAMap.setOnMapLoadedListener(this);
        cancelProgressDialog();
    }

    /**
     * Does the same lookup as the camera-finish callback, run for the initial view so the list
     * fills without the user moving the map.
     */
    @Override
    public void onMapLoaded() {
        point = mAMap.getProjection().fromScreenLocation(centerPoint);
        getAddress(keyword, point.latitude, point.longitude, seltype);
    }

    private void initTabLayoutAndViewPager() {
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        String[] tabNames = new String[]{"全部", "写字楼", "小区", "学校"};

        for (int i = 0; i < tabNames.length; i++) {
            mTabLayout.a(mTabLayout.a().a(tabNames[i]));
            mTabLayout.a(i).a(tabNames[i]);
        }

        mTabLayout.a(new TabLayout.OnTabSelectedListener() {
            // 选中tab后按其分类和关键字重新搜索
            @Override
            public void a(TabLayout.Tab tab) {
                int index = tab.c();
                // Only the office tab at index 1 narrows the category to '商务住宅'. Example: '小区' at
                // index 2 searches keyword '小区' across all categories around point.
                if (index == 1) {
                    seltype = search_xzl;
                } else {
                    seltype = search_alltype;
                }
                // The first tab, '全部', searches with an empty keyword; every other tab uses its
                // own name as the keyword.
                if (index != 0) {
                    keyword = tabNames[index];
                } else {
                    keyword = "";
                }
                if (point != null) {
                    getAddress(keyword, point.latitude, point.longitude, seltype);
                }
            }

            @Override
            public void b(TabLayout.Tab tab) {

            }

            @Override
            public void c(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.location_search_editLl:
                // Opens the keyword search screen; its pick comes back through onActivityResult.
                GLocationSearchActivity.launcherForResult(this, LOACTION_CODE);
                break;
            case R.id.location_map_locationIv:
                // Resets the centre to the stored location and moves the camera back there.
                point = new LatLng(Double.parseDouble(String.valueOf(Constant.Location.latitude)),
                        Double.parseDouble(String.valueOf(Constant.Location.longitude)));
                mapToLocation();
                break;
            case R.id.location_search_backIV:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // A pick from the search screen is passed on unchanged as this activity's own result,
            // so the caller of this screen receives it.
            case LOACTION_CODE:
                setResult(LOACTION_CODE, data);
                finish();
                break;
            default:
                break;
        }
    }

    private void initTitlebBar() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 获取当前poi地址
     */
    final void getAddress(String keyword, double lat, double lng, String type) {
        // Queries keyword and type in Constant.Location.cityCode, then limits the query to a 5000
        // m circle around lat/lng further down; only the first page of up to 100 items is
        // requested.
        PoiSearch.Query query = new PoiSearch.Query(keyword, type, Constant.Location.cityCode);// 第一个参数表示搜索字符串，第三个参数表示城市ad
        // cd(citycode)。
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem item, int resultCode) {

            }

            @Override
            public void onPoiSearched(PoiResult result, int resultCode) {
                // On failure the old items stay in itemList and are redrawn unchanged; on success
                // they are replaced, even by an empty result.
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    itemList.clear();
                    ArrayList<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (null != poiItems) {
                        itemList.addAll(poiItems);
                    }
                }
                adapter.notifyDataSetChanged();
                if (!itemList.isEmpty()) {
                    // Jumps the list back to its first row so each new search starts at the top.
                    selcity_list.setSelection(0);
                }
            }
        });
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 5000));// 设置搜索范围
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Sends the coordinates as strings under the DATA_SEL keys with result code LOACTION_CODE,
     * then closes this screen.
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
