/*
 * Fetches the home banner info with an empty body and delivers the picInfo field as a String,
 * which is empty when the field is absent.
 */
package com.gq.jsph.mobilehospital.component.request.impl;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

import org.json.JSONObject;

/**
 * 首页广告位信息，应答为XML文本（HomePicInfoParser解析，首页缓存为homePicInfo.xml）
 */
public class HomePicRequest extends BaseRequest {

	public HomePicRequest(RequestTask task, Context context) {
		super(task, "/home/pictures.do", null, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		return content.optString("picInfo");
	}
}
