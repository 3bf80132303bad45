/*
 * Static legal notice screen. onCreate inflates the layout, sets the title, hides the settings
 * area and hands the back button to a LegalNoticeClickListener built with this activity. The page
 * is reported to Umeng analytics on resume and pause.
 */
package com.gq.jsph.mobilehospital.ui.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 法律声明界面
 * 
 */
public class LegalNoticeActivity extends Activity {
    private TextView titleView; // 标题
    private Button backButton; // 返回按钮

    private FrameLayout settingLayout; // 设置按钮

    /**
     * Created during field initialization, so it receives the activity before onCreate has looked
     * up any views.
     */
    private OnClickListener clickListener = new LegalNoticeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_notice);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_legal_notice);

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        // INVISIBLE keeps the area's space in the layout, unlike GONE.
        settingLayout.setVisibility(View.INVISIBLE);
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
    }

}
