/*
 * Shows short toasts through the application context, so it needs BaseApplication.onCreate to have
 * run.
 */
package com.ralnevio.lexianghuiyang.core.ui;

import android.widget.Toast;

import com.ralnevio.lexianghuiyang.base.BaseApplication;

/**
 * Short messages to the user.
 */
public class ViewInject {

    public static void toast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
