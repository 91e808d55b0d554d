package com.ralnevio.lexianghuiyang.core.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.core.utils.StringUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs off the main thread and sets them on their views on the main thread, as
 * long as the view still waits for that URL (a recycled row may have asked for another since).
 */
public class BitmapManager {
    /**
     * Static, so all instances share two worker threads; further loads queue behind them.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let views that are gone be collected. Both load and the main-thread callback touch
     * this unsynchronized map, so load belongs on the main thread.
     */
    private final Map<ImageView, String> waiting = new WeakHashMap<ImageView, String>();

    public void loadImage(ImageView view, String url) {
        load(view, url, 0);
    }

    /**
     * As loadImage; a shop picture that cannot be had shows default_pic.
     */
    public void loadShopImage(ImageView view, String url) {
        load(view, url, R.drawable.default_pic);
    }

    private void load(final ImageView view, final String url, final int failedResId) {
        // An empty URL drops any pending request, so a late result cannot land on the view; the
        // view keeps the image it has.
        if (StringUtils.isEmpty(url)) {
            waiting.remove(view);
            return;
        }
        // This replaces an earlier URL for the same view, so only the newest request may set the
        // image.
        waiting.put(view, url);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the result when the view now waits for another URL or for none.
                        if (!url.equals(waiting.get(view))) {
                            return;
                        }
                        waiting.remove(view);
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else if (failedResId != 0) {
                            view.setImageResource(failedResId);
                        }
                    }
                });
            }
        });
    }
}
