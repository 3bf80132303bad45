/*
 * Drives the get-code button on both code screens. requestCode checks the phone number, sends the
 * code request and starts a Timer. The Timer posts one message a second to this handler, which
 * updates the button on the main thread. Subclasses supply the button and the stop action.
 */
package com.gq.jsph.mobilehospital.ui.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.BaseRequest;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.user.UserApi;
import com.gq.jsph.mobilehospital.utils.ValidationUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取验证码按钮的倒计时：消息0每秒一次，arg1为剩余秒数，到0时停止；消息1恢复按钮
 */
abstract class CountdownHandler extends Handler {

	/**
	 * Countdown length. The timer posts arg1 values from 60 down to 0, one per second. The button
	 * shows 60 labels, and stop runs on the 61st message, about 60 seconds after the request.
	 */
	static final int SECONDS = 60;

	CountdownHandler() {
		// The handler is bound to the main looper, so messages sent from the Timer thread touch
		// views only on the UI thread.
		super(Looper.getMainLooper());
	}

	abstract Button button();

	/** 停止倒计时（界面的stopCountdown） */
	abstract void stop();

	@Override
	public void handleMessage(Message msg) {
		Button button = button();
		if (msg.what == 1) {
			button.setEnabled(true);
			button.setText(R.string.get_code);
		} else if (msg.arg1 > 0) {
			button.setEnabled(false);
			button.setText(button.getContext().getString(R.string.code_countdown, msg.arg1));
		} else {
			stop();
		}
	}

	/**
	 * 校验手机号，合法时请求发送验证码并开始倒计时
	 *
	 * @return 倒计时的Timer，手机号不合法时为null
	 */
	static Timer requestCode(Activity activity, EditText phoneInput, RequestTask codeTask, final Handler handler) {
		String phone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(activity, R.string.mobile_no_not_null, Toast.LENGTH_SHORT).show();
			return null;
		}
		if (!ValidationUtils.isMobileNumber(phone)) {
			Toast.makeText(activity, R.string.et_the_true_phone_num, Toast.LENGTH_SHORT).show();
			return null;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("Phone", phone);
		new BaseRequest(codeTask, UserApi.SEND_CODE, params, activity);
		Timer timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			private int left = SECONDS;

			@Override
			public void run() {
				// Sends the current count and then decrements it. The first message goes out at
				// once because the initial delay is 0.
				handler.obtainMessage(0, left--, 0).sendToTarget();
			}
		}, 0, 1000);
		return timer;
	}
}
