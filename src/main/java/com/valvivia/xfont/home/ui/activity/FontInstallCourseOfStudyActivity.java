/*
 * Shows a single fixed tutorial image in a large image view, under a toolbar title describing
 * three font install steps.
 */
package com.valvivia.xfont.home.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityFontInstallCourseOfStudyBinding;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.base.interfaces.BackClick;

public class FontInstallCourseOfStudyActivity extends BaseActivity implements BackClick {


    private ActivityFontInstallCourseOfStudyBinding binding;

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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_font_install_course_of_study);

        binding.title.toolbarTitle.setText("华为/荣耀手机安装字体3步骤");

        binding.title.setBackClick(this);

        binding.largeImageView.setEnabled(true);

        binding.largeImageView.setImage(R.mipmap.ic_install_course);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isPolicy() {

        return false;
    }


    @Override
    public void backFinishClick() {

        // Calls finish directly, unlike the other screens here, which close through BaseAcManager.
        finish();
    }
}
