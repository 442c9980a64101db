/*
 * Lists the fonts the user has downloaded. From it the user can make one the active font, clear
 * the active font, or remove a download record. viewCreated gets FontViewModel, builds the list,
 * observes the downloaded-font LiveData and requests the data; each non-empty answer replaces both
 * the field list and the adapter data. The active font is the row whose id equals the id stored in
 * kv under CURRENT_FONT_ID. Switching or clearing rewrites that key and CURRENT_FONT_PATH, then
 * sends a TYPEFACE_ACTION broadcast. A successful removal reloads the list, and so does a sticky
 * RefreshListEventBean carrying REC_TYPE_ID.
 */
package com.valvivia.xfont.jing.fragment;

import static com.valvivia.xfont.jing.base.constant.Constant.CURRENT_FONT_ID;
import static com.valvivia.xfont.jing.base.constant.Constant.CURRENT_FONT_PATH;
import static com.valvivia.xfont.jing.base.constant.Constant.REC_TYPE_ID;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.FragmentHomeDownloadBinding;
import com.valvivia.xfont.font.SpacesItemDecoration;
import com.valvivia.xfont.font.ui.activity.FontDetailsActivity;
import com.valvivia.xfont.home.ui.FontsDownloadAdapter;
import com.valvivia.xfont.jing.base.BaseFragment;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.FontsDataBean;
import com.valvivia.xfont.jing.cache.bus.RefreshListEventBean;
import com.valvivia.xfont.jing.cache.http.Result;
import com.valvivia.xfont.jing.dialog.FontDialog;
import com.valvivia.xfont.jing.http.viewmodel.FontViewModel;
import com.valvivia.xfont.jing.utils.BaseAppUtils;
import com.valvivia.xfont.jing.utils.BaseUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.valvivia.xfont.jing.utils.ListUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDownloadFragment extends BaseFragment {

    private FragmentHomeDownloadBinding binding;
    private FontViewModel mViewModel;
    /**
     * Item clicks and removeItem index this list by adapter position, so it has to be the same
     * list the adapter shows. The observer assigns both together.
     */
    private List<FontsDataBean.ListBean> downLoadFontsDataBeanList = new ArrayList<>();
    private FontsDownloadAdapter downloadAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeDownloadBinding.inflate(inflater);
        return binding.getRoot();
    }

    public static HomeDownloadFragment newInstance() {
        return new HomeDownloadFragment();
    }

    @Override
    public void create(Bundle savedInstanceState) {
    }

    @Override
    public void onGetArguments(Bundle bundle) {
    }

    @Override
    public void viewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without a parent, the view model belongs to this fragment. Inside HomeFragment it comes
        // from the parent's store, so both fragments share one FontViewModel and its LiveData.
        if (getParentFragment() == null) {
            mViewModel = new ViewModelProvider(this).get(FontViewModel.class);
        } else {
            mViewModel = new ViewModelProvider((HomeFragment) getParentFragment()).get(FontViewModel.class);
        }
        // Registered once the view model is there, since a sticky event is delivered during
        // register. The guard avoids registering twice if the view is recreated while the fragment
        // lives. EventBus throws on a second registration. Unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts with the empty list; the data arrives later through setNewInstance in the
        // observer.
        downloadAdapter = new FontsDownloadAdapter(getActivity(), getActivity(), downLoadFontsDataBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.rvDownload.setLayoutManager(linearLayoutManager);
        binding.rvDownload.addItemDecoration(new SpacesItemDecoration(8));
        binding.rvDownload.setAdapter(downloadAdapter);
        mViewModel.getDownLoadFontsLiveData().observe(getViewLifecycleOwner(), new Observer<FontsDataBean>() {
            @Override
            public void onChanged(FontsDataBean fontsDataBean) {
                // A null bean or an empty list shows the no-data view and hides the list. The
                // field and the adapter keep whatever they held before.
                if (fontsDataBean != null && !ListUtil.isEmpty(fontsDataBean.getList())) {
                    binding.clNoData.setVisibility(View.GONE);
                    downLoadFontsDataBeanList = fontsDataBean.getList();
                    if (downloadAdapter != null) {
                        downloadAdapter.setNewInstance(downLoadFontsDataBeanList);
                    }
                    binding.rvDownload.setVisibility(View.VISIBLE);
                } else {
                    binding.clNoData.setVisibility(View.VISIBLE);
                    binding.rvDownload.setVisibility(View.GONE);
                }
            }
        });

        downloadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                try {
                    // The arguments are, in order: local file path, REC_TYPE_ID, font id, remote
                    // url, content, preview image, label, whether this is the active font (its id
                    // equals the stored CURRENT_FONT_ID), a fixed true, and the zip url. Any
                    // exception while the intent is built or started is printed, and the tap has
                    // no effect.
                    IntentUtil.startActivity(view, FontDetailsActivity.getIntent(
                            downLoadFontsDataBeanList.get(position).getLocalFontUrl(),
                            REC_TYPE_ID,
                            downLoadFontsDataBeanList.get(position).getId(),
                            downLoadFontsDataBeanList.get(position).getFontUrl(),
                            downLoadFontsDataBeanList.get(position).getFontContent(),
                            downLoadFontsDataBeanList.get(position).getFontImgView(),
                            downLoadFontsDataBeanList.get(position).getFontLabel(),
                            TextUtils.equals(downLoadFontsDataBeanList.get(position).getId(),
                                    kv.decodeString(CURRENT_FONT_ID)),
                            true,
                            downLoadFontsDataBeanList.get(position).getFontZipUrl()
                    ));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        //被点击的item
        downloadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.down_load_status_tv:
                        // A tap that BaseAppUtils.isFastClick reports as too quick is dropped
                        // before any state changes.
                        if (BaseAppUtils.isFastClick()) {
                            return;
                        }
                        // Compares the row's id with the stored active id to choose install or
                        // uninstall. Example: if the stored id is "12", tapping row "15" takes the
                        // install branch and tapping row "12" clears the font. When no id is
                        // stored, every row with an id takes the install branch.
                        if (!TextUtils.equals(downloadAdapter.getItem(position).getId(),
                                kv.decodeString(CURRENT_FONT_ID))) {
                            // Installing needs a non-empty local path to a file that exists.
                            // Otherwise only a failure toast appears and kv is left as it was.
                            if (!TextUtils.isEmpty(downloadAdapter.getItem(position).getLocalFontUrl())
                                    && new File(downloadAdapter.getItem(position).getLocalFontUrl()).exists()) {
                                // When BaseUtils.isHuaWei() is true, nothing is stored or
                                // broadcast. Only a dialog appears, pointing the user to a
                                // separate theme app.
                                if (BaseUtils.isHuaWei()) {
                                    showInstallFont();
                                } else {
                                    Intent intent = new Intent(Constant.ReceiverAction.TYPEFACE_ACTION);
                                    // Path and id are written before the broadcast, whose
                                    // "typeface" extra carries the same path. notifyDataSetChanged
                                    // then rebinds every row, because the active row has changed.
                                    kv.encode(CURRENT_FONT_PATH, downloadAdapter.getItem(position).getLocalFontUrl());
                                    kv.encode(CURRENT_FONT_ID, downloadAdapter.getItem(position).getId());
                                    intent.putExtra("typeface", downloadAdapter.getItem(position).getLocalFontUrl());
                                    getActivity().sendBroadcast(intent);
                                    downloadAdapter.notifyDataSetChanged();
                                    ToastUtils.show("字体安装成功");
                                }
                            } else {
                                ToastUtils.show("字体安装失败！");
                            }
                        } else {
                            // Clearing removes both keys, then broadcasts TYPEFACE_ACTION with an
                            // empty "typeface" extra in place of a path.
                            kv.removeValueForKey(CURRENT_FONT_PATH);
                            kv.removeValueForKey(CURRENT_FONT_ID);
                            Intent intent = new Intent(Constant.ReceiverAction.TYPEFACE_ACTION);
                            intent.putExtra("typeface", "");
                            getActivity().sendBroadcast(intent);
                            downloadAdapter.notifyDataSetChanged();
                            ToastUtils.show("字体卸载成功");
                        }
                        break;
                    case R.id.tv_remove:
                        if (BaseAppUtils.isFastClick()) {
                            return;
                        }
                        removeItem(position);
                        break;
                    default:
                        break;
                }
            }
        });

        // First request for the list; the answer arrives through the observer above. The no-data
        // view stays hidden until that answer decides whether it shows.
        mViewModel.getDownloadFontList();
        binding.clNoData.setVisibility(View.GONE);
    }

    private void showInstallFont() {
        try {
            // Any exception from showing the dialog is dropped. One example is requireContext
            // throwing IllegalStateException once the fragment is no longer attached.
            FontDialog.getInstance().show(requireContext(), "字库安装成功", "字体已安装成功。请到主题软件中“我的-字体”中查看已安装字体！", new FontDialog.FontDialogClickListener() {
                @Override
                public void confirm() {
                    // Confirm can arrive after the fragment is detached, and a null context ends
                    // it there.
                    if (getContext() == null) {
                        return;
                    }
                    try {
                        //判断是否存在华为主题包名
                        if (!IntentUtil.isAvailable(getContext(), "com.huawei.android.thememanager")) {
                            return;
                        }
                        HomeDownloadFragment.this.startActivity(getContext().getPackageManager().getLaunchIntentForPackage("com.huawei.android.thememanager"));
                    } catch (NullPointerException | ActivityNotFoundException ignore) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    //删除下载记录
    private void removeItem(int position) {
        // Sends the removal request for the tapped row's id, then observes the result. Code "0"
        // reloads the list and shows a success toast; a null result or any other code shows the
        // failure toast.
        mViewModel.cleanHistoryList(downLoadFontsDataBeanList.get(position).getId());
        mViewModel.getCleanHistoryListLiveData().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                if (result != null && result.getCode().equals("0")) {
                    mViewModel.getDownloadFontList();
                    ToastUtils.show("移除成功");
                } else {
                    ToastUtils.show("移除失败");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewModel != null) {
            // Runs each time the view is torn down. The view model itself stays alive with its
            // owner.
            mViewModel.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in viewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnEvent(RefreshListEventBean refreshListEventBean) {
        // Removed at once, so a later registration of any subscriber does not receive the same
        // sticky event again.
        EventBus.getDefault().removeStickyEvent(refreshListEventBean);
        // An event with any other id is consumed without a reload.
        if (TextUtils.equals(refreshListEventBean.getId(), REC_TYPE_ID)) {
            mViewModel.getDownloadFontList();
            binding.clNoData.setVisibility(View.GONE);
        }
    }
}
