package com.ralnevio.lexianghuiyang.core.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity field that BaseActivity fills with findViewById(id); click = true also makes
 * the activity the view's click listener.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
    /**
     * Looked up with findViewById after setRootView has set the layout.
     */
    int id();

    /**
     * When true, clicks go through onClick to widgetClick.
     */
    boolean click() default false;
}
