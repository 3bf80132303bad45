/*
 * Lets the user unbind a patient card after entering its password, switching the screen between an
 * input panel, a progress panel and a result panel. Click handling and the unbind response are
 * delegated to listeners built with this activity. showProgress, showUnbindFailed and
 * showUnbindSuccess are public and set all four panels' visibility on each call. unbindTask is
 * created in onCreate and cancelled in onDestroy.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.umeng.analytics.MobclickAgent;

public class UserUnBindCardActivity extends Activity {

	/*
	 * 窗口相关控件
	 */
	private Button cancelButton;
	private Button commitButton;
	EditText cardPasswordInput;
	private LinearLayout inputLayout;
	private LinearLayout resultLayout;
	private LinearLayout progressLayout;
	private LinearLayout successLayout;
	private TextView messageView;
	private Button successButton;

	/*
	 * 业务逻辑相关属性
	 */
	RequestTask unbindTask;

	private ResponseListener unbindCallback = new UnbindCallback(this);
	private View.OnClickListener clickListener = new UnbindClickListener(this);

	public static void start(Context context) {
		Intent intent = new Intent(context, UserUnBindCardActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 显示提交中窗体
	 */
	public final void showProgress() {
		// Hides the input panel and shows the result area with only the progress panel in it.
		inputLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示解除绑定失败
	 * 
	 * @param message
	 */
	public final void showUnbindFailed(String message) {
		inputLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.VISIBLE);
		// Marks the result as failed with the failure background and red text. The message follows
		// a colon and newline only when non-empty: "timeout" gives the failure text, ":\n", then
		// "timeout", while null or "" leaves just the failure text.
		successButton.setBackgroundResource(R.drawable.order_failed);
		messageView.setTextColor(getResources().getColor(R.color.red));
		StringBuffer sb = new StringBuffer();
		sb.append(getResources().getString(R.string.user_unbind_card_tv_bind_failed));
		if (!TextUtils.isEmpty(message)) {
			sb.append(":\n" + message);
		}
		messageView.setText(sb.toString());

	}

	/**
	 * 显示解绑成功
	 */
	public final void showUnbindSuccess() {
		inputLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.VISIBLE);
		// Changes neither the button background nor the text colour, so failure styling set by an
		// earlier showUnbindFailed call stays in place.
		messageView.setText("解除绑定成功");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/*
		 * 初始化界面控件
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_unbind_patientcard);

		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(clickListener);

		commitButton = (Button) findViewById(R.id.edit_commit);
		commitButton.setOnClickListener(clickListener);

		cardPasswordInput = (EditText) findViewById(R.id.treatement_card_password);

		// The panels start with whatever visibility the layout gives them until one of the show
		// methods runs.
		inputLayout = (LinearLayout) findViewById(R.id.layout01);
		resultLayout = (LinearLayout) findViewById(R.id.layout02);
		progressLayout = (LinearLayout) findViewById(R.id.layout_progressbar);
		successLayout = (LinearLayout) findViewById(R.id.layout_bind_success);
		messageView = (TextView) findViewById(R.id.message);
		successButton = (Button) findViewById(R.id.success);

		unbindTask = new RequestTask(unbindCallback);
	}

	@Override
	protected void onDestroy() {
		unbindTask.cancel();
		super.onDestroy();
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
