/*
 * Feedback form screen. onCreate binds the question and contact fields and routes both the back
 * and commit buttons to one FeedbackClickListener built with this activity. checkInput is the
 * validation step. It is static and package-private so code in this package can call it with the
 * activity, and it reads the two EditText fields directly, which is why they are package-private
 * too. Umeng analytics is told of each resume and pause.
 */
package com.gq.jsph.mobilehospital.ui.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈界面
 * 
 */
public class FeedbackActivity extends Activity {
    private TextView titleView; // 标题
    private Button backButton; // 返回按钮
    private Button commitButton; // 提交按钮

    private FrameLayout settingLayout; // 设置按钮

    EditText questionEdit; // 问题描述

    EditText infoEdit; // 联系信息

    private OnClickListener clickListener = new FeedbackClickListener(this);

    // 校验问题描述和联系信息是否已填写
    static boolean checkInput(FeedbackActivity activity) {
        boolean valid = false;
        if (activity.questionEdit.getText().toString().equals("")) {
            Toast.makeText(activity, R.string.feedback_text, Toast.LENGTH_SHORT).show();
        } else if (activity.infoEdit.getText().toString().equals("")) {
            Toast.makeText(activity, R.string.contact_text, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_user_feedback);

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        commitButton = (Button) findViewById(R.id.commit);
        // Back and commit share one listener, so the clicked view's id is all that separates the
        // two actions.
        commitButton.setOnClickListener(clickListener);

        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);

        questionEdit = (EditText) findViewById(R.id.user_question);

        infoEdit = (EditText) findViewById(R.id.user_info);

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
