/*
 * Builds a HomePicResponse from the home banner XML by walking pull-parser events. A picture start
 * tag opens an item, url and title tags inside it fill that item, and the picture end tag appends
 * it.
 */
package com.gq.jsph.mobilehospital.component.parser.impl;

import com.gq.jsph.mobilehospital.component.parser.ResponseParser;
import com.gq.jsph.mobilehospital.model.homepic.HomePicItem;
import com.gq.jsph.mobilehospital.model.homepic.HomePicResponse;

import org.xmlpull.v1.XmlPullParser;

/**
 * 首页广告位信息：&lt;pictures&gt;下每个&lt;picture&gt;的&lt;url&gt;和&lt;title&gt;
 */
public class HomePicInfoParser extends ResponseParser {

	@Override
	protected Object parse(XmlPullParser xml) throws Exception {
		HomePicResponse response = new HomePicResponse();
		// item is null outside a picture element, so url or title tags found elsewhere are
		// ignored.
		HomePicItem item = null;
		for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
			if (event == XmlPullParser.START_TAG) {
				if (xml.getName().equals("picture")) {
					item = new HomePicItem();
				} else if (item != null && xml.getName().equals("url")) {
					// nextText moves the parser to the matching end tag, and trim removes
					// whitespace around the text.
					item.setUrl(xml.nextText().trim());
				} else if (item != null && xml.getName().equals("title")) {
					item.setTitle(xml.nextText().trim());
				}
			} else if (event == XmlPullParser.END_TAG && xml.getName().equals("picture")) {
				// Items are appended in document order, one per picture element.
				response.getItems().add(item);
				item = null;
			}
		}
		return response;
	}
}
