/*
 * Confirmation dialog whose layout buttons call clickYes or clickNo through the binding's
 * PrivateDialogClick hook; each forwards a DialogInterface button constant to the OnButtonClick
 * listener that the caller set with setOnButtonClick. The window is centred and sized in onResume.
 */
package com.valvivia.xfont.font.ui.dialog;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvivia.xfont.databinding.DialogApplyFontsBinding;
import com.valvivia.xfont.jing.base.BaseDialog;
import com.valvivia.xfont.jing.base.interfaces.PrivateDialogClick;

public class ApplyFontsDialog extends BaseDialog implements PrivateDialogClick {
    private OnButtonClick mOnButtonClick;
    private DialogApplyFontsBinding binding;

    public static ApplyFontsDialog newInstance() {
        return new ApplyFontsDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogApplyFontsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this the layout's buttons have no handler and neither callback fires.
        binding.setPolicyDialogClick(this);
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 78% of the full screen width from the system metrics, truncated: 1080 pixels gives 842.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.78);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ApplyFontsDialog() {
    }


    public void setOnButtonClick(OnButtonClick mOnButtonClick) {
        this.mOnButtonClick = mOnButtonClick;
    }

    @Override
    public void clickYes() {
        // Yes leaves the dialog open; the listener has to dismiss it if that is wanted.
        if (mOnButtonClick != null) {
            mOnButtonClick.click(DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Override
    public void clickNo() {
        // No dismisses first, tolerating an already saved state, then tells the listener; with no
        // listener it only dismisses.
        dismissAllowingStateLoss();
        if (mOnButtonClick != null) {
            mOnButtonClick.click(DialogInterface.BUTTON_NEGATIVE);
        }
    }

    /**
     * type is DialogInterface.BUTTON_POSITIVE from clickYes or BUTTON_NEGATIVE from clickNo.
     */
    public interface OnButtonClick {
        void click(int type);
    }
}
