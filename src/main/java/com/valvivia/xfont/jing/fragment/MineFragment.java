/*
 * Backs the "mine" screen. OnClick, bound to the layout, handles each row. Most handlers first
 * drop rapid repeat taps via BaseAppUtils.isFastClick. Handlers can reset the current font to the
 * default, check for an app update, or open the advice, about, privacy and install-guide screens.
 * On Huawei devices the screen can also clear theme files: after a confirmation dialog,
 * clearThemes deletes the .hwt files under the Huawei/Themes folder of external storage, except
 * those named in the stored download record. viewCreated decides which Huawei-only groups are
 * visible.
 */
package com.valvivia.xfont.jing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.factory.UpdateApkFactory;
import com.common.theone.interfaces.common.factory.UpdateCallBack;
import com.common.theone.privacy.PrivacyCenter;
import com.common.theone.privacy.PrivacyCenterListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.valvivia.xfont.databinding.FragmentMineBinding;
import com.valvivia.xfont.home.ui.activity.AboutActivity;
import com.valvivia.xfont.home.ui.activity.AdviceActivity;
import com.valvivia.xfont.home.ui.activity.AppPrivateActivity;
import com.valvivia.xfont.home.ui.activity.FontInstallCourseOfStudyActivity;
import com.valvivia.xfont.jing.base.BaseFragment;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.bus.RefreshListEventBean;
import com.valvivia.xfont.jing.dialog.FontDialog;
import com.valvivia.xfont.jing.utils.BaseAppUtils;
import com.valvivia.xfont.jing.utils.BaseUtils;
import com.valvivia.xfont.jing.utils.EventBusUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.theone.libs.netlib.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {

    private FragmentMineBinding binding;

    public class OnClick{
        public void resumeDefaultClick() {
            // A tap that isFastClick reports as too soon after the last one is dropped. The other
            // guarded handlers below do the same.
            if (BaseAppUtils.isFastClick()) {
                return;
            }
            // An empty or missing stored font path means the default font is already in use. The
            // handler shows a toast and changes nothing.
            if (TextUtils.isEmpty(kv.decodeString(Constant.CURRENT_FONT_PATH))) {
                ToastUtils.show("当前已是默认字体！");
                return;
            }

            // Both the path and the id are removed, so no screen still treats a downloaded font as
            // current.
            kv.removeValueForKey(Constant.CURRENT_FONT_PATH);
            kv.removeValueForKey(Constant.CURRENT_FONT_ID);
            ToastUtils.show("恢复字体成功！");
            Intent intent = new Intent(Constant.ReceiverAction.TYPEFACE_ACTION);
            // An empty "typeface" extra on the typeface broadcast asks receivers to go back to the
            // default font.
            intent.putExtra("typeface", "");
            getActivity().sendBroadcast(intent);

            // Posts a refresh event for the REC_TYPE_ID list, so the font lists redraw without a
            // current font.
            EventBusUtils.postRefresh(new RefreshListEventBean(Constant.REC_TYPE_ID));
        }

        public void checkVersionClick() {
            if (BaseAppUtils.isFastClick()) {
                return;
            }
            UpdateApkFactory.getInstance().update(getActivity(), new UpdateCallBack() {
                @Override
                public void update(boolean needUpdate) {
                    // Only the no-update case shows a message here.
                    if (!needUpdate) {
                        ToastUtils.show("当前已是最新版本！");
                    }
                }
            });
        }

        public void adviceClick() {
            if (BaseAppUtils.isFastClick()) {
                return;
            }

            IntentUtil.startActivityWithoutParam(getActivity(), AdviceActivity.class);

        }

        public void aboutClick() {
            if (BaseAppUtils.isFastClick()) {
                return;
            }

            IntentUtil.startActivityWithoutParam(getActivity(), AboutActivity.class);

        }

        public void onPrivacyClick() {
            IntentUtil.startActivity(getActivity(),AppPrivateActivity.getIntent(true,false));
        }

        public void onPrivacyCenter() {
            PrivacyCenter.getInstance().openCenter(requireContext(), new PrivacyCenterListener() {
                @Override
                public void logout() {

                }
            });
        }

        public void onContractClick() {
            IntentUtil.startActivity(getActivity(),AppPrivateActivity.getIntent(false,false));
        }

        public void clearHuaweiThemes() {
            if (BaseAppUtils.isFastClick()){
                return;
            }
            // The theme files are only cleared after the user confirms; cancelling leaves them in
            // place.
            FontDialog.getInstance().show(requireActivity(), "系统提示", "确认要清除主题缓存吗？清除后的主题可以重新下载！", new FontDialog.FontDialogClickListener() {
                @Override
                public void confirm() {
                    clearThemes();
                }
            });
        }

        public void showHuaweiDescription() {
            IntentUtil.startActivity(getActivity(), new Intent(requireActivity(), FontInstallCourseOfStudyActivity.class));
        }
    }

    private void clearThemes(){
        // A null result means the folder could not be listed. In that case nothing is deleted and
        // no toast appears.
        List<String> filesAllName = getFilesAllName(Environment.getExternalStorageDirectory() + "/Huawei/Themes");
        if (filesAllName != null){
            Log.e("clearThemesTAG","clearThemes: " + filesAllName.size());
            for (String name : filesAllName) {
                // Each path is deleted on its own, and the result of deleteFile is not checked.
                // The success toast shows even if some deletes fail.
                deleteFile(name);
            }
            ToastUtils.show("清除成功");
        }
    }

    /**
     * 获取指定目录下未被下载记录包含的 hwt 文件路径
     */
    private List<String> getFilesAllName(String path) {
        File file=new File(path);
        File[] files=file.listFiles();
        // The record is a JSON array of file names kept under "download_font_record". When nothing
        // is stored, "[]" gives an empty list and every .hwt file qualifies.
        List<String> installedFonts = new Gson().fromJson(SPUtils.get("download_font_record", "[]"), new TypeToken<List<String>>() {}.getType());
        // listFiles returns null when the path is not a readable directory.
        if (files == null){
            Log.e("getFilesAllNameTAG","getFilesAllName: 空目录");
            return null;
        }
        List<String> s = new ArrayList<>();
        for(File f:files ){
            // Only the text after the last dot is compared. "a.hwt" and "a.b.hwt" match;
            // "a.hwt.bak" and "readme" do not.
            String[] split = f.getName().split("\\.");
            if (split.length > 1){
                Log.e("getFilesAllNameTAG","=========== " + split[split.length - 1]);
                if (split[split.length - 1].equals("hwt")){
                    // The record holds bare file names, so the name is compared here, but the full
                    // path is returned.
                    if (!installedFonts.contains(f.getName())){
                        s.add(f.getPath());
                    }
                }
            }
        }
        return s;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String fileName) {
        // Returns true only when a regular file exists and File.delete succeeds. Directories and
        // missing paths give false without any attempt.
        Log.e("deleteFileTAG","deleteFile: " + fileName);
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater);
        return binding.getRoot();
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }


    @Override
    public void viewCreated(View view, Bundle savedInstanceState) {
        binding.setOnClick(new OnClick());
        Log.e(TAG, "viewCreated: " + BaseUtils.isHuaWei() );
        // On Huawei devices the description group always shows. The theme-clearing group shows
        // only when the "huawei_clear_show" ad config is on (default false); otherwise it keeps
        // the layout's visibility. On other devices both groups are hidden.
        if (BaseUtils.isHuaWei()){
            binding.groupHuaweiDes.setVisibility(View.VISIBLE);
            if (AdConfigs.getInstance().isAdConfigsDisplay("huawei_clear_show", false)){
                binding.groupHuaweiThemes.setVisibility(View.VISIBLE);
            }
        }else {
            binding.groupHuaweiDes.setVisibility(View.GONE);
            binding.groupHuaweiThemes.setVisibility(View.GONE);
        }
    }


    @Override
    public void create(Bundle savedInstanceState) {

    }

    @Override
    public void onGetArguments(Bundle bundle) {

    }


}
