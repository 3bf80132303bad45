/*
 * Builds the home screen, or only a forced-update dialog. onCreate reads an IS_FORCE flag from a
 * local table through UpdateDialog. If the flag equals AppConstants.APK_VERSION_TYPE, only the
 * update dialog with version and description is shown. Otherwise initViews builds the picture
 * banner from cached homePicInfo.xml or three built-in pages, HomePicRequest fetches fresh banner
 * data through requestController, a nine-entry menu grid is filled, and UpdateService starts
 * silently. The static helpers take the activity and work on its package-private fields:
 * latestPicInfo, cachedPicInfo, currentPage, pagerAdapter and the handler. autoScrollTask is
 * posted 4000 ms after onStart and removed in onStop.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.ERPApp;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.base.AppConstants;
import com.gq.jsph.mobilehospital.db.UpdateDialog;
import com.gq.jsph.mobilehospital.component.parser.ResponseParser;
import com.gq.jsph.mobilehospital.component.parser.impl.HomePicInfoParser;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.impl.HomePicRequest;
import com.gq.jsph.mobilehospital.download.image.listener.ImageDownloadListener;
import com.gq.jsph.mobilehospital.model.MenuItem;
import com.gq.jsph.mobilehospital.model.homepic.HomePicItem;
import com.gq.jsph.mobilehospital.model.homepic.HomePicResponse;
import com.gq.jsph.mobilehospital.service.UpdateService;
import com.gq.jsph.mobilehospital.ui.check.LabQureyListActivity;
import com.gq.jsph.mobilehospital.ui.health.HealthLessonActivity;
import com.gq.jsph.mobilehospital.ui.health.pedia.HealthPediaActivity;
import com.gq.jsph.mobilehospital.ui.health.selftesttools.SelfTestToolsActivity;
import com.gq.jsph.mobilehospital.ui.intelligentguide.GuideActivity;
import com.gq.jsph.mobilehospital.ui.main.adapter.MenuGridAdapter;
import com.gq.jsph.mobilehospital.ui.main.adapter.TitleImagePagerAdapter;
import com.gq.jsph.mobilehospital.ui.more.MoreActivity;
import com.gq.jsph.mobilehospital.ui.navigation.HospitalNavigationActivity;
import com.gq.jsph.mobilehospital.ui.order.OrgTypeListActivity;
import com.gq.jsph.mobilehospital.ui.records.OutpatientRecordActivity;
import com.gq.jsph.mobilehospital.utils.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 首页界面
 * @see Activity
 * */
public class HomeActivity extends Activity {
	/**
	 * Set in onCreate before initViews and passed to every ImageLoader.loadBitmap call, so bitmaps
	 * are looked up for this screen type.
	 */
	int screenType;
	
	/** 滚动图片适配器 */
	TitleImagePagerAdapter pagerAdapter;

	/** viewpager 当前页 */
	AtomicInteger currentPage = new AtomicInteger(0);

	/** viewpager */
	ViewPager viewPager;
	
	/** viewpager指示器容器 */
	LinearLayout indicatorLayout;

	/** 菜单表格 */
	private GridView menuGrid;
	
	/** 表格适配器 */
	MenuGridAdapter menuAdapter;
	
	/** 缓存的广告位信息 */
	HomePicResponse cachedPicInfo;

	/** 最新的广告位信息 */
	HomePicResponse latestPicInfo;


	/**
	 * Field initialisers run top to bottom, so requestCallback must be declared above
	 * requestController. In the other order the RequestTask would get null.
	 */
	ResponseListener requestCallback = new HomeRequestCallback(this);

	RequestTask requestController = new RequestTask(requestCallback);

	/**
	 * Passed to ImageLoader.load whenever a cached banner picture has no bitmap yet.
	 */
	ImageDownloadListener imageLoadCallback = new ImageLoadCallback(this);

	/** 强制更新dialog */
	private AlertDialog forceUpdateDialog;

	/**
	 * 启动主界面
	 **/
	public static void start(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Banner pages come from the cache only if every cached picture already has a bitmap.
	 * Otherwise the built-in pages replace them. Example: 3 cached items, 2 bitmaps present, 1
	 * missing. A download is started for the missing one, downLoad becomes true, the 2 built pages
	 * are cleared and the 3 default pages are shown.
	 */
	private void initViews() {
		// 广告位处理
		final ArrayList<View> views = new ArrayList<View>();

		File cacheFile = new File(getCacheDir(),
				"homePicInfo.xml");

		boolean downLoad = false;

		LayoutInflater inflater = getLayoutInflater();
		
		try {
			// File.length() returns 0 for a file that does not exist, so a missing cache and an
			// empty cache both lead to the default pages.
			if (cacheFile.length() > 0) {// 读取缓存数据

				new FileInputStream(cacheFile).close();

				String responseString = "";
				BufferedReader reader = new BufferedReader(new FileReader(cacheFile));

				String line;

				// Lines are joined with no separator, so the parser gets the XML with its line
				// breaks removed.
				while ((line = reader.readLine()) != null) {
					responseString += line;
				}
				reader.close();

				// 解析缓存的广告位数据
				cachedPicInfo = (HomePicResponse) ResponseParser.parse(
						responseString.getBytes(), new HomePicInfoParser());

				// A cache holding no items also falls back to the default pages.
				if (!cachedPicInfo.getItems().isEmpty()) {
					for (HomePicItem each : cachedPicInfo.getItems()) {
						Bitmap bitmap = ImageLoader.getInstance().loadBitmap(
								each.getUrl(), screenType);

						if (bitmap != null) {
							View view = inflater.inflate(R.layout.viewpager_item2, null);
							view.setBackgroundDrawable(new BitmapDrawable(bitmap));
							views.add(view);
						} else {
							ImageLoader.getInstance().load(each.getUrl(),
									imageLoadCallback);

							downLoad = true;
						}
					}
				} else {
					downLoad = true;
				}
			} else {
				downLoad = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while reading or parsing the cache also shows the default pages.
			downLoad = true;
		}

		if (downLoad) {
			// Replaced with a fresh response, so the partly available cache is no longer the one
			// isAllPicturesLoaded checks.
			cachedPicInfo = new HomePicResponse();
			views.clear();
			View moralView = inflater.inflate(R.layout.viewpager_item2, null);
			moralView.setBackgroundResource(R.drawable.home_ad1);
			((TextView)moralView.findViewById(R.id.title_text)).setText(R.string.moral_text);
			
			View civilizationView = inflater.inflate(R.layout.viewpager_item2, null);
			civilizationView.setBackgroundResource(R.drawable.home_ad2);
			((TextView)civilizationView.findViewById(R.id.title_text)).setText(R.string.civilization_text);
			
			View serviceView = inflater.inflate(R.layout.viewpager_item2, null);
			serviceView.setBackgroundResource(R.drawable.home_ad3);
			((TextView)serviceView.findViewById(R.id.title_text)).setText(R.string.service_text);
			
			views.add(moralView);
			views.add(civilizationView);
			views.add(serviceView);
		}

		// 点状图片添加
		indicatorLayout = (LinearLayout) findViewById(R.id.scroll_indicator);

		// One dot for each page, with only the first marked as focused. The 20 is a width in
		// pixels.
		for (int i = 0; i < views.size(); i++) {
			ImageView iv = new ImageView(this);

			if (i == 0) {
				iv.setImageResource(R.drawable.scroll_focus);
			} else {
				iv.setImageResource(R.drawable.scroll_normal);
			}

			iv.setLayoutParams(new ViewGroup.LayoutParams(20, ViewGroup.LayoutParams.WRAP_CONTENT));

			indicatorLayout.addView(iv);
		}

		// init view pager
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		pagerAdapter = new TitleImagePagerAdapter(views);

		viewPager.setAdapter(pagerAdapter);

		// pageChangeListener is a field initialised at construction, so it already exists here.
		viewPager.setOnPageChangeListener(pageChangeListener);

		// 主菜单
		menuGrid = (GridView) findViewById(R.id.main_menu_grid);

		menuGrid.setOnItemClickListener(menuItemClickListener);

		menuAdapter = new MenuGridAdapter(this);

		menuGrid.setAdapter(menuAdapter);

		// The user-centre and settings buttons share one listener, and the forced-update buttons
		// use it too.
		findViewById(R.id.user_center).setOnClickListener(buttonClickListener);

		findViewById(R.id.settings).setOnClickListener(buttonClickListener);
	}

	/**
	 * 最新和缓存的广告图片是否都已可用
	 */
	static boolean isAllPicturesLoaded(HomeActivity activity) {
		// Returns true only when every URL in both latestPicInfo and cachedPicInfo has a bitmap.
		// The first loop stops at its first miss but still lets the second loop run. The result is
		// the same as returning false straight away. latestPicInfo must already be set.
		boolean loaded = true;
		for (HomePicItem each : activity.latestPicInfo.getItems()) {
			if (ImageLoader.getInstance().loadBitmap(each.getUrl(), activity.screenType) == null) {
				loaded = false;
				break;
			}
		}
		for (HomePicItem each : activity.cachedPicInfo.getItems()) {
			if (ImageLoader.getInstance().loadBitmap(each.getUrl(), activity.screenType) == null) {
				return false;
			}
		}
		return loaded;
	}

	/**
	 * 用最新的广告图片重建滚动区域
	 */
	static void showLatestPictures(HomeActivity activity) {
		// Builds one page for every latest item without checking the bitmap for null, so it relies
		// on the pictures being loaded. It then rebuilds the dots, swaps in a new adapter, resets
		// the page counter and restarts auto-scroll.
		ArrayList<View> views = new ArrayList<View>();
		// Stopping the pending scroll first keeps an old post from firing against the replaced
		// adapter. It also leaves only the one post queued at the end.
		activity.handler.removeCallbacks(activity.autoScrollTask);
		LayoutInflater inflater = activity.getLayoutInflater();
		for (int i = 0; i < activity.latestPicInfo.getItems().size(); i++) {
			HomePicItem each = activity.latestPicInfo.getItems().get(i);
			View view = inflater.inflate(R.layout.viewpager_item2, null);
			Bitmap bitmap = ImageLoader.getInstance().loadBitmap(each.getUrl(), activity.screenType);
			view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
			views.add(view);
		}

		// The old dots are removed so that the new set replaces them rather than adding to them.
		activity.indicatorLayout.removeAllViews();

		for (int i = 0; i < views.size(); i++) {
			ImageView iv = new ImageView(activity);

			if (i == 0) {
				iv.setImageResource(R.drawable.scroll_focus);
			} else {
				iv.setImageResource(R.drawable.scroll_normal);
			}

			iv.setLayoutParams(new ViewGroup.LayoutParams(20, ViewGroup.LayoutParams.WRAP_CONTENT));

			activity.indicatorLayout.addView(iv);
		}

		activity.pagerAdapter = new TitleImagePagerAdapter(views);
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.viewPager.setOnPageChangeListener(activity.pageChangeListener);
		activity.currentPage.set(0);
		activity.pagerAdapter.notifyDataSetChanged();
		// Auto-scroll resumes 4000 ms after the rebuild, the same delay onStart uses.
		activity.handler.postDelayed(activity.autoScrollTask, 4000);
	}

	/**
	 * 前进到下一页，到末尾后回到第一页
	 */
	static void moveToNextPage(HomeActivity activity) {
		// Only the counter moves, wrapping past the last page. Example: with 3 pages, 2 becomes 3,
		// which is above 2, so it resets to 0. viewPager itself is not touched here.
		activity.currentPage.incrementAndGet();
		if (activity.currentPage.get() > activity.pagerAdapter.getCount() - 1) {
			activity.currentPage.set(0);
		}
	}

	/**
	 * Created at construction together with the listeners below, so all of them exist before
	 * onCreate runs.
	 */
	Handler handler = new AutoScrollHandler(this);

	Runnable autoScrollTask = new AutoScrollTask(this);

	private AdapterView.OnItemClickListener menuItemClickListener = new MenuItemClickListener(
			this);

	private View.OnClickListener buttonClickListener = new ButtonClickListener(
			this);

	/**
	 * 处理viewpager滚动的监听
	 **/
	ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	
	/**
	 * 退出提示
	 */
	public final void showExitDialog(){
		// Both buttons get listeners that hold this activity, so the choice is handled outside
		// this class.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getResources().getString(R.string.tip_title));
		alertDialog.setMessage(getResources().getString(R.string.ensure_exit));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getResources().getString(android.R.string.ok),new ExitConfirmListener(this));
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getResources().getString(android.R.string.cancel),new ExitCancelListener(this));
		alertDialog.show();
	}
	
	/**
	 * 关闭强制更新的Dialog
	 */
	final void dismissForceUpdateDialog() {
		// It does nothing when the dialog was never built, which happens whenever the update is
		// not forced.
		if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
			forceUpdateDialog.dismiss();
		}
	}
	
	@Override
	public void onBackPressed(){
		// Back never finishes the screen directly. It always asks through the exit dialog.
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must be set before initViews, which uses it for every bitmap lookup.
		screenType = ERPApp.getScreenType();

		setContentView(R.layout.activity_home);

		// 更新检测判断
		UpdateDialog helper = new UpdateDialog(HomeActivity.this);
		helper.open();
		Cursor cursor = helper.query("IS_FORCE");
		String isForce = "";
		// isForce stays an empty string when the query returns no rows.
		if(cursor.getCount() > 0){
			isForce = cursor.getString(cursor.getColumnIndex("IS_FORCE"));
		}
		cursor.close();
		helper.close();
		// In this branch initViews never runs, so the banner, dots, pager and menu fields stay
		// null and no banner request is sent.
		if(isForce.equals(AppConstants.APK_VERSION_TYPE)){
			// An application context has no window token, so the window type is set to
			// TYPE_SYSTEM_ALERT before the dialog is shown.
			forceUpdateDialog = new AlertDialog.Builder(getApplicationContext())
			.create();
			View forceView = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.activity_update_force, null, false);
			forceView.findViewById(R.id.bt_update_cancel).setOnClickListener(buttonClickListener);
			forceView.findViewById(R.id.bt_update_do).setOnClickListener(buttonClickListener);
			
			//显示强制更新的版本编号、更新内容
			forceView.findViewById(R.id.tv_force_info).setVisibility(View.VISIBLE);
			Map<String, String> maps = new HashMap<String, String>();
			// The helper was closed above, so a new one is opened to read the version code and
			// update description.
			helper = new UpdateDialog(HomeActivity.this);
			helper.open();
			Cursor versionCursor = helper.queryVersion();
			maps.put("version", versionCursor.getString(versionCursor.getColumnIndex("VERSION_CODE")));
			maps.put("desc", versionCursor.getString(versionCursor.getColumnIndex("UPDATE_DESC")));
			versionCursor.close();
			helper.close();

			((TextView)forceView.findViewById(R.id.tv_version_num)).setText(maps.get("version"));
			((TextView)forceView.findViewById(R.id.tv_update_intro)).setText(maps.get("desc"));
			// Zero spacing on all four sides, so the custom layout fills the dialog.
			forceUpdateDialog.setView(forceView, 0, 0, 0, 0);
			forceUpdateDialog.getWindow().setType(
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			forceUpdateDialog.show();
		}else{
			initViews();
			// Sent after initViews, so the cached or default banner is already built while fresh
			// data loads. The response goes to requestCallback.
			new HomePicRequest(requestController, this);


			// 为主菜单准备要显示的数据
			ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

			//医院导航
			MenuItem item = new MenuItem();
			item.iconResId = R.drawable.menu_nav_selector;
			item.intent = new Intent(HomeActivity.this, HospitalNavigationActivity.class);
			item.title = getResources().getString(R.string.hospital_navigation_text);
			menuItems.add(item);
			
			//智能导诊
			MenuItem itemGuide = new MenuItem();
			itemGuide.iconResId = R.drawable.menu_check_selector;
			itemGuide.intent = new Intent(HomeActivity.this, GuideActivity.class);
			itemGuide.title = getResources().getString(R.string.intelligent_guiding_text);
			menuItems.add(itemGuide);

			//预约挂号
			MenuItem itemOrder = new MenuItem();
			itemOrder.iconResId = R.drawable.menu_order_selector;
			itemOrder.title = getResources().getString(R.string.make_appointment_text);
			itemOrder.intent = new Intent(HomeActivity.this, OrgTypeListActivity.class);
			menuItems.add(itemOrder);

			//检验报告查询
			MenuItem itemTest = new MenuItem();
			itemTest.iconResId = R.drawable.menu_test_selector;
			itemTest.title = getResources().getString(R.string.take_laboratory_text);
			Intent labQueryIntent = new Intent(HomeActivity.this, LabQureyListActivity.class);
			// Only the lab-report and outpatient-record entries pass a "title" extra. The others
			// carry only their target class.
			labQueryIntent.putExtra("title", getResources().getString(R.string.take_laboratory_text));
			itemTest.intent = labQueryIntent;
			menuItems.add(itemTest);

			//历史就诊记录
			MenuItem itemOutPatient = new MenuItem();
			itemOutPatient.iconResId = R.drawable.menu_his_selector;
			itemOutPatient.title = getResources().getString(R.string.outpatient_records_text);
			Intent outpatientRecordIntent = new Intent(HomeActivity.this, OutpatientRecordActivity.class);
			outpatientRecordIntent.putExtra("title", getResources().getString(R.string.outpatient_records_text));
			itemOutPatient.intent = outpatientRecordIntent;
			menuItems.add(itemOutPatient);

			//健康百科
			item = new MenuItem();
			item.iconResId = R.drawable.menu_baike_selector;
			item.title = getResources().getString(R.string.health_fitness_text);
			item.intent = new Intent(HomeActivity.this, HealthPediaActivity.class);
			menuItems.add(item);

			//健康讲座
			item = new MenuItem();
			item.iconResId = R.drawable.menu_lesson_selector;
			item.title = getResources().getString(R.string.health_talk_text);
			item.intent = new Intent(HomeActivity.this, HealthLessonActivity.class);
			menuItems.add(item);

			//健康工具
			item = new MenuItem();
			item.iconResId = R.drawable.menu_tools_selector;
			item.title = getResources().getString(R.string.health_tool_text);
			item.intent = new Intent(HomeActivity.this, SelfTestToolsActivity.class);
			menuItems.add(item);

			//更多
			item = new MenuItem();
			item.iconResId = R.drawable.menu_more_selector;
			item.title = getResources().getString(R.string.title_more);
			item.intent = new Intent(HomeActivity.this, MoreActivity.class);
			menuItems.add(item);

			// menuAdapter is created in initViews, so this must come after that call.
			menuAdapter.setItems(menuItems);

			//静默检测更新
			Intent updateIntent = new Intent(getApplicationContext(), UpdateService.class);
			// "isSilent" set to true and the action "UpdateService.START" are what the service
			// receives for this background check.
			updateIntent.putExtra("isSilent", true);
			updateIntent.setAction("UpdateService.START");
			startService(updateIntent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics calls are paired with onResume, so time on this screen is counted only
		// while it is in the foreground.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start queues the first scroll 4000 ms later. onStop removes it, so scrolling runs
		// only while the screen is visible.
		handler.postDelayed(autoScrollTask, 4000);
	}

	@Override
	protected void onStop() {
		handler.removeCallbacks(autoScrollTask);
		super.onStop();
	}
}
