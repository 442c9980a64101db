package com.common.theone.privacy;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.common.theone.base.TheoneSDKApplication;

/**
 * Stand-in for the SDK's consent dialog factory.
 */
public class PrivateFactory {
    private static final PrivateFactory INSTANCE = new PrivateFactory();
    private String indexTxt = "";
    private int appColorRes;

    public static PrivateFactory getInstance() {
        return INSTANCE;
    }

    public PrivateFactory setIndexTxt(String indexTxt) {
        this.indexTxt = indexTxt;
        return this;
    }

    public PrivateFactory setAppColorRes(int appColorRes) {
        this.appColorRes = appColorRes;
        return this;
    }

    /**
     * Shows the consent text (the index text, or the default one when it is empty) in the app's
     * colour.
     */
    public void showDialog(FragmentManager manager, ComPrivateDialog.OnClickListener listener) {
        String text = TextUtils.isEmpty(indexTxt)
                ? "请阅读并同意《隐私政策》和《用户协议》，同意后才能开始使用。" : indexTxt;
        int color = ContextCompat.getColor(TheoneSDKApplication.getApplication(), appColorRes);
        ComPrivateDialog.newInstance(text, color, listener).show(manager, "ComPrivateDialog");
    }
}
