/*
 * Builds the list of provinces, each holding its cities, by walking a compiled XML resource with a
 * pull parser; Constant.a picks both the resource and the attribute layout. loadProvinces parses
 * the default resource itself and otherwise hands off to one of four loaders, which share one code
 * path and one attribute layout and differ only in the resource they open. Each loader keeps the
 * current province, city and city list in locals between START_TAG and END_TAG events, so every
 * city lands in the province tag opened most recently. Parse and I/O errors are only printed, the
 * list built so far, or null, is returned, and the parser is closed in finally.
 */
package com.ralnevio.lexianghuiyang.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.ralnevio.lexianghuiyang.R;
import com.ralnevio.lexianghuiyang.config.Constant;
import com.ralnevio.lexianghuiyang.data.CityBean;
import com.ralnevio.lexianghuiyang.data.ProviceBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParsProviceXml {
	/**
	 * Constant.a values 61, 140, 184 and 157 each go to their own loader; any other value parses
	 * R.xml.provinces here with the shorter layout that sets no id or parentid.
	 */
	public static List<ProviceBean> loadProvinces(Context context) {
		List<ProviceBean> provinceList = null;
		if (Constant.a == 61) {
			provinceList = loadProvincesTypeOne(context);
		} else if (Constant.a == 140) {
			provinceList = loadProvincesTypeTwo(context);
		} else if (Constant.a == 184) {
			provinceList = loadProvincesTypeThree(context);
		} else if (Constant.a == 157) {
			provinceList = loadProvincesTypeFour(context);
		} else {
			XmlResourceParser parser = context.getResources().getXml(
					R.xml.provinces);
			try {
				/* 获取事件类型 */
				parser.next();
				// The list is created only when the loop sees START_DOCUMENT, so the event read
				// here must be START_DOCUMENT; otherwise the first province end tag has no list to
				// add to.
				int event_type = parser.getEventType();
				/* 声明实例 */
				ProviceBean province = null;
				CityBean city = null;
				List<CityBean> citys = null;
				/* 判断是否到达了文档的结束 */
				while (XmlPullParser.END_DOCUMENT != event_type) {
					switch (event_type) {
					/* 开始文档时，初始化列表 */
					case XmlPullParser.START_DOCUMENT:
						provinceList = new ArrayList<ProviceBean>();
						break;
					/* 开始解析单个节点 */
					case XmlPullParser.START_TAG:
						String type = parser.getName();
						// Attributes are read by position, not by name, so the resource must order
						// them as nid, name, fullname for a province and nid, name, fullname,
						// nparentid for a city.
						if (type.equals("province")) {
							province = new ProviceBean();
							// A fresh city list per province keeps one province's cities out of
							// the next province.
							citys = new ArrayList<CityBean>();
							province.setNid(parser.getAttributeValue(0));
							province.setName(parser.getAttributeValue(1));
							province.setFullname(parser.getAttributeValue(2));
						} else if (type.equals("city")) {
							city = new CityBean();
							city.setNid(parser.getAttributeValue(0));
							city.setName(parser.getAttributeValue(1));
							city.setFullName(parser.getAttributeValue(2));
							city.setNparentid(parser.getAttributeValue(3));
						}
						break;
					/* 完成解析单个节点 */
					case XmlPullParser.END_TAG:
						String end_tag_name = parser.getName();
						if (end_tag_name.equals("province")) {
							// The province is added at its end tag, after all its cities, so the
							// result keeps document order.
							provinceList.add(province);
						} else if (end_tag_name.equals("city")) {
							citys.add(city);
							// setCity receives the same list instance after every city, so the
							// province ends up holding all of its cities; a province with no city
							// tags never has setCity called.
							province.setCity(citys);
						}
						break;
					default:
						break;
					}
					// Advancing here, after the switch, makes the loop handle every event once and
					// stop at END_DOCUMENT.
					event_type = parser.next();
				}
			} catch (XmlPullParserException e) {
				// Failures are not rethrown: the caller gets whatever was added before the error,
				// or null if START_DOCUMENT was never handled.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing in finally releases the resource parser on success and on failure alike.
				parser.close();
			}
		}
		return provinceList;
	}

	/**
	 * 解析ProvincesTypeOne
	 */
	public static List<ProviceBean> loadProvincesTypeOne(Context context) {
		// Parses R.xml.provinces_mex? No: parses R.xml.provinces_au with the id-bearing layout
		// shared by all four typed loaders.
		List<ProviceBean> provinceList = null;
		XmlResourceParser parser = context.getResources().getXml(
				R.xml.provinces_au);
		try {
			/* 获取事件类型 */
			parser.next();
			int event_type = parser.getEventType();
			/* 声明实例 */
			ProviceBean province = null;
			CityBean city = null;
			List<CityBean> citys = null;
			/* 判断是否到达了文档的结束 */
			while (XmlPullParser.END_DOCUMENT != event_type) {
				switch (event_type) {
				/* 开始文档时，初始化列表 */
				case XmlPullParser.START_DOCUMENT:
					provinceList = new ArrayList<ProviceBean>();
					break;
				/* 开始解析单个节点 */
				case XmlPullParser.START_TAG:
					String type = parser.getName();
					if (type.equals("province")) {
						province = new ProviceBean();
						citys = new ArrayList<CityBean>();
						// Province layout here: attribute 0 is id, 1 is nid, and attribute 2 fills
						// both name and fullname.
						province.setId(parser.getAttributeValue(0));
						province.setNid(parser.getAttributeValue(1));
						province.setName(parser.getAttributeValue(2));
						province.setFullname(parser.getAttributeValue(2));
					} else if (type.equals("city")) {
						city = new CityBean();
						city.setId(parser.getAttributeValue(0));
						city.setNid(parser.getAttributeValue(1));
						city.setName(parser.getAttributeValue(2));
						city.setFullName(parser.getAttributeValue(2));
						// City layout: 0 id, 1 nid, 2 name and fullname, 4 parentid, 5 nparentid;
						// attribute 3 is not read, so a city tag needs at least six attributes in
						// this order.
						city.setNparentid(parser.getAttributeValue(5));
						city.setParentid(parser.getAttributeValue(4));
					}
					break;
				/* 完成解析单个节点 */
				case XmlPullParser.END_TAG:
					String end_tag_name = parser.getName();
					if (end_tag_name.equals("province")) {
						// As in loadProvinces, the province is appended on its end tag after its
						// cities have been collected.
						provinceList.add(province);
					} else if (end_tag_name.equals("city")) {
						citys.add(city);
						province.setCity(citys);
					}
					break;
				default:
					break;
				}
				event_type = parser.next();
			}
		} catch (XmlPullParserException e) {
			// Errors are printed and parsing stops; the partially filled list, or null, is
			// returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		return provinceList;
	}

	/**
	 * 解析ProvincesTypeTwo
	 */
	public static List<ProviceBean> loadProvincesTypeTwo(Context context) {
		// Same parse as loadProvincesTypeOne, reading R.xml.provinces_mex with the identical
		// positional layout.
		List<ProviceBean> provinceList = null;
		XmlResourceParser parser = context.getResources().getXml(
				R.xml.provinces_mex);
		try {
			/* 获取事件类型 */
			parser.next();
			int event_type = parser.getEventType();
			/* 声明实例 */
			ProviceBean province = null;
			CityBean city = null;
			List<CityBean> citys = null;
			/* 判断是否到达了文档的结束 */
			while (XmlPullParser.END_DOCUMENT != event_type) {
				switch (event_type) {
				/* 开始文档时，初始化列表 */
				case XmlPullParser.START_DOCUMENT:
					provinceList = new ArrayList<ProviceBean>();
					break;
				/* 开始解析单个节点 */
				case XmlPullParser.START_TAG:
					String type = parser.getName();
					if (type.equals("province")) {
						province = new ProviceBean();
						citys = new ArrayList<CityBean>();
						// Attributes 0, 1 and 2 map to id, nid and name-plus-fullname, the same
						// positions the other typed loaders use.
						province.setId(parser.getAttributeValue(0));
						province.setNid(parser.getAttributeValue(1));
						province.setName(parser.getAttributeValue(2));
						province.setFullname(parser.getAttributeValue(2));
					} else if (type.equals("city")) {
						city = new CityBean();
						city.setId(parser.getAttributeValue(0));
						city.setNid(parser.getAttributeValue(1));
						city.setName(parser.getAttributeValue(2));
						city.setFullName(parser.getAttributeValue(2));
						// nparentid comes from position 5 and parentid from position 4.
						city.setNparentid(parser.getAttributeValue(5));
						city.setParentid(parser.getAttributeValue(4));
					}
					break;
				/* 完成解析单个节点 */
				case XmlPullParser.END_TAG:
					String end_tag_name = parser.getName();
					if (end_tag_name.equals("province")) {
						provinceList.add(province);
					} else if (end_tag_name.equals("city")) {
						citys.add(city);
						province.setCity(citys);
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
		return provinceList;
	}

	public static List<ProviceBean> loadProvincesTypeThree(Context context) {
		// Same parse as loadProvincesTypeOne, reading R.xml.provinces_cas.
		List<ProviceBean> provinceList = null;
		XmlResourceParser parser = context.getResources().getXml(
				R.xml.provinces_cas);
		try {
			/* 获取事件类型 */
			parser.next();
			int event_type = parser.getEventType();
			/* 声明实例 */
			ProviceBean province = null;
			CityBean city = null;
			List<CityBean> citys = null;
			/* 判断是否到达了文档的结束 */
			while (XmlPullParser.END_DOCUMENT != event_type) {
				switch (event_type) {
				/* 开始文档时，初始化列表 */
				case XmlPullParser.START_DOCUMENT:
					provinceList = new ArrayList<ProviceBean>();
					break;
				/* 开始解析单个节点 */
				case XmlPullParser.START_TAG:
					String type = parser.getName();
					if (type.equals("province")) {
						province = new ProviceBean();
						citys = new ArrayList<CityBean>();
						province.setId(parser.getAttributeValue(0));
						province.setNid(parser.getAttributeValue(1));
						province.setName(parser.getAttributeValue(2));
						province.setFullname(parser.getAttributeValue(2));
					} else if (type.equals("city")) {
						city = new CityBean();
						city.setId(parser.getAttributeValue(0));
						city.setNid(parser.getAttributeValue(1));
						city.setName(parser.getAttributeValue(2));
						city.setFullName(parser.getAttributeValue(2));
						// Same city positions as the other typed loaders: 5 for nparentid, 4 for
						// parentid.
						city.setNparentid(parser.getAttributeValue(5));
						city.setParentid(parser.getAttributeValue(4));
					}
					break;
				/* 完成解析单个节点 */
				case XmlPullParser.END_TAG:
					String end_tag_name = parser.getName();
					if (end_tag_name.equals("province")) {
						provinceList.add(province);
					} else if (end_tag_name.equals("city")) {
						citys.add(city);
						province.setCity(citys);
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
		return provinceList;
	}
	public static List<ProviceBean> loadProvincesTypeFour(Context context) {
		// Same parse as loadProvincesTypeOne, reading R.xml.provinces_nz.
		List<ProviceBean> provinceList = null;
		XmlResourceParser parser = context.getResources().getXml(
				R.xml.provinces_nz);
		try {
			/* 获取事件类型 */
			parser.next();
			int event_type = parser.getEventType();
			/* 声明实例 */
			ProviceBean province = null;
			CityBean city = null;
			List<CityBean> citys = null;
			/* 判断是否到达了文档的结束 */
			while (XmlPullParser.END_DOCUMENT != event_type) {
				switch (event_type) {
				/* 开始文档时，初始化列表 */
				case XmlPullParser.START_DOCUMENT:
					provinceList = new ArrayList<ProviceBean>();
					break;
				/* 开始解析单个节点 */
				case XmlPullParser.START_TAG:
					String type = parser.getName();
					if (type.equals("province")) {
						province = new ProviceBean();
						citys = new ArrayList<CityBean>();
						province.setId(parser.getAttributeValue(0));
						province.setNid(parser.getAttributeValue(1));
						province.setName(parser.getAttributeValue(2));
						province.setFullname(parser.getAttributeValue(2));
					} else if (type.equals("city")) {
						city = new CityBean();
						city.setId(parser.getAttributeValue(0));
						city.setNid(parser.getAttributeValue(1));
						city.setName(parser.getAttributeValue(2));
						city.setFullName(parser.getAttributeValue(2));
						city.setNparentid(parser.getAttributeValue(5));
						city.setParentid(parser.getAttributeValue(4));
					}
					break;
				/* 完成解析单个节点 */
				case XmlPullParser.END_TAG:
					String end_tag_name = parser.getName();
					if (end_tag_name.equals("province")) {
						// The province collected since its start tag is appended once its end tag
						// is reached.
						provinceList.add(province);
					} else if (end_tag_name.equals("city")) {
						citys.add(city);
						province.setCity(citys);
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
		// Null here means START_DOCUMENT was never handled before the loop ended or failed.
		return provinceList;
	}
}
