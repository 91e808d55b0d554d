/*
 * Drives GLocationMapActivity under Robolectric and checks the place list it shows and the result
 * it returns. It also checks how the tabs, the locate button, panning and the search screen change
 * that list. start builds the activity with an optional point extra and drains the main looper,
 * while list and title read the result list. Tests write the static Constant.Location, which
 * restoreLocation resets after each test.
 */
package com.ralnevio.lexianghuiyang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.config.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GLocationMapActivityTest {
    /**
     * The school point is used by most tests; the second point is used by the stored-location
     * test.
     */
    static final LatLng SCHOOL = new LatLng(22.801139, 114.443280);
    static final LatLng WEST_LAKE = new LatLng(23.103400, 114.395700);

    @After
    public void restoreLocation() {
        // Puts back the values Constant.Location starts with, so a test that moves the stored
        // location cannot affect later tests.
        Constant.Location.latitude = 22.7886;
        Constant.Location.longitude = 114.4568;
    }

    static GLocationMapActivity start(LatLng point) {
        Intent intent = new Intent();
        // Without a point the extra is left out, and the activity falls back to the stored
        // location.
        if (point != null) {
            intent.putExtra(GLocationMapActivity.DATA_ARGS, point);
        }
        GLocationMapActivity activity = Robolectric.buildActivity(GLocationMapActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String title(GLocationMapActivity activity, int row) {
        return ((PoiItem) list(activity).getItemAtPosition(row)).getTitle();
    }

    private static ListView list(GLocationMapActivity activity) {
        return activity.findViewById(R.id.location_map_list);
    }

    @Test
    public void picksANearbyPlace() {
        GLocationMapActivity activity = start(SCHOOL);

        // All tabs' categories: the gate beside the school is no category of them; the city's
        // places 35 km away and the other city's are outside the search.
        assertEquals(57, list(activity).getCount());
        assertEquals("惠阳高级中学", title(activity, 0));
        assertEquals("惠阳区人民医院", title(activity, 1));

        // Clicks row 1 with id 1; no row view is needed for the click.
        list(activity).performItemClick(null, 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(GLocationMapActivity.LOACTION_CODE, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("惠阳区人民医院", result.getStringExtra(GLocationMapActivity.DATA_SEL_ADDRESS));
        assertEquals("22.799475", result.getStringExtra(GLocationMapActivity.DATA_SEL_LAT));
        assertEquals("114.444393", result.getStringExtra(GLocationMapActivity.DATA_SEL_LNG));
    }

    @Test
    public void tabsSearchByCategoryAndKeyword() {
        GLocationMapActivity activity = start(SCHOOL);
        ViewGroup tabs = activity.findViewById(R.id.location_map_tablayout);
        // 写字楼 narrows the category too; 小区 and 学校 are keywords within all categories.
        int[] order = {1, 2, 3, 0};
        // counts[i] is the row count after clicking tab order[i], and returning to tab 0 gives the
        // first 57 again. The two arrays must stay the same length.
        int[] counts = {6, 12, 8, 57};
        for (int i = 0; i < order.length; i++) {
            tabs.getChildAt(order[i]).performClick();
            // Each click starts a new search whose results arrive through the main looper.
            ShadowLooper.idleMainLooper();
            assertEquals(counts[i], list(activity).getCount());
        }
    }

    @Test
    public void withoutAPointStartsAtTheStoredLocationAndTheButtonReturnsThere() {
        Constant.Location.latitude = WEST_LAKE.latitude;
        Constant.Location.longitude = WEST_LAKE.longitude;
        GLocationMapActivity activity = start(null);
        // Three rows around the second point show that the stored location was used, not the
        // default one.
        assertEquals(3, list(activity).getCount());
        assertEquals("惠州西湖", title(activity, 0));

        Constant.Location.latitude = SCHOOL.latitude;
        Constant.Location.longitude = SCHOOL.longitude;
        // The button reads Constant.Location when clicked, so the list centres on the school
        // again.
        activity.findViewById(R.id.location_map_locationIv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("惠阳高级中学", title(activity, 0));
    }

    @Test
    public void panningSearchesAroundTheNewPinPoint() {
        GLocationMapActivity activity = start(SCHOOL);
        double before = activity.point.latitude;
        ViewGroup map = activity.findViewById(R.id.location_map_mapView);
        long now = SystemClock.uptimeMillis();
        // Down, move and up at x 100 drag 10000 px downward, and all three events share one
        // timestamp.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 0, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 10000, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 10000, 0));
        ShadowLooper.idleMainLooper();
        // Dragging down 10000 px at zoom 20 (0.138 m a pixel here) moves the pin 1.4 km north.
        assertEquals(before + 0.0124, activity.point.latitude, 0.0005);
        // The nearest place has changed, which shows that a new search ran around the moved pin.
        assertNotEquals("惠阳高级中学", title(activity, 0));
    }

    @Test
    public void passesOnAPlaceChosenOnTheSearchScreen() {
        GLocationMapActivity activity = start(SCHOOL);
        activity.findViewById(R.id.location_search_editLl).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GLocationSearchActivity.class.getName(), started.getComponent().getClassName());

        Intent chosen = new Intent().putExtra(GLocationMapActivity.DATA_SEL_ADDRESS, "淡水河公园");
        // Only the address is handed back; the test checks that the map screen finishes and
        // forwards that address under its own result code.
        shadowOf(activity).receiveResult(started, GLocationSearchActivity.LOACTION_CODE, chosen);
        assertTrue(activity.isFinishing());
        assertEquals(GLocationMapActivity.LOACTION_CODE, shadowOf(activity).getResultCode());
        assertEquals("淡水河公园", shadowOf(activity).getResultIntent().getStringExtra(GLocationMapActivity.DATA_SEL_ADDRESS));
    }
}
