/*
 * An editor that lays a coloured text caption over a picture chosen from a fetched list, then
 * saves the combined image. The view model's list is added to list and the adapter, and showImage
 * loads the chosen picture with Glide, sets type to 0 for a still image or 1 for a GIF, and gives
 * the sticker view a bitmap snapshot of the caption view tv. Colour picks and confirmed text
 * re-render tv and move that snapshot to the last position, cx and cy, reported by the sticker
 * listener, which also reports the top-left corner used when saving. Saving goes through picSave
 * and saveImage: a still image is flattened from the shown view, while a GIF is downloaded again,
 * each frame gets the sticker stamped on it at scaled size, and the frames are re-encoded into a
 * new file.
 */
package com.valvivia.xfont.make.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.theone.privacy.CheckCallback;
import com.common.theone.privacy.FileCheckFactory;
import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityMakeImageBinding;
import com.valvivia.xfont.display.ui.adapter.SelectPicAdapter;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.base.interfaces.BackClick;
import com.valvivia.xfont.jing.cache.ImageListBean;
import com.valvivia.xfont.jing.cache.TextColorBean;
import com.valvivia.xfont.jing.cache.event.DmEventHelper;
import com.valvivia.xfont.jing.cache.event.EventConstants;
import com.valvivia.xfont.jing.http.viewmodel.DisplayImageViewModel;
import com.valvivia.xfont.jing.utils.BaseAcManager;
import com.valvivia.xfont.jing.utils.BaseAppUtils;
import com.valvivia.xfont.jing.utils.BaseFileUtils;
import com.valvivia.xfont.jing.utils.BeautyGifEncoder;
import com.valvivia.xfont.jing.utils.BitmapUtils;
import com.valvivia.xfont.jing.utils.DownloadUtils;
import com.valvivia.xfont.jing.utils.GifImageDecoder;
import com.valvivia.xfont.jing.utils.ImageUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.valvivia.xfont.jing.utils.ShareUtils;
import com.valvivia.xfont.jing.utils.SwitchUtils;
import com.valvivia.xfont.jing.utils.UIUtil;
import com.valvivia.xfont.make.DragScaleTextView;
import com.valvivia.xfont.make.StickerView;
import com.valvivia.xfont.make.ui.LoadingDialog;
import com.valvivia.xfont.make.ui.adapter.TextColorAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

public class MakeImageActivity extends BaseActivity implements BackClick, DragScaleTextView.OnTapClickListener {

    private ActivityMakeImageBinding binding;
    /**
     * Starts as the URL passed in the intent, then showImage replaces it with the full URL of the
     * shown picture, which downloadImage fetches.
     */
    private String imageUrl;
    private SelectPicAdapter itemAdapter;
    /**
     * Holds the caption colours in the order they are shown, so an adapter position indexes
     * straight into this list.
     */
    private List<TextColorBean> colorBeanList = new ArrayList<>();
    private TextColorAdapter textColorAdapter;


    public static Intent getIntent(String url) {
        Intent sIntent = IntentUtil.getIntent(MakeImageActivity.class);
        sIntent.putExtra("IMAGE_URL", url);
        return sIntent;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isFitBar() {
        return false;
    }

    @Override
    protected boolean isPolicy() {
        return false;
    }

    @Override
    protected boolean isNeedEB() {
        return false;
    }

    @Override
    protected boolean isTransparentBar() {
        return false;
    }

    /**
     * The extension of the shown picture with its leading dot, set by showImage.
     */
    private String format;
    /**
     * DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk, so going
     * back to a picture reuses the cache.
     */
    private RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    private final String[] DOWNLOAD_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private DisplayImageViewModel mViewModel;
    /**
     * Shared with itemAdapter; each list emission appends to it and is not cleared first.
     */
    private List<ImageListBean.ListBean> list = new ArrayList<>();
    private String savePath;
    /**
     * Last sticker position from onMove, passed to translateWaterMask so a re-rendered caption
     * stays where the user dragged it.
     */
    private float cx;
    private float cy;

    @Override
    protected void create(@Nullable Bundle savedInstanceState) {
        // Read before the list loads; the first list item shown by the observer then replaces it.
        imageUrl = getIntent().getStringExtra("IMAGE_URL");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_make_image);
        mViewModel = new ViewModelProvider(this).get(DisplayImageViewModel.class);
        itemAdapter = new SelectPicAdapter(this, list);

        initColorList();
        binding.title.toolbarTitle.setText("图片配文");
        binding.title.setBackClick(this);
        // The layout's save action is routed through OnClick.saveClick.
        binding.setOnClick(new OnClick());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvImage.setLayoutManager(layoutManager);
        binding.rvImage.getItemAnimator().setChangeDuration(0);
        binding.rvImage.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a thumbnail shows that item's source picture and sets type and format
                // again from its URL.
                showImage(list.get(position).getSourceUrl());
            }
        });

        // Requests page 1 with a page size of 1000 for the fixed id; results arrive through the
        // LiveData observed below.
        mViewModel.getImageList("b0e1f152-90ee-4577-a4e8-bdb45879c1e0", 1, 1000);
        mViewModel.getImageListLiveData().observe(this, new Observer<ImageListBean>() {
            @Override
            public void onChanged(ImageListBean imageListBean) {
                // A null or empty result leaves the list and the shown picture as they are.
                if (imageListBean != null && imageListBean.getList() != null && imageListBean.getList().size() > 0) {
                    // Items are appended, so a second emission adds its items after the earlier
                    // ones and list.get(0) stays the first item ever received.
                    for (int i = 0; i < imageListBean.getList().size(); i++) {
                        list.add(imageListBean.getList().get(i));
                    }
                    // The first item is shown at once, so the editor opens with a picture before
                    // the user picks one.
                    showImage(list.get(0).getSourceUrl());
                    if (itemAdapter != null)
                        itemAdapter.setList(list);
                }
            }
        });

        binding.stickerView.setOnStickerMoveListener(new StickerView.OnStickerMoveListener() {
            @Override
            public void onWaterMaskLocation(float cx, float cy) {
                // Stores the sticker's top-left corner in displayImage coordinates; both save
                // paths use it as the overlay offset.
                waterMaskLeft = cx;
                waterMaskTop = cy;
            }

            @Override
            public void onMove(float cx, float cy) {
                // The parameters shadow the fields, so the fields are reached through
                // MakeImageActivity.this.
                MakeImageActivity.this.cx = cx;
                MakeImageActivity.this.cy = cy;
            }
        });
    }

    /**
     * Set only by onWaterMaskLocation; until it fires both stay 0, so a save would put the caption
     * at the top-left corner.
     */
    private float waterMaskLeft, waterMaskTop;

    /**
     * 0 for a still image and 1 for a GIF, chosen in showImage; saveImage branches on it.
     */
    private int type;

    private void showImage(String url) {

        // The full URL is kept so a later GIF save downloads the same picture that is shown.
        imageUrl = ImageUtils.getFullImageUrl(url);

        // format keeps the leading dot, so "a/b.gif" gives ".gif". A URL with no dot is kept whole
        // and shows as a still image.
        format = url.substring(Math.max(0, url.lastIndexOf(".")), url.length());
        // The match is case-sensitive, so a URL ending in ".GIF" is loaded and saved as a still
        // image.
        if (!TextUtils.equals(".gif", format)) {
            type = 0;
            Glide.with(this).load(imageUrl)
                    .apply(options)
                    .into(binding.displayImage);
        } else {
            type = 1;
            // asGif makes Glide decode and play the animation instead of showing one frame.
            Glide.with(this).asGif().load(imageUrl)
                    .apply(options)
                    .into(binding.displayImage);
        }

        // The 500 ms delay gives displayImage and tv time to be laid out, so their measured sizes
        // and snapshot are read after layout rather than during this call.
        binding.displayImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The sticker's bitmap is a snapshot of the caption view, and the displayImage
                // size is passed to the sticker view with it.
                binding.stickerView.setWaterMark(EasyPhotos.createBitmapFromView(binding.tv), binding.displayImage.getMeasuredWidth(), binding.displayImage.getMeasuredHeight(), false);
            }
        }, 500);
    }

    private void initColorList() {
        // Ten colours are listed, and only white at index 4 starts out selected.
        colorBeanList.add(new TextColorBean(R.color.color1, false));
        colorBeanList.add(new TextColorBean(R.color.color2, false));
        colorBeanList.add(new TextColorBean(R.color.color3, false));
        colorBeanList.add(new TextColorBean(R.color.color4, false));
        colorBeanList.add(new TextColorBean(R.color.white, true));
        colorBeanList.add(new TextColorBean(R.color.color5, false));
        colorBeanList.add(new TextColorBean(R.color.color6, false));
        colorBeanList.add(new TextColorBean(R.color.color7, false));
        colorBeanList.add(new TextColorBean(R.color.color8, false));
        colorBeanList.add(new TextColorBean(R.color.color9, false));

        textColorAdapter = new TextColorAdapter(this, colorBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.colorRv.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) binding.colorRv.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.colorRv.getItemAnimator().setChangeDuration(0);
        binding.colorRv.setAdapter(textColorAdapter);

        textColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Moves the selection mark to the tapped swatch before the caption colour changes.
                textColorAdapter.setPosition(position);
                binding.tv.setTextColor(UIUtil.getColor(colorBeanList.get(position).getColorCode()));
                // Waits 100 ms so tv is redrawn in the new colour before its snapshot is taken and
                // placed at cx, cy.
                binding.tv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.stickerView.translateWaterMask(EasyPhotos.createBitmapFromView(binding.tv), cx, cy);
                    }
                }, 100);
            }
        });

        binding.sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The typed text goes through checkText first; only onSuccess puts it on the
                // caption, so rejected text leaves the old caption in place.
                FileCheckFactory.getInstance().checkText(binding.policyContentEt.getText().toString(), "图片配文", new CheckCallback() {
                    @Override
                    public void onSuccess() {
                        // The field is read again in the callback, so the caption gets the text as
                        // it is when the check ends.
                        binding.tv.setText(binding.policyContentEt.getText().toString());
                        BaseAppUtils.hideKeyboard(binding.policyContentEt);
                        binding.tv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.stickerView.translateWaterMask(EasyPhotos.createBitmapFromView(binding.tv), cx, cy);
                            }
                        }, 100);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the code and message are logged and a toast is shown; the
                        // caption and field are left as they were.
                        Log.d("FileCheckFactory", "onFail: " + code + "   msg:" + msg);
                        ToastUtils.show("请输入合法字符");
                    }
                });
            }
        });

        // Caps the caption field at 20 characters, the same limit as ImageWordDialog.
        binding.policyContentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        binding.policyContentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onLocation(float x, float y) {
    }

    @Override
    public void onTapClick() {
    }

    @Override
    public void onTapMove() {
    }

    @Override
    public void backFinishClick() {
        // Finishing goes through BaseAcManager rather than a plain finish() call.
        BaseAcManager.getInstance().finish(this);
    }

    public class OnClick {
        /**
         * Called from the layout through data binding when the save action is tapped.
         */
        public void saveClick() {
            picSave();
        }
    }

    /**
     * GIF save path: shows a loading dialog, asks for storage permissions, downloads the original
     * GIF, then on an io thread decodes its frames, stamps the scaled sticker on each, encodes
     * them into memory and writes the result to a new file. The outcome is toasted on the main
     * thread, and every path, success or failure, dismisses the dialog.
     */
    private void downloadImage() {

        LoadingDialog dialog = LoadingDialog.newInstance();
        // The loading dialog is dismissed once the GIF is saved, or when any step fails.
        dialog.show(getSupportFragmentManager(), "");

        // The sticker bitmap is captured now, so later edits made while saving do not change the
        // output.
        Bitmap tempBitmap = binding.stickerView.getChangedBitmap();

        new RxPermissions(this)
                .request(DOWNLOAD_PERMISSIONS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // If permission is refused, the dialog is closed with no message.
                        if (granted) {
                            String downloadName = System.currentTimeMillis() + "." + format;

                            // The output file is chosen before the download starts; the file
                            // object is captured by the callbacks below.
                            File file = BitmapUtils.genEditGifFile();
                            DownloadUtils.getInstance().download(imageUrl, BaseAppUtils.getDownloadPath(), downloadName, new DownloadUtils.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess() {
                                    try {
                                        //解码gif
                                        final GifImageDecoder gifDecoder = new GifImageDecoder();
                                        final BeautyGifEncoder gifEncoder = new BeautyGifEncoder();
                                        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                        // The encoder writes into an in-memory buffer, so the
                                        // whole output GIF is held in memory until saveGif writes
                                        // it.
                                        gifEncoder.start(byteArrayOutputStream);

                                        String downloadPath = BaseAppUtils.getDownloadPath() + downloadName;
                                        // Decoding and encoding run on an io thread, and the
                                        // result is handled back on the main thread.
                                        Observable.just(downloadPath).subscribeOn(Schedulers.io())
                                                .map(new Function<String, Boolean>() {
                                                    @Override
                                                    public Boolean apply(String s) throws Exception {
                                                        FileInputStream fileInputStream = new FileInputStream(new File(downloadPath));
                                                        gifDecoder.read(fileInputStream);
                                                        int frameCount = gifDecoder.getFrameCount();
                                                        for (int i = 0; i < frameCount; i++) {
                                                            // Maps view coordinates to frame pixels: a
                                                            // 480-pixel-wide frame shown in a 960-pixel-wide
                                                            // view gives xScale 480 / 960 = 0.5. yScale is
                                                            // worked out the same way from the heights.
                                                            double xScale = gifDecoder.getFrame(i).getWidth() / (binding.displayImage.getMeasuredWidth() * 1d);
                                                            double yScale = gifDecoder.getFrame(i).getHeight() / (binding.displayImage.getMeasuredHeight() * 1d);

                                                            Log.e(TAG, xScale + "---" + yScale);
                                                            // Each frame keeps its source delay, so the saved
                                                            // animation plays at the original speed.
                                                            gifEncoder.setDelay(gifDecoder.getDelay(i));
                                                            Log.e(TAG, ((int) (gifDecoder.getFrame(i).getWidth() * xScale)) + "==" + (int) (gifDecoder.getFrame(i).getHeight() * yScale));
                                                            // The sticker is resized by the same factors and
                                                            // placed at the scaled corner; with waterMaskLeft
                                                            // 200 and xScale 0.5 it lands at x = 100 in the
                                                            // frame.
                                                            Bitmap out = BitmapUtils.createWaterMaskBitmap(gifDecoder.getFrame(i),
                                                                    getScale(tempBitmap, xScale, yScale),
                                                                    (int) (xScale * waterMaskLeft), (int) (yScale * waterMaskTop));
                                                            gifEncoder.addFrame(out);
                                                        }
                                                        // finish completes the GIF stream and must run
                                                        // before the buffer is read by toByteArray.
                                                        gifEncoder.finish();
                                                        // The map returns saveGif's result, and the
                                                        // main-thread consumer picks the toast from it.
                                                        return BaseFileUtils.saveGif(byteArrayOutputStream.toByteArray(), file.getAbsolutePath());
                                                    }
                                                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean isSave) throws Exception {
                                                if (isSave) {
                                                    // On success the downloaded source file is deleted
                                                    // and the media store is told about the new file so
                                                    // galleries can list it.
                                                    savePath = file.getAbsolutePath();
                                                    BaseFileUtils.deleteFileWithPath(downloadPath);
                                                    EasyPhotos.notifyMedia(MakeImageActivity.this, savePath);
                                                    ToastUtils.show("表情包保存成功！");
                                                } else {
                                                    ToastUtils.show("表情包保存失败！");
                                                }
                                                // Dismissal is wrapped in a try and its exceptions
                                                // are ignored, so a dialog that is already gone does
                                                // not crash this callback.
                                                try {
                                                    if (dialog != null) {
                                                        dialog.dismissAllowingStateLoss();
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                ToastUtils.show("表情包保存失败！");
                                                dialog.dismissAllowingStateLoss();
                                            }
                                        });
                                    } catch (Exception e) {
                                        // Catches exceptions raised while setting up the encoder
                                        // and stream, before the background work is subscribed.
                                        e.printStackTrace();
                                        ToastUtils.show("表情包保存失败！");
                                        dialog.dismissAllowingStateLoss();
                                    }
                                }

                                @Override
                                public void onDownloading(ProgressInfo progressInfo) {
                                }

                                @Override
                                public void onDownloadFailed() {
                                    // A failed download gets the same failure toast and closes the
                                    // dialog.
                                    ToastUtils.show("表情包保存失败！");
                                    dialog.dismissAllowingStateLoss();
                                }
                            });
                        } else {
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error in the permission request only closes the dialog.
                        dialog.dismissAllowingStateLoss();
                    }
                });

    }

    /**
     * Scales the bitmap so its width becomes (int) (width * xScale) and its height is scaled the
     * same way. For a width of 300 and xScale 0.5 the factor is 150 / 300 = 0.5. Truncating to int
     * first makes the matrix yield whole-pixel sizes, and the true flag filters the result.
     */
    private Bitmap getScale(Bitmap bitmap, double xScale, double yScale) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((int) (width * xScale)) * 1f / width;
        float scaleHeight = ((int) (height * yScale)) * 1f / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


    private void shareToApp(int type, String sharePath) {
        // Repeated taps within the fast-click window are dropped; share exceptions are only
        // printed.
        if (BaseAppUtils.isFastClick()) {
            return;
        }
        try {
            ShareUtils.shareFileForWhichApp(this, sharePath, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A GIF is saved frame by frame through downloadImage, while a still image is flattened on the
     * main thread from what is on screen.
     */
    private void saveImage() {
        if (type == 1) {
            // gif
            downloadImage();
        } else {
            // image
            File savePhotoFile = BitmapUtils.genEditFile();
            // The still image is a snapshot of displayImage at view size, so the sticker offset is
            // used unscaled. If saveBitmap returns false, no toast is shown.
            if (BitmapUtils.saveBitmap(BitmapUtils.createWaterMaskBitmap(EasyPhotos.createBitmapFromView(binding.displayImage), binding.stickerView.getChangedBitmap(), (int) waterMaskLeft, (int) waterMaskTop), savePhotoFile.getAbsolutePath())) {
                ToastUtils.show("保存成功");
                EasyPhotos.notifyMedia(this, savePhotoFile.getAbsolutePath());
            }
        }
    }

    private void picSave() {
        // The event is recorded before any check, so every tap on save is counted.
        DmEventHelper.countDMAndUMEvent(this, EventConstants.EventKey.TXT_MIX_SAVE_BTN);
        if (SwitchUtils.isMixTxtSave()) {
            saveImage();
            return;
        }
        // When the switch is off, setMixTime(false) runs first; both branches then save the same
        // way.
        SwitchUtils.setMixTime(false);
        saveImage();
    }
}
