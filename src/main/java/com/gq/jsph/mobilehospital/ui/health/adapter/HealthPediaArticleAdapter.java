/*
 * Shows health articles as rows with a title, summary and picture, loading pictures through the
 * shared ImageLoader. A picture that is already available is shown at once. Otherwise the row is
 * blanked and, unless the activity reports scrolling, a download starts with this adapter as its
 * listener. A successful download, or message 1 on the main-thread handler, calls
 * notifyDataSetChanged so the visible rows bind again and pick up their pictures.
 */
package com.gq.jsph.mobilehospital.ui.health.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.ERPApp;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.download.image.listener.ImageDownloadListener;
import com.gq.jsph.mobilehospital.model.health.HealthPediaArticle;
import com.gq.jsph.mobilehospital.ui.basic.TitleListAdapter;
import com.gq.jsph.mobilehospital.ui.health.pedia.HealthPediaArticleListActivity;
import com.gq.jsph.mobilehospital.utils.ImageLoader;

/**
 * 健康百科文章列表：标题、摘要和配图。滚动时不下载配图；滚动停止后（handler的消息1）刷新可见行，
 * 可见行再下载尚未缓存的配图
 */
public class HealthPediaArticleAdapter extends TitleListAdapter implements ImageDownloadListener {

	private final HealthPediaArticleListActivity activity;

	/**
	 * The handler is bound to the main looper, so messages sent from any thread rebind rows on the
	 * UI thread; messages other than 1 are ignored.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				notifyDataSetChanged();
			}
		}
	};

	public HealthPediaArticleAdapter(HealthPediaArticleListActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Callers send message 1 through this handler to rebind the visible rows.
	 */
	public Handler getHandler() {
		return handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_article, parent, false);
		HealthPediaArticle article = (HealthPediaArticle) getItem(position);
		((TextView) view.findViewById(R.id.title)).setText(article.title);
		((TextView) view.findViewById(R.id.summary)).setText(article.summary);
		// A null result here counts as "not loaded yet".
		Bitmap picture = ImageLoader.getInstance().loadBitmap(article.pictureUrl, ERPApp.getScreenType());
		ImageView pictureView = (ImageView) view.findViewById(R.id.picture);
		if (picture != null) {
			pictureView.setImageBitmap(picture);
		} else {
			// Clears any picture left on a recycled row, so it doesn't show another article's
			// image.
			pictureView.setImageDrawable(null);
			// No download starts while the list is scrolling. These rows are bound again after the
			// rebind, and then start their downloads.
			if (!activity.isScrolling()) {
				ImageLoader.getInstance().load(article.pictureUrl, this);
			}
		}
		return view;
	}

	@Override
	public void onImageLoaded(String url, boolean success) {
		// A failed load causes no rebind, so the row stays blank until it is bound again for some
		// other reason.
		if (success) {
			notifyDataSetChanged();
		}
	}
}
