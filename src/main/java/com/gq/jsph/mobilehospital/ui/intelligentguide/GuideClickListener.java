/*
 * Handles the guide home screen's buttons by view id: back finishes, settings opens the dialog,
 * the body and list buttons switch between the body picture and the part list, and reverse flips
 * which body image is visible. Ids not listed are ignored.
 */
package com.gq.jsph.mobilehospital.ui.intelligentguide;

import android.view.View;

import com.gq.jsph.mobilehospital.R;

/**
 * 导诊首页的按钮：返回、设置、人体图与列表的切换、正反面翻转
 */
class GuideClickListener implements View.OnClickListener {

	private final GuideActivity activity;

	GuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			activity.finish();
			break;
		case R.id.settings:
			activity.showSettingsDialog();
			break;
		case R.id.btn_body:
			showBody(true);
			break;
		case R.id.btn_list:
			showBody(false);
			break;
		case R.id.btn_reverse:
			// Toggle: whichever side is visible now is hidden. INVISIBLE rather than GONE keeps
			// both image views in the layout.
			boolean front = activity.frontImageView.getVisibility() == View.VISIBLE;
			activity.frontImageView.setVisibility(front ? View.INVISIBLE : View.VISIBLE);
			activity.rearImageView.setVisibility(front ? View.VISIBLE : View.INVISIBLE);
			activity.refreshBodyImages();
			break;
		}
	}

	/**
	 * Keeps the two tab buttons and the two views mutually exclusive; e.g. showBody(false)
	 * deselects body, selects list, takes bodyView out of the layout and shows listView.
	 */
	private void showBody(boolean body) {
		activity.bodyButton.setSelected(body);
		activity.listButton.setSelected(!body);
		activity.bodyView.setVisibility(body ? View.VISIBLE : View.GONE);
		activity.listView.setVisibility(body ? View.GONE : View.VISIBLE);
	}
}
