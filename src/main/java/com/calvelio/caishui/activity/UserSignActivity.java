/*
 * Captures a handwritten signature in landscape, saves it to a fixed file on external storage,
 * uploads that file and returns the uploaded address to the caller. The confirm button checks that
 * something was drawn and asks for write-storage permission. It then saves the signature, decodes
 * a half-size preview into the static imageBitmap and hands the file to UserAddSpPresenter. The
 * presenter's reply arrives in upLoadFileData, which closes the loading dialog and finishes with
 * RESULT_OK and a signUrl extra.
 */
package com.calvelio.caishui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelio.caishui.R;
import com.calvelio.caishui.base.BaseActivity;
import com.calvelio.caishui.bean.BankListBean;
import com.calvelio.caishui.bean.CommodBean;
import com.calvelio.caishui.mvp.model.UploadBean;
import com.calvelio.caishui.mvp.presenter.UserAddSpPresenter;
import com.calvelio.caishui.mvp.view.UserAddSpView;
import com.calvelio.caishui.systembar.StatusBarUtil;
import com.calvelio.caishui.utils.ToastUtils;
import com.calvelio.caishui.view.LoadingDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.garretec.handwrite.view.HandWriteView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//签名上传
public class UserSignActivity extends BaseActivity implements View.OnClickListener, UserAddSpView.View {

    /**
     * Static, so every instance and other classes share the same file location for the saved
     * signature.
     */
    public static String path=Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"qm.png";
    /**
     * Static holder for the decoded preview; it is set on each successful save and stays reachable
     * after this activity finishes.
     */
    public static Bitmap imageBitmap;
    @BindView(R.id.viewHandWriteView)
    HandWriteView viewHandWriteView;
    @BindView(R.id.img_sign)
    ImageView img_sign;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Dialog loadDialog;
    private UserAddSpPresenter userAddSpPresenter=new UserAddSpPresenter(this);

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_sign;
    }

    @Override
    protected void showLandscape() {
        // requestWindowFeature must run before the content view is set, so this override only
        // takes effect if invoked before the layout is inflated; the window is also made full
        // screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        // Created once here and then shown and dismissed around each save and upload.
        loadDialog= LoadingDialog.createLoadingDialog(this,"上传中...");
    }

    @OnClick({R.id.img_usersign_back, R.id.txt_usersign_clear, R.id.txt_usersign_ok,R.id.img_sign})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_usersign_back:
                finish();
                break;
            case R.id.txt_usersign_clear:
                viewHandWriteView.clear();
                break;
            case R.id.txt_usersign_ok:
                updateSign();
                break;
            case R.id.img_sign:
                img_sign.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void updateSign() {
        // Stops with a prompt when the pad reports no signature, so no empty image is saved or
        // uploaded.
        if (!viewHandWriteView.isSign()) {
            ToastUtils.showToast("请先签名");
            return;
        }
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Proceeds only when every requested permission was granted; a partial
                        // grant does nothing.
                        if (all) {
                            loadDialog.show();
                            try {
                                // A failed save is reported and nothing is decoded or uploaded.
                                viewHandWriteView.save(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                                loadDialog.dismiss();
                                ToastUtils.showToast("签名保存失败");
                                return;
                            }
                            BitmapFactory.Options options=new BitmapFactory.Options();
                            // inSampleSize 2 halves each side, so a 1200x600 save decodes to
                            // 600x300, a quarter of the pixels; only this preview is reduced, and
                            // the full saved file is what gets uploaded.
                            options.inSampleSize=2;
                            imageBitmap=BitmapFactory.decodeFile(path,options);
                            List<File> files=new ArrayList<>();
                            files.add(new File(path));
                            userAddSpPresenter.upLoadFile(files);

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user chose not to be asked again, and that case
                        // gets a message pointing to the permission setting instead of the plain
                        // refusal.
                        if (never) {
                            ToastUtils.showToast("存储权限被永久拒绝，请打开存储权限");
                        } else {
                            ToastUtils.showToast("您拒绝了存储权限，无法此功能");

                        }
                    }
                });

    }



    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void loginTimeout() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void updateInfo(int page, Object object) {

    }

    @Override
    public void addSksqdData(CommodBean commodBean) {

    }

    @Override
    public void addZjsqdData(CommodBean commodBean) {

    }

    @Override
    public void addFysqdData(CommodBean commodBean) {

    }

    @Override
    public void addJksqdData(CommodBean commodBean) {

    }

    @Override
    public void addJssqdData(CommodBean commodBean) {

    }

    /**
     * Upload callback. The first data entry is returned as "signUrl".
     */
    @Override
    public void upLoadFileData(UploadBean bean) {
        loadDialog.dismiss();
        // Reuses the launching intent as the result, so its original extras travel back together
        // with signUrl.
        Intent intent=getIntent();
        Bundle bundle=new Bundle();
        bundle.putString("signUrl",bean.getData().get(0));
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void getBankListData(BankListBean bean) {

    }

    /**
     * Renders a view into a bitmap through its drawing cache on a transparent background, then
     * puts back the view's cache settings; returns null when no cache bitmap can be built.
     */
    public static Bitmap getViewBitmap(View v) {
        v.clearFocus();
        v.setPressed(false);

        // Saved so the view's own caching choice can be restored after the capture.
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            // A cache built on a non-transparent background is discarded, so the capture is
            // redrawn with transparency.
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }

        // The bitmap is taken before destroyDrawingCache runs, because that call releases the
        // cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }
}
