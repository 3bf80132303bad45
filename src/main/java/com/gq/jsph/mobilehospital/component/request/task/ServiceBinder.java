/*
 * Requests the shop types with an empty body and builds a ShopTypeInfo from the id and name of
 * each element of content.types, in reply order.
 */
package com.gq.jsph.mobilehospital.component.request.task;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.ShopTypeInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 商铺类型查询，应答解析为ShopTypeInfo的列表
 */
public class ServiceBinder extends BaseRequest {

	public ServiceBinder(RequestTask task, Context context) {
		super(task, "/navigation/shopTypes.do", null, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		ArrayList<ShopTypeInfo> types = new ArrayList<ShopTypeInfo>();
		JSONArray array = content.optJSONArray("types");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Without a types array the list comes back empty; a missing id or name becomes an
			// empty string.
			JSONObject type = array.optJSONObject(i);
			types.add(new ShopTypeInfo(type.optString("id"), type.optString("name")));
		}
		return types;
	}
}
