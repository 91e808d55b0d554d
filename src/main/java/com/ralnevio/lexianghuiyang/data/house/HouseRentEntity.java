/*
 * Plain data holder for one rent range: title, maxRent and minRent as strings, passed through
 * unchanged. Nothing checks that minRent is at most maxRent or that either is numeric.
 */
package com.ralnevio.lexianghuiyang.data.house;

/**
 * A rent range of the house filter.
 */
public class HouseRentEntity {
    private String title;
    private String maxRent;
    private String minRent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMaxRent() {
        return maxRent;
    }

    public void setMaxRent(String maxRent) {
        this.maxRent = maxRent;
    }

    public String getMinRent() {
        return minRent;
    }

    public void setMinRent(String minRent) {
        this.minRent = minRent;
    }
}
