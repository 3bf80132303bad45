/*
 * Posts the params to the article list endpoint and maps each element of content.list to a
 * HealthPediaArticle with id, title, summary and picture URL, in reply order.
 */
package com.gq.jsph.mobilehospital.component.request.api;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.model.health.HealthPediaArticle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public class HealthPediaArticleListRequest extends BaseRequest {

	public HealthPediaArticleListRequest(RequestTask task, Map<?, ?> params, Context context) {
		super(task, "/health/articles.do", params, context);
	}

	@Override
	protected Object parse(JSONObject content) {
		ArrayList<HealthPediaArticle> articles = new ArrayList<HealthPediaArticle>();
		JSONArray list = content.optJSONArray("list");
		// A missing list produces an empty ArrayList.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject each = list.optJSONObject(i);
			HealthPediaArticle article = new HealthPediaArticle();
			article.articleId = each.optString("id");
			article.title = each.optString("title");
			article.summary = each.optString("summary");
			// The reply key is picture, while the model field is pictureUrl.
			article.pictureUrl = each.optString("picture");
			articles.add(article);
		}
		return articles;
	}
}
