/*
 * Checks a server for a newer app version, shows the update prompt as a system-level alert and
 * downloads the new APK. The static start method sends the START action. onStartCommand then reads
 * the silent and download-only flags and passes the current version code to UpdateChecker through
 * a RequestTask whose callback is an UpdateListener holding this service. The dialog, toast and
 * download helpers are package-private, so helpers in the same package, such as that listener and
 * the dialog click handler, can call them. A STOP action or onDestroy clears the stored download
 * callbacks and stops the service.
 */
package com.gq.jsph.mobilehospital.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.base.AppConstants;
import com.gq.jsph.mobilehospital.model.UpdateInfo;
import com.gq.jsph.mobilehospital.db.UpdateDialog;
import com.gq.jsph.mobilehospital.component.http.request.UpdateChecker;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.download.gq.DownloadInfoManager;
import com.gq.jsph.mobilehospital.download.gq.DownloadInfoManager.DownloadInfo;
import com.gq.jsph.mobilehospital.download.gq.DownloadManager;
import com.gq.jsph.mobilehospital.download.gq.DownloadTask;
import com.gq.jsph.mobilehospital.utils.DateUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

// 版本更新服务类
public class UpdateService extends Service {

    // 发送一个intent给UpdateService来启动服务的静态方法
    public static void start(Context context) {
        // The action string set here must match the one compared in onStartCommand exactly, or the
        // update check never starts.
        Intent intent = new Intent(context, UpdateService.class);
        intent.setAction("UpdateService.START");
        context.startService(intent);
    }

    private RequestTask updateRequest; // 检查更新的功能类实例
    /**
     * Keeps every DownloadCallback created in downloadApk so release can drop them all at once.
     */
    private Collection downloadCallbacks = new LinkedList();

    private AlertDialog dialog;
    private Toast toast;

    /**
     * Built when the service object is created, so every RequestTask made later reports back to
     * this same instance.
     */
    private ResponseListener updateCallback = new UpdateListener(this);
    
    /**
     * Both flags are overwritten on each start command from the intent extras and default to false
     * when absent.
     */
    boolean isSilent;
    boolean isOnlyDownload;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
    
    @Override
    public void onDestroy() {
        // release calls stopSelf before the pending update request, if one was started, is
        // cancelled.
        release();
        // 取消请求更新的请求
        if (updateRequest != null)
            updateRequest.cancel();
        super.onDestroy();
    }

    // 服务的入口
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        String intentAction = intent.getAction();
        // 获取被激活时的状况
        isSilent = intent.getBooleanExtra("isSilent", false);
        isOnlyDownload = intent.getBooleanExtra("isOnlyDownload", false);
        Log.i("UpdateService", "Received action of " + intentAction);
        if (intentAction == null) {
            Log.i("UpdateService",
                    "Starting service with no action\n Probably from a crash");
        } else {
            if (intentAction.equals("UpdateService.START")) {
                // 开始检查版本更新
                Log.i("UpdateService", "Received Update Service ACTION_START");
                HashMap params = new HashMap();
                // The integer version code becomes a string by concatenating it with an empty
                // string.
                params.put("CurrentVersion",
                        DateUtils.getVersionCode(getApplicationContext()) + ""); // 把当前应用程序的版本作为参数加载到网络请求中去
                updateRequest = new RequestTask(updateCallback);
                // Only the RequestTask is kept in a field, which lets onDestroy cancel it.
                new UpdateChecker(updateRequest, params,
                        getApplicationContext());
            } else if (intentAction.equals("UpdateService.STOP")) {
                Log.i("UpdateService", "Received Update Service ACTION_STOP");
                release();
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so a START action runs the check again.
        return Service.START_REDELIVER_INTENT;
    }

    // 释放方法
    private void release() {
        downloadCallbacks.clear();
        // stopSelf ends the service whatever startId is pending, and the resulting onDestroy calls
        // release a second time, which only clears an already empty collection.
        stopSelf();
    }


    // 隐藏更新对话框
    final void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    // 小控件，显示文字消息
    final void showToast(int stringId) {
        // One Toast is reused, so a new message replaces the text of the current one instead of
        // queueing another toast.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), stringId,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(stringId);
        }
        toast.show();
    }

    // 显示更新对话框
    final void showUpdateDialog(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return;
        }
        // 没有对话框或者对话框隐藏了才显示
        if (dialog == null || !dialog.isShowing()) {
            // The dialog is built from the application context rather than an activity, which is
            // why its window type is set to TYPE_SYSTEM_ALERT before show.
            dialog = new AlertDialog.Builder(getApplicationContext()).create();
            View view = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.fragment_update_dialog, null, false);
            // 设置控件以及事件监听
            view.findViewById(R.id.bt_update_cancel)
                    .setOnClickListener(clickListener);
            Button bt_update = (Button) view.findViewById(R.id.bt_update_do);
            bt_update.setOnClickListener(clickListener);
            ((TextView) view.findViewById(R.id.tv_version_num))
                    .setText(updateInfo.version);
            // 如果是强制更新的话，显示强制更新提示
            TextView tv_force_info = ((TextView) view
                    .findViewById(R.id.tv_force_info));
            ((TextView) view.findViewById(R.id.tv_update_intro))
                    .setText(updateInfo.intro);
            // The download URL travels with the update button as its tag.
            bt_update.setTag(updateInfo.url);
            // forceType must be non-null here, since equals is called on it directly.
            if (updateInfo.forceType.equals(AppConstants.APK_VERSION_TYPE)) {
            	// For a forced update a separate UpdateDialog is initialised with all four update
            	// fields and shown, and the force notice in this dialog becomes visible.
            	UpdateDialog forceUpdateRecord = new UpdateDialog(this);
            	forceUpdateRecord.init();
            	forceUpdateRecord.setInfo(updateInfo.forceType, updateInfo.url, updateInfo.version, updateInfo.intro);
            	forceUpdateRecord.show();
                tv_force_info.setVisibility(View.VISIBLE);
            }
            dialog.setView(view, 0, 0, 0, 0);
            // 设置对话框类型为系统提示窗口
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
        }
    }

    // 下载更新安装包
    final void downloadApk(String url) {
        // A null or empty URL returns before any file or download state is touched.
        if (url == null || url.length() <= 0) {
            return;
        }
        Log.i("UpdateService", "Url: " + url);
        // 下载后的更新文件
        File file = new File(Environment.getExternalStorageDirectory()
                + "/JSRNMobileHospital/JSRNMobileHospital.apk");
        // Any APK left from an earlier run is deleted first, so the download starts with no file
        // at that path.
        if (file.exists()) { // 如果存在，删除后再重新下载
            file.delete();
        }
        // 创建下载任务，并且初始化相关参数，开始下载
        DownloadInfo info = new DownloadInfo();
        info.fileName = "JSRNMobileHospital.apk";
        info.url = url;
        // The info is registered with the manager before the task is queued and before the
        // callback is attached to it.
        DownloadInfoManager.addDownloadInfo(info);
        DownloadManager.getInstance().addTask(new DownloadTask(info));
        // The Handler is bound to the main looper, so anything posted through it runs on the UI
        // thread.
        DownloadCallback cb = new DownloadCallback(this, new Handler(Looper.getMainLooper()));
        downloadCallbacks.add(cb);
        DownloadInfoManager.getInstance().registerCallback(info, cb);
    }

    // 对话框点击事件监听
    View.OnClickListener clickListener = new DialogClickListener(this);
    
}
