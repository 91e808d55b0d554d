/*
 * Base for the app's screens: onCreate fixes the order in which subclasses get their hooks, and
 * bindViews fills annotated fields by reflection. Bound views with click set route through onClick
 * to widgetClick. A ProgressDialog is made on first show and reused afterwards.
 */
package com.ralnevio.lexianghuiyang.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralnevio.lexianghuiyang.core.ui.BindView;

import java.lang.reflect.Field;

/**
 * Screen base: onCreate sets the layout (setRootView), binds the @BindView fields, then runs
 * initData and initWidget. Clicks on views bound with click = true arrive in widgetClick.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected Context mContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before bindViews, because findViewById finds nothing without it;
        // bindViews runs before initData and initWidget so both hooks see filled fields.
        setRootView();
        bindViews();
        initData();
        initWidget();
    }

    public abstract void setRootView();

    public void initData() {
    }

    public void initWidget() {
    }

    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    private void bindViews() {
        // Walks from the runtime class up to, but not including, BaseActivity, so annotated fields
        // of intermediate superclasses are bound too, while fields declared in BaseActivity or
        // above are not.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                View view = findViewById(bind.id());
                try {
                    // Needed because bound fields are usually private, as in MenuItemMoreActivity.
                    field.setAccessible(true);
                    field.set(this, view);
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked so a binding failure stops onCreate instead of leaving a
                    // field null.
                    throw new IllegalStateException(e);
                }
                if (bind.click()) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    public void showProgressDialog() {
        // Created on the first call only; later calls show the same dialog again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    public void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the soft keyboard.
     */
    public void softHideDimmiss() {
        View focus = getCurrentFocus();
        // Falls back to the decor view when nothing has focus, so there is always a window token
        // to pass.
        View view = focus != null ? focus : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
