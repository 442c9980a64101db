/*
 * Shows the font list loaded by FontViewModel and lets the user open a font's details or download
 * it, with an unlock step in front of both. Each load result is copied into fontsDataBeanList,
 * which may gain an extra row of item type 2, and handed to HomeFontAdapter; every click position
 * indexes that same list. A row tap or a download tap first passes through judgeNeedUnlock. If the
 * font is locked, the unlock dialog leads to goDownload. That asks the view model to unlock, then
 * on success either opens FontDetailsActivity (type 1) or falls through to showDownloadDialog
 * (type 2). The isLoadDialog flag, shared by these paths, keeps at most one download dialog open.
 */
package com.valvivia.xfont.jing.fragment;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.FragmentHomeFontBinding;
import com.valvivia.xfont.font.SpacesItemDecoration;
import com.valvivia.xfont.font.ui.activity.FontDetailsActivity;
import com.valvivia.xfont.font.ui.adapter.HomeFontAdapter;
import com.valvivia.xfont.font.ui.dialog.DownLoadDialog;
import com.valvivia.xfont.jing.base.BaseFragment;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.FontsDataBean;
import com.valvivia.xfont.jing.cache.http.Result;
import com.valvivia.xfont.jing.dialog.UnLockFontDialog;
import com.valvivia.xfont.jing.http.viewmodel.FontViewModel;
import com.valvivia.xfont.jing.utils.BaseUtils;
import com.valvivia.xfont.jing.utils.ImageUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.valvivia.xfont.jing.utils.ListUtil;
import com.valvivia.xfont.jing.utils.SwitchUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeFontFragment extends BaseFragment {

    private FragmentHomeFontBinding binding;

    private HomeFontAdapter fontsAdapter;

    private FontViewModel mViewModel;
    /**
     * Backs both the adapter rows and every click handler, so an adapter position is always read
     * from this list. It is replaced wholesale on each load rather than edited in place.
     */
    private List<FontsDataBean.ListBean> fontsDataBeanList = new ArrayList<>();
    /**
     * Asked for at runtime before every download. The download only proceeds once the request
     * reports them granted.
     */
    private final String[] DOWNLOAD_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Stops a second download dialog from opening while one is already up. It is set in
     * showDownloadDialog and cleared when that dialog goes, whether its download succeeded or not.
     */
    private boolean isLoadDialog = false;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeFontBinding.inflate(inflater);
        return binding.getRoot();
    }

    public static HomeFontFragment newInstance() {
        return new HomeFontFragment();
    }

    @Override
    public void viewCreated(View view, Bundle savedInstanceState) {
        // Nested under a HomeFragment, this fragment gets the parent's FontViewModel instance, so
        // both fragments share one model and its LiveData. Standing alone, it gets its own. The
        // cast assumes any parent is a HomeFragment.
        if (getParentFragment() == null) {
            mViewModel = new ViewModelProvider(this).get(FontViewModel.class);
        } else {
            mViewModel = new ViewModelProvider((HomeFragment) getParentFragment()).get(FontViewModel.class);
        }
        // The adapter starts with the still-empty list. Rows only appear once the observer below
        // hands it a loaded list.
        fontsAdapter = new HomeFontAdapter(getActivity(), getActivity(), fontsDataBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rvFont.setLayoutManager(layoutManager);

        binding.rvFont.addItemDecoration(new SpacesItemDecoration(8));
        binding.rvFont.setAdapter(fontsAdapter);


        // Tied to the view lifecycle, so updates stop when the view is destroyed and a recreated
        // view receives the current value again.
        mViewModel.getFontLiveData().observe(getViewLifecycleOwner(), new Observer<FontsDataBean>() {
            @Override
            public void onChanged(FontsDataBean fontListResult) {
                // A null result and an empty list are treated alike: the no-data layout shows and
                // the list is hidden.
                if (fontListResult != null && !ListUtil.isEmpty(fontListResult.getList())){
                    binding.clNoData.setVisibility(View.GONE);
                    binding.rvFont.setVisibility(View.VISIBLE);
                    // A copy, so the placeholder below never goes into the model's own list,
                    // which a recreated view is handed again.
                    fontsDataBeanList = new ArrayList<>(fontListResult.getList());

                    // With 4 fonts the extra row goes in at index 4, which is the end of the list.
                    // With 10 fonts it becomes the fifth row and pushes the rest down by one. With
                    // 3 or fewer fonts, nothing is added.
                    if (SwitchUtils.isShowHomeNative() && fontsDataBeanList.size() > 3){ // 高于3 才开始添加广告
                        FontsDataBean.ListBean bean = new FontsDataBean.ListBean();
                        bean.setItemType(2);
                        fontsDataBeanList.add(4,bean);
                    }


                    // Passing the new list object here keeps the adapter and fontsDataBeanList
                    // pointing at the same rows.
                    if (fontsAdapter != null){
                        fontsAdapter.setNewInstance(fontsDataBeanList);
                    }
                } else {
                    binding.clNoData.setVisibility(View.VISIBLE);
                    binding.rvFont.setVisibility(View.GONE);
                }
            }
        });


        fontsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Any exception from reading the row or starting the activity is printed and
                // dropped, so a bad tap does nothing instead of crashing.
                try {
                    // Type 1 means open the details screen once unlocked. If the unlock dialog was
                    // shown instead, the tap stops here.
                    if (judgeNeedUnlock(position,1)){
                        return;
                    }
                    IntentUtil.startActivity(view, FontDetailsActivity.getIntent(fontsDataBeanList.get(position).getLocalFontUrl(),
                            Constant.REC_TYPE_ID,
                            fontsDataBeanList.get(position).getId(),
                            fontsDataBeanList.get(position).getFontUrl(),
                            fontsDataBeanList.get(position).getFontContent(),
                            fontsDataBeanList.get(position).getFontImgView(),
                            fontsDataBeanList.get(position).getFontLabel(),
                            TextUtils.equals(fontsDataBeanList.get(position).getId(), kv.decodeString(Constant.CURRENT_FONT_ID)),
                            fontsDataBeanList.get(position).isDownLoadFlag(),
                            fontsDataBeanList.get(position).getFontZipUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the download-status view inside a row reacts. Taps on other child views are
                // ignored.
                if (view.getId() == R.id.down_load_status_tv){
                    RxPermissions rxPermission = new RxPermissions(HomeFontFragment.this.getActivity());
                    rxPermission.request(DOWNLOAD_PERMISSIONS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    // A refusal or an error from the permission request ends the
                                    // tap silently.
                                    if (granted) {
                                        downloadFont(position);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                }
            }
        });
        // Starts the load whose result arrives through the observer above. The no-data layout
        // stays hidden until that result decides which view to show.
        mViewModel.getFontList();
        binding.clNoData.setVisibility(View.GONE);
    }

    /**
     * Returns true when the unlock switch is on and the font is not yet unlocked; in that case the
     * unlock dialog has already been shown. The type is passed through so goDownload knows whether
     * to open details (1) or download (2) afterwards.
     */
    private boolean judgeNeedUnlock(int position, int type){
        FontsDataBean.ListBean bean = fontsDataBeanList.get(position);
        if (SwitchUtils.isShowFontUnlock() && !bean.isUnlockFlag()){
            showUnlockDialog(position,type);
            return true;
        }else {
            return false;
        }
    }

    private void downloadFont(int position){
        FontsDataBean.ListBean bean = fontsDataBeanList.get(position);
        // Type 2 sends an unlocked result straight to the download dialog.
        if (judgeNeedUnlock(position,2)){
            return;
        }
        showDownloadDialog(bean);
    }

    /**
     * Only the positive button starts the unlock. The position is captured now, so the list may
     * have changed by the time goDownload reads its bean.
     */
    private void showUnlockDialog(int position, int type) {
        FontsDataBean.ListBean bean = fontsDataBeanList.get(position);
        UnLockFontDialog dialog = UnLockFontDialog.newInstance();
        dialog.setOnButtonClick(new UnLockFontDialog.OnButtonClick() {
            @Override
            public void click(int id) {
                if (id == Dialog.BUTTON_POSITIVE) {
                    goDownload(position,type);
                }
            }
        });
        dialog.show(this.getActivity().getSupportFragmentManager(), "unLockFontDialog");
    }

    /**
     * 去下载
     */
    private void goDownload(int position, int type) {
        // The dialog's button can fire after the activity has started finishing. In that case
        // nothing is requested.
        if (null == getActivity() || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        FontsDataBean.ListBean fontData = fontsDataBeanList.get(position);
        // The unlock request is sent first. Its result is then read from getUnlockFontLiveData,
        // observed with this fragment as owner.
        mViewModel.unlockFont(fontData.getId());
        mViewModel.getUnlockFontLiveData().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                // Only a non-null result whose code is "0" counts as success. Any other result
                // leaves the font locked and shows nothing.
                if (null != result && result.getCode().equals("0")) {
                    ToastUtils.show("解锁成功");
                    // The list may have been replaced or shifted while the request was in flight,
                    // so the bean read before the request is the one marked and opened.
                    fontData.setUnlockFlag(true);
                    // Re-setting the same list makes the adapter redraw, so the row shows its new
                    // unlocked state.
                    fontsAdapter.setNewInstance(fontsDataBeanList);
                    // Type 1 came from a row tap and opens the details screen; any other type came
                    // from the download button.
                    if (type == 1) {
                        IntentUtil.startActivity(requireContext(), FontDetailsActivity.getIntent(fontData.getLocalFontUrl(),
                                Constant.REC_TYPE_ID,
                                fontData.getId(),
                                ImageUtils.getFullImageUrl(fontData.getFontUrl()),
                                fontData.getFontContent(),
                                fontData.getFontImgView(),
                                fontData.getFontLabel(),
                                TextUtils.equals(fontData.getId(), kv.decodeString(Constant.CURRENT_FONT_ID)),
                                fontData.isDownLoadFlag(),
                                ImageUtils.getFullImageUrl(fontData.getFontZipUrl())));
                    } else {
                        // The same bean, so it downloads the font that was unlocked even if the
                        // list has shifted since.
                        showDownloadDialog(fontData);
                    }
                }
            }
        });
    }

    /**
     * Builds the download URL from the bean, shows the dialog and wires its success callbacks.
     * Returns at once while an earlier dialog is still alive.
     */
    private void showDownloadDialog(FontsDataBean.ListBean fontData){
        if (isLoadDialog){
            return;
        }
        isLoadDialog = true;
        // Huawei devices download the zip URL and all others the font URL. Either one is passed
        // through ImageUtils.getFullImageUrl.
        DownLoadDialog dialog = DownLoadDialog.newInstance(fontData.getId(),ImageUtils.getFullImageUrl(BaseUtils.isHuaWei() ? fontData.getFontZipUrl() : fontData.getFontUrl()));
        dialog.setDownloadSuccess(new DownLoadDialog.DownloadSuccess() {
            @Override
            public void onSuccess(String path) {
                if (mViewModel != null) {
                    // Any exception while recording the downloaded font is swallowed. The dialog's
                    // success is not undone.
                    try {
                        mViewModel.changeFontStatus(fontData.getId(), fontData.getFontContent(), path, fontData.getFontLabel(), fontData.getFontImgView());
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onJumpSuccess(String path) {
                // The downloaded font leaves this list at once. About 500 ms later, on the main
                // thread, the downloaded-font list is asked to reload.
                fontsAdapter.remove(fontData);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewModel.getDownloadFontList();
                    }
                }, 500);
            }
        });
        // Clearing the flag on ON_DESTROY covers every way the dialog can close, so the next tap
        // can open a new one.
        dialog.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    isLoadDialog = false;
                }
            }
        });
        // Shown through the child fragment manager with an empty tag, so it belongs to this
        // fragment.
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void create(Bundle savedInstanceState) {

    }

    @Override
    public void onGetArguments(Bundle bundle) {

    }

    @Override
    public void onDestroyView() {
        // When nested, the model here is the same instance HomeFragment holds, so this unSubscribe
        // call reaches the shared model too.
        super.onDestroyView();
        if (mViewModel != null) {
            mViewModel.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
