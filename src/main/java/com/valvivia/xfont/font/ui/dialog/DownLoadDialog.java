/*
 * Shows a small progress dialog that downloads one font file as soon as its view is created.
 * newInstance stores the font id and URL as arguments, onViewCreated reads them back and calls
 * downloadFonts, which picks a save path and hands the transfer to DownloadUtils. Progress reports
 * move the loadView bar on the UI thread; a finished report calls DownloadSuccess.onSuccess and
 * dismisses, while the success callback calls onJumpSuccess, records the file name on the isHuaWei
 * branch and opens DownLoadSuccessActivity. Failures show a toast and dismiss.
 */
package com.valvivia.xfont.font.ui.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.valvivia.xfont.databinding.DialogDownloadBinding;
import com.valvivia.xfont.font.ui.activity.DownLoadSuccessActivity;
import com.valvivia.xfont.jing.base.BaseDialog;
import com.valvivia.xfont.jing.utils.BaseUtils;
import com.valvivia.xfont.jing.utils.DownloadUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.theone.libs.netlib.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

public class DownLoadDialog extends BaseDialog {

    private DownloadSuccess downloadSuccess;
    private String downLoadUrl;
    private DialogDownloadBinding binding;
    private String fontId;

    /**
     * The two argument keys must match the ones read back in onViewCreated; arguments survive the
     * dialog being recreated.
     */
    public static DownLoadDialog newInstance(String fontId, String downLoadUrl) {
        DownLoadDialog mDialog = new DownLoadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("FONT_ID", fontId);
        bundle.putString("DOWNLOAD_URL", downLoadUrl);
        mDialog.setArguments(bundle);
        return mDialog;
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }


    public void setDownloadSuccess(DownloadSuccess downloadSuccess) {
        this.downloadSuccess = downloadSuccess;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogDownloadBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A max of 100 lets the percent values from getPercent go straight into
        // setCurrentProgress.
        binding.loadView.setProgressMax(100);
        downLoadUrl = getArguments().getString("DOWNLOAD_URL");
        fontId = getArguments().getString("FONT_ID");
        // The download starts as soon as the view exists; there is no separate start call.
        downloadFonts(downLoadUrl);
    }

    private void downloadFonts(String fileUrl) {
        try {
            // Skips the download while the host activity is finishing or destroyed, leaving the
            // dialog as it is.
            if (mActivity.isDestroyed() || mActivity.isFinishing()) {
                return;
            }
            // A one-element array lets the anonymous listener read a path chosen in the branches
            // below, since a captured local must be effectively final.
            final String[] successDownloadPath = {""};
            String saveDir = "";
            String state = Environment.getExternalStorageState();
            // Uses the app's external cache folder when external storage is mounted or built in,
            // otherwise the internal files folder.
            if (Environment.MEDIA_MOUNTED.equals(state) || !Environment.isExternalStorageRemovable()) {
                Log.d("Wang", "downloadFonts:1231231 ");
                saveDir = mActivity.getExternalCacheDir().getAbsolutePath();
            } else {
                Log.d("Wang", "downloadFonts:66666 ");
                saveDir = mActivity.getFilesDir().getPath();
            }
            String saveName;
            // On the isHuaWei branch the name gets a .hwt extension and a fixed folder under the
            // external storage root that already ends in a slash, so none is added; otherwise a
            // slash joins folder and <millis>.ttf, giving cacheDir/<millis>.ttf.
            if (BaseUtils.isHuaWei()) {
                saveName = System.currentTimeMillis() + ".hwt";
                saveDir = Environment.getExternalStorageDirectory() + "/Huawei/Themes/";
                successDownloadPath[0] = saveDir + saveName;
            } else {
                saveName = System.currentTimeMillis() + ".ttf";
                successDownloadPath[0] = saveDir + "/" + saveName;
            }
            DownloadUtils.getInstance().download(fileUrl, saveDir, saveName, new DownloadUtils.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    if (downloadSuccess != null) {
                        downloadSuccess.onJumpSuccess(successDownloadPath[0]);
                    }

                    // Read-modify-write of a JSON string list kept in SPUtils under
                    // download_font_record, starting from an empty list when nothing is stored
                    // yet, with the new file name appended.
                    if (BaseUtils.isHuaWei()) {
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> list = new Gson().fromJson(SPUtils.get("download_font_record", "[]"), listType);
                        list.add(saveName);
                        SPUtils.put("download_font_record", new Gson().toJson(list));
                    }
                    // Opens the success screen with the font id and the full saved path.
                    IntentUtil.startActivity(mActivity, DownLoadSuccessActivity.getIntent(fontId, successDownloadPath[0]));
                }

                @Override
                public void onDownloading(final ProgressInfo progressInfo) {
                    // Progress may arrive off the main thread, so the bar is updated via
                    // runOnUiThread; a report marked finished instead calls onSuccess and closes
                    // the dialog.
                    if (!progressInfo.isFinish()) {
                        try {
                            Log.e("TAG", progressInfo.getSpeed() + "");
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.loadView.setCurrentProgress(progressInfo.getPercent());
                                }
                            });
                        } catch (Exception e) {
                            // A failure while posting the update is treated as a failed download.
                            ToastUtils.show("下载失败！");
                            dismissAllowingStateLoss();
                        }

                    } else {
                        if (downloadSuccess != null) {
                            downloadSuccess.onSuccess(successDownloadPath[0]);
                        }
                        dismissAllowingStateLoss();
                    }

                }

                @Override
                public void onDownloadFailed() {
                    ToastUtils.show("下载失败");
                    dismissAllowingStateLoss();
                }
            });
        } catch (Exception e) {
            // No folder to save into: reported as a failed download, as above.
            ToastUtils.show("下载失败");
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both sides come from the screen width, so the dialog is square: 1080 pixels gives 324 by
        // 324.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.3);
        int height = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.3);
        getDialog().getWindow().setLayout(width, height);
    }

    /**
     * onJumpSuccess is called from onDownloadSuccess and onSuccess from a finished progress
     * report; both get the full saved path.
     */
    public interface DownloadSuccess {

        void onJumpSuccess(String path);

        void onSuccess(String path);
    }

}
