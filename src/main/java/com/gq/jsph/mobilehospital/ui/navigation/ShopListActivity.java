/*
 * Lists the shops of one shop type, fetched through a request whose response goes to
 * ShopDataCallback. start puts the ShopTypeInfo into the caller's bundle as a serializable extra.
 * onCreate reads the info back for the title and the numeric type id. It then shows a spinner
 * dialog and builds a ShopTypeRequest with the id under the "ShopType" key. ShopDataCallback and
 * ShopItemClickListener each hold this activity, and shops, adapter and dismissProgress can be
 * reached from them.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.impl.ShopTypeRequest;
import com.gq.jsph.mobilehospital.model.ShopTypeInfo;
import com.gq.jsph.mobilehospital.ui.navigation.adapter.ShopListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopListActivity extends Activity implements
		android.view.View.OnClickListener {
	private ListView listView;
	private Button backButton;
	private FrameLayout settingLayout;
	private TextView titleText;
	ShopListAdapter adapter;

	/**
	 * This list is handed to the adapter in onCreate.
	 */
	ArrayList shops = new ArrayList();
	private RequestTask requestLoader;
	private ProgressDialog progressDialog;
	private int shopType;

	private ResponseListener dataCallback = new ShopDataCallback(this);

	/**
	 * extras must be non-null, and the caller's bundle is changed by adding the info under
	 * "ShopTypeInfo".
	 */
	public static void start(Context context, Bundle extras, ShopTypeInfo info) {
		extras.putSerializable("ShopTypeInfo", info);
		Intent intent = new Intent(context, ShopListActivity.class);
		intent.putExtra("type", "ShopTypeInfo");
		intent.putExtras(extras);
		context.startActivity(intent);
	}

	private AdapterView.OnItemClickListener itemClickListener = new ShopItemClickListener(
			this);

	/**
	 * Only valid after onCreate, which creates the dialog. The dialog is dismissed only while it
	 * is showing.
	 */
	public final void dismissProgress() {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_navigation);

		ShopTypeInfo info = (ShopTypeInfo) getIntent().getSerializableExtra(
				"ShopTypeInfo");
		// The type id must be a numeric string, or parseInt throws a NumberFormatException. For
		// example, "3" becomes 3 and is sent back as "3" in the request.
		this.shopType = Integer.parseInt(info.getId());
		this.listView = ((ListView) findViewById(R.id.list_view));
		this.backButton = ((Button) findViewById(R.id.back));
		this.backButton.setOnClickListener(this);
		this.settingLayout = ((FrameLayout) findViewById(R.id.settinglayout));
		this.settingLayout.setVisibility(View.INVISIBLE);
		this.titleText = ((TextView) findViewById(R.id.title));
		this.titleText.setText(info.getName());
		this.adapter = new ShopListAdapter(this);
		this.adapter.setItems(this.shops);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this.itemClickListener);

		// The null check means an existing dialog would be reused rather than replaced.
		if (this.progressDialog == null) {
			this.progressDialog = new ProgressDialog(this);
		}
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setMessage(getResources()
				.getText(R.string.loading_text));
		this.progressDialog.show();

		// The loader wraps dataCallback, so the request's response reaches ShopDataCallback. The
		// request object itself is not kept.
		this.requestLoader = new RequestTask(this.dataCallback);
		HashMap requestParams = new HashMap();
		requestParams.put("ShopType",
				String.valueOf(this.shopType));
		// The application context is passed, not this activity.
		new ShopTypeRequest(this.requestLoader, requestParams,
				getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		// The analytics pause here is paired with the resume in onResume.
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
