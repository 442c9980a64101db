/*
 * A loading dialog whose window is a square, with a side of 40% of the screen width.
 */
package com.valvivia.xfont.make.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvivia.xfont.databinding.DialogLoadingBinding;
import com.valvivia.xfont.jing.base.BaseDialog;

public class LoadingDialog extends BaseDialog{
    private DialogLoadingBinding binding;

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogLoadingBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected boolean isTransparent(){
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resources.getSystem() gives the metrics of the whole display rather than those of any
        // one activity.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // On a screen 1080 pixels wide this gives 1080 * 0.4 = 432, so the window is 432 by 432
        // pixels.
        int size = (int) (dm.widthPixels * 0.4);
        getDialog().getWindow().setLayout(size, size);
    }
}
