/*
 * Screen shown after a font download, driven by the font id and file path passed as intent extras.
 * The apply button opens an ApplyFontsDialog. On confirm it stores the path and id as the current
 * font under Constant keys and broadcasts TYPEFACE_ACTION carrying the path. The install button
 * does the same on non-Huawei devices; on Huawei devices it shows a dialog that can open the
 * Huawei theme manager, and in both cases it then posts a RefreshStatusEventBean on EventBus. Back
 * in the title bar finishes the activity through BaseAcManager.
 */
package com.valvivia.xfont.font.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityFontsDownloadBinding;
import com.valvivia.xfont.font.ui.dialog.ApplyFontsDialog;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.base.interfaces.BackClick;
import com.valvivia.xfont.jing.cache.bus.RefreshStatusEventBean;
import com.valvivia.xfont.jing.dialog.FontDialog;
import com.valvivia.xfont.jing.utils.BaseAcManager;
import com.valvivia.xfont.jing.utils.BaseAppUtils;
import com.valvivia.xfont.jing.utils.BaseUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class DownLoadSuccessActivity extends BaseActivity implements BackClick {

    private ActivityFontsDownloadBinding binding;

    /**
     * Builds the launch intent. The extra keys must match the ones read in create, where a missing
     * extra comes back as null.
     */
    public static Intent getIntent(String fontId, String fontPath) {
        Intent intent = IntentUtil.getIntent(DownLoadSuccessActivity.class);
        intent.putExtra("FONTS_PATH", fontPath);
        intent.putExtra("FONT_ID", fontId);
        return intent;
    }

    private String fontId, fontPath;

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
    protected boolean isNeedEB() {
        return false;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        // Read once into fields; the click handlers below use these fields when clicked, not the
        // intent.
        fontId = getIntent().getStringExtra("FONT_ID");
        fontPath = getIntent().getStringExtra("FONTS_PATH");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fonts_download);
        binding.title.toolbarTitle.setText("下载成功");
        binding.applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that BaseAppUtils.isFastClick() flags are dropped before any dialog is
                // created.
                if (BaseAppUtils.isFastClick()) {
                    return;
                }
                ApplyFontsDialog applyFontsDialog = ApplyFontsDialog.newInstance();
                applyFontsDialog.setOnButtonClick(new ApplyFontsDialog.OnButtonClick() {
                    @Override
                    public void click(int type) {
                        // Only the confirm button (-1) applies; cancel has closed the dialog.
                        if (type != DialogInterface.BUTTON_POSITIVE) {
                            return;
                        }
                        // The path and id are stored under the current-font keys, then the same
                        // path goes out in the broadcast's "typeface" extra. The dialog closes
                        // only after both.
                        Intent typeChangeIntent = new Intent(Constant.ReceiverAction.TYPEFACE_ACTION);
                        kv.encode(Constant.CURRENT_FONT_PATH, fontPath);//当前字体
                        kv.encode(Constant.CURRENT_FONT_ID, fontId);
                        typeChangeIntent.putExtra("typeface", fontPath);
                        sendBroadcast(typeChangeIntent);
                        // dismissAllowingStateLoss lets the dismiss go through even after the
                        // activity's state has been saved.
                        applyFontsDialog.dismissAllowingStateLoss();
                    }
                });
                applyFontsDialog.show(getSupportFragmentManager(), "");
            }
        });
        binding.installBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseAppUtils.isFastClick()) {
                    return;
                }
                // Both branches fall through to the EventBus post below, which fires on this
                // click: before any dialog is confirmed, and also when it is cancelled.
                if (BaseUtils.isHuaWei()) {
                    showInstallFont();
                } else {
                    ApplyFontsDialog applyFontsDialog = ApplyFontsDialog.newInstance();
                    applyFontsDialog.setOnButtonClick(new ApplyFontsDialog.OnButtonClick() {
                        @Override
                        public void click(int type) {
                        // Same confirm handling as the apply button; any other button type leaves
                        // the font unchanged.
                        if (type != DialogInterface.BUTTON_POSITIVE) {
                            return;
                        }
                        Intent typeChangeIntent = new Intent(Constant.ReceiverAction.TYPEFACE_ACTION);
                        kv.encode(Constant.CURRENT_FONT_PATH, fontPath);//当前字体
                        kv.encode(Constant.CURRENT_FONT_ID, fontId);
                        typeChangeIntent.putExtra("typeface", fontPath);
                        sendBroadcast(typeChangeIntent);
                        applyFontsDialog.dismissAllowingStateLoss();
                        }
                    });
                    applyFontsDialog.show(getSupportFragmentManager(), "");
                }
//                通知刷新字体状态
                EventBus.getDefault().post(new RefreshStatusEventBean(fontPath, fontId));
            }
        });
        binding.title.setBackClick(this);
    }

    /**
     * Shows a message that the font is installed, and its confirm opens the launch activity of the
     * Huawei theme manager package. Any exception from showing the dialog is swallowed.
     */
    private void showInstallFont() {
        try {
            FontDialog.getInstance().show(this,"字库安装成功",
                    "字体已安装成功。请到主题软件中“我的-字体”中查看已安装字体！",
                    new FontDialog.FontDialogClickListener(){
                        @Override
                        public void confirm() {
                            if(getContext() == null)return;
//                        华为主题
                            try {
                                String packageName = "com.huawei.android.thememanager";
                                // Returns quietly when IntentUtil reports the theme package as
                                // unavailable.
                                if (!IntentUtil.isAvailable(getContext(), packageName)) {//判断是否安装华为主题
                                    return;
                                }
                                Intent mainIntent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
                                // Launch failures of the two caught exception types are ignored.
                                startActivity(mainIntent);
                            }catch (NullPointerException | ActivityNotFoundException ignored){}
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void backFinishClick() {
        BaseAcManager.getInstance().finish(this);
    }

    @Override
    protected void initData() {
    }
}
