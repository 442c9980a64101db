/*
 * Builds its layout in code: the consent text, an agree button in the given colour and a grey
 * decline button. Each button dismisses the dialog, then calls the listener, and back cannot
 * cancel it.
 */
package com.common.theone.privacy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the SDK's consent dialog: the consent text and an agree and a decline button.
 */
public class ComPrivateDialog extends DialogFragment {
    private String text;
    private int color;
    private OnClickListener listener;

    static ComPrivateDialog newInstance(String text, int color, OnClickListener listener) {
        ComPrivateDialog dialog = new ComPrivateDialog();
        dialog.text = text;
        dialog.color = color;
        dialog.listener = listener;
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(requireContext());
        message.setText(text);
        root.addView(message);
        root.addView(button("同意", color, Color.WHITE, v -> {
            dismissAllowingStateLoss();
            listener.onSubmit();
        }));
        root.addView(button("不同意", Color.TRANSPARENT, Color.GRAY, v -> {
            dismissAllowingStateLoss();
            listener.onCancel();
        }));
        return root;
    }

    private TextView button(String label, int background, int textColor, View.OnClickListener click) {
        TextView button = new TextView(requireContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        button.setOnClickListener(click);
        return button;
    }

    public interface OnClickListener {
        void onSubmit();

        void onCancel();
    }
}
