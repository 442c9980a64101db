/*
 * Shows one font's details and drives its install button. The button's visible label is the page's
 * state: download, then install, then remove, then back to install. create() reads the launch
 * extras written by the getIntent builders, sets the starting label and loads the preview with
 * Glide. Downloading asks for storage permission, then opens DownLoadDialog; the returned path
 * goes into localUrl and FontViewModel. Install writes the path and id to kv and broadcasts
 * TYPEFACE_ACTION, and remove undoes both. Bus events of type RefreshStatusEventBean can switch
 * the page to installed. onDestroy posts a list refresh for typeId.
 */
package com.valvivia.xfont.font.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityFontsBinding;
import com.valvivia.xfont.font.ui.dialog.DownLoadDialog;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.base.interfaces.BackClick;
import com.valvivia.xfont.jing.cache.bus.RefreshListEventBean;
import com.valvivia.xfont.jing.cache.bus.RefreshStatusEventBean;
import com.valvivia.xfont.jing.cache.http.Result;
import com.valvivia.xfont.jing.dialog.FontDialog;
import com.valvivia.xfont.jing.http.viewmodel.FontViewModel;
import com.valvivia.xfont.jing.utils.BaseAcManager;
import com.valvivia.xfont.jing.utils.BaseAppUtils;
import com.valvivia.xfont.jing.utils.BaseUtils;
import com.valvivia.xfont.jing.utils.DownloadUtils;
import com.valvivia.xfont.jing.utils.EventBusUtils;
import com.valvivia.xfont.jing.utils.ImageUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.valvivia.xfont.jing.utils.ShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;

import me.jessyan.progressmanager.body.ProgressInfo;

public class FontDetailsActivity extends BaseActivity implements BackClick {
    private ActivityFontsBinding binding;
    private String fontName;
    private String typeId;
    /**
     * Full URL produced by ImageUtils.getFullImageUrl from the FONT_IMAGE_URL extra; used for both
     * the preview and the shared image.
     */
    private String imageUrl;
    private String fontUrl;
    /**
     * Path of the downloaded font file. It can come from the intent, from a download finished on
     * this page, or from a RefreshStatusEventBean. The install case needs it to exist on disk.
     */
    private String localUrl;
    /**
     * Raw IMAGE_URL extra, unchanged, passed on to FontViewModel.changeFontStatus after a
     * download.
     */
    private String itemImageUrl;
    private String fontId;
    /**
     * isInstall only matters when isDownload is true; together they pick the starting label in
     * create().
     */
    private boolean isInstall;
    private boolean isDownload;
    /**
     * Download source used instead of fontUrl when BaseUtils.isHuaWei() returns true.
     */
    private String fontZipUrl;
    private FontViewModel mViewModel;

    /**
     * 请求参数
     * diskCacheStrategy 图片缓存策略 这里采取的是全部缓存
     */
    private final RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Builds the launch intent. The keys must match the ones read in create(). The parameter named
     * itemImageUrl is stored under IMAGE_URL and the one named imageUrl under FONT_IMAGE_URL, so
     * the names cross over.
     */
    public static Intent getIntent(String mLocalUrl, String typeId, String fontId, String fontsUrl,
                                   String itemImageUrl, String imageUrl, String fontsTitle, boolean isInstall,
                                   boolean isDownload, String fontZipUrl) {
        Intent intent = IntentUtil.getIntent(FontDetailsActivity.class);
        intent.putExtra("LOCAL_URL", mLocalUrl);
        intent.putExtra("TYPE_ID", typeId);
        intent.putExtra("FONT_ID", fontId);
        intent.putExtra("FONTS_URL", fontsUrl);
        intent.putExtra("IMAGE_URL", itemImageUrl);
        intent.putExtra("FONT_IMAGE_URL", imageUrl);
        intent.putExtra("FONTS_TITLE", fontsTitle);
        intent.putExtra("IS_INSTALL", isInstall);
        intent.putExtra("IS_DOWNLOAD", isDownload);
        intent.putExtra("FONT_ZIP_URL", fontZipUrl);
        return intent;
    }

    /**
     * Shorter builder that leaves out TYPE_ID, FONT_ID, FONTS_URL and FONT_ZIP_URL, so those
     * fields read as null in create(). onDestroy then posts a refresh with a null typeId.
     */
    public static Intent getIntent(String mLocalUrl, String imageUrl, String fontsTitle, boolean isInstall, boolean isDownload) {
        Intent intent = IntentUtil.getIntent(FontDetailsActivity.class);
        intent.putExtra("LOCAL_URL", mLocalUrl);
        intent.putExtra("FONT_IMAGE_URL", imageUrl);
        intent.putExtra("FONTS_TITLE", fontsTitle);
        intent.putExtra("IS_INSTALL", isInstall);
        intent.putExtra("IS_DOWNLOAD", isDownload);
        return intent;
    }

    public class OnClicks {

    }

    @Override
    protected void initData() {
        mViewModel.getFontStatusLiveData().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
            }
        });
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(FontViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fonts);
        fontName = getIntent().getStringExtra("FONTS_TITLE");
        typeId = getIntent().getStringExtra("TYPE_ID");
        itemImageUrl = getIntent().getStringExtra("IMAGE_URL");
        localUrl = getIntent().getStringExtra("LOCAL_URL");
        binding.title.toolbarTitle.setText(fontName);
        fontId = getIntent().getStringExtra("FONT_ID");
        fontUrl = getIntent().getStringExtra("FONTS_URL");
        fontZipUrl = getIntent().getStringExtra("FONT_ZIP_URL");
        // Only this URL goes through getFullImageUrl here; itemImageUrl stays as passed.
        imageUrl = ImageUtils.getFullImageUrl(getIntent().getStringExtra("FONT_IMAGE_URL"));
        // Missing boolean extras default to false, so a page with neither flag starts in the
        // download state.
        isInstall = getIntent().getBooleanExtra("IS_INSTALL", false);
        isDownload = getIntent().getBooleanExtra("IS_DOWNLOAD", false);
        // The label text is the state that OnInstallFontsClick switches on, so these literals must
        // match its case labels exactly. Example: isDownload=true with isInstall=false gives the
        // install label on bg_download; isDownload=false gives the download label whatever
        // isInstall is, with the layout's own background.
        if (!isDownload) {
            binding.installBtn.setText("下载");
        } else {
            binding.installBtn.setText(isInstall ? "移除" : "安装");
            binding.installBtn.setBackgroundResource(isInstall ? R.drawable.bg_fonts_remove_corner : R.drawable.bg_download);
        }
        // Uses the shared options, so Glide keeps this image in its disk cache under
        // DiskCacheStrategy.ALL.
        Glide.with(this).load(imageUrl).apply(options).into(binding.fontsEffectImage);

        binding.title.setBackClick(this);

        binding.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnShareFontsClick();
            }
        });
        binding.installBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnInstallFontsClick();
            }
        });
    }

    @Override
    public void backFinishClick() {
        // Closes the page through BaseAcManager instead of calling finish() directly.
        BaseAcManager.getInstance().finish(this);
    }

    /**
     * 存储读写权限
     */
    private final String[] DOWNLOAD_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //图片分享
    private void shareFontImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when every permission in the array is granted. If any is
        // refused, nothing is downloaded and no message is shown.
        rxPermissions.request(DOWNLOAD_PERMISSIONS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean granted) throws Exception {
                                   if (granted) {
                                       // The name comes from the current time in milliseconds,
                                       // e.g. 1234567890123.png. Each share therefore writes a new
                                       // file instead of reusing an earlier one.
                                       String saveName = System.currentTimeMillis() + ".png";
                                       DownloadUtils.getInstance().download(imageUrl, BaseAppUtils.getDownloadPath(), saveName, new DownloadUtils.OnDownloadListener() {
                                           @Override
                                           public void onDownloadSuccess() {
                                               // Directory and name are joined with no separator,
                                               // so this path matches the saved file only if
                                               // getDownloadPath() already ends with one.
                                               String filePath = BaseAppUtils.getDownloadPath() + saveName;
                                               ShareUtils.openFileThirdApp(FontDetailsActivity.this, filePath);
                                           }

                                           @Override
                                           public void onDownloading(ProgressInfo progressInfo) {
                                               // Progress is only logged; the percentage is written
                                               // on every callback, and the speed only while the
                                               // download is unfinished.
                                               boolean finish = progressInfo.isFinish();
                                               Log.e(TAG, progressInfo.getPercent() + "");
                                               if (!finish) {
                                                   long speed = progressInfo.getSpeed();
                                                   Log.e(TAG, speed + "");
                                               }
                                           }

                                           @Override
                                           public void onDownloadFailed() {
                                           }
                                       });
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
    }

    /**
     * 分享按钮事件
     */
    public void OnShareFontsClick() {
        // Repeated taps that isFastClick reports as too quick are dropped, so only one share runs.
        if (BaseAppUtils.isFastClick()) {
            return;
        }
        shareFontImage();
    }

    /**
     * 安装按钮事件
     */
    public void OnInstallFontsClick() {
        if (BaseAppUtils.isFastClick()) {
            return;
        }
        // The action is chosen from the current label text, not from the isInstall or isDownload
        // fields. Those fields are never updated after create().
        String type = binding.installBtn.getText().toString();
        switch (type) {
            case "下载":
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(DOWNLOAD_PERMISSIONS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                                       @Override
                                       public void accept(Boolean granted) throws Exception {
                                           if (granted) {
                                               // Picks fontZipUrl when isHuaWei() is true and
                                               // fontUrl otherwise, then expands the choice to a
                                               // full URL before handing it to the dialog along
                                               // with fontId.
                                               final DownLoadDialog dialog = DownLoadDialog.newInstance(fontId, ImageUtils.getFullImageUrl(BaseUtils.isHuaWei() ? fontZipUrl : fontUrl));
                                               dialog.setDownloadSuccess(new DownLoadDialog.DownloadSuccess() {
                                                   @Override
                                                   public void onSuccess(String path) {
                                                       // Storing the path here lets the install case find
                                                       // the file later without reopening the page.
                                                       localUrl = path;
                                                       if (mViewModel != null) {
                                                           mViewModel.changeFontStatus(fontId, itemImageUrl, path, fontName, imageUrl);
                                                       }
                                                       // Only the text changes; the background set in
                                                       // create() stays as it is.
                                                       binding.installBtn.setText("安装");
                                                   }

                                                   @Override
                                                   public void onJumpSuccess(String path) {
                                                   }
                                               });
                                               // The dialog is shown with an empty fragment tag,
                                               // and only after permission is granted.
                                               dialog.show(getSupportFragmentManager(), "");
                                           }
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                    }
                                });

                break;
            case "安装":
                // On this branch install only shows a prompt. kv and the label are left unchanged,
                // so the button stays on install.
                if (BaseUtils.isHuaWei()) {
                    showInstallFont();
                } else {
                    // Installing needs a non-empty localUrl that exists on disk. localUrl comes
                    // from the intent, the download on this page or the latest RefreshStatusEventBean.
                    if (!TextUtils.isEmpty(localUrl) && new File(localUrl).exists()) {
                        Intent intent = new Intent(Constant.ReceiverAction.TYPEFACE_ACTION);
                        // The path and id are saved before the broadcast goes out, so a receiver
                        // that reads kv sees the new font.
                        kv.encode(Constant.CURRENT_FONT_PATH, localUrl);
                        kv.encode(Constant.CURRENT_FONT_ID, fontId);
                        // Receivers get the font file path in the typeface extra.
                        intent.putExtra("typeface", localUrl);
                        sendBroadcast(intent);
                        binding.installBtn.setText("移除");
                        binding.installBtn.setBackgroundResource(R.drawable.bg_fonts_remove_corner);
                    } else {
                        ToastUtils.show("字体安装失败！");
                    }
                }
                break;
            case "移除":
                // Both saved keys are cleared, and the broadcast carries an empty typeface value.
                // localUrl is kept, so install can be run again from the same file.
                kv.removeValueForKey(Constant.CURRENT_FONT_PATH);
                kv.removeValueForKey(Constant.CURRENT_FONT_ID);
                Intent intent = new Intent(Constant.ReceiverAction.TYPEFACE_ACTION);
                intent.putExtra("typeface", "");
                sendBroadcast(intent);
                binding.installBtn.setText("安装");
                binding.installBtn.setBackgroundResource(R.drawable.bg_download);
                break;
        }
    }

    /**
     * 华为手机全局字体包安装提示框
     */
    private void showInstallFont() {
        // Confirming the prompt tries to open the theme-manager package named below.
        FontDialog.getInstance().show(this, "字库安装成功", "字体已安装成功。请到主题软件中“我的-字体”中查看已安装字体！", new FontDialog.FontDialogClickListener() {
            @Override
            public void confirm() {
                // Returns quietly when there is no context or the package is not available.
                if (getContext() == null) {
                    return;
                }
                try {
                    if (!IntentUtil.isAvailable(getContext(), "com.huawei.android.thememanager")) {
                        return;
                    }
                    // getLaunchIntentForPackage can return null. The NullPointerException and
                    // ActivityNotFoundException that could follow are caught, so the tap simply
                    // does nothing.
                    startActivity(getContext().getPackageManager().getLaunchIntentForPackage("com.huawei.android.thememanager"));
                } catch (NullPointerException | ActivityNotFoundException ignored) {
                }
            }
        });
    }

    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);
        // A status event replaces fontId and localUrl with the event's values and moves the label
        // to remove. Its id is not compared with the font shown on this page.
        if (obj instanceof RefreshStatusEventBean) {
            RefreshStatusEventBean eventBean = (RefreshStatusEventBean) obj;
            fontId = eventBean.getId();
            localUrl = eventBean.getUrl();
            binding.installBtn.setText("移除");
            binding.installBtn.setBackgroundResource(R.drawable.bg_fonts_remove_corner);
        }
    }

    @Override
    protected boolean isFitBar() {
        return false;
    }

    @Override
    protected boolean isTransparentBar() {
        return false;
    }

    @Override
    protected boolean isPolicy() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the refresh for typeId every time the page is destroyed, whether or not anything
        // changed.
        EventBusUtils.postRefresh(new RefreshListEventBean(typeId));
        if (mViewModel != null) {
            // The view model is released after the refresh event has been posted.
            mViewModel.unSubscribe();
        }
    }

    @Override
    protected boolean isNeedEB() {
        return true;
    }
}
