/*
 * Downloads a new APK in a started service, shows progress in a notification, and hands the file
 * to the installer. onStartCommand reads the URL and version from the intent and builds a file
 * name under the app's external "upgrade_apk" directory. It rejects names that would land outside
 * that directory, then starts an OkGo file download. The download callbacks share the
 * notificationManager, notificationBuilder and notification fields, which onStart creates and the
 * progress, error and success callbacks reuse under id 65536, so onStart must run first.
 */
package welnotec.com.cn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import welnotec.com.cn.R;
import welnotec.com.cn.application.ApkInstaller;

/**
 * 更新服务
 */

public class UpDataApkService extends Service {

    private Notification notification;
    private NotificationManager notificationManager = null;
    /**
     * Package-visible; stays null until onStart of a download fills it, then every later callback
     * updates it.
     */
    NotificationCompat.Builder notificationBuilder = null;
    /**
     * Set from the intent on each start command and read when the request is built.
     */
    private String downloadUrl = "";

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the service without a pending command;
        // with nothing to download it stops and asks not to be restarted.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        downloadUrl = intent.getStringExtra("newAppUrl");
        String versionNumber = intent.getStringExtra("versionNumber");
        String apkFilePath = getExternalFilesDir("upgrade_apk") + "";
        // For versionNumber "3.1" the file is dudu3.1.apk; a missing extra gives dudunull.apk
        // through string concatenation.
        String fileName = "dudu" + versionNumber + ".apk";
        if (!isInsideFolder(apkFilePath, fileName)) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        downloadApk(apkFilePath, fileName);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Resolves both paths canonically, folding "." and ".." segments, and accepts the name only
     * when its parent is exactly the folder. "dudu3.1.apk" passes, while versionNumber "2/3" gives
     * "dudu2/3.apk", whose parent is the dudu2 subfolder, so it fails. An IOException during
     * resolution counts as outside.
     */
    private boolean isInsideFolder(String folderPath, String fileName) {
        try {
            File folder = new File(folderPath).getCanonicalFile();
            File target = new File(folder, fileName).getCanonicalFile();
            return folder.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 下载apk
     *
     * @param apkFilePath 文件地址
     * @param fileName    文件名称+类型
     */
    private void downloadApk(final String apkFilePath, final String fileName) {

        // Tagging the request with the service lets OkGo cancel it by tag; FileCallback writes the
        // body to apkFilePath/fileName.
        OkGo.<File>get(downloadUrl).tag(this).execute(new FileCallback(apkFilePath, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);

                notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                // Android 8 and later need a channel before posting; older versions use the
                // channel-less builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = new NotificationChannel("更新渠道", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(mChannel);
                    notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "更新渠道");
                } else {
                    notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
                }

                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder.setTicker("正在下载新版本");
                notificationBuilder.setContentTitle(getAppName());
                notificationBuilder.setContentText("正在下载,请稍后...");
                notificationBuilder.setNumber(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notificationBuilder.setCategory("progress");
                }
                notificationBuilder.setDefaults(8);
                // Only the first post alerts, so the frequent progress updates below replace the
                // notification silently.
                notificationBuilder.setOnlyAlertOnce(true);
                notification = notificationBuilder.build();
                // Id 65536 is shared with the progress, error and success callbacks, so each of
                // them replaces this same notification.
                notificationManager.notify(65536, notification);
            }

            @Override
            public void onSuccess(Response<File> response) {
                // Vibrates for one second, stops the service, passes the downloaded file from the
                // response body to the installer, then removes the progress notification.
                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(1000);
                stopSelf();
                ApkInstaller.installApk(response.body());
                notificationManager.cancel(65536);
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Byte counts are narrowed with intValue, which keeps only the low 32 bits. For
                // example, 512 of 2048 bytes sets the bar to 512/2048 and the info text to 25.00%.
                int downloadProgress = Long.valueOf(progress.currentSize).intValue();
                int maxProgress = Long.valueOf(progress.totalSize).intValue();
                notificationBuilder.setProgress(maxProgress, downloadProgress, false);
                notificationBuilder.setContentInfo(formatProgress(downloadProgress, maxProgress));
                notification = notificationBuilder.build();
                notificationManager.notify(65536, notification);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Leaves the notification in place with a failure text and shows the exception
                // message in a toast before stopping.
                notificationBuilder.setContentText("下载失败");
                notification = notificationBuilder.build();
                notificationManager.notify(65536, notification);
                Toast.makeText(UpDataApkService.this.getApplicationContext(), response.getException().getMessage(), Toast.LENGTH_SHORT).show();
                stopSelf();
            }
        });
    }

    /**
     * 获取应用的名称
     */
    private String getAppName() {
        // Looks up this app's own ApplicationInfo by package name and returns its label.
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            pm = getApplicationContext().getPackageManager();
            applicationInfo = pm.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(applicationInfo);
    }

    /**
     * Divides as double and formats as a percentage with two decimals; for example, 1 of 3 gives
     * 33.33% and 2 of 3 gives 66.67%.
     */
    private String formatProgress(int progress, int max) {
        double data = progress * 1.0 / max;
        DecimalFormat decimalFormat = new DecimalFormat("0.00%");
        return decimalFormat.format(data);
    }
}
