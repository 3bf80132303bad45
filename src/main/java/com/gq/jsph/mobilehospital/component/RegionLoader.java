/*
 * Reads a body-map region list from an XML resource and turns each region's pixel rectangle into
 * fractions of the map size, so a caller can scale the areas to any drawn size. The regions
 * element must come before its region children, because each rectangle is divided by the width and
 * height read most recently.
 */
package com.gq.jsph.mobilehospital.component;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;

import com.gq.jsph.mobilehospital.model.BodyPart;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取人体图的区域文件：根元素的width、height为图的大小，每个region元素是一个部位，rect为它在图上的左、上、右、下
 */
public class RegionLoader {

	/** 区域文件中的各部位，区域换算为图宽高的比例；读取出错时返回已读到的部位 */
	public static List<BodyPart> loadRegions(Context context, int xmlId) {
		List<BodyPart> parts = new ArrayList<BodyPart>();
		XmlResourceParser parser = context.getResources().getXml(xmlId);
		try {
			// Until a regions element sets them, the divisors stay 1 and rectangles are kept in
			// raw pixels; a regions element without width or height also falls back to 1.
			float width = 1, height = 1;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("regions")) {
					width = parser.getAttributeIntValue(null, "width", 1);
					height = parser.getAttributeIntValue(null, "height", 1);
				} else if (parser.getName().equals("region")) {
					// Each region needs a rect of four comma-separated numbers in left, top,
					// right, bottom order; on a 400 by 800 map, "100,200,300,400" becomes 0.25,
					// 0.25, 0.75, 0.5.
					String[] rect = parser.getAttributeValue(null, "rect").split(",");
					RectF area = new RectF(Float.parseFloat(rect[0]) / width, Float.parseFloat(rect[1]) / height,
							Float.parseFloat(rect[2]) / width, Float.parseFloat(rect[3]) / height);
					parts.add(new BodyPart(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "name"),
							area));
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the resource parser whether parsing ended normally or on
			// an error; the returned list then holds the regions read before the error.
			parser.close();
		}
		return parts;
	}
}
