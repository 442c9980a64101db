/*
 * Hosts a two-page ViewPager with a recommend tab and a download tab, and owns the FontViewModel
 * that nested HomeFontFragment instances pick up through ViewModelProvider. Tab taps from the
 * layout and page swipes both go through OnClick. OnClick updates isSelectRecommend and calls
 * setShow, which restyles both tabs and moves the pager. Because each OnClick method returns early
 * when its tab is already selected, the onPageSelected call triggered by setShow's setCurrentItem
 * ends there instead of looping.
 */
package com.valvivia.xfont.jing.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.FragmentHomeBinding;
import com.valvivia.xfont.jing.base.BaseFragment;
import com.valvivia.xfont.jing.http.viewmodel.FontViewModel;
import com.valvivia.xfont.jing.utils.SwitchUtils;

public class HomeFragment extends BaseFragment {

    private FragmentHomeBinding binding;
    private FontViewModel mViewModel;


    /**
     * Bound to the layout through data binding and also called from the page listener. Each method
     * changes state only when its tab is not already the selected one.
     */
    public class OnClick{
        public void recommendFont() {
            if (isSelectRecommend) {
                return;
            }
            isSelectRecommend = true;
            setShow(isSelectRecommend);
        }

        public void downloadFont() {
            if (!isSelectRecommend) {
                return;
            }
            isSelectRecommend = false;
            setShow(isSelectRecommend);
        }
    }

    /**
     * True while the recommend tab (page 0) is selected. It starts true to match the pager's first
     * page.
     */
    boolean isSelectRecommend = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater);
        return binding.getRoot();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void viewCreated(View view, Bundle savedInstanceState) {
        showInterstitialAd();

        // Scoped to this fragment, so child fragments asking with this fragment as owner get this
        // same instance.
        mViewModel = new ViewModelProvider(this).get(FontViewModel.class);

        binding.setOnClick(new OnClick());
        // The child fragment manager makes the pages this fragment's children, which is what lets
        // them find it through getParentFragment.
        binding.vbFont.setAdapter(new HomeFragmentAdapter(getChildFragmentManager()));



        binding.vbFont.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to the recommend tab and every other page to the download tab. For
                // example, swiping to page 1 calls downloadFont, which flips the flag and calls
                // setShow(false).
                if (position == 0){
                    binding.getOnClick().recommendFont();
                }else{
                    binding.getOnClick().downloadFont();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void create(Bundle savedInstanceState) {

    }

    @Override
    public void onGetArguments(Bundle bundle) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before viewCreated assigned the model.
        if (mViewModel != null){
            mViewModel.unSubscribe();
        }
    }

    /**
     * Both tabs are reset to the unselected colour and background first, then only the chosen one
     * is restyled. At any time exactly one tab looks selected.
     */
    private void setShow(boolean isSelectRecommend) {
        binding.tvFontDownload.setTextColor(getResources().getColor(R.color.text_color_unselect));
        binding.tvFontRecommend.setTextColor(getResources().getColor(R.color.text_color_unselect));
        binding.tvFontDownload.setBackground(getResources().getDrawable(R.drawable.bg_20radius_b3ffffff));
        binding.tvFontRecommend.setBackground(getResources().getDrawable(R.drawable.bg_20radius_b3ffffff));

        if (isSelectRecommend) {

            binding.tvFontRecommend.setTextColor(getResources().getColor(R.color.text_color_select));
            binding.tvFontRecommend.setBackground(getResources().getDrawable(R.drawable.bg_20radius_white));

            // If the pager is already on this page, no page change happens; otherwise
            // onPageSelected fires and returns early in OnClick.
            binding.vbFont.setCurrentItem(0);

        } else {
            binding.tvFontDownload.setTextColor(getResources().getColor(R.color.text_color_select));
            binding.tvFontDownload.setBackground(getResources().getDrawable(R.drawable.bg_20radius_white));



            binding.vbFont.setCurrentItem(1);
        }

    }

    private void showInterstitialAd() {
        Log.e("lode1","onAdShowLoaded: " + SwitchUtils.isWallpaperInterstitial());
        if (SwitchUtils.isWallpaperInterstitial()){
        }else{
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
