/*
 * Posts the params to the shops endpoint and turns each element of content.shops into a ShopInfo
 * holding a name and an address.
 */
package com.gq.jsph.mobilehospital.component.request.impl;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.ShopInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * 某一类型（参数ShopType）的商铺查询，应答解析为ShopInfo的列表
 */
public class ShopTypeRequest extends BaseRequest {

	public ShopTypeRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/navigation/shops.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
		JSONArray array = content.optJSONArray("shops");
		// A missing shops array yields an empty list; missing name or address fields become empty
		// strings.
		for (int i = 0; array != null && i < array.length(); i++) {
			ShopInfo shop = new ShopInfo();
			shop.name = array.optJSONObject(i).optString("name");
			shop.address = array.optJSONObject(i).optString("address");
			shops.add(shop);
		}
		return shops;
	}
}
