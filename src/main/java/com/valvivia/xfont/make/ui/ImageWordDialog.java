/*
 * A bottom-sheet dialog that takes up to 20 characters of text and passes them to a callback when
 * its confirm button is tapped. The view binding is created in onCreateView, the button and input
 * cap are wired in onViewCreated, and window size, position and keyboard are set in onResume. The
 * caller must register a listener through setOnButtonClick before the tap; with none set, a tap
 * neither reports the text nor closes the dialog.
 */
package com.valvivia.xfont.make.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.DialogImageWordBinding;
import com.valvivia.xfont.jing.base.BaseDialog;

public class ImageWordDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Assigned in onCreateView, so onViewCreated, onResume and onClick can use it only after the
     * view has been created.
     */
    private DialogImageWordBinding binding;

    private int type;
    /**
     * Stays null until setOnButtonClick is called; onClick checks for null before using it.
     */
    private OnButtonClick mOnButtonClick;

    public static ImageWordDialog newInstance() {
        return new ImageWordDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogImageWordBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog window is built, so the inputDialog
        // theme applies to that window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.inputDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.sureBtn.setOnClickListener(this);

        // LengthFilter caps the field at 20 characters; pasted or typed text that would go past
        // the cap is cut to fit.
        binding.policyContentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        binding.policyContentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sheet spans the full width, is as tall as its content and is pinned to the bottom.
        // This runs in onResume because the dialog window exists only once the dialog is shown.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // The keyboard shows whenever the sheet's window takes focus, whether or not it was
        // already up. The field is then made focusable and focused so typed keys reach it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        binding.policyContentEt.setFocusable(true);
        binding.policyContentEt.setFocusableInTouchMode(true);
        //请求获得焦点
        binding.policyContentEt.requestFocus();
    }

    /**
     * Replaces any earlier listener; passing null turns the confirm button into a no-op.
     */
    public void setOnButtonClick(OnButtonClick mOnButtonClick) {
        this.mOnButtonClick = mOnButtonClick;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is routed here, so any other view id is ignored.
        if (v.getId() == R.id.sure_btn) {
            if (mOnButtonClick != null) {
                // Sends DialogInterface.BUTTON_POSITIVE as the confirm type, together with the
                // field's current text, which can be empty.
                mOnButtonClick.click(DialogInterface.BUTTON_POSITIVE, binding.policyContentEt.getText().toString());
                // dismissAllowingStateLoss is used so closing does not throw if the host has
                // already saved its state.
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    /**
     * Callback for the confirm tap; content is the text typed into the dialog.
     */
    public interface OnButtonClick {
        void click(int confirmType, String content);
    }
}
