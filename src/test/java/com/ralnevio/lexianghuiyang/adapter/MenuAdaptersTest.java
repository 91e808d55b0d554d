/*
 * Checks the two shortcut adapters through the more-menu screen, which shows the entries in a
 * grid. The entries list is put on the application's platform info before the screen is built,
 * because the screen takes its shortcuts from there during setup. The cell helper builds a fresh
 * view from the adapter on every call, so each view shows the state held in the entry objects and
 * not in an older view. That is why the tests can change entries after the screen exists and still
 * see the effect. Clicks are checked through the intent that each entry type starts.
 */
package com.ralnevio.lexianghuiyang.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.activity.MenuItemMoreActivity;
import com.ralnevio.lexianghuiyang.activity.item.home.MappingUtils;
import com.ralnevio.lexianghuiyang.base.BaseApplication;
import com.ralnevio.lexianghuiyang.data.home.AppPlateformInfoEntity;
import com.ralnevio.lexianghuiyang.data.home.AppShortcutEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuAdaptersTest {

    /**
     * Every entry starts with its new badge, its name and its more-label switched on, so each test
     * only changes the field it exercises.
     */
    private static AppShortcutEntity entry(String id, String url, String mapping, boolean more) {
        AppShortcutEntity entity = new AppShortcutEntity();
        entity.setId(id);
        entity.setTitle("title " + id);
        entity.setUrl(url);
        entity.setMapping(mapping);
        entity.setMore(more);
        entity.setNew_flag(1);
        entity.setShow_name(1);
        entity.setIndex_set_more_show(1);
        entity.setIndex_set_more_name("更多");
        return entity;
    }

    /**
     * There are three kinds of entry: one opened by URL, one opened by the class name in its
     * mapping (its URL is empty), and a more entry with no URL.
     */
    private final List<AppShortcutEntity> entries = Arrays.asList(
            entry("7", "https://example.org/news", null, false),
            entry("8", "", MenuItemMoreActivity.class.getName(), false),
            entry("9", null, null, true));

    /** The more screen, showing the entries through MenuItemAdapter. */
    private MenuItemMoreActivity moreScreen() {
        AppPlateformInfoEntity info = new AppPlateformInfoEntity();
        info.setShortcutList(entries);
        BaseApplication.getInstance().setPlateformInfo(info);
        return Robolectric.buildActivity(MenuItemMoreActivity.class).setup().get();
    }

    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void tappingAnEntryHidesItsBadgeAndOpensIt() {
        MenuItemMoreActivity screen = moreScreen();
        GridView grid = screen.findViewById(R.id.menu_more_grid);
        // A second adapter over the same entry objects shows whether the badge state is shared
        // through the entries rather than kept per adapter.
        MenuListAdapter listAdapter = new MenuListAdapter(screen, entries, 1080, 4);
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.img_icon_badge).getVisibility());
        assertEquals(View.VISIBLE, listAdapter.getView(0, null, grid).findViewById(R.id.badgeView).getVisibility());

        // After entry 0 is tapped, new views from both adapters hide its badge, while entry 1
        // keeps its own.
        cell(grid, 0).performClick();
        assertEquals(View.GONE, cell(grid, 0).findViewById(R.id.img_icon_badge).getVisibility());
        assertEquals(View.GONE, listAdapter.getView(0, null, grid).findViewById(R.id.badgeView).getVisibility());
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.img_icon_badge).getVisibility());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // A URL entry is opened as a view action on that URL, with the entry's title passed as an
        // extra.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());
        assertEquals("title 7", opened.getStringExtra(MappingUtils.EXTRA_TITLE));

        cell(grid, 1).performClick();
        assertEquals(MenuItemMoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The more entry opens the more screen as well, but tapping it leaves its badge visible.
        cell(grid, 2).performClick();
        assertEquals(MenuItemMoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, cell(grid, 2).findViewById(R.id.img_icon_badge).getVisibility());
    }

    @Test
    public void labelsFollowTheShowFlagsAndColour() {
        MenuItemMoreActivity screen = moreScreen();
        GridView grid = screen.findViewById(R.id.menu_more_grid);
        // These changes are made after the screen is built and still show, because cell binds a
        // new view on each call.
        entries.get(0).setShow_name(0);
        entries.get(1).setColor("ff0000");
        // The more entry's label comes from its more-name field and is drawn in the c_999999
        // colour.
        TextView more = cell(grid, 2).findViewById(R.id.txt_name);
        assertEquals("更多", more.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.c_999999), more.getCurrentTextColor());
        // A colour given as hex digits without a leading '#' still turns into the matching text
        // colour, red here.
        assertEquals(Color.RED, ((TextView) cell(grid, 1).findViewById(R.id.txt_name)).getCurrentTextColor());
        assertEquals(View.GONE, cell(grid, 0).findViewById(R.id.txt_name).getVisibility());
        // Switching off the more-label flag hides the label of the more entry.
        entries.get(2).setIndex_set_more_show(0);
        assertEquals(View.GONE, cell(grid, 2).findViewById(R.id.txt_name).getVisibility());
    }

    @Test
    public void loadsTheIconFromItsUrl() throws Exception {
        // Writes a 7x5 PNG to a temporary file, and the entry uses that file's URI as its image
        // URL.
        File file = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        entries.get(0).setImageUrl(file.toURI().toString());
        MenuItemMoreActivity screen = moreScreen();
        ImageView icon = cell(screen.<GridView>findViewById(R.id.menu_more_grid), 0).findViewById(R.id.img_icon);
        Bitmap shown = null;
        // The image arrives later through the main looper, so the loop sleeps 20 ms and drains the
        // looper up to 100 times, about two seconds, until a bitmap shows.
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        }
        // A width of 7 shows that the image drawn is the one written to the file.
        assertEquals(7, shown.getWidth());
    }
}
