/*
 * Shows the app name followed by the version info from BaseAppUtils in one text view, under a
 * toolbar titled 关于 (About). The toolbar's back button reaches backFinishClick, which closes the
 * screen through BaseAcManager. Each of the isFitBar, isTransparentBar, isNeedEB and isPolicy
 * overrides returns false.
 */
package com.valvivia.xfont.home.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityAboutBinding;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.base.interfaces.BackClick;
import com.valvivia.xfont.jing.utils.BaseAcManager;
import com.valvivia.xfont.jing.utils.BaseAppUtils;

public class AboutActivity extends BaseActivity implements BackClick {


    private ActivityAboutBinding binding ;


    @Override
    protected boolean isFitBar() {


        return false ;
    }

    @Override
    protected boolean isTransparentBar() {
        return false ;
    }

    @Override
    protected boolean isNeedEB() {

        return false;
    }


    @Override
    protected void create(Bundle savedInstanceState) {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_about) ;

        binding.title.toolbarTitle.setText("关于");

        binding.title.setBackClick(this);

        // No separator is inserted, so any spacing between name and version must come from the
        // version string.
        binding.aboutTv.setText(getString(R.string.app_name) + BaseAppUtils.getVersionInfo(this));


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
}
