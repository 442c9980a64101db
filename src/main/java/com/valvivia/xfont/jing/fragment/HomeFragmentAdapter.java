/*
 * Pager adapter for the home tab with exactly two pages.
 */
package com.valvivia.xfont.jing.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two pages of the home tab: 0 the recommended fonts, 1 the downloaded fonts.
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {

    public HomeFragmentAdapter(FragmentManager fm) {
        // With this behaviour only the visible page reaches the resumed state; the other page
        // stays at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the download page; a new fragment is built each time the
        // pager asks, which it does only when none exists yet for that position.
        return position == 0 ? HomeFontFragment.newInstance() : HomeDownloadFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
