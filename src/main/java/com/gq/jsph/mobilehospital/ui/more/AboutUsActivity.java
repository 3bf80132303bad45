/*
 * Shows the static about-us screen. onCreate inflates the layout, sets the title text, hides the
 * settings area and wires the back button to close the activity. The phone and web content text
 * views are looked up and kept in fields. onResume and onPause report the page to Umeng analytics.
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
 * 关于我们界面
 * 
 */
public class AboutUsActivity extends Activity {
    private TextView titleView; // 标题
    private Button backButton; // 返回按钮

    private FrameLayout settingLayout; // 设置按钮

    private TextView phoneView;

    private TextView webContentView;

    /**
     * Closes the activity only when the clicked view has the back id, so attaching this listener
     * to another view has no effect.
     */
    private OnClickListener backListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                AboutUsActivity.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_about_us);

        phoneView = (TextView) findViewById(R.id.phone);

        webContentView = (TextView) findViewById(R.id.web_content);

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(backListener);

        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        // INVISIBLE rather than GONE keeps the hidden area's space in the layout.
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
        // Paired with the call in onPause so Umeng sees each visit as one start and one end.
        MobclickAgent.onResume(this); // 友盟统计
    }

}
