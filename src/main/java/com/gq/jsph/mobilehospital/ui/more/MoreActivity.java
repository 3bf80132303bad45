/*
 * Menu page of the More section. onCreate looks up six menu rows plus the back button and sends
 * every click to one MoreClickListener built with this activity. The settings area is hidden so
 * the title bar shows only the back button and title. The package-private toast field is reachable
 * by code in this package through the activity. Umeng analytics is told of each resume and pause.
 */
package com.gq.jsph.mobilehospital.ui.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 更多首页界面
 * 
 */
public class MoreActivity extends Activity {
    private TextView titleView; // 标题
    private Button backButton; // 返回按钮

    private FrameLayout settingLayout; // 设置按钮

    private LinearLayout aboutLawLayout; // 法律声明菜单项

    private LinearLayout aboutUsLayout; // 关于我们菜单项

    private LinearLayout normalQuestionLayout; // 常见问题菜单项

    private LinearLayout softUpdateLayout; // 软件更新菜单项

    private LinearLayout problemLayout; // 意见反馈菜单项

    private LinearLayout shareSoftLayout; // 分享软件菜单项

    /**
     * One listener instance serves all seven clickable views; the view passed to onClick is the
     * only thing that tells them apart.
     */
    private OnClickListener clickListener = new MoreClickListener(this);

    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_more);

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        // INVISIBLE keeps the area's space in the layout, unlike GONE.
        settingLayout.setVisibility(View.INVISIBLE);

        aboutLawLayout = (LinearLayout) findViewById(R.id.layout_about_law);
        aboutLawLayout.setOnClickListener(clickListener);

        aboutUsLayout = (LinearLayout) findViewById(R.id.layout_about_us);
        aboutUsLayout.setOnClickListener(clickListener);

        normalQuestionLayout = (LinearLayout) findViewById(R.id.layout_normal_question);
        normalQuestionLayout.setOnClickListener(clickListener);

        softUpdateLayout = (LinearLayout) findViewById(R.id.layout_soft_update);
        softUpdateLayout.setOnClickListener(clickListener);

        problemLayout = (LinearLayout) findViewById(R.id.layout_problem);
        problemLayout.setOnClickListener(clickListener);

        shareSoftLayout = (LinearLayout) findViewById(R.id.layout_share_soft);
        shareSoftLayout.setOnClickListener(clickListener);

    }

    /**
     * Adds nothing beyond the superclass; the click listeners are held by the views and go away
     * with them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 友盟统计
    }

    /**
     * Paired with onPause; removing either side leaves Umeng with a page start and no end, or an
     * end and no start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 友盟统计
    }

}
