/*
 * Hosts three tabs, home, tool and mine, each backed by a fragment in fl_main. switchFragment is
 * the single entry point for create and the tab clicks. It resets every tab's text color and top
 * icon, creates the tab's fragment the first time using the tab view's id as the fragment tag,
 * shows that fragment while hiding the others, and marks the tab selected. Fragments are kept and
 * hidden rather than replaced, so each tab keeps its state across switches.
 */
package com.valvivia.xfont.jing.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityHomeMainActivityBinding;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.fragment.HomeFragment;
import com.valvivia.xfont.jing.fragment.MineFragment;
import com.valvivia.xfont.jing.fragment.ToolFragment;
import com.valvivia.xfont.jing.utils.BgUtils;

import java.util.List;

public class HomeMainActivity extends BaseActivity {
    private ActivityHomeMainActivityBinding binding;


    @Override
    protected boolean isTransparentBar() {
        return true;
    }

    @Override
    protected boolean isFitBar() {
        return false;
    }

    @Override
    protected boolean isPolicy() {
        return false;
    }

    @Override
    protected boolean isNeedEB() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void create(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(HomeMainActivity.this, R.layout.activity_home_main_activity);
        binding.setOnClick(new OnClick());
        // Opens on the home tab, which also creates HomeFragment on first use.
        switchFragment(R.id.tv_tab_home);
    }

    public class OnClick {
        public void fontClick() {
            switchFragment(R.id.tv_tab_home);
        }

        public void picClick() {
            switchFragment(R.id.tv_tab_tool);
        }

        public void mineClick() {
            switchFragment(R.id.tv_tab_mine);
        }
    }

    /**
     * Tags are String.valueOf(id): the home tab's view id as text is the tag of HomeFragment, and
     * findFragmentByTag with that tag tells whether the fragment already exists. An id other than
     * the three tabs leaves every tab unselected and the transaction uncommitted.
     */
    public void switchFragment(int id) {
        cleanSelect();
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
        Drawable drawable = null;
        switch (id) {
            case R.id.tv_tab_home:
                if (fragment == null) {
                    mFragmentTransaction.add(R.id.fl_main, HomeFragment.newInstance(), String.valueOf(id));
                }
                // checkedTab commits this transaction, so the add above and the show and hide
                // calls apply together.
                checkedTab(mFragmentTransaction, id);
                binding.tvTabHome.setTextColor(getResources().getColor(R.color.tab_select_color));
                drawable = getResources().getDrawable(R.mipmap.ic_tab_home_select);
                BgUtils.changeDrawTop(binding.tvTabHome, drawable);

                break;
            case R.id.tv_tab_tool:
                if (fragment == null) {
                    mFragmentTransaction.add(R.id.fl_main, ToolFragment.newInstance(), String.valueOf(id));
                }
                checkedTab(mFragmentTransaction, id);
                binding.tvTabTool.setTextColor(getResources().getColor(R.color.tab_select_color));
                drawable = getResources().getDrawable(R.mipmap.ic_tab_pic_select);
                BgUtils.changeDrawTop(binding.tvTabTool, drawable);
                break;
            case R.id.tv_tab_mine:
                if (fragment == null) {
                    mFragmentTransaction.add(R.id.fl_main, MineFragment.newInstance(), String.valueOf(id));
                }
                checkedTab(mFragmentTransaction, id);
                binding.tvTabMine.setTextColor(getResources().getColor(R.color.tab_select_color));
                drawable = getResources().getDrawable(R.mipmap.ic_tab_mine_select);
                BgUtils.changeDrawTop(binding.tvTabMine, drawable);
                break;
        }
    }

    /**
     * Runs before each switch so only the chosen tab looks selected afterwards: all three get the
     * unselected color and icon, then the chosen case overrides its own.
     */
    private void cleanSelect() {
        Drawable drawable = null;
        binding.tvTabHome.setTextColor(getResources().getColor(R.color.tab_unselect_color));
        drawable = getResources().getDrawable(R.mipmap.ic_tab_home_unselect);
        BgUtils.changeDrawTop(binding.tvTabHome, drawable);
        binding.tvTabTool.setTextColor(getResources().getColor(R.color.tab_unselect_color));
        drawable = getResources().getDrawable(R.mipmap.ic_tab_pic_unselect);
        BgUtils.changeDrawTop(binding.tvTabTool, drawable);
        binding.tvTabMine.setTextColor(getResources().getColor(R.color.tab_unselect_color));
        drawable = getResources().getDrawable(R.mipmap.ic_tab_mine_unselect);
        BgUtils.changeDrawTop(binding.tvTabMine, drawable);
    }

    private void checkedTab(FragmentTransaction mFragmentTransaction, int id) {
        // getFragments lists only fragments already attached, not one added in this uncommitted
        // transaction; a newly added fragment is visible by default, so it needs no show call.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment.getTag().equals(String.valueOf(id))) {
                    mFragmentTransaction.show(fragment);
                } else {
                    mFragmentTransaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss does not throw if the activity's state was already saved, at the
        // cost that this change may be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }
}
