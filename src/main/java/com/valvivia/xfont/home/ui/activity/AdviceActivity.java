/*
 * Collects feedback text and sends it through FeedbackFactory, closing the screen once the request
 * succeeds. The layout reaches onAdviceClick through the OnClick object bound in create; OnClick
 * is an inner class, so it reads the same binding. Focus changes on the input swap its hint and
 * raise the keyboard.
 */
package com.valvivia.xfont.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.FeedbackFactory;
import com.hjq.toast.ToastUtils;
import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityAdviceBinding;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.base.interfaces.BackClick;
import com.valvivia.xfont.jing.utils.BaseAcManager;
import com.valvivia.xfont.jing.utils.BaseAppUtils;

public class AdviceActivity extends BaseActivity implements BackClick {


    private ActivityAdviceBinding binding ;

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
    protected void create(Bundle savedInstanceState) {

        binding = DataBindingUtil.setContentView(this , R.layout.activity_advice) ;

        binding.title.toolbarTitle.setText("意见反馈");

        binding.setOnClick(new OnClick());

        binding.adviceEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The hint is cleared while the field has focus and restored when it loses focus;
                // the keyboard is requested only on gaining focus.
                if (hasFocus){
                    binding.adviceEt.setHint("");
                    BaseAppUtils.showSoftInputFromWindow(binding.adviceEt);

                } else {
                    binding.adviceEt.setHint("输入您遇到的问题");
                }

            }
        });

        binding.title.setBackClick(this);

    }




    @Override
    protected void initData() {

    }

    @Override
    protected boolean isPolicy() {

        return false ;
    }

    @Override
    public void backFinishClick() {

        BaseAcManager.getInstance().finish(this);
    }


    public class OnClick {

        public void onAdviceClick(){

            // Only an empty field is rejected; text made of spaces alone passes the check and is
            // sent.
            if (TextUtils.isEmpty(binding.adviceEt.getText().toString())){

                ToastUtils.show("请输入您遇到的问题");

                return;
            }

            FeedbackFactory.getInstance().requestData(binding.adviceEt.getText().toString(), new FactoryCallBack() {
                @Override
                public void onSuccess() {
                    finish();
                }

                // On failure nothing happens: the screen stays open with the text kept, so the
                // user can tap again.
                @Override
                public void onError() {


                }
            });


        }

    }
}
