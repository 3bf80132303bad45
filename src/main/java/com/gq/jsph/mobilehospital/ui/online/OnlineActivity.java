/*
 * Shows the online consultation screen: onCreate inflates its layout, sets the title, hooks the
 * back button to a listener built around this activity and hides the settings area, while onPause
 * and onResume report each visibility change to the Umeng analytics agent.
 */
package com.gq.jsph.mobilehospital.ui.online;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class OnlineActivity extends Activity {

    private TextView titleView;
    private Button backButton;
    private FrameLayout settingLayout;

    private View.OnClickListener backClickListener = new OnlineBackListener(this);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_online);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_consult_online);
        backButton = (Button) findViewById(R.id.back); // 返回上一页
        backButton.setOnClickListener(backClickListener);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout); // 设置按钮
        // INVISIBLE hides the settings area but keeps its space, so the title bar layout does not
        // shift.
        settingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
