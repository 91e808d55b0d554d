/*
 * Smoke run of the app under Robolectric that prints the launcher screen's state instead of
 * asserting on it. It resolves the launcher activity through the package manager, builds it with
 * setup, and drains the main looper. It then reads the search box, the tab row and the place list.
 */
package com.ralnevio.lexianghuiyang;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric (mvn -q test -Dtest=AppStart): opens the manifest's launcher
 * screen, lets the map load and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent only names the class, so the class is loaded by name to give
        // buildActivity a type.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // Runs the tasks posted to the main looper during setup, so the list holds its results
        // before it is read.
        ShadowLooper.idleMainLooper();

        System.out.println("Screen: " + screen.getSimpleName());
        System.out.println("Search box: " + ((TextView) activity.findViewById(R.id.location_search_editLl)).getText());
        ViewGroup tabs = activity.findViewById(R.id.location_map_tablayout);
        StringBuilder names = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // The selected tab is printed in brackets, for example "Tabs: [A] B C".
            names.append(' ').append(tab.isSelected() ? "[" + tab.getText() + "]" : tab.getText());
        }
        System.out.println(names);
        ListView list = activity.findViewById(R.id.location_map_list);
        System.out.println("Places nearby (" + list.getCount() + "):");
        for (int i = 0; i < list.getCount(); i++) {
            PoiItem item = (PoiItem) list.getItemAtPosition(i);
            System.out.println("  " + item.getTitle() + " - " + item.getSnippet());
        }
    }
}
