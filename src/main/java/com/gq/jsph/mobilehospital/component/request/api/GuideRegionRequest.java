/*
 * Sends an empty JSON body to the body parts endpoint and delivers the reply content as a
 * JSONObject.
 */
package com.gq.jsph.mobilehospital.component.request.api;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;

/**
 * 智能导诊：人体部位列表，应答的list为各部位的id和name
 */
public class GuideRegionRequest extends BaseRequest {

	public GuideRegionRequest(RequestTask task, Context context) {
		super(task, "/guide/bodyParts.do", null, context);
	}
}
