/*
 * Asks the server for the latest app version and turns the reply content into an UpdateInfo, or
 * into null when the server reports no update. The request starts as soon as it is constructed.
 */
package com.gq.jsph.mobilehospital.component.http.request;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.UpdateInfo;

import org.json.JSONObject;

import java.util.Map;

/**
 * 检查新版本（参数CurrentVersion为本机的版本号），应答解析为UpdateInfo，没有新版本时为null
 */
public class UpdateChecker extends BaseRequest {

	public UpdateChecker(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/app/latestVersion.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		// optBoolean yields false when hasUpdate is missing or not readable as a boolean, so such
		// replies also count as no update.
		if (!content.optBoolean("hasUpdate")) {
			return null;
		}
		UpdateInfo info = new UpdateInfo();
		info.version = content.optString("version");
		info.intro = content.optString("intro");
		info.url = content.optString("url");
		info.forceType = content.optString("forceType");
		return info;
	}
}
