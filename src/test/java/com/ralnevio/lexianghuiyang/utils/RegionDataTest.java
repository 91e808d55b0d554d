/*
 * Checks that data lookups follow the region held in the static Constant.a. That data includes
 * province and city lists, house filter options, and phone and postal code rules. Each test starts
 * in region 86, switches the region partway through and asserts the new results. The teardown
 * restores 86, so later tests do not inherit the switch. For region 61, district filters come from
 * the application's platform info and not from packaged data.
 */
package com.ralnevio.lexianghuiyang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralnevio.lexianghuiyang.base.BaseApplication;
import com.ralnevio.lexianghuiyang.config.Constant;
import com.ralnevio.lexianghuiyang.data.CityBean;
import com.ralnevio.lexianghuiyang.data.ProviceBean;
import com.ralnevio.lexianghuiyang.data.home.AppPlateformInfoEntity;
import com.ralnevio.lexianghuiyang.data.home.AppUsedDistrictEntity;
import com.ralnevio.lexianghuiyang.data.house.HouseRentEntity;
import com.ralnevio.lexianghuiyang.data.house.HouseSortEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegionDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void defaultRegion() {
        // Constant.a is a static field, so a region left over from one test would change the next
        // one's results.
        Constant.a = 86;
    }

    @Test
    public void provincesOfTheRegion() {
        List<ProviceBean> provinces = ParsProviceXml.loadProvinces(context);
        // Region 86 gives 3 provinces. The first one, Guangdong, has 3 cities, and Huizhou's
        // parent nid is Guangdong's nid.
        assertEquals(3, provinces.size());
        ProviceBean guangdong = provinces.get(0);
        assertEquals("440000 广东 广东省", guangdong.getNid() + " " + guangdong.getName() + " " + guangdong.getFullname());
        CityBean huizhou = guangdong.getCity().get(0);
        assertEquals(3, guangdong.getCity().size());
        assertEquals("441300 惠州 惠州市 440000", huizhou.getNid() + " " + huizhou.getName() + " "
                + huizhou.getFullName() + " " + huizhou.getNparentid());

        // In region 61 the nid is a text key ("nsw", "sydney") beside a numeric id. The city keeps
        // both the parent's id and its nid.
        Constant.a = 61;
        ProviceBean nsw = ParsProviceXml.loadProvinces(context).get(0);
        CityBean sydney = nsw.getCity().get(0);
        assertEquals("1 nsw 新南威尔士州 新南威尔士州", nsw.getId() + " " + nsw.getNid() + " " + nsw.getName() + " " + nsw.getFullname());
        assertEquals("101 sydney 悉尼 悉尼 1 nsw", sydney.getId() + " " + sydney.getNid() + " " + sydney.getName() + " "
                + sydney.getFullName() + " " + sydney.getParentid() + " " + sydney.getNparentid());

        // Each of these regions is checked only by the name of its first province.
        int[] regions = {140, 184, 157};
        String[] first = {"墨西哥城", "安大略省", "奥克兰大区"};
        for (int i = 0; i < regions.length; i++) {
            Constant.a = regions[i];
            assertEquals(first[i], ParsProviceXml.loadProvinces(context).get(0).getName());
        }
    }

    @Test
    public void houseFiltersOfTheRegion() {
        // Rent range 1 carries its title with the upper bound 2000 and the lower bound 1000; time
        // sort 2 has id 6.
        HouseRentEntity rent = ParseUtils.loadRentRanges(context).get(1);
        assertEquals("1000-2000元 2000 1000", rent.getTitle() + " " + rent.getMaxRent() + " " + rent.getMinRent());
        assertEquals("一室", ParseUtils.loadRoomSorts(context).get(0).getName());
        HouseSortEntity time = ParseUtils.loadTimeSorts(context).get(2);
        assertEquals("6 半年", time.getId() + " " + time.getName());
        List<HouseSortEntity> districts = ParseUtils.loadDistrictSorts(context);
        assertEquals(8, districts.size());
        assertEquals("2 秋长街道", districts.get(1).getId() + " " + districts.get(1).getName());

        // Region 61 gives rent ranges priced in Australian dollars per week, room sort ids that
        // start at 0, and 4 time sorts.
        Constant.a = 61;
        assertEquals("300澳元/周以下", ParseUtils.loadRentRanges(context).get(0).getTitle());
        assertEquals("0 单间", ParseUtils.loadRoomSorts(context).get(0).getId() + " " + ParseUtils.loadRoomSorts(context).get(0).getName());
        assertEquals(4, ParseUtils.loadTimeSorts(context).size());
    }

    @Test
    public void districtsOfRegion61ComeFromThePlatformInfo() {
        Constant.a = 61;
        // There are no districts until the platform info has a district list. Info without a list
        // still gives an empty result.
        assertTrue(ParseUtils.loadDistrictSorts(context).isEmpty());

        AppPlateformInfoEntity info = new AppPlateformInfoEntity();
        BaseApplication.getInstance().setPlateformInfo(info);
        assertTrue(ParseUtils.loadDistrictSorts(context).isEmpty());

        AppUsedDistrictEntity sydney = new AppUsedDistrictEntity();
        sydney.setId("2000");
        sydney.setName("Sydney CBD");
        info.setDistrictList(Arrays.asList(sydney));
        // Each district in the platform info becomes a sort entry with the same id and name.
        HouseSortEntity district = ParseUtils.loadDistrictSorts(context).get(0);
        assertEquals("2000 Sydney CBD", district.getId() + " " + district.getName());
    }

    @Test
    public void phoneAndPostalRulesOfTheRegion() {
        // In region 86 an 11-digit number starting with 13 is valid and one starting with 12 is
        // not. Masking keeps the first 3 and last 4 digits, and leaves the 10-digit number
        // unchanged.
        assertTrue(PhoneUtils.isValidPhone("13812345678"));
        assertFalse(PhoneUtils.isValidPhone("12812345678"));
        assertEquals("138****5678", PhoneUtils.maskPhoneNumber("13812345678"));
        assertEquals("0412345678", PhoneUtils.maskPhoneNumber("0412345678"));
        assertTrue(PhoneUtils.isMobileNumber("15912345678"));
        assertFalse(PhoneUtils.isMobileNumber("0412345678"));
        assertFalse(PhoneUtils.isMobileNumber(" "));
        // In region 86 a postal code needs 6 digits, so "5162" and the empty string fail.
        assertTrue(PhoneUtils.isValidPostalCode("516211"));
        assertFalse(PhoneUtils.isValidPostalCode("5162"));
        assertFalse(PhoneUtils.isValidPostalCode(""));

        // In region 61 the 10-digit number is valid and masks to its first 3 and last 3 digits.
        // Any text passes as a mobile number.
        Constant.a = 61;
        assertTrue(PhoneUtils.isValidPhone("0412345678"));
        assertEquals("041****678", PhoneUtils.maskPhoneNumber("0412345678"));
        assertTrue(PhoneUtils.isMobileNumber("anything"));
        assertTrue(PhoneUtils.isValidPostalCode("2000"));

        // In region 157 a 10-digit phone number passes and a 9-digit one fails. A postal code
        // needs 7 digits, so 6 fail.
        Constant.a = 157;
        assertTrue(PhoneUtils.isValidPhone("0312345678"));
        assertFalse(PhoneUtils.isValidPhone("031234567"));
        assertTrue(PhoneUtils.isValidPostalCode("1000001"));
        assertFalse(PhoneUtils.isValidPostalCode("100000"));
    }
}
