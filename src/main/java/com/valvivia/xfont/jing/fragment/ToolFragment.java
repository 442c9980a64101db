/*
 * Shows a two-column grid of images from one fixed category, loading one page at a time and
 * opening a tapped image in a full view, plus two buttons that log an event and open other
 * screens. viewCreated asks the activity-scoped view model for the first page, and its LiveData
 * observer appends each new page to list and hands the list to the adapter. The load-more listener
 * asks for the next page while the items received are fewer than the server's total. list, the
 * counters and addedPage live on the fragment, so they outlive a recreated view.
 */
package com.valvivia.xfont.jing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valvivia.xfont.databinding.FragmentPicBinding;
import com.valvivia.xfont.display.ui.activity.DisplayImageActivity;
import com.valvivia.xfont.display.ui.adapter.ItemAdapter;
import com.valvivia.xfont.jing.base.BaseFragment;
import com.valvivia.xfont.jing.cache.ImageListBean;
import com.valvivia.xfont.jing.cache.event.DmEventHelper;
import com.valvivia.xfont.jing.cache.event.EventConstants;
import com.valvivia.xfont.jing.http.viewmodel.DisplayImageViewModel;
import com.valvivia.xfont.jing.ui.CalendarWallpaperActivity;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.valvivia.xfont.make.ui.activity.MakeImageActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ToolFragment extends BaseFragment {

    private FragmentPicBinding binding;
    private DisplayImageViewModel mViewModel;
    private List<ImageListBean.ListBean> list = new ArrayList<>();
    private ItemAdapter itemAdapter;
    /**
     * mPage is the last page requested and starts at 1. totalCount is the server's total size, and
     * sumCount counts the items appended so far. For example, with a total of 25 and pages of 10,
     * load-more fetches pages 2 and 3, then stops at a sumCount of 25.
     */
    private int mPage = 1, pageSize = 10,totalCount;
    private int sumCount = 0;
    /**
     * The page last added to list; the LiveData hands it again to a recreated view's observer.
     */
    private ImageListBean addedPage;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPicBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onGetArguments(Bundle bundle) {

    }

    public static ToolFragment newInstance() {
        return new ToolFragment();
    }

    private void initRefresh(){
        binding.refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.refresh.setEnableLoadMore(true);
        binding.refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer finishes when the page arrives, or at once as having no more data.
                if(sumCount<totalCount){
                    mPage++;
                    mViewModel.getImageList("99c6b7c5-151b-47da-a69d-05a78e200a81",mPage,pageSize);
                }else {
                    binding.refresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    @Override
    public void viewCreated(View view, Bundle savedInstanceState) {
        binding.setOnClick(new OnClick());
        // The view model is scoped to the activity, so its LiveData keeps the last page after this
        // fragment's view is destroyed.
        mViewModel = new ViewModelProvider(getActivity()).get(DisplayImageViewModel.class);
        itemAdapter = new ItemAdapter(getActivity(), list);
        initRefresh();

        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        binding.imageRv.setLayoutManager(layoutManager);

        ((SimpleItemAnimator) binding.imageRv.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.imageRv.getItemAnimator().setChangeDuration(0);

        binding.imageRv.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // position indexes list, which holds the items in the order they were appended and
                // given to the adapter.
                IntentUtil.startActivity(view,DisplayImageActivity.getIntent(list.get(position).getSourceUrl()));
            }
        });
        // A view made again for this fragment shows the pages already in list.
        if (list.isEmpty()) {
            mViewModel.getImageList("99c6b7c5-151b-47da-a69d-05a78e200a81",mPage,pageSize);
        }
        // The observer follows the view's lifecycle. A new observer is handed the last page again,
        // and the identity check against addedPage stops that page being appended twice.
        mViewModel.getImageListLiveData().observe(getViewLifecycleOwner(), new Observer<ImageListBean>() {
            @Override
            public void onChanged(ImageListBean imageListBeans) {
                // The footer is finished for every delivery, including a null or repeated page.
                binding.refresh.finishLoadMore();
                if(imageListBeans!=null && imageListBeans != addedPage){
                    addedPage = imageListBeans;
                    totalCount = imageListBeans.getTotalSize();
                    // sumCount grows by the page's item count, not by pageSize, so a short last
                    // page still ends paging correctly.
                    sumCount = sumCount + imageListBeans.getList().size();
                    for(int i = 0; i < imageListBeans.getList().size(); i++){
                        list.add(imageListBeans.getList().get(i));
                    }
                    if(itemAdapter!=null){
                        itemAdapter.setList(list);
                    }
                }
            }
        });
    }

    @Override
    public void create(Bundle savedInstanceState) {

    }

    /**
     * These handlers are set on the binding, and each one logs its event key before starting its
     * screen.
     */
    public class OnClick {
        public void toPicMixTxt(){
            DmEventHelper.countDMAndUMEvent(getActivity(), EventConstants.EventKey.TOOL_TXT_MIX_BTN);
            IntentUtil.startActivity(getActivity(), MakeImageActivity.getIntent("http://cdn.example/wallpaper-local/androidwallpaper/35a83ae0-8cc5-4d49-9b48-cc7c747ef055.jpg"));
        }
        public void toWallpaper(){
            DmEventHelper.countDMAndUMEvent(getActivity(), EventConstants.EventKey.TOOL_CALENDER_BTN);
            IntentUtil.startActivity(getActivity(), CalendarWallpaperActivity.newInstance());
        }
    }
}
