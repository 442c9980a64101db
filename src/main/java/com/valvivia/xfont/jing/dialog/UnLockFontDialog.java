/*
 * Dialog fragment with a confirm and a cancel action, built on BaseDialog with a data-binding
 * layout. onViewCreated gives the binding this object as its PrivateDialogClick, so the layout's
 * buttons call clickYes or clickNo. Each of these dismisses the dialog and then reports
 * DialogInterface.BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2) to the listener set through
 * setOnButtonClick.
 */
package com.valvivia.xfont.jing.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvivia.xfont.databinding.DialogUnlockFontBinding;
import com.valvivia.xfont.jing.base.BaseDialog;
import com.valvivia.xfont.jing.base.interfaces.PrivateDialogClick;

public class UnLockFontDialog extends BaseDialog implements PrivateDialogClick {

    private DialogUnlockFontBinding binding;


    private UnLockFontDialog.OnButtonClick mOnButtonClick;

    public static UnLockFontDialog newInstance() {
        return new UnLockFontDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUnlockFontBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreateView having already inflated the binding. Without this call the
        // layout's buttons have no handler to call.
        binding.setPolicyDialogClick(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Without a listener, both buttons still dismiss the dialog but report nothing.
     */
    public void setOnButtonClick(UnLockFontDialog.OnButtonClick listener) {
        this.mOnButtonClick = listener;
    }

    @Override
    public void clickYes() {
        // dismissAllowingStateLoss lets a tap that arrives after the host saved its state close
        // the dialog without the exception that dismiss would throw.
        dismissAllowingStateLoss();
        if (mOnButtonClick != null) {
            mOnButtonClick.click(DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Override
    public void clickNo() {
        dismissAllowingStateLoss();
        if (mOnButtonClick != null) {
            mOnButtonClick.click(DialogInterface.BUTTON_NEGATIVE);
        }
    }

    public interface OnButtonClick {
        /**
         * on click
         *
         * @param code 状态，-1 确认，-2取消
         */
        void click(int code);
    }
}
