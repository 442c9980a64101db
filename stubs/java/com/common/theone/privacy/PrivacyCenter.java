package com.common.theone.privacy;

import android.app.AlertDialog;
import android.content.Context;

import com.common.theone.utils.ConfigUtils;

/**
 * Stand-in for the SDK's privacy centre: a dialog naming the policy and agreement pages, whose
 * logout button reports to the listener.
 */
public class PrivacyCenter {
    private static final PrivacyCenter INSTANCE = new PrivacyCenter();

    public static PrivacyCenter getInstance() {
        return INSTANCE;
    }

    public void openCenter(Context context, PrivacyCenterListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("隐私中心")
                .setMessage("隐私政策：" + ConfigUtils.getPrivateUrl() + "\n用户协议：" + ConfigUtils.getAgreementUrl())
                .setNegativeButton("关闭", null)
                .setPositiveButton("注销", (dialog, which) -> listener.logout())
                .show();
    }
}
