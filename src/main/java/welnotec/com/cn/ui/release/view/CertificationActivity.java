/*
 * Lets the user pick up to three images into a four-column grid and uploads the first selected
 * image to "/upload/uploadImg" when the submit button is tapped. selectedMedia is the shared list:
 * the adapter's add action opens the picture picker with it preselected, the picker callback
 * replaces or appends to it and hands it back to the adapter, the remove action deletes from it,
 * and uploadImage reads its first entry. initViews must build functionOptions and mediaAdapter
 * before initListeners attaches the preview listener and before any adapter action fires. A denied
 * camera permission for request code 1 closes the screen.
 */
package welnotec.com.cn.ui.release.view;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.PictureOptionsFactory;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.ui.release.adapter.MediaAdapter;
import welnotec.com.cn.widget.FullyGridLayoutManager;

public class CertificationActivity extends BaseMyActivity {

    @BindView(R.id.login_login_btn)
    Button login_login_btn;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;

    ThrottleGuard clickGuard = new ThrottleGuard();

    private MediaAdapter mediaAdapter;

    @BindView(R.id.repair_detail_photo_recycle_view)
    RecyclerView repairDetailPhotoRecycleView;

    /**
     * Built once in initViews and loaded into the PictureConfig singleton each time the picker
     * opens, so it must exist before the first add action.
     */
    private FunctionOptions functionOptions;
    /**
     * Passed to mediaAdapter through setItems. The multi-select callback replaces this reference
     * outright, which is why that callback hands the new list to the adapter again.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Action 0 opens the picker with the current selection preselected. Action 1 removes the item
     * at position and animates only that row away. Other action codes do nothing.
     */
    private MediaAdapter.ItemActionListener adapterListener = new MediaAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int action, int position) {
            if (action == 0) {
                functionOptions.setSelectMedia(selectedMedia);
                PictureConfig pictureConfig = PictureConfig.getInstance();
                pictureConfig.init(functionOptions);
                pictureConfig.openPhoto(CertificationActivity.this, pictureCallback);
            } else if (action == 1) {
                selectedMedia.remove(position);
                mediaAdapter.notifyItemRemoved(position);
            }
        }
    };


    /**
     * The list overload replaces the whole selection with what the picker returned, and the
     * single-item overload appends one item. Both re-set the adapter's items and redraw every row.
     */
    private PictureConfig.OnSelectResultCallback pictureCallback = new PictureConfig.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(List<LocalMedia> newData) {
            selectedMedia = newData;
            if (selectedMedia != null) {
                //刷新数据集
                mediaAdapter.setItems(selectedMedia);
                mediaAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            selectedMedia.add(media);
            if (selectedMedia != null) {
                //刷新数据集
                mediaAdapter.setItems(selectedMedia);
                mediaAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayoutId() { return R.layout.activity_certification;  }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("发布");

        functionOptions = PictureOptionsFactory.buildPictureOptions(this);
        // Four items per row in a vertical, non-reversed grid.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 4, FullyGridLayoutManager.VERTICAL, false);
        repairDetailPhotoRecycleView.setLayoutManager(fullyGridLayoutManager);

        mediaAdapter = new MediaAdapter(this,adapterListener);
        //设置数据源
        mediaAdapter.setItems(selectedMedia);
        //限定可添加的最大媒体文件数量
        mediaAdapter.setMaxCount(3);
        repairDetailPhotoRecycleView.setAdapter(mediaAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Tapping an item previews the whole selection starting at that position; mediaAdapter must
     * already have been created in initViews.
     */
    @Override
    protected void initListeners() {
        //设置各类Item的点击监听
        mediaAdapter.setClickListener(new MediaAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                PictureConfig pictureConfig = PictureConfig.getInstance();
                pictureConfig.externalPicturePreview(CertificationActivity.this, position, selectedMedia);
            }
        });
    }

    /**
     * Only request code 1 is handled. If its first result is not granted, a long toast is shown
     * and the activity finishes; results for other codes are ignored.
     */
    private void checkCameraPermission(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // 相机权限
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                finish();
            }
        }

    }

    @OnClick({R.id.login_login_btn,
            R.id.import_back_relayout})
    public void onClick(View view) {
        // The throttle is static and keyed by view id, so a rapid repeat tap on the same view
        // returns here without uploading or finishing.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_login_btn:
                uploadImage();
                break;
            case R.id.import_back_relayout:
                finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        checkCameraPermission(requestCode, grantResults);
    }

    /**
     * An empty selection stops here with a toast. Otherwise a progress dialog is shown and only
     * the first selected item is uploaded, with an empty parameter map. The dialog is dismissed in
     * both the success and the error callback, and success also shows a toast.
     */
    private void uploadImage() {
        if (selectedMedia.isEmpty()) {
            showToast("请先选择图片");
            return;
        }
        ProgressDialog progress = ProgressDialogUtils.showProgressDialog(CertificationActivity.this, "正在上传");
        progress.show();
        // The compressed path of the first item is sent, not its original path.
        String imagePath= selectedMedia.get(0).getCompressPath();

        ApiClient.uploadImage(this, "/upload/uploadImg", new File(imagePath), new ArrayMap<>()
                , new JsonCallback<BaseEntity<ImgBean>>() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The shared JsonCallback error handling runs first, then the dialog is
                        // dismissed.
                        super.onError(call, response, e);
                        progress.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<ImgBean> responses, Call call, Response response) {
                        showToast("上传成功");
                        progress.dismiss();
                    }
                });


    }
}
