/*
 * Plain data holder for one shortcut entry. It holds texts for title, url, mapping, image address
 * and colour, two int flags, a more flag and two index_set_more values, and its getters and
 * setters pass values through unchanged.
 */
package com.ralnevio.lexianghuiyang.data.home;

/**
 * A shortcut of the home menu; more marks the entry that opens the whole menu.
 */
public class AppShortcutEntity {
    private String id;
    private String title;
    /**
     * Both url and mapping are plain strings; nothing here checks that either is set or well
     * formed.
     */
    private String url;
    private String mapping;
    private String imageUrl;
    /**
     * The colour is kept as text and is never parsed here.
     */
    private String color;
    /**
     * The int flags read as 0 when never set.
     */
    private int new_flag;
    private int show_name;
    /**
     * False unless setMore(true) is called.
     */
    private boolean more;
    /**
     * index_set_more_show is an int that defaults to 0, while index_set_more_name is a String that
     * is null until set.
     */
    private int index_set_more_show;
    private String index_set_more_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMapping() {
        return mapping;
    }

    public void setMapping(String mapping) {
        this.mapping = mapping;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getNew_flag() {
        return new_flag;
    }

    public void setNew_flag(int new_flag) {
        this.new_flag = new_flag;
    }

    public int getShow_name() {
        return show_name;
    }

    public void setShow_name(int show_name) {
        this.show_name = show_name;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getIndex_set_more_show() {
        return index_set_more_show;
    }

    public void setIndex_set_more_show(int index_set_more_show) {
        this.index_set_more_show = index_set_more_show;
    }

    public String getIndex_set_more_name() {
        return index_set_more_name;
    }

    public void setIndex_set_more_name(String index_set_more_name) {
        this.index_set_more_name = index_set_more_name;
    }
}
