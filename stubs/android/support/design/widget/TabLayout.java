/*
 * Stand-in for the support library's TabLayout, which no registry here serves: a row of tab
 * views with the (obfuscated) members the app calls. a() makes a tab, a(Tab) adds it (the first
 * added is selected without telling the listeners), a(int) is the tab at a position; tapping a
 * tab selects it and tells the listeners: a selected, b unselected, c reselected.
 */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;

    public interface OnTabSelectedListener {
        void a(Tab tab);

        void b(Tab tab);

        void c(Tab tab);
    }

    public final class Tab {
        private final TextView view;
        private int position = -1;

        private Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.DKGRAY);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(Tab.this);
                }
            });
        }

        public Tab a(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int c() {
            return position;
        }
    }

    private final List<Tab> tabs = new ArrayList<Tab>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<OnTabSelectedListener>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab a() {
        return new Tab();
    }

    public void a(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selected == null) {
            mark(tab);
        }
    }

    public Tab a(int index) {
        return tabs.get(index);
    }

    public void a(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Both setters are ignored in this stub, unlike the support library's TabLayout, which lays
     * out its tabs by the gravity and mode given.
     */
    public void setTabGravity(int gravity) {
    }

    public void setTabMode(int mode) {
    }

    private void select(Tab tab) {
        Tab previous = selected;
        if (tab == previous) {
            for (OnTabSelectedListener l : listeners) {
                l.c(tab);
            }
            return;
        }
        mark(tab);
        for (OnTabSelectedListener l : listeners) {
            if (previous != null) {
                l.b(previous);
            }
            l.a(tab);
        }
    }

    private void mark(Tab tab) {
        if (selected != null) {
            selected.view.setSelected(false);
            selected.view.setTextColor(Color.DKGRAY);
        }
        selected = tab;
        tab.view.setSelected(true);
        tab.view.setTextColor(Color.RED);
    }
}
