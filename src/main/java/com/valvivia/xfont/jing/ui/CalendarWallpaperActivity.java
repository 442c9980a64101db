/*
 * Shows a month calendar over a chosen background picture and saves the combined view as an image.
 * create loads a fixed image category through DisplayImageViewModel, up to 1000 items on page 1.
 * The first item becomes the background, and all items fill a horizontal picker whose taps swap
 * the background. The month label follows the calendar through a listener, and the previous and
 * next buttons scroll the calendar. Saving shows a loading dialog and asks for storage permission,
 * then captures the rlView layout's drawing cache to a file and tells the media store about it.
 */
package com.valvivia.xfont.jing.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haibin.calendarview.CalendarView;
import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityCalendarWallpaperBinding;
import com.valvivia.xfont.display.ui.adapter.SelectPicAdapter;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.base.interfaces.BackClick;
import com.valvivia.xfont.jing.cache.ImageListBean;
import com.valvivia.xfont.jing.cache.event.DmEventHelper;
import com.valvivia.xfont.jing.cache.event.EventConstants;
import com.valvivia.xfont.jing.http.viewmodel.DisplayImageViewModel;
import com.valvivia.xfont.jing.utils.BaseAcManager;
import com.valvivia.xfont.jing.utils.BaseFileUtils;
import com.valvivia.xfont.jing.utils.BitmapUtils;
import com.valvivia.xfont.jing.utils.ImageUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.valvivia.xfont.jing.utils.SwitchUtils;
import com.valvivia.xfont.make.ui.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CalendarWallpaperActivity extends BaseActivity implements BackClick {
    private DisplayImageViewModel mViewModel;
    /**
     * Both storage permissions are requested together; RxPermissions' request emits a single true
     * only when every one of them is granted.
     */
    private final String[] DOWNLOAD_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private ActivityCalendarWallpaperBinding binding;
    /**
     * Shared by reference with itemAdapter and the click listener, so a position in the picker
     * indexes straight into this list.
     */
    private List<ImageListBean.ListBean> list = new ArrayList<>();
    private SelectPicAdapter itemAdapter;
    /**
     * Twelve month labels in calendar order, read at index month - 1 because the calendar reports
     * months from 1 to 12.
     */
    private List<String> months = new ArrayList<>();

    @Override
    protected boolean isTransparentBar() {
        return false;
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

    public static Intent newInstance() {
        return IntentUtil.getIntent(CalendarWallpaperActivity.class);
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void create(Bundle savedInstanceState) {
        months.add("一月");
        months.add("二月");
        months.add("三月");
        months.add("四月");
        months.add("五月");
        months.add("六月");
        months.add("七月");
        months.add("八月");
        months.add("九月");
        months.add("十月");
        months.add("十一月");
        months.add("十二月");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_wallpaper);
        binding.setOnClick(new OnClick());
        binding.title.setBackClick(this);
        binding.title.toolbarTitle.setText("日历壁纸");
        mViewModel = new ViewModelProvider(this).get(DisplayImageViewModel.class);
        itemAdapter = new SelectPicAdapter(CalendarWallpaperActivity.this, list);
        binding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // For example, month 3 reads index 2, the third label.
                binding.tvMonth.setText(months.get(month - 1));
            }
        });
        binding.calendarView.scrollToCurrent();
        // Sets the label at start from the current month, using the same month - 1 index as the
        // listener.
        binding.tvMonth.setText(months.get(binding.calendarView.getCurMonth() - 1));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CalendarWallpaperActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvImage.setLayoutManager(mLayoutManager);
        // A zero change duration makes item updates redraw without the change fade.
        binding.rvImage.getItemAnimator().setChangeDuration(0);
        binding.rvImage.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the tapped item from list, so list and the adapter's data must stay in the
                // same order.
                String path = ImageUtils.getFullImageUrl(list.get(position).getSourceUrl());
                Glide.with(CalendarWallpaperActivity.this).load(path).into(binding.ivBg);
            }
        });
        // The request is sent before the observer is attached. LiveData keeps the posted value, so
        // the observer still receives it once registered, and the reply is handled on the main
        // thread only after create returns.
        mViewModel.getImageList("b0e1f152-90ee-4577-a4e8-bdb45879c1e0", 1, 1000);
        mViewModel.getImageListLiveData().observe(this, new Observer<ImageListBean>() {
            @Override
            public void onChanged(ImageListBean imageListBean) {
                if (imageListBean != null) {
                    // Null beans and empty item lists are ignored, leaving the background and the
                    // picker unchanged.
                    if (imageListBean.getList() != null && imageListBean.getList().size() > 0) {
                        // Items are appended to whatever list already holds, so list.get(0) is the
                        // first item ever added, and that item becomes the default background.
                        for (int i = 0; i < imageListBean.getList().size(); i++) {
                            list.add(imageListBean.getList().get(i));
                        }
                        String path = ImageUtils.getFullImageUrl(list.get(0).getSourceUrl());
                        Glide.with(CalendarWallpaperActivity.this).load(path).into(binding.ivBg);

                        // The adapter is given list after it is filled, so the picker shows the
                        // loaded items.
                        if (itemAdapter != null) itemAdapter.setList(list);
                    }
                }
            }
        });

    }

    @Override
    public void backFinishClick() {
        BaseAcManager.getInstance().finish(CalendarWallpaperActivity.this);
    }

    public class OnClick {
        public void OnSave() {
            picSave();
        }

        public void OnNext() {
            binding.calendarView.scrollToNext();
        }

        public void OnPre() {
            binding.calendarView.scrollToPre();
        }
    }

    private void picSave() {
        DmEventHelper.countDMAndUMEvent(CalendarWallpaperActivity.this, EventConstants.EventKey.CALENDER_SAVE_BTN);

        // Both branches download; when isCalendarSave is false, setCalenderTime(false) is called
        // first.
        if (SwitchUtils.isCalendarSave()) {
            downloadImage();
        } else {
            SwitchUtils.setCalenderTime(false);
            downloadImage();
        }
    }

    private void downloadImage() {
        try {
            // The dialog is shown before the permission request and is dismissed inside saveImage,
            // or at once when the permission is refused.
            LoadingDialog loadingDialog = LoadingDialog.newInstance();
            loadingDialog.show(getSupportFragmentManager(), "");
            RxPermissions rxPermissions = new RxPermissions(this);
            // The result is observed on the main thread because a grant leads to saveImage, which
            // reads views.
            rxPermissions.request(DOWNLOAD_PERMISSIONS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        saveImage(loadingDialog);
                    } else {
                        loadingDialog.dismissAllowingStateLoss();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // An error from the permission request still goes on to saveImage, which also
                    // dismisses the dialog.
                    saveImage(loadingDialog);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImage(LoadingDialog loadingDialog) {
        File file = BitmapUtils.genEditFile();
        // Any cached bitmap is destroyed before rebuilding, so the saved picture shows the current
        // month and background rather than an older capture.
        if (binding.rlView.isDrawingCacheEnabled()) {
            binding.rlView.destroyDrawingCache();
        }
        binding.rlView.setDrawingCacheEnabled(true);
        binding.rlView.buildDrawingCache();
        // The file path comes from BitmapUtils.genEditFile; after the bitmap is written,
        // notifyMedia tells the media store about the file so it appears among the device's
        // images.
        BaseFileUtils.saveBitmap(binding.rlView.getDrawingCache(), file.getAbsolutePath());
        EasyPhotos.notifyMedia(CalendarWallpaperActivity.this, file.getAbsolutePath());
        ToastUtils.show("保存成功！");
        if (loadingDialog != null) {
            // Dismissal failures are swallowed; the save and the toast have already happened by
            // then.
            try {
                loadingDialog.dismissAllowingStateLoss();
            } catch (Exception e) {

            }
        }
    }
}
