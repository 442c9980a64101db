/*
 * Resolves the app's layout resources to their binding classes for the androidx data binding
 * library. getDataBinder first maps a layout resource id through INTERNAL_LAYOUT_ID_LOOKUP to a
 * local number from 1 to 25. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding implementation on that view. The
 * reverse direction, from tag string back to resource id, goes through InnerLayoutIdLookup, and
 * InnerBrLookup turns binding variable ids into names. collectDependencies gives the library two
 * further mappers for layouts outside these 25.
 */
package com.valvivia.xfont;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.databinding.ActivityAboutBindingImpl;
import com.valvivia.xfont.databinding.ActivityAdviceBindingImpl;
import com.valvivia.xfont.databinding.ActivityCalendarWallpaperBindingImpl;
import com.valvivia.xfont.databinding.ActivityDisplayImageBindingImpl;
import com.valvivia.xfont.databinding.ActivityFontInstallCourseOfStudyBindingImpl;
import com.valvivia.xfont.databinding.ActivityFontsBindingImpl;
import com.valvivia.xfont.databinding.ActivityFontsDownloadBindingImpl;
import com.valvivia.xfont.databinding.ActivityHomeMainActivityBindingImpl;
import com.valvivia.xfont.databinding.ActivityMakeImageBindingImpl;
import com.valvivia.xfont.databinding.ActivityPolicyBindingImpl;
import com.valvivia.xfont.databinding.ActivityPrivacyAndContractBindingImpl;
import com.valvivia.xfont.databinding.BaseToolbarItemBindingImpl;
import com.valvivia.xfont.databinding.DialogApplyFontsBindingImpl;
import com.valvivia.xfont.databinding.DialogDownloadBindingImpl;
import com.valvivia.xfont.databinding.DialogImageWordBindingImpl;
import com.valvivia.xfont.databinding.DialogLoadingBindingImpl;
import com.valvivia.xfont.databinding.DialogPolicyBindingImpl;
import com.valvivia.xfont.databinding.DialogUnlockFontBindingImpl;
import com.valvivia.xfont.databinding.FontDialogLayoutBindingImpl;
import com.valvivia.xfont.databinding.FragmentFontsBindingImpl;
import com.valvivia.xfont.databinding.FragmentHomeBindingImpl;
import com.valvivia.xfont.databinding.FragmentHomeDownloadBindingImpl;
import com.valvivia.xfont.databinding.FragmentHomeFontBindingImpl;
import com.valvivia.xfont.databinding.FragmentMineBindingImpl;
import com.valvivia.xfont.databinding.FragmentPicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup tables are static and filled once in static initialisers, so instances hold no state
 * of their own and any two instances answer alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 25 with no gaps. 0 is kept free because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads that as an unknown layout. Adding a
   * layout needs a new number here, an entry in the static block below, a case in the switch and a
   * tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADVICE = 2;

  private static final int LAYOUT_ACTIVITYCALENDARWALLPAPER = 3;

  private static final int LAYOUT_ACTIVITYDISPLAYIMAGE = 4;

  private static final int LAYOUT_ACTIVITYFONTINSTALLCOURSEOFSTUDY = 5;

  private static final int LAYOUT_ACTIVITYFONTS = 6;

  private static final int LAYOUT_ACTIVITYFONTSDOWNLOAD = 7;

  private static final int LAYOUT_ACTIVITYHOMEMAINACTIVITY = 8;

  private static final int LAYOUT_ACTIVITYMAKEIMAGE = 9;

  private static final int LAYOUT_ACTIVITYPOLICY = 10;

  private static final int LAYOUT_ACTIVITYPRIVACYANDCONTRACT = 11;

  private static final int LAYOUT_BASETOOLBARITEM = 12;

  private static final int LAYOUT_DIALOGAPPLYFONTS = 13;

  private static final int LAYOUT_DIALOGDOWNLOAD = 14;

  private static final int LAYOUT_DIALOGIMAGEWORD = 15;

  private static final int LAYOUT_DIALOGLOADING = 16;

  private static final int LAYOUT_DIALOGPOLICY = 17;

  private static final int LAYOUT_DIALOGUNLOCKFONT = 18;

  private static final int LAYOUT_FONTDIALOGLAYOUT = 19;

  private static final int LAYOUT_FRAGMENTFONTS = 20;

  private static final int LAYOUT_FRAGMENTHOME = 21;

  private static final int LAYOUT_FRAGMENTHOMEDOWNLOAD = 22;

  private static final int LAYOUT_FRAGMENTHOMEFONT = 23;

  private static final int LAYOUT_FRAGMENTMINE = 24;

  private static final int LAYOUT_FRAGMENTPIC = 25;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; the initial capacity of
   * 25 matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each resource id is put once; putting the same resource id twice would keep only the last
    // local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advice, LAYOUT_ACTIVITYADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar_wallpaper, LAYOUT_ACTIVITYCALENDARWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_display_image, LAYOUT_ACTIVITYDISPLAYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_font_install_course_of_study, LAYOUT_ACTIVITYFONTINSTALLCOURSEOFSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fonts, LAYOUT_ACTIVITYFONTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fonts_download, LAYOUT_ACTIVITYFONTSDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_main_activity, LAYOUT_ACTIVITYHOMEMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_make_image, LAYOUT_ACTIVITYMAKEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_and_contract, LAYOUT_ACTIVITYPRIVACYANDCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_toolbar_item, LAYOUT_BASETOOLBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_apply_fonts, LAYOUT_DIALOGAPPLYFONTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download, LAYOUT_DIALOGDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_word, LAYOUT_DIALOGIMAGEWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_policy, LAYOUT_DIALOGPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_font, LAYOUT_DIALOGUNLOCKFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.font_dialog_layout, LAYOUT_FONTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonts, LAYOUT_FRAGMENTFONTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_download, LAYOUT_FRAGMENTHOMEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_font, LAYOUT_FRAGMENTHOMEFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pic, LAYOUT_FRAGMENTPIC);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.fragment_pic finds local
   * number 25, and if the view's tag is "layout/fragment_pic_0" the method returns a new
   * FragmentPicBindingImpl; any other tag for that layout throws IllegalArgumentException. A
   * resource id not in the table returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, which is never one of the local numbers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of unknown layouts never reach the
      // null-tag check.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails here with a RuntimeException rather than
      // with the tag-mismatch message of its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag made from its layout name plus the suffix _0. Because
      // equals is called on the string literal, a tag of another type, such as an Integer, fails
      // the match and reaches the throw instead of causing a cast error.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The case is chosen by layoutId, not by the tag, so a tag belonging to a different
          // known layout still lands in this case's exception.
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVICE: {
          if("layout/activity_advice_0".equals(tag)) {
            return new ActivityAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDARWALLPAPER: {
          if("layout/activity_calendar_wallpaper_0".equals(tag)) {
            return new ActivityCalendarWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISPLAYIMAGE: {
          if("layout/activity_display_image_0".equals(tag)) {
            return new ActivityDisplayImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_display_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFONTINSTALLCOURSEOFSTUDY: {
          if("layout/activity_font_install_course_of_study_0".equals(tag)) {
            return new ActivityFontInstallCourseOfStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_font_install_course_of_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFONTS: {
          if("layout/activity_fonts_0".equals(tag)) {
            return new ActivityFontsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fonts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFONTSDOWNLOAD: {
          if("layout/activity_fonts_download_0".equals(tag)) {
            return new ActivityFontsDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fonts_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEMAINACTIVITY: {
          if("layout/activity_home_main_activity_0".equals(tag)) {
            return new ActivityHomeMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKEIMAGE: {
          if("layout/activity_make_image_0".equals(tag)) {
            return new ActivityMakeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_make_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLICY: {
          if("layout/activity_policy_0".equals(tag)) {
            return new ActivityPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYANDCONTRACT: {
          if("layout/activity_privacy_and_contract_0".equals(tag)) {
            return new ActivityPrivacyAndContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_and_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETOOLBARITEM: {
          if("layout/base_toolbar_item_0".equals(tag)) {
            return new BaseToolbarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_toolbar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPLYFONTS: {
          if("layout/dialog_apply_fonts_0".equals(tag)) {
            return new DialogApplyFontsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_apply_fonts is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOAD: {
          if("layout/dialog_download_0".equals(tag)) {
            return new DialogDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGEWORD: {
          if("layout/dialog_image_word_0".equals(tag)) {
            return new DialogImageWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_word is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOLICY: {
          if("layout/dialog_policy_0".equals(tag)) {
            return new DialogPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCKFONT: {
          if("layout/dialog_unlock_font_0".equals(tag)) {
            return new DialogUnlockFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_font is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTDIALOGLAYOUT: {
          if("layout/font_dialog_layout_0".equals(tag)) {
            return new FontDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for font_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONTS: {
          if("layout/fragment_fonts_0".equals(tag)) {
            return new FragmentFontsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fonts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDOWNLOAD: {
          if("layout/fragment_home_download_0".equals(tag)) {
            return new FragmentHomeDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFONT: {
          if("layout/fragment_home_font_0".equals(tag)) {
            return new FragmentHomeFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_font is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPIC: {
          if("layout/fragment_pic_0".equals(tag)) {
            return new FragmentPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pic is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, because local numbers
    // 1 to 25 all have cases and every case either returns or throws.
    return null;
  }

  /**
   * Multi-root variant that never builds a binding and returns null whenever it does not throw. A
   * null or empty array returns null at once. For a known layout, only the first view's tag is
   * checked, and a null tag throws a RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning before the lookup ensures that views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so both overloads treat the same 25 layouts
    // as known.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of later views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root tag back into its layout resource id and returns 0 for a null tag or an unlisted
   * one. For example, "layout/dialog_loading_0" gives R.layout.dialog_loading, while
   * "layout/dialog_loading_1" gives 0 because only the _0 suffix is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup here loads that nested class, so its map is built on
    // the first tag lookup rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing; returning tmpVal directly for an absent tag would throw
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Ids 0 to 3 are known, and any
   * other id returns null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding two other mappers, one from the androidx base adapters
   * package and one from the com.chad.library package; the capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable names in a nested class so the array is built only when convertBrIdToString
   * first runs. Index 0 holds "_all", and the other three are the only named variables this mapper
   * can report.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "BackClick");
      sKeys.put(2, "PolicyDialogClick");
      sKeys.put(3, "onClick");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each tag accepted there appears here with its
   * resource id. Any change to one of the 25 tags must be made in both places, or getLayoutId and
   * getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      sKeys.put("layout/activity_about_0", com.valvivia.xfont.R.layout.activity_about);
      sKeys.put("layout/activity_advice_0", com.valvivia.xfont.R.layout.activity_advice);
      sKeys.put("layout/activity_calendar_wallpaper_0", com.valvivia.xfont.R.layout.activity_calendar_wallpaper);
      sKeys.put("layout/activity_display_image_0", com.valvivia.xfont.R.layout.activity_display_image);
      sKeys.put("layout/activity_font_install_course_of_study_0", com.valvivia.xfont.R.layout.activity_font_install_course_of_study);
      sKeys.put("layout/activity_fonts_0", com.valvivia.xfont.R.layout.activity_fonts);
      sKeys.put("layout/activity_fonts_download_0", com.valvivia.xfont.R.layout.activity_fonts_download);
      sKeys.put("layout/activity_home_main_activity_0", com.valvivia.xfont.R.layout.activity_home_main_activity);
      sKeys.put("layout/activity_make_image_0", com.valvivia.xfont.R.layout.activity_make_image);
      sKeys.put("layout/activity_policy_0", com.valvivia.xfont.R.layout.activity_policy);
      sKeys.put("layout/activity_privacy_and_contract_0", com.valvivia.xfont.R.layout.activity_privacy_and_contract);
      sKeys.put("layout/base_toolbar_item_0", com.valvivia.xfont.R.layout.base_toolbar_item);
      sKeys.put("layout/dialog_apply_fonts_0", com.valvivia.xfont.R.layout.dialog_apply_fonts);
      sKeys.put("layout/dialog_download_0", com.valvivia.xfont.R.layout.dialog_download);
      sKeys.put("layout/dialog_image_word_0", com.valvivia.xfont.R.layout.dialog_image_word);
      sKeys.put("layout/dialog_loading_0", com.valvivia.xfont.R.layout.dialog_loading);
      sKeys.put("layout/dialog_policy_0", com.valvivia.xfont.R.layout.dialog_policy);
      sKeys.put("layout/dialog_unlock_font_0", com.valvivia.xfont.R.layout.dialog_unlock_font);
      sKeys.put("layout/font_dialog_layout_0", com.valvivia.xfont.R.layout.font_dialog_layout);
      sKeys.put("layout/fragment_fonts_0", com.valvivia.xfont.R.layout.fragment_fonts);
      sKeys.put("layout/fragment_home_0", com.valvivia.xfont.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_download_0", com.valvivia.xfont.R.layout.fragment_home_download);
      sKeys.put("layout/fragment_home_font_0", com.valvivia.xfont.R.layout.fragment_home_font);
      sKeys.put("layout/fragment_mine_0", com.valvivia.xfont.R.layout.fragment_mine);
      sKeys.put("layout/fragment_pic_0", com.valvivia.xfont.R.layout.fragment_pic);
    }
  }
}
