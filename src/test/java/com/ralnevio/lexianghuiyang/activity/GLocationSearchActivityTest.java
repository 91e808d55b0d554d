/*
 * Drives the location search screen under Robolectric. Each search types a keyword, clicks the
 * reload button, then drains the main looper so that posted results reach the list. The list is
 * the first child of the AutoRefreshLayout, and moving its selection to the last row asks for the
 * next page. The tests cover picking a result, which finishes the screen with an address, latitude
 * and longitude in the result intent. They also cover the toast for a blank keyword, the empty
 * view when nothing matches, and paging that stops after a short page and restarts for a new
 * keyword.
 */
package com.ralnevio.lexianghuiyang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.view.autorefresh.AutoRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GLocationSearchActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a freshly set-up activity.
     */
    private final GLocationSearchActivity activity =
            Robolectric.buildActivity(GLocationSearchActivity.class).setup().get();

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.location_search_editLl)).setText(keyword);
        activity.findViewById(R.id.location_search_reloadTv).performClick();
        settle();
    }

    private void settle() {
        // Runs what is already queued, then advances the clock 100 ms so that work posted with a
        // short delay also runs before the assertions.
        ShadowLooper.idleMainLooper();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private ListView list() {
        // The ListView is read from inside the refresh layout because the layout holds it as child
        // 0.
        return (ListView) ((AutoRefreshLayout) activity.findViewById(R.id.location_search_listview)).getChildAt(0);
    }

    private int scrollToEnd() {
        // Selecting the last row is what triggers a further page load. The count is read again
        // after settling, so it includes any rows that were appended.
        list().setSelection(list().getCount() - 1);
        settle();
        return list().getCount();
    }

    private int loadView() {
        return activity.findViewById(R.id.loadDataView).getVisibility();
    }

    @Test
    public void findsAPlaceByKeyword() {
        search("惠阳高级中学");
        assertEquals(View.GONE, loadView());
        assertEquals(2, list().getCount());
        // Taps the second of the two results, whose address and coordinates the result intent must
        // carry.
        list().getChildAt(1).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(GLocationSearchActivity.LOACTION_CODE, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("惠阳高级中学东门", result.getStringExtra(GLocationSearchActivity.DATA_SEL_ADDRESS));
        assertEquals("22.80153", result.getStringExtra(GLocationSearchActivity.DATA_SEL_LAT));
        assertEquals("114.44369", result.getStringExtra(GLocationSearchActivity.DATA_SEL_LNG));
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        // A whitespace-only keyword counts as empty: the search shows a toast and neither the list
        // nor the empty view changes.
        search("  ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, loadView());
        assertEquals(0, list().getCount());
    }

    @Test
    public void noResultShowsTheEmptyView() {
        search("火星");
        assertEquals(View.VISIBLE, loadView());
        assertEquals(0, list().getCount());
    }

    @Test
    public void loadsPagesUntilAShortOneAndAgainForANewKeyword() {
        search("惠阳区");
        assertEquals(50, list().getCount());
        // 50 rows and then a page of 8 gives 58. Because that page is short, a second scroll loads
        // nothing more and the page number stays at 1.
        assertEquals(58, scrollToEnd());
        assertEquals(58, scrollToEnd());
        assertEquals(1, activity.page);

        // A new keyword replaces the old rows with a first page of 50, and paging works again.
        search("淡水");
        assertEquals(50, list().getCount());
        assertEquals(58, scrollToEnd());
    }
}
