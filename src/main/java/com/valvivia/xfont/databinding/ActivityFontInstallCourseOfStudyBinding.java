/*
 * Abstract binding that exposes the long-image view and the included toolbar binding as non-null
 * fields; the generated Impl supplies them from the inflated layout.
 */
package com.valvivia.xfont.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.shizhefei.view.largeimage.LargeImageView;

/**
 * Typed view holder for activity_font_install_course_of_study: the included toolbar and the long guide image.
 */
public abstract class ActivityFontInstallCourseOfStudyBinding extends ViewDataBinding {

    @NonNull
    public final LargeImageView largeImageView;
    @NonNull
    public final BaseToolbarItemBinding title;

    protected ActivityFontInstallCourseOfStudyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LargeImageView largeImageView, BaseToolbarItemBinding title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.largeImageView = largeImageView;
        this.title = title;
        // Links the toolbar binding to this one so its rebind requests go through this binding's
        // rebind.
        setContainedBinding(this.title);
    }
}
