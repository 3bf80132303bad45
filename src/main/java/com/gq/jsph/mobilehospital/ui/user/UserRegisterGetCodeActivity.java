/*
 * Collects registration details, requests a verification code for the phone, validates the whole
 * form and, on success, stores the new account and returns RESULT_OK to its caller. onCreate
 * builds two request tasks: codeTask with codeCallback and registerTask with verifyCallback, while
 * registerCallback is kept as a separate package-visible listener. The code countdown state lives
 * in countdownTimer and the handler; stopCountdown clears the timer and signals the handler.
 * onDestroy cancels both tasks, plus the timer and timerTask when they are set.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.model.UserAccount;
import com.gq.jsph.mobilehospital.model.UserInfo;
import com.gq.jsph.mobilehospital.utils.ValidationUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.regex.Pattern;

public class UserRegisterGetCodeActivity extends Activity {

	/*
	 * 窗口相关控件
	 */
	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;
	private Button registerButton;
	Button getCodeButton;
	EditText phoneInput;
	EditText codeInput;
	EditText userNameInput;
	EditText idCardInput;
	EditText passwordInput;
	EditText confirmPasswordInput;
	EditText realNameInput;

	/*
	 * 业务逻辑相关属性
	 */
	private ProgressDialog progressDialog;
	RequestTask registerTask;
	RequestTask codeTask;
	RequestTask timerTask;
	/**
	 * Starts as null; stopCountdown and onDestroy check for null before cancelling, and
	 * stopCountdown sets it back to null.
	 */
	Timer countdownTimer = null;
	/**
	 * Built with the activity during field initialization, before onCreate; stopCountdown sends
	 * message 1 to it.
	 */
	Handler handler = new RegisterHandler(this);

	ResponseListener registerCallback = new RegisterCallback(this);
	private ResponseListener codeCallback = new CodeCallback(this);
	private ResponseListener verifyCallback = new VerifyCallback(this);
	private View.OnClickListener clickListener = new RegisterClickListener(this);

	/**
	 * 保存注册返回的用户信息并关闭本窗口
	 */
	static void saveRegisterResult(UserRegisterGetCodeActivity activity, UserAccount account) {
		UserInfo info = new UserInfo();
		// Name and password are taken untrimmed from the inputs; rememberPassword, autoLogin and
		// patientId are not set here, so they keep whatever defaults UserInfo gives them.
		info.userName = activity.userNameInput.getText().toString();
		info.password = activity.passwordInput.getText().toString();
		info.phone = account.getPhone();
		info.userId = account.getUserId();
		info.cardNo = account.getCardNo();
		info.realName = account.getRealName();
		info.idCard = account.getIdCard();
		info.email = account.getEmail();
		info.sessionId = account.getToken();
		UserSession.saveUserInfo(activity, info);
		UserSession.currentUser = account;
		// RESULT_OK is set before finishing so the screen that started this one for a result sees
		// the success.
		activity.setResult(RESULT_OK);
		activity.finish();
	}

	/**
	 * 停止验证码倒计时
	 */
	static void stopCountdown(UserRegisterGetCodeActivity activity) {
		// Works whether or not a timer exists: it cancels any timer, clears the field, and always
		// sends message 1 so the handler reacts on the thread it is bound to.
		if (activity.countdownTimer != null) {
			activity.countdownTimer.cancel();
		}
		activity.countdownTimer = null;
		activity.handler.sendEmptyMessage(1);
	}

	/**
	 * 校验注册信息，不合法时提示用户
	 */
	static boolean checkInput(UserRegisterGetCodeActivity activity) {
		// Checks run top to bottom and stop at the first failure, showing one toast. The order is
		// phone, code, user name, real name, ID card number, password, then confirmation; a valid
		// phone with an empty code reports true_code_notnull and nothing after it is checked.
		boolean valid = false;
		if (TextUtils.isEmpty(activity.phoneInput.getText())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.mobile_no_not_null),
					Toast.LENGTH_SHORT).show();
		} else if (!ValidationUtils.isMobileNumber(activity.phoneInput.getText().toString())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.et_the_true_phone_num),
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(activity.codeInput.getText())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.true_code_notnull),
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(activity.userNameInput.getText())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.name_not_null),
					Toast.LENGTH_SHORT).show();
		} else if (activity.userNameInput.getText().toString().length() < 6) {
			Toast.makeText(activity, activity.getResources().getString(R.string.user_name_length_6),
					Toast.LENGTH_SHORT).show();
		} else {
			String userName = activity.userNameInput.getText().toString().trim();
			if (!Pattern.compile("[A-Za-z0-9]+$").matcher(userName).matches()) {
				Toast.makeText(activity, activity.getResources().getString(R.string.name_not_true),
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(activity.realNameInput.getText().toString())) {
				Toast.makeText(activity, activity.getResources().getString(R.string.true_name_notnull),
						Toast.LENGTH_SHORT).show();
			} else {
				String realName = activity.realNameInput.getText().toString();
				// 真实姓名只允许汉字
				if (!Pattern.compile("^[\\u4e00-\\u9fa5]{0,}$").matcher(realName).matches()) {
					Toast.makeText(activity, activity.getResources().getString(R.string.et_real_name_not_true),
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(activity.idCardInput.getText())) {
					Toast.makeText(activity, activity.getResources().getString(R.string.id_no_not_null),
							Toast.LENGTH_SHORT).show();
				} else {
					String idCard = activity.idCardInput.getText().toString().trim();
					// 身份证号为15位数字，或17位数字加一位数字或X
					if (!Pattern.compile("^\\d{15}|\\d{17}[\\dxX]$").matcher(idCard).matches()) {
						Toast.makeText(activity, activity.getResources().getString(R.string.et_id_not_true),
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(activity.passwordInput.getText())) {
						Toast.makeText(activity, activity.getResources().getString(R.string.password_not_null),
								Toast.LENGTH_SHORT).show();
					} else if (activity.passwordInput.getText().toString().length() < 6) {
						Toast.makeText(activity, activity.getResources().getString(R.string.password_length_6),
								Toast.LENGTH_SHORT).show();
					} else if (!ValidationUtils.isValidCredential(activity.passwordInput.getText().toString().trim())) {
						Toast.makeText(activity, activity.getResources().getString(R.string.psw_not_true),
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(activity.confirmPasswordInput.getText())) {
						Toast.makeText(activity, activity.getResources().getString(R.string.ok_password_notnull),
								Toast.LENGTH_SHORT).show();
					} else if (!activity.passwordInput.getText().toString()
							.equals(activity.confirmPasswordInput.getText().toString())) {
						Toast.makeText(activity,
								activity.getResources().getString(R.string.login_password_unanimous),
								Toast.LENGTH_SHORT).show();
					} else {
						valid = true;
					}
				}
			}
		}
		return valid;
	}

	public final void showLoading() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
	}

	public final void hideLoading() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A RESULT_OK from the screen started with request code 1001 is passed on through
		// setResult before finishing, so this screen's caller also sees success.
		case 1001:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/*
		 * 初始化界面控件
		 */
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register_getcode);
		progressDialog = new ProgressDialog(this);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_user_register);

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);

		getCodeButton = (Button) findViewById(R.id.btn_getcode);
		getCodeButton.setOnClickListener(clickListener);

		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);

		registerButton = (Button) findViewById(R.id.register);
		registerButton.setOnClickListener(clickListener);

		phoneInput = (EditText) findViewById(R.id.phone);
		codeInput = (EditText) findViewById(R.id.code);
		userNameInput = (EditText) findViewById(R.id.userName);
		idCardInput = (EditText) findViewById(R.id.idcard);
		passwordInput = (EditText) findViewById(R.id.password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
		realNameInput = (EditText) findViewById(R.id.real_name);

		registerTask = new RequestTask(verifyCallback);
		codeTask = new RequestTask(codeCallback);
	}

	@Override
	protected void onDestroy() {
		registerTask.cancel();
		// The timer may not exist, so it is checked for null; codeTask and registerTask are always
		// built in onCreate and are cancelled directly.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		codeTask.cancel();
		if (timerTask != null) {
			timerTask.cancel();
		}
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
