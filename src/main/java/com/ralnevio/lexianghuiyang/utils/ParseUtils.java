/*
 * Builds lists of HouseRentEntity and HouseSortEntity by pull-parsing XML resources, with each
 * method matching one element name (rent, room, from, time) and reading its attributes by
 * position. When Constant.a is 61, the rent and room loaders switch to alternate resources, and
 * district loading copies entries from BaseApplication.getInstance().c().getDistrictList() instead
 * of parsing XML. Every parse follows one pattern: the list is created on START_DOCUMENT, an
 * entity is built on its start tag and appended on its end tag, errors are printed and leave a
 * partial or null list, and the parser is closed in finally.
 */
package com.ralnevio.lexianghuiyang.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.base.BaseApplication;
import com.ralnevio.lexianghuiyang.config.Constant;
import com.ralnevio.lexianghuiyang.data.home.AppUsedDistrictEntity;
import com.ralnevio.lexianghuiyang.data.house.HouseRentEntity;
import com.ralnevio.lexianghuiyang.data.house.HouseSortEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseUtils {

	/**
	 * Rent attributes are positional: 0 is the title, 1 the maximum and 2 the minimum, so the
	 * maximum must come before the minimum in the resource.
	 */
	public static List<HouseRentEntity> loadRentRanges(Context context) {
		XmlResourceParser parser;
		if (Constant.a == 61) {
			parser = context.getResources().getXml(R.xml.house_rent_range_au);
		} else {
			parser = context.getResources().getXml(R.xml.house_rent_range);
		}

		List<HouseRentEntity> rentList = null;
		try {
			/* 获取事件类型 */
			parser.next();
			// The list exists only after START_DOCUMENT is handled, so this first event must be
			// START_DOCUMENT or the first rent end tag has no list.
			int event_type = parser.getEventType();
			/* 声明实例 */
			HouseRentEntity rent = null;
			/* 判断是否到达了文档的结束 */
			while (XmlPullParser.END_DOCUMENT != event_type) {
				switch (event_type) {
				/* 开始文档时，初始化列表 */
				case XmlPullParser.START_DOCUMENT:
					rentList = new ArrayList<HouseRentEntity>();
					break;
				/* 开始解析单个节点 */
				case XmlPullParser.START_TAG:
					String type = parser.getName();
					if (type.equals("rent")) {
						rent = new HouseRentEntity();
						rent.setTitle(parser.getAttributeValue(0));
						rent.setMaxRent(parser.getAttributeValue(1));
						rent.setMinRent(parser.getAttributeValue(2));
					}
					break;
				/* 完成解析单个节点 */
				case XmlPullParser.END_TAG:
					String end_tag_name = parser.getName();
					if (end_tag_name.equals("rent")) {
						// Each rent end tag appends the entity built at the matching start tag, so
						// nested or stray rent tags would append the last one built.
						rentList.add(rent);
					}
					break;
				default:
					break;
				}
				event_type = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		return rentList;

	}

	/**
	 * Room entries read attribute 0 as id and 1 as name; Constant.a of 61 selects
	 * R.xml.house_room_au.
	 */
	public static List<HouseSortEntity> loadRoomSorts(Context context) {
		XmlResourceParser parser;
		if (Constant.a == 61) {
			parser = context.getResources().getXml(R.xml.house_room_au);
		} else {
			parser = context.getResources().getXml(R.xml.house_room);
		}
		List<HouseSortEntity> roomList = null;
		try {
			/* 获取事件类型 */
			parser.next();
			int event_type = parser.getEventType();
			/* 声明实例 */
			HouseSortEntity room = null;
			/* 判断是否到达了文档的结束 */
			while (XmlPullParser.END_DOCUMENT != event_type) {
				switch (event_type) {
				/* 开始文档时，初始化列表 */
				case XmlPullParser.START_DOCUMENT:
					roomList = new ArrayList<HouseSortEntity>();
					break;
				/* 开始解析单个节点 */
				case XmlPullParser.START_TAG:
					String type = parser.getName();
					if (type.equals("room")) {
						room = new HouseSortEntity();
						room.setId(parser.getAttributeValue(0));
						room.setName(parser.getAttributeValue(1));
					}
					break;
				/* 完成解析单个节点 */
				case XmlPullParser.END_TAG:
					String end_tag_name = parser.getName();
					if (end_tag_name.equals("room")) {
						roomList.add(room);
					}
					break;
				default:
					break;
				}
				event_type = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		return roomList;

	}

	/**
	 * Two sources feed the same result type: a copied district list when Constant.a is 61, and the
	 * house_district XML otherwise.
	 */
	public static List<HouseSortEntity> loadDistrictSorts(Context context) {
		List<HouseSortEntity> districtList = null;
		if (Constant.a == 61) {
			// On this branch the result is never null; it stays empty when c() or its district
			// list is null.
			districtList = new ArrayList<HouseSortEntity>();

			if (BaseApplication.getInstance().c() != null) {

				List<AppUsedDistrictEntity> appUsedDistricts = BaseApplication
						.getInstance().c().getDistrictList();
				if (appUsedDistricts != null) {
					for (AppUsedDistrictEntity item : appUsedDistricts) {
						// Only id and name are copied, so callers get HouseSortEntity from either
						// source.
						HouseSortEntity sort = new HouseSortEntity();
						sort.setId(item.getId());
						sort.setName(item.getName());
						districtList.add(sort);
					}
				}
			}
		} else {
			XmlResourceParser parser;
			parser = context.getResources().getXml(R.xml.house_district);
			try {
				/* 获取事件类型 */
				parser.next();
				int event_type = parser.getEventType();
				/* 声明实例 */
				HouseSortEntity district = null;
				/* 判断是否到达了文档的结束 */
				while (XmlPullParser.END_DOCUMENT != event_type) {
					switch (event_type) {
					/* 开始文档时，初始化列表 */
					case XmlPullParser.START_DOCUMENT:
						districtList = new ArrayList<HouseSortEntity>();
						break;
					/* 开始解析单个节点 */
					case XmlPullParser.START_TAG:
						String type = parser.getName();
						// District elements are named from, with attribute 0 as id and 1 as name.
						if (type.equals("from")) {
							district = new HouseSortEntity();
							district.setId(parser.getAttributeValue(0));
							district.setName(parser.getAttributeValue(1));
						}
						break;
					/* 完成解析单个节点 */
					case XmlPullParser.END_TAG:
						String end_tag_name = parser.getName();
						if (end_tag_name.equals("from")) {
							districtList.add(district);
						}
						break;
					default:
						break;
					}
					event_type = parser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				parser.close();
			}
		}
		return districtList;

	}

	/**
	 * Time entries use one resource for every Constant.a value, with attribute 0 as id and 1 as
	 * name.
	 */
	public static List<HouseSortEntity> loadTimeSorts(Context context) {
		XmlResourceParser parser = context.getResources().getXml(
				R.xml.house_time);
		List<HouseSortEntity> timeList = null;
		try {
			/* 获取事件类型 */
			parser.next();
			int event_type = parser.getEventType();
			/* 声明实例 */
			HouseSortEntity time = null;
			/* 判断是否到达了文档的结束 */
			while (XmlPullParser.END_DOCUMENT != event_type) {
				switch (event_type) {
				/* 开始文档时，初始化列表 */
				case XmlPullParser.START_DOCUMENT:
					timeList = new ArrayList<HouseSortEntity>();
					break;
				/* 开始解析单个节点 */
				case XmlPullParser.START_TAG:
					String type = parser.getName();
					if (type.equals("time")) {
						time = new HouseSortEntity();
						time.setId(parser.getAttributeValue(0));
						time.setName(parser.getAttributeValue(1));
					}
					break;
				/* 完成解析单个节点 */
				case XmlPullParser.END_TAG:
					String end_tag_name = parser.getName();
					if (end_tag_name.equals("time")) {
						timeList.add(time);
					}
					break;
				default:
					break;
				}
				event_type = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		// Null only when parsing never reached START_DOCUMENT.
		return timeList;

	}
}
