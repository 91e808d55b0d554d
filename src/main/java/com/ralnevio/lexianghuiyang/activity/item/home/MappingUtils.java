package com.ralnevio.lexianghuiyang.activity.item.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralnevio.lexianghuiyang.core.utils.StringUtils;

/**
 * Opens what a shortcut points at: a web address, or the in-app screen whose class the mapping
 * names.
 */
public class MappingUtils {
    public static final String EXTRA_TITLE = "title";

    /**
     * The title goes along as the EXTRA_TITLE extra to whichever activity handles the VIEW intent.
     */
    public static void openUrl(Context context, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * mapping is taken as an activity class name in this app's package; a null, empty or blank
     * mapping does nothing.
     */
    public static void openMapping(Context context, String mapping) {
        if (StringUtils.isEmpty(mapping)) {
            return;
        }
        context.startActivity(new Intent().setClassName(context, mapping));
    }
}
