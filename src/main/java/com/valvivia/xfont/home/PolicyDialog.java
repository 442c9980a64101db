/*
 * Shows the first-run consent text in a dialog about 78% of the screen wide, with the privacy
 * policy and user agreement phrases made tappable and coloured; it reports isTransparent as true
 * to BaseDialog. Tapping either phrase opens AppPrivateActivity on the matching document. Button
 * taps arrive from the layout binding as clickYes and clickNo and are passed to the OnButtonClick
 * the caller registered, if any.
 */
package com.valvivia.xfont.home;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvivia.xfont.databinding.DialogPolicyBinding;
import com.valvivia.xfont.home.ui.activity.AppPrivateActivity;
import com.valvivia.xfont.jing.base.BaseDialog;
import com.valvivia.xfont.jing.base.interfaces.PrivateDialogClick;
import com.valvivia.xfont.jing.utils.IntentUtil;

public class PolicyDialog extends BaseDialog implements PrivateDialogClick {

    private DialogPolicyBinding binding ;

    private OnButtonClick mOnButtonClick ;


    public static PolicyDialog newInstance() {

        return new PolicyDialog();
    }


    @Override
    protected boolean isTransparent() {

        return true ;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DialogPolicyBinding.inflate(inflater) ;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        String s1 = "欢迎使用本app，我们了解个人信息对每个人的重要性，在使用前请仔细阅读“隐私政策”和“用户协议”，我们会遵循上述政策协议内容收集使用信息，以提供更好的服务。 点击「同意」，即表示你已阅读并同意上述政策。";

        stringBuilder.append(s1);

        // Offsets are UTF-16 indices into s1: 36–40 covers 隐私政策 (the privacy policy phrase, just
        // after the opening quote at 35) and 43–47 covers 用户协议 (the user agreement). Changing any
        // earlier character of s1 shifts both ranges, and the colour spans below use the same
        // numbers.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // true asks for the privacy policy page; the second argument becomes the IS_FIRST
                // extra.
                IntentUtil.startActivity(view, AppPrivateActivity.getIntent(true , true));

            }
        }, 36, 40, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                IntentUtil.startActivity(view, AppPrivateActivity.getIntent(false , true));

            }
        }, 43, 47, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.policyContentTv.setText(stringBuilder);

        // Colours exactly the two ranges given to the click spans, so both sets of offsets must
        // change together.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE3275")), 36, 40, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE) ;

        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE3275")), 43, 47, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE) ;

        // LinkMovementMethod makes the TextView pass touches to the ClickableSpans; without it the
        // phrases would not react to taps.
        binding.policyContentTv.setMovementMethod(LinkMovementMethod.getInstance()) ;

        // Sets the text again so the view receives the builder after the colour spans were added.
        binding.policyContentTv.setText(stringBuilder);


        binding.setPolicyDialogClick(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Width is 78% of the screen width, truncated: on a 1080-pixel display, 1080 × 0.78 =
        // 842.4 gives 842 pixels, while the height follows the content. It runs in onResume, once
        // the dialog window exists.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.78);

        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnButtonClick(OnButtonClick onButtonClick){

        this.mOnButtonClick = onButtonClick ;

    }


    @Override
    public void clickYes() {

        // Unlike clickNo, agreeing does not dismiss the dialog here; with no listener set the tap
        // does nothing.
        if (mOnButtonClick != null){

            mOnButtonClick.click(DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Override
    public void clickNo() {

        // Dismisses before notifying; the state-loss variant lets this run even after the host's
        // state was saved.
        dismissAllowingStateLoss();

        if (mOnButtonClick != null){

            mOnButtonClick.click(DialogInterface.BUTTON_NEGATIVE);
        }

    }

    public interface OnButtonClick {

        void click(int id) ;

    }

}
