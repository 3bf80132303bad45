/*
 * Shows the user login form, fills it from the stored UserInfo, and once a login succeeds stores
 * the returned account and closes. Click handling, checkbox changes and the login response are
 * delegated to listeners built with this activity. The inputs and loginTask are package-visible,
 * and the static helpers checkInput and saveLoginResult take the activity as an argument.
 * loginTask is created at the end of onCreate, after every view is bound, and is cancelled in
 * onDestroy.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class UserLoginActivity extends Activity {

	/*
	 * 窗口控件
	 */
	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;
	private Button loginButton;
	private TextView registerView;
	EditText userNameInput;
	EditText passwordInput;
	private TextView passwordFindView;
	CheckBox rememberPswCheckBox;
	CheckBox autoLoginCheckBox;

	/*
	 * 业务逻辑相关成员变量
	 */
	RequestTask loginTask;
	private ProgressDialog progressDialog;

	/**
	 * Field initializers run during construction, before onCreate, so these listeners receive the
	 * activity while its view fields are still null.
	 */
	private ResponseListener loginCallback = new LoginCallback(this);
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CheckedChangeListener(
			this);
	private View.OnClickListener clickListener = new LoginClickListener(this);

	/**
	 * 启动本窗口
	 * 
	 * @param context
	 *            调用的上下文对象，这个对象应该是调用者的对象本身
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, UserLoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 保存登录返回的用户信息并关闭本窗口
	 */
	static void saveLoginResult(UserLoginActivity activity, UserAccount account) {
		UserInfo info = new UserInfo();
		info.userName = account.getUserName();
		// The password comes from the trimmed input text rather than from the account, so "
		// abc123 " is stored as "abc123"; the other fields come from the returned account.
		info.password = activity.passwordInput.getText().toString().trim();
		info.phone = account.getPhone();
		info.userId = account.getUserId();
		info.realName = account.getRealName();
		info.cardNo = account.getCardNo();
		info.idCard = account.getIdCard();
		info.email = account.getEmail();
		info.rememberPassword = account.isRememberPassword();
		info.autoLogin = account.isAutoLogin();
		info.sessionId = account.getToken();
		info.patientId = account.getPatientId();
		// Persists the info first, then makes the account the in-memory session user; finish
		// closes the login screen and returns to whichever screen started it.
		UserSession.saveUserInfo(activity, info);
		UserSession.currentUser = account;
		activity.finish();
	}

	/**
	 * 校验用户名和密码，不合法时提示用户
	 */
	static boolean checkInput(UserLoginActivity activity) {
		// Checks run in a fixed order and stop at the first failure, which shows one toast and
		// returns false; an empty name reports name_not_null without the password being examined.
		// Emptiness is tested on the raw text but the credential check gets the trimmed string, so
		// a name of only spaces reaches isValidCredential as "".
		boolean valid = false;
		if (TextUtils.isEmpty(activity.userNameInput.getText())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.name_not_null),
					Toast.LENGTH_SHORT).show();
		} else if (!ValidationUtils.isValidCredential(activity.userNameInput.getText().toString().trim())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.name_not_true),
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(activity.passwordInput.getText())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.password_not_null),
					Toast.LENGTH_SHORT).show();
		} else if (!ValidationUtils.isValidCredential(activity.passwordInput.getText().toString().trim())) {
			Toast.makeText(activity, activity.getResources().getString(R.string.psw_not_true),
					Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Reuses the dialog made in onCreate and creates one only if it is null; the spinner style and
	 * loading message are reset before each show.
	 */
	public final void showLoading() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
	}

	public final void hideLoading() {
		// Does nothing when no dialog exists or it is not showing, so it can be called after any
		// request outcome.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1001 is handled: a RESULT_OK from that screen also closes login, while
		// any other code or result leaves it open.
		switch (requestCode) {
		case 1001:
			if (resultCode == RESULT_OK) {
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
		setContentView(R.layout.activity_user_login);
		progressDialog = new ProgressDialog(this);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_user_login);

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);

		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);

		loginButton = (Button) findViewById(R.id.login_in);
		loginButton.setOnClickListener(clickListener);

		registerView = (TextView) findViewById(R.id.register);
		registerView.setOnClickListener(clickListener);

		userNameInput = (EditText) findViewById(R.id.userName);
		passwordInput = (EditText) findViewById(R.id.password);
		passwordFindView = (TextView) findViewById(R.id.password_find);
		passwordFindView.setOnClickListener(clickListener);

		rememberPswCheckBox = (CheckBox) findViewById(R.id.remember_psw);
		rememberPswCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.auto_login);
		autoLoginCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		// Prefills from stored info: the name always, the password only when rememberPassword is
		// set, and both checkboxes from their saved flags. The checkbox listeners are attached
		// above, so setChecked here fires them whenever it changes a box's state.
		UserInfo info = UserSession.getUserInfo(this);
		userNameInput.setText(info.userName);
		if (info.rememberPassword) {
			passwordInput.setText(info.password);
		}
		rememberPswCheckBox.setChecked(info.rememberPassword);
		autoLoginCheckBox.setChecked(info.autoLogin);

		loginTask = new RequestTask(loginCallback);
	}

	@Override
	protected void onDestroy() {
		loginTask.cancel();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the call in onResume so the analytics library records time spent on this
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
