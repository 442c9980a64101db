/*
 * Shows one image, given by URL in the launch intent, and lets the user save it. getIntent stores
 * the URL under "IMAGE_URL". create reads it back, turns it into a full URL, takes the file
 * extension from the raw value and loads it with Glide, animated when the extension is gif. The
 * save button calls picSave and then downloadImage, which asks for storage permissions, downloads
 * into the download folder and reports the result. The format field set in create also names the
 * saved file, so create must run before any save.
 */
package com.valvivia.xfont.display.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityDisplayImageBinding;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.base.interfaces.BackClick;
import com.valvivia.xfont.jing.cache.event.DmEventHelper;
import com.valvivia.xfont.jing.cache.event.EventConstants;
import com.valvivia.xfont.jing.utils.BaseAcManager;
import com.valvivia.xfont.jing.utils.BaseAppUtils;
import com.valvivia.xfont.jing.utils.DownloadUtils;
import com.valvivia.xfont.jing.utils.ImageUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.valvivia.xfont.jing.utils.ShareUtils;
import com.valvivia.xfont.jing.utils.SwitchUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.progressmanager.body.ProgressInfo;

public class DisplayImageActivity extends BaseActivity implements BackClick {


    /**
     * imageUrl is the full URL from ImageUtils. format is the extension without its dot.
     */
    private String imageUrl;
    private String format;
    private RequestOptions options;
    private ActivityDisplayImageBinding binding;
    /**
     * Both permissions are requested together. RxPermissions then emits a single true only when
     * every one of them is granted.
     */
    private final String[] DOWNLOAD_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * The "IMAGE_URL" key must match the key that create reads.
     */
    public static Intent getIntent(String imageUrl) {
        Intent intent = IntentUtil.getIntent(DisplayImageActivity.class);
        intent.putExtra("IMAGE_URL", imageUrl);
        return intent;
    }


    @Override
    protected boolean isTransparentBar() {
        return false;
    }

    @Override
    protected boolean isFitBar() {
        return false;
    }

    @Override
    protected boolean isNeedEB() {
        return false;
    }

    @Override
    protected boolean isPolicy() {
        return false;
    }

    @Override
    protected void create(Bundle savedInstanceState) {

        options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The extension is taken from this raw value, while Glide and the download use the full
        // URL built from it.
        String imgUrl = getIntent().getStringExtra("IMAGE_URL");
        imageUrl = ImageUtils.getFullImageUrl(imgUrl);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_display_image);
        binding.title.toolbarTitle.setText("文字图集");
        binding.title.setBackClick(this);
        binding.setOnClick(new OnClick());
        // file extension without the dot, from the last path segment without a query
        String name = imgUrl.replaceAll("[?#].*", "");
        // For example, "a/b/pic.gif?x=1" becomes "a/b/pic.gif", then "pic.gif", then "gif". With
        // no dot, lastIndexOf gives -1, so a name like "pic" is kept whole as its own format.
        name = name.substring(name.lastIndexOf("/") + 1);
        format = name.substring(name.lastIndexOf(".") + 1, name.length());
        // The match is exact and case-sensitive, so "GIF" loads as a still image.
        if (TextUtils.equals("gif", format)) {
            Glide.with(this).asGif().load(imageUrl).apply(options).into(binding.displayImage);
        } else {
            Glide.with(this).load(imageUrl).apply(options).into(binding.displayImage);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void backFinishClick() {
        BaseAcManager.getInstance().finish(this);
    }

    /**
     * An instance is handed to the layout through binding.setOnClick, and saveClick is where the
     * save button enters.
     */
    public class OnClick {
        public void saveClick() {
            picSave();
        }
    }

    private void picSave() {
        // The event is counted before the switch check, so every tap is counted. Both branches
        // download the same way; the only difference is that setWallpaperTime(false) runs when
        // isWallpaperSave is false.
        DmEventHelper.countDMAndUMEvent(this, EventConstants.EventKey.WALLPAPER_SAVE_BTN);
        if (SwitchUtils.isWallpaperSave()) {
            downloadImage(false, -1);
            return;
        }
        SwitchUtils.setWallpaperTime(false);
        downloadImage(false, -1);
    }

    /**
     * @param isShare        是否分享
     */
    private void downloadImage(final boolean isShare, final int shareType) {
        // A destroyed or finishing activity neither asks for permissions nor starts a download.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // Results are observed on the main thread, so the toasts run there. When permission is
        // refused, nothing happens.
        rxPermissions.request(DOWNLOAD_PERMISSIONS).observeOn(AndroidSchedulers.mainThread()).subscribe(granted -> {
                    if (granted) {
                        // The current time in milliseconds plus the format gives each save its own
                        // file name, e.g. "<millis>.gif". Earlier saves are not overwritten.
                        final String saveName = System.currentTimeMillis() + "." + format;
                        DownloadUtils.getInstance().download(imageUrl, BaseAppUtils.getDownloadPath(), saveName, new
                                DownloadUtils.OnDownloadListener() {
                                    @Override
                                    public void onDownloadSuccess() {
                                        // This rebuilds the same folder and name that were passed
                                        // to download.
                                        String filePath = BaseAppUtils.getDownloadPath() + saveName;
                                        EasyPhotos.notifyMedia(DisplayImageActivity.this, filePath);
                                        // picSave passes false and -1, so its saves show the
                                        // success toast. shareToApp runs only when isShare is
                                        // true.
                                        if (isShare) {
                                            shareToApp(shareType, filePath);
                                        } else {
                                            ToastUtils.show("图片保存成功");
                                        }
                                    }

                                    @Override
                                    public void onDownloading(ProgressInfo progressInfo) {
                                        boolean finish = progressInfo.isFinish();
                                        int percent = progressInfo.getPercent();
                                        Log.e(TAG, "" + percent);
                                        // Speed is logged only while the download is still
                                        // running.
                                        if (!finish) {
                                            long speed = progressInfo.getSpeed();
                                            Log.e(TAG, "" + speed);
                                        }
                                    }

                                    @Override
                                    public void onDownloadFailed() {
                                        ToastUtils.show("图片保存失败");
                                    }
                                });
                    }
                }, throwable -> {
                });
    }



    private void shareToApp(int shareType, String filePath) {
        // A call that isFastClick reports as too quick is dropped. An exception from ShareUtils is
        // printed, and the share does not happen.
        if (BaseAppUtils.isFastClick()) {
            return;
        }
        try {
            ShareUtils.shareFileForWhichApp(this, filePath, shareType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
