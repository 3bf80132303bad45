/*
 * Hospital navigation hub. Three tiles open the map route screen, the building navigation screen,
 * or a popup menu for shop lookup. The settings button opens the user center or the login screen,
 * depending on UserSession. The popup list is built once in onCreate around menuItems, which
 * starts empty and is given to MenuAdapter; item taps go to an ItemClickListener built with this
 * activity. onCreate also creates a RequestTask with a ServiceCallback and passes it with this
 * activity to a ServiceBinder. Umeng analytics is told of each resume and pause.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.task.ServiceBinder;
import com.gq.jsph.mobilehospital.ui.navigation.adapter.MenuAdapter;
import com.gq.jsph.mobilehospital.ui.user.UserCenterActivity;
import com.gq.jsph.mobilehospital.ui.user.UserLoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 医院导航主界面
 * 
 */
public class HospitalNavigationActivity extends Activity implements OnClickListener {
    private LinearLayout mapLayout; // 地图导航
    private LinearLayout buildingLayout; // 楼宇导航
    private LinearLayout shopLayout; // 商铺查询

    private PopupWindow popupWindow;

    private Button backButton; // 返回按钮
    private Button settingsButton; // 设置按钮

    private ListView menuList;

    /**
     * Package-private, together with menuItems, so code in this package that holds the activity
     * can reach the adapter and its list.
     */
    MenuAdapter menuAdapter;

    ArrayList menuItems = new ArrayList();

    private RequestTask shopTypeTask;

    private ResponseListener shopTypeCallback = new ServiceCallback(this);

    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_navigation);
        ((TextView) findViewById(R.id.title)).setText(R.string.hospital_navigation_text);

        mapLayout = (LinearLayout) findViewById(R.id.map);
        mapLayout.setOnClickListener(this);

        buildingLayout = (LinearLayout) findViewById(R.id.building);
        buildingLayout.setOnClickListener(this);

        shopLayout = (LinearLayout) findViewById(R.id.shop);
        shopLayout.setOnClickListener(this);

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        settingsButton = (Button) findViewById(R.id.settings);
        settingsButton.setOnClickListener(this);

        View view = getLayoutInflater().inflate(R.layout.popup_menu, null);
        menuList = (ListView) view.findViewById(R.id.list_view);
        menuAdapter = new MenuAdapter(this);
        menuAdapter.setItems(menuItems);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(itemClickListener);

        // WRAP_CONTENT sizes the popup to the inflated menu. Outside-touchable plus focusable lets
        // a tap outside the popup close it.
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 必须设置背景，否则点击外侧不会消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        shopTypeTask = new RequestTask(shopTypeCallback);
        // The binder is not stored; this activity keeps only shopTypeTask.
        new ServiceBinder(shopTypeTask, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings:
                if (UserSession.isLoggedIn(this)) {
                    UserCenterActivity.start(this);
                } else {
                    UserLoginActivity.start(this);
                }
                break;
            case R.id.map:
                MapActivity.start(this);
                break;
            case R.id.building:
                PlaneNavigationActivity.start(this);
                break;
            // Toggles the shop menu: a second tap on the tile while the menu shows closes it
            // instead of reopening it.
            case R.id.shop:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    int menuPadLeft = (int) getResources().getDimension(R.dimen.menu_location_x);
                    int menuPadBottom = (int) getResources().getDimension(R.dimen.menu_location_y);
                    // With right and bottom gravity the offsets count inward from the window's
                    // right and bottom edges, so menu_location_x shifts the menu left and
                    // menu_location_y shifts it up. The shop view only supplies the window to
                    // attach to.
                    popupWindow.showAtLocation((View) findViewById(R.id.shop), Gravity.RIGHT | Gravity.BOTTOM, menuPadLeft,
                            menuPadBottom);
                }
                break;

            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 友盟统计
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 友盟统计
        // Closes a menu left open when another screen was started from it, so returning never
        // shows a stale popup.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
