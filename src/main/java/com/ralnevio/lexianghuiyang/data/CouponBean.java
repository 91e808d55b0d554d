/*
 * Plain data holder for one coupon and the shop it belongs to. Every property has a getter and a
 * setter that pass the value through unchanged.
 */
package com.ralnevio.lexianghuiyang.data;

/**
 * A coupon of the user's coupon lists.
 */
public class CouponBean {
    /**
     * Primitive, so a coupon whose type was never set reads as 0, not null; shoptype behaves the
     * same.
     */
    private int type;
    /**
     * The discount and the money amounts below are kept as text; nothing here parses them or
     * checks that they are numbers.
     */
    private String discount;
    private String money;
    private String coupon_name;
    private String description;
    /**
     * Times are strings too, in whatever form they were set; nothing converts or compares them.
     */
    private String creation_time;
    private String required_money;
    /**
     * A long, unlike the String ids of the other beans, so an unset shop id reads as 0.
     */
    private long shopid;
    private int shoptype;
    private String shopname;
    private String shoppic;
    /**
     * Nothing keeps from_time before to_time, and either may be null.
     */
    private String from_time;
    private String to_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getRequired_money() {
        return required_money;
    }

    public void setRequired_money(String required_money) {
        this.required_money = required_money;
    }

    public long getShopid() {
        return shopid;
    }

    public void setShopid(long shopid) {
        this.shopid = shopid;
    }

    public int getShoptype() {
        return shoptype;
    }

    public void setShoptype(int shoptype) {
        this.shoptype = shoptype;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShoppic() {
        return shoppic;
    }

    public void setShoppic(String shoppic) {
        this.shoppic = shoppic;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }
}
