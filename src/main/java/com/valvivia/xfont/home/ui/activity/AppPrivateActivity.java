/*
 * Displays the privacy policy or the user agreement in a WebView, chosen by the IS_PRIVACY extra
 * that getIntent sets. A missing extra defaults to false and shows the user agreement. The toolbar
 * title follows the same flag. http and https links load inside the WebView, other schemes are
 * handed to the system, and the back button closes the screen through BaseAcManager.
 */
package com.valvivia.xfont.home.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.common.theone.utils.ConfigUtils;
import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityPrivacyAndContractBinding;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.base.interfaces.BackClick;
import com.valvivia.xfont.jing.utils.BaseAcManager;
import com.valvivia.xfont.jing.utils.BaseUtils;
import com.valvivia.xfont.jing.utils.IntentUtil;

public class AppPrivateActivity extends BaseActivity implements BackClick {


    private boolean isFirst, isPrivacy;

    private ActivityPrivacyAndContractBinding binding;

    @Override
    protected void create(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_and_contract);

        isFirst = getIntent().getBooleanExtra("IS_FIRST", false);

        isPrivacy = getIntent().getBooleanExtra("IS_PRIVACY", false);

        binding.baseTitleLayout.toolbarTitle.setText(getResourceString(isPrivacy? R.string.privacy : R.string.user_contract));
        WebSettings webSettings = binding.webView.getSettings();


        // JavaScript is enabled for the hosted pages, while access to local files is disabled.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // From API 21 on, a page loaded over https may not pull in http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        binding.webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load the web link itself.
                if (url != null && (url.startsWith("http:") || url.startsWith("https:"))) {
                    return false;
                }

                // 非 http(s) 链接交给系统处理
                try {
                    // Other schemes go to whichever app handles them; if none does, or the url is
                    // null, the exception is caught and the link is dropped. Returning true in
                    // each such case stops the WebView from loading it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);


            }

        });

        // When BaseUtils.isOPPO() holds, fixed hosted pages are used, one per document; otherwise
        // both addresses come from ConfigUtils.
        if (BaseUtils.isOPPO()){
            if (isPrivacy){
                binding.webView.loadUrl("https://oss.policy.example/4bf11136-62ec-4d9b-b332-06cc7b34e9af_f_1179052776.html");
            } else {
                binding.webView.loadUrl("https://oss.policy.example/4bf11136-62ec-4d9b-b332-06cc7b34e9af_f_yhxyoppo.html");
            }
        } else {
            binding.webView.loadUrl(isPrivacy ? ConfigUtils.getPrivateUrl() : ConfigUtils.getAgreementUrl());
        }




        binding.baseTitleLayout.setBackClick(this);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isPolicy() {

        return false;
    }

    @Override
    protected boolean isFitBar() {

        return true;
    }

    @Override
    protected boolean isTransparentBar() {
        return false;
    }

    @Override
    protected boolean isNeedEB() {
        return false;
    }

    @Override
    public void backFinishClick() {

        BaseAcManager.getInstance().finish(this);

    }

    /**
     * Argument order is isPrivacy, then isFirst. PolicyDialog passes true for the policy and false
     * for the agreement, with isFirst true both times.
     */
    public static Intent getIntent( boolean isPrivacy , boolean isFirst){

        Intent intent = IntentUtil.getIntent(AppPrivateActivity.class);

        intent.putExtra("IS_PRIVACY", isPrivacy);

        intent.putExtra("IS_FIRST", isFirst);

        return intent ;

    }
}
