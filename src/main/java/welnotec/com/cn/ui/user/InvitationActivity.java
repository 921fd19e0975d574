/*
 * Shows the invite-friends screen and saves a shareable image to the device. initViews loads the
 * QR image into qr_code without caching. A submit click starts a DownloadThread, which calls
 * downloadImage off the main thread. downloadImage streams the share image into a new timestamped
 * .jpg file from createImageFile. On success it posts a message with what 200 and the file path to
 * downloadHandler, which shows a toast and asks the media scanner to index the file. On an
 * IOException it shows an error toast on the UI thread and deletes the partly written file.
 */
package welnotec.com.cn.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import welnotec.com.cn.R;
import welnotec.com.cn.http.ApiConfig;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.ui.base.BaseMyActivity;

public class InvitationActivity extends BaseMyActivity {

    /*
        邀请好友
     */

    @BindView(R.id.import_tran_title)
    Toolbar import_tran_title;
    @BindView(R.id.importTitlebarMsgText)
    TextView importTitlebarMsgText;
    @BindView(R.id.qr_code)
    ImageView qr_code;
    /**
     * Both addresses pass through ApiConfig.pageUrl once, when the activity is constructed.
     * qrCodeUrl is shown on screen and shareImageUrl is what gets saved.
     */
    String qrCodeUrl = ApiConfig.pageUrl("http://www.app-host.example/dudu/qrCode_android.png");
    String shareImageUrl = ApiConfig.pageUrl("http://www.app-host.example/dudu/share_android.png");
    /**
     * Each submit click replaces this reference with a new thread. A thread started earlier keeps
     * running and saves its own copy, so repeated clicks can produce several files.
     */
    private DownloadThread downloadThread;

    @Override
    protected int getLayoutId() {
        return R.layout.act_invitation;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("邀请好友");
        import_tran_title.setBackgroundColor(Color.TRANSPARENT);
        // The no-cache load means the QR image is fetched again each time the screen is built,
        // rather than shown from a stored copy.
        ImageLoader.loadImageNoCache(this, qrCodeUrl, qr_code);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Network and file work run here because Android throws NetworkOnMainThreadException for
     * network access on the main thread. Any exception is printed and the thread simply ends.
     */
    public class DownloadThread extends Thread {//下载图片子线程
        private String url;

        public DownloadThread(String url) {
            this.url = url;
        }

        @Override
        public void run() { //执行副线程的工作
            try {
                downloadImage(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds it. That is the main
     * thread, since the activity's field initializers run there, so handleMessage can touch the
     * UI. Only what 200 is acted on.
     */
    private Handler downloadHandler = new Handler() {//处理下载完成的图片
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {//下载成功
                String path = (String) msg.obj;
                Toast.makeText(InvitationActivity.this, "分享图片保存至本地，请注意查看！", Toast.LENGTH_SHORT).show();
                // 最后通知图库更新
                InvitationActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            }
        }
    };

    /**
     * The base folder is external storage when it is mounted, otherwise the app cache directory,
     * plus "/dudu". The file name follows the pattern dudu_yyyyMMdd_HHmmss.jpg. Two saves within
     * the same second get the same name, and the later one overwrites the earlier file.
     */
    private File createImageFile() {
        String root = null;
        // 创建挂图片的根目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            root = getCacheDir().getAbsolutePath();
        }
        String folderPath = root + "/dudu";
        File imgagePath = new File(folderPath);
        if (!imgagePath.exists() && imgagePath.mkdirs()) {
            imgagePath.mkdirs();
        }
        // A fixed locale keeps the digits in the name as ASCII, whatever the device language.
        String imageFileName = "dudu_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        File image = new File(imgagePath, imageFileName + ".jpg");
        return image;
    }


    /**
     * The result is reported only through downloadHandler (success) or a toast (failure); nothing
     * is returned. The file is created before any network read, so a failure partway leaves a
     * file, which the catch block removes.
     */
    public void downloadImage(String imagePath) {//下载图片
        File image = null;
        BufferedOutputStream stream = null;
        BufferedInputStream inputStream = null;
        try {
            URL url = new URL(imagePath);
            image = createImageFile();
            String fileName = image.getAbsolutePath();
            int lenth = 0;
            byte[] bytes = new byte[1024 * 8];
            long start = System.currentTimeMillis();
            int downLoadFilePosition = 0;
            int progress = 0;
            // This first connection only reads Content-Length and is closed at once.
            // getContentLength gives -1 when the server does not send a length. The bytes
            // themselves come from a second request through url.openStream.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int fileLength = connection.getContentLength();
            connection.disconnect();
            inputStream = new BufferedInputStream(url.openStream());
            stream = new BufferedOutputStream(new FileOutputStream(fileName));
            // Each read fills up to 8 KB, and the loop ends when read returns -1 at end of stream.
            while ((lenth = inputStream.read(bytes)) > -1) {
                stream.write(bytes, 0, lenth);
                downLoadFilePosition += lenth;
                progress = (int) Math.floor((double) downLoadFilePosition / fileLength * 100);
                // Bytes divided by elapsed milliseconds equals bytes per millisecond, which is
                // roughly kB/s. Example: 81920 bytes after 40 ms gives 2048.
                long fileSpeed = (downLoadFilePosition) / (System.currentTimeMillis() - start);
                System.out.println("Download: " + downLoadFilePosition + " byte(s)    avg speed: " + fileSpeed + "  (kb/s)");
            }
            // Flushing and closing before the message is sent means the file is complete when the
            // media scanner reads it.
            stream.flush();
            stream.close();
            Message message = downloadHandler.obtainMessage();
            message.what = 200;
            message.obj = fileName;
            downloadHandler.sendMessage(message);
        } catch (IOException e) {
            // 在子线程中调用，提示需回到主线程
            runOnUiThread(() -> Toast.makeText(this, "图片保存失败\n" + e.getMessage(), Toast.LENGTH_SHORT).show());
            // Closing the stream before deleting releases the file handle, so the partial image
            // can be removed.
            e.printStackTrace();
            closeQuietly(stream);
            if (image != null) {
                image.delete();
            }
        } finally {
            // Runs on both paths. closeQuietly swallows IOException and skips nulls, so closing
            // the output stream a second time after the catch block cannot throw.
            closeQuietly(stream);
            closeQuietly(inputStream);
        }

    }

    /**
     * Closes any Closeable, ignores null, and discards any IOException from close so cleanup never
     * hides the original error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The back button finishes the screen. The submit button starts a background save of the share
     * image.
     */
    @OnClick({R.id.backButton, R.id.submitButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.submitButton:
                downloadThread = new DownloadThread(shareImageUrl);
                downloadThread.start();//启动子线程
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
