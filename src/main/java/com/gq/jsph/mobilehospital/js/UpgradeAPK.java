/*
 * Runs the app update check that the web page starts. The page passes the latest version data as a
 * JSON string, which upgradeMethod unescapes and parses into fields. If an update is needed and
 * the server's version is newer than the installed version code, it shows a dialog on the UI
 * thread. The dialog's buttons read the same fields: a forced version closes the activity on
 * cancel, and the update button starts UpgradeService with the download URL and closes the
 * activity. getJsonInfo lets the page read the installed version name and app type. The context
 * must be a MainActivity, since it is cast to one.
 */
package com.gq.jsph.mobilehospital.js;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.base.AppConstants;
import com.gq.jsph.mobilehospital.ui.main.MainActivity;
import com.gq.jsph.mobilehospital.upgrade.UpgradeService;

import org.json.JSONObject;

/**
 * @Title:Js调用的Java接口类
 * @Description: JS web 页面APK版本升级检查 Java接口类
 */
public class UpgradeAPK {

    /**
     * Keys read from the page's version JSON; optString gives an empty string for any missing key.
     */
    private static final String versionIndex = "versionIndex";
    private static final String updateNeeded = "isUpdateNeeded";
    private static final String updateDescription = "strUpdateDescription";
    private static final String latestVersion = "version";
    private static final String latestVersionUrl = "versionUrl";
    private static final String latestVersionType = "versionType";


    public static final String TAG = UpgradeAPK.class.getSimpleName();
    private AlertDialog dialog;
    private Context mContext;

    /**
     * Filled by the latest upgradeMethod call; the click listener reads versionType from here when
     * a button is pressed.
     */
    private String versionCode;
    private String isUpdateNeeded;
    private String strUpdateDescription;
    private String version;
    private String versionUrl;
    private String versionType;

    public UpgradeAPK(Context context) {
        this.mContext = context;
    }

    /**
     * 更新APK
     * @param dataJson
     */
    @JavascriptInterface
    public void upgradeMethod(String dataJson){
        // Null or empty input is ignored.
        if (dataJson != null && !dataJson.equals("")) {
            // Undoes string escaping so that an object sent as a quoted string parses: quotes
            // around braces are dropped, escaped quotes become plain quotes, and four backslashes
            // become one. For example {"a":"{\"b\":1}"} becomes {"a":{"b":1}}.
            String jsonText = dataJson.replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\"").replace("\\\\\\\\", "\\");
            try {
                JSONObject json = new JSONObject(jsonText);
                versionCode = json.optString(versionIndex);
                isUpdateNeeded = json.optString(updateNeeded);
                strUpdateDescription = json.optString(updateDescription);
                version = json.optString(latestVersion);
                versionUrl = json.optString(latestVersionUrl);
                versionType = json.optString(latestVersionType);
            }catch(Exception e){
                e.printStackTrace();
            }

            // Only "0" in isUpdateNeeded leads to a dialog, and then versionIndex must exceed the
            // installed version code: with 10 installed, "12" shows the dialog and "10" does not.
            if (isUpdateNeeded.equals("0") && Integer.valueOf(versionCode) > getVersionCode(mContext)) {
                // The page calls in on the web view's own thread; the dialog is built on the UI thread.
                ((MainActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(version, strUpdateDescription, versionUrl, versionType);
                    }
                });
            }
        }
    }

    /**
     * 获取APK版本信息
     * @return
     */
    @JavascriptInterface
    public String getJsonInfo(){
        // currentVersion holds the installed version name, or "Unknown" if the lookup fails;
        // apkType is AppConstants.APP_TYPE.
        JSONObject json = new JSONObject();
        try {
            json.put("currentVersion", getVersionName(mContext));
            json.put("apkType", AppConstants.APP_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 升级Dialog界面设计
     * @param version               版本名称
     * @param strUpdateDescription  更新说明
     * @param versionUrl            下载路径
     * @param versionType           版本类型
     */
    public void showDialog(final String version,final String strUpdateDescription,final String versionUrl,final String versionType) {
        // A new dialog is built only when none is showing, so repeated checks do not stack
        // dialogs.
        if (dialog == null || !dialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            dialog = builder.create();
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_update_dialog, null, false);
            Button cancelBt = (Button) view.findViewById(R.id.bt_update_cancel);
            cancelBt.setOnClickListener(listener);
            Button submitBt = (Button) view.findViewById(R.id.bt_update_do);
            submitBt.setOnClickListener(listener);
            TextView numTv = (TextView) view.findViewById(R.id.tv_version_num);
            numTv.setText(version);
            TextView forceTv = (TextView) view.findViewById(R.id.tv_force_info);
            TextView infoTv = (TextView) view.findViewById(R.id.tv_update_intro);
            infoTv.setText(strUpdateDescription);
            // The download URL is kept on the update button's tag and read back in the click
            // listener.
            submitBt.setTag(versionUrl);
            // A forced-update type makes the notice that the update is required visible.
            if (versionType.equals(AppConstants.APK_VERSION_TYPE)) {
                forceTv.setVisibility(View.VISIBLE);
            }
            dialog.setView(view, 0, 0, 0, 0);
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION); // 应用Window 类型（依附MainActivity）
            dialog.setCancelable(false); // 不可取消
            dialog.show();
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Cancel also finishes the activity when the stored versionType marks a forced update, then
     * dismisses. Update dismisses first, passes the tagged URL to UpgradeService as downloadUrl,
     * and finishes the activity.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_update_cancel:
                    if (versionType.equals(AppConstants.APK_VERSION_TYPE)) {
                        ((MainActivity)mContext).finish();
                    }
                    dismiss();
                    break;
                case R.id.bt_update_do:
                    dismiss();
                    Intent intent = new Intent(mContext, UpgradeService.class);
                    intent.putExtra("downloadUrl", v.getTag().toString());
                    mContext.startService(intent);
                    ((MainActivity)mContext).finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取Apk版本号
     * @param context
     * @return
     */
    private int getVersionCode(Context context) {
        // Stays 0 if the package lookup fails, so any positive versionIndex would count as newer.
        int versionCode = 0;
        try {
            final PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获取Apk版本名称
     * @param context
     * @return
     */
    private String getVersionName(Context context)
    {
        // Returned when the package lookup fails.
        String result = "Unknown";
        try {
            final PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            result = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }
}
