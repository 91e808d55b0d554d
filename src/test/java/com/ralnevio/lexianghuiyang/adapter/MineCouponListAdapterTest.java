/*
 * Checks MineCouponListAdapter by building a row for a single coupon under a given status tab and
 * use-now flag, then reading that row's views. The coupon's type chooses between a money value and
 * a discount value. A non-zero shop id marks a coupon as issued by a merchant. The tab status
 * decides the button text, the stamp, the colours and the tiled background. One test also binds a
 * second coupon into a recycled row, to show that every field is reset.
 */
package com.ralnevio.lexianghuiyang.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.data.CouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MineCouponListAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ListView listView = new ListView(activity);

    /**
     * Money and discount are both set, so the asserted value shows which one the type picked: type
     * 0 shows 20 and type 1 shows 8.5.
     */
    private static CouponBean coupon(int type, String requiredMoney, long shopid) {
        CouponBean coupon = new CouponBean();
        coupon.setType(type);
        coupon.setMoney("20");
        coupon.setDiscount("8.5");
        coupon.setCoupon_name("新人券");
        coupon.setRequired_money(requiredMoney);
        coupon.setShopid(shopid);
        coupon.setShopname("淡水海鲜酒家");
        coupon.setFrom_time("2026-12-01");
        coupon.setTo_time("2026-12-31");
        return coupon;
    }

    /**
     * Gives each row its own adapter, so status and useNow apply to that one coupon only.
     */
    private View row(int status, boolean useNow, CouponBean coupon) {
        MineCouponListAdapter adapter = new MineCouponListAdapter(listView, Arrays.asList(coupon), status, useNow);
        return adapter.getView(0, null, listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsACouponAndHandsItToTheButtonListener() {
        CouponBean coupon = coupon(0, "100", 12);
        MineCouponListAdapter adapter = new MineCouponListAdapter(listView, Arrays.asList(coupon, coupon(1, "", 0)), 0, false);
        View[] clicked = new View[1];
        // The listener receives the button itself, and the button's tag carries the coupon of its
        // row.
        adapter.setOnButtonClickListener(v -> clicked[0] = v);
        View row = adapter.getView(0, null, listView);

        assertEquals("20", text(row, R.id.coupon_value_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.coupon_value_money_text).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.coupon_discount_text).getVisibility());
        assertEquals("新人券", text(row, R.id.coupon_name_text));
        assertEquals("满100元可用", text(row, R.id.coupon_condition_text));
        // Shop id 12 is non-zero, so the source reads as merchant-issued. The second coupon has
        // shop id 0 and reads as platform-issued.
        assertEquals("(商家发放)", text(row, R.id.coupon_source_text));
        assertEquals("有效期: 2026-12-01至2026-12-31", text(row, R.id.vilidity_text));
        assertEquals("立即领取", text(row, R.id.action_button));
        row.findViewById(R.id.action_button).performClick();
        assertSame(coupon, clicked[0].getTag());

        // Passing the first row back as the convert view must reuse the same view. For the type-1
        // coupon, binding switches the value to the discount and hides the money label again.
        View discount = adapter.getView(1, row, listView);
        assertSame(row, discount);
        assertEquals("8.5", text(discount, R.id.coupon_value_text));
        assertEquals(View.GONE, row.findViewById(R.id.coupon_value_money_text).getVisibility());
        assertEquals("(平台发放)", text(discount, R.id.coupon_source_text));
    }

    @Test
    public void conditionNeedsAWholePositiveAmount() {
        // A required amount of 99.9 is cut down to 99. An empty amount, zero or text that is not a
        // number all give the no-threshold wording.
        assertEquals("满99元可用", text(row(0, false, coupon(0, "99.9", 1)), R.id.coupon_condition_text));
        for (String none : new String[]{"", "0", "abc"}) {
            assertEquals("无门槛使用", text(row(0, false, coupon(0, none, 1)), R.id.coupon_condition_text));
        }
    }

    @Test
    public void eachTabHasItsButton() {
        // Status 2 hides the button and shows the empty stamp image.
        View used = row(2, false, coupon(0, "", 1));
        assertEquals(View.GONE, used.findViewById(R.id.action_button).getVisibility());
        assertEquals(View.VISIBLE, used.findViewById(R.id.empty_stamp_image).getVisibility());
        // Status 1 hides the button as well, and draws the value in the c_e4393c colour.
        View expired = row(1, false, coupon(0, "", 1));
        assertEquals(View.GONE, expired.findViewById(R.id.action_button).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.c_e4393c),
                ((TextView) expired.findViewById(R.id.coupon_value_text)).getCurrentTextColor());

        // On status 3 the button depends on the coupon. With useNow it reads as use-now. A shop
        // coupon of shop type 1 gets the visit-shop text. Shop type 2, or shop id 0 without
        // useNow, hides the button.
        assertEquals("立即使用", text(row(3, true, coupon(0, "", 0)), R.id.action_button));
        CouponBean shopCoupon = coupon(0, "", 5);
        shopCoupon.setShoptype(1);
        assertEquals("进店逛逛", text(row(3, false, shopCoupon), R.id.action_button));
        shopCoupon.setShoptype(2);
        assertEquals(View.GONE, row(3, false, shopCoupon).findViewById(R.id.action_button).getVisibility());
        assertEquals(View.GONE, row(3, false, coupon(0, "", 0)).findViewById(R.id.action_button).getVisibility());
    }

    @Test
    public void backgroundTilesAcrossTheScreenInTheTabsColour() {
        // 320 px screen from 30 px tiles: 11 tiles.
        Bitmap shop = background(row(0, false, coupon(0, "", 3)));
        // 11 tiles of 30 px give a bitmap 330 px wide, which is wider than the 320 px screen. The
        // last pixel, at x = 329, still has the tab's colour.
        assertEquals(330, shop.getWidth());
        assertEquals(0xffe3f0ff, shop.getPixel(329, 0));
        // The status-3 row and the status-1 row each get their own tile colour, unlike status 0.
        assertEquals(0xfffff1e0, background(row(3, false, coupon(0, "", 0))).getPixel(0, 0));
        assertEquals(0xffeeeeee, background(row(1, false, coupon(0, "", 3))).getPixel(0, 0));
    }

    private static Bitmap background(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.coupon_background_image)).getDrawable()).getBitmap();
    }
}
