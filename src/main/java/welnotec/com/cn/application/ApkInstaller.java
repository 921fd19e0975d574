/*
 * Reads the app's own version name and hands a downloaded APK file to the system package installer
 * through a view intent.
 */
package welnotec.com.cn.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * 版本号与安装包安装
 */
public class ApkInstaller {

    /**
     * 当前应用的版本名（versionName），查不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields an empty string instead of an exception, so callers always
            // get a string back.
            return "";
        }
    }

    /**
     * 打开系统安装界面安装下载好的apk（file:// 地址由 OshipApplication 放宽的 VmPolicy 允许）
     */
    public static void installApk(File file) {
        Context context = OshipApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The application context has no activity task of its own, so starting an activity from it
        // needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
