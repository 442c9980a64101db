/*
 * Typed holder for the activity_calendar_wallpaper layout. It holds a calendar widget, month
 * label, previous and next arrows, background views, an image RecyclerView, a save TextView and an
 * included toolbar. It also holds one bindable CalendarWallpaperActivity.OnClick handler.
 * Inflating or binding through the static methods goes through ViewDataBinding, which builds the
 * concrete subclass and passes the located views into this constructor. The handler is set through
 * the abstract setOnClick and read through getOnClick, and the subclass routes clicks on the save
 * and arrow controls to it.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.ui.CalendarWallpaperActivity;

public abstract class ActivityCalendarWallpaperBinding extends ViewDataBinding {

    /**
     * The subclass calls this handler for save, previous and next clicks; while it is null, those
     * clicks do nothing.
     */
    @Bindable
    protected CalendarWallpaperActivity.OnClick mOnClick;

    /**
     * The views are public and final, so callers work with them directly, for example when filling
     * rvImage or configuring calendarView.
     */
    @NonNull
    public final View bgView;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivCalNext;
    @NonNull
    public final ImageView ivCalPre;
    @NonNull
    public final RelativeLayout rlView;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final BaseToolbarItemBinding title;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvSave;

    /**
     * The parameters arrive in the order the subclass reads them from its slot array, so that
     * order and this signature must change together.
     */
    protected ActivityCalendarWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View bgView
            , CalendarView calendarView
            , ImageView ivBg
            , ImageView ivCalNext
            , ImageView ivCalPre
            , RelativeLayout rlView
            , RecyclerView rvImage
            , BaseToolbarItemBinding title
            , TextView tvMonth
            , TextView tvSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.calendarView = calendarView;
        this.ivBg = ivBg;
        this.ivCalNext = ivCalNext;
        this.ivCalPre = ivCalPre;
        this.rlView = rlView;
        this.rvImage = rvImage;
        this.title = title;
        // Ties the toolbar's rebind requests to this binding so that the toolbar runs inside this
        // binding's pass.
        setContainedBinding(this.title);
        this.tvMonth = tvMonth;
        this.tvSave = tvSave;
    }

    @NonNull
    public static ActivityCalendarWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless it was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCalendarWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object component) {
        // ViewDataBinding inflates R.layout.activity_calendar_wallpaper and returns the concrete
        // binding registered for it.
        return ViewDataBinding.<ActivityCalendarWallpaperBinding>inflateInternal(inflater, R.layout.activity_calendar_wallpaper, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCalendarWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCalendarWallpaperBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root.
        return ViewDataBinding.<ActivityCalendarWallpaperBinding>inflateInternal(inflater, R.layout.activity_calendar_wallpaper, null, false, component);
    }

    public static ActivityCalendarWallpaperBinding bind(@NonNull View view) {
        // Binds a tree that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCalendarWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding type returned for the layout id.
        return (ActivityCalendarWallpaperBinding)bind(component, view, R.layout.activity_calendar_wallpaper);
    }

    /**
     * Implementations store the handler, mark it dirty and request a rebind.
     */
    public abstract void setOnClick(@Nullable CalendarWallpaperActivity.OnClick OnClick);

    @Nullable
    public CalendarWallpaperActivity.OnClick getOnClick() {
        return mOnClick;
    }
}
