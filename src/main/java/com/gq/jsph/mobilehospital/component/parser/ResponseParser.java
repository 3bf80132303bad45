/*
 * Base for XML reply parsers: the static parse wraps raw bytes in a pull parser and hands it to a
 * subclass, which walks the events and builds the model.
 */
package com.gq.jsph.mobilehospital.component.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * XML应答的解析器：子类从XmlPullParser读出模型
 */
public abstract class ResponseParser {

	/** 从当前位置（文档开头）读出模型 */
	protected abstract Object parse(XmlPullParser xml) throws Exception;

	/**
	 * 用parser解析UTF-8编码的XML
	 *
	 * @throws Exception XML不完整或格式不对时
	 */
	public static Object parse(byte[] data, ResponseParser parser) throws Exception {
		XmlPullParser xml = Xml.newPullParser();
		xml.setInput(new ByteArrayInputStream(data), "UTF-8");
		return parser.parse(xml);
	}
}
