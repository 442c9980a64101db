/*
 * Shows one category's fonts in a two-column grid and lets the user open a font's details or
 * download it. viewCreated registers with EventBus, builds the FontViewModel and HomeFontAdapter,
 * wires row and button clicks, requests the category's list and observes two LiveData streams:
 * list results fill the adapter, and font-status results clear the grid and fetch again. A
 * download runs through a storage permission request, DownLoadDialog and then changeFontStatus,
 * whose result triggers that reload. A sticky RefreshListEventBean for this category also reloads;
 * onDestroy releases the view model subscriptions and the EventBus registration.
 */
package com.valvivia.xfont.font.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.FragmentFontsBinding;
import com.valvivia.xfont.font.SpacesItemDecoration;
import com.valvivia.xfont.font.ui.activity.FontDetailsActivity;
import com.valvivia.xfont.font.ui.adapter.HomeFontAdapter;
import com.valvivia.xfont.font.ui.dialog.DownLoadDialog;
import com.valvivia.xfont.jing.base.BaseFragment;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.FontsDataBean;
import com.valvivia.xfont.jing.cache.bus.RefreshListEventBean;
import com.valvivia.xfont.jing.cache.http.Result;
import com.valvivia.xfont.jing.http.viewmodel.FontViewModel;
import com.valvivia.xfont.jing.utils.ImageUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.valvivia.xfont.jing.utils.ListUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FontsFragment extends BaseFragment {


    /**
     * Category id from the FONTS_TYPE_ID argument; used for every list request and to filter
     * refresh events.
     */
    private String fontsTypeId;
    private FontViewModel mViewModel;
    private HomeFontAdapter fontsAdapter;
    /**
     * Click handlers index this field by adapter position, so it must hold the same rows as the
     * adapter; it is replaced by each non-empty response list, which is also handed to setList.
     */
    private List<FontsDataBean.ListBean> fontsDataBeanList = new ArrayList<>();
    private FragmentFontsBinding binding;
    /**
     * Both storage permissions are requested together before any download starts.
     */
    private final String[] DOWNLOAD_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFontsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onGetArguments(Bundle arguments) {
    }

    @Override
    public void create(Bundle bundle) {
    }

    @Override
    public void viewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view can be created again for the same fragment while registration lasts until
        // onDestroy, so this guard prevents a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Scoped to the fragment, so the view model outlives view recreation.
        mViewModel = new ViewModelProvider(this).get(FontViewModel.class);
        // The fragment must be created with an arguments bundle, or this call throws.
        fontsTypeId = getArguments().getString("FONTS_TYPE_ID");
        // Starts on the initially empty list; data arrives through the list observer below.
        fontsAdapter = new HomeFontAdapter(getActivity(), getActivity(), fontsDataBeanList);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        binding.fontRv.setLayoutManager(manager);
        binding.fontRv.addItemDecoration(new SpacesItemDecoration(16));
        ((SimpleItemAnimator) binding.fontRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with the cast above, a zero change duration stops rows from blinking when they
        // are rebound. The cast assumes the default item animator.
        binding.fontRv.getItemAnimator().setChangeDuration(0);
        binding.fontRv.setAdapter(fontsAdapter);
        // A row tap opens FontDetailsActivity with the tapped item's fields and whether its id
        // equals the CURRENT_FONT_ID stored in kv; any exception, such as a stale position, is
        // printed and ignored.
        fontsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                try {
                    IntentUtil.startActivity(view, FontDetailsActivity.getIntent(fontsDataBeanList.get(position).getLocalFontUrl(),
                            fontsTypeId,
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
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // For an already downloaded font the button opens the same details screen as a row
                // tap and returns; otherwise it starts the permission and download flow.
                if (view.getId() == R.id.down_load_status_tv) {
                    if (fontsAdapter.getItem(position).isDownLoadFlag()) {

                        try {
                            IntentUtil.startActivity(view, FontDetailsActivity.getIntent(fontsDataBeanList.get(position).getLocalFontUrl(),
                                    fontsTypeId,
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

                        return;
                    }
                    // With RxPermissions, request emits a single Boolean that is true only when
                    // every listed permission is granted; results are observed on the main thread
                    // because a dialog is shown.
                    new RxPermissions(getActivity())
                            .request(DOWNLOAD_PERMISSIONS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                           @Override
                                           public void accept(Boolean isGranted) throws Exception {


                                               // position is read again here and in onSuccess,
                                               // after the user answers and after the download
                                               // ends, so it then refers to whatever row sits at
                                               // that index in fontsDataBeanList.
                                               if (isGranted) {
                                                   // The dialog gets the item id and a full URL built
                                                   // from getFontUrl; a denied permission does nothing.
                                                   DownLoadDialog dialog = DownLoadDialog.newInstance(fontsDataBeanList.get(position).getId(), ImageUtils.getFullImageUrl(fontsDataBeanList.get(position).getFontUrl()));
                                                   dialog.setDownloadSuccess(new DownLoadDialog.DownloadSuccess() {
                                                       @Override
                                                       public void onSuccess(String downloadPath) {
                                                           // Saves the downloaded path with the item's id,
                                                           // content, label and image view; any error is
                                                           // swallowed, and the result arrives through the
                                                           // font-status observer below.
                                                           if (mViewModel != null) {
                                                               try {
                                                                   mViewModel.changeFontStatus(
                                                                           fontsDataBeanList.get(position).getId(),
                                                                           fontsDataBeanList.get(position).getFontContent(),
                                                                           downloadPath,
                                                                           fontsDataBeanList.get(position).getFontLabel(),
                                                                           fontsDataBeanList.get(position).getFontImgView()
                                                                   );
                                                               } catch (Exception e) {

                                                               }
                                                           }
                                                       }

                                                       @Override
                                                       public void onJumpSuccess(String downloadPath) {

                                                       }
                                                   });
                                                   // Shown through the child fragment manager, so the
                                                   // dialog is tied to this fragment.
                                                   dialog.show(getChildFragmentManager(), "");
                                               }
                                           }
                                       }

                                    , new Consumer<Throwable>() {
                                        // Errors from the permission request are ignored.
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {


                                        }
                                    });
                }
            }
        });

        // Every reload below repeats these same arguments, so the category's list is always
        // requested the same way.
        mViewModel.getFontList(1, 100, fontsTypeId);
        mViewModel.getFontLiveData().observe(getViewLifecycleOwner(), new Observer<FontsDataBean>() {
            @Override
            public void onChanged(FontsDataBean fontsDataBean) {
                // A null or empty response leaves the current rows in place, so after a clear the
                // grid stays empty.
                if (fontsDataBean != null && !ListUtil.isEmpty(fontsDataBean.getList())) {
                    fontsDataBeanList = fontsDataBean.getList();
                    if (fontsAdapter != null) {
                        fontsAdapter.setList(fontsDataBeanList);
                    }

                }
            }
        });
        // The Result value is not read; any emission clears the held rows, redraws and fetches the
        // list again so download flags are current.
        mViewModel.getFontStatusLiveData().observe(getViewLifecycleOwner(), new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                //下载成功
                fontsDataBeanList.clear();
                fontsAdapter.notifyDataSetChanged();
                mViewModel.getFontList(1, 100, fontsTypeId);
            }
        });
    }

    /**
     * Sticky, so an event posted before registration is still delivered; it is removed at once
     * even when its id matches a different category, so no later subscriber receives it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnEvent(RefreshListEventBean msg) {
        EventBus.getDefault().removeStickyEvent(msg);
        // Only a refresh for this fragment's category clears and reloads the grid.
        if (TextUtils.equals(msg.getId(), fontsTypeId)) {
            fontsDataBeanList.clear();
            fontsAdapter.notifyDataSetChanged();
            mViewModel.getFontList(1, 100, fontsTypeId);
        }
    }

    @Override
    public void onDestroy() {
        // Registration is undone here rather than when the view is destroyed, matching the
        // isRegistered guard in viewCreated.
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.unSubscribe();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
