/*
 * Changes the fonts an Android UI draws with, in two ways. The first overwrites a static Typeface
 * field through reflection with a font loaded from assets. The second walks a view tree from an
 * activity's content root and sets each TextView to a font loaded from a file path, or back to
 * Typeface.DEFAULT. The activity overloads only find the root view and hand it to the recursive
 * View overloads. A separate pair of helpers wraps keywords in HTML font tags so they show in red.
 */
package com.valvivia.xfont.jing.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

public class AppTypefaceUtil {


    //**************************************** 设置字体相关util 开始 **********************************************************************

    /**
     * 用来替换默认字体的。
     * 同类型的属性字段在Typeface这个类中还有很多，通过修改这些字段的值即可实现对应字体的替换
     *
     * @param typefaceFieldName Typeface中的字段名
     * @param typeface          新的字体
     */
    private static void replaceTypefaceField(String typefaceFieldName, Object typeface) {
        try {
            // getDeclaredField finds only fields declared on Typeface itself, and set(null, ...)
            // writes the static value, so later reads of that field in the process see the new
            // font; on failure the stack trace is printed and the field is left as it was.
            Field defaultField = Typeface.class.getDeclaredField(typefaceFieldName);
            defaultField.setAccessible(true);
            defaultField.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射修改Typeface这个系统类里面的字段值来实现对系统字体的修改。
     * 这里利用的是上一步中修改的字段值只是替换系统的MONOSPACE字体
     *
     * @param context  Context
     * @param fontName assets目录下的字体文件名
     */
    public static void replaceSystemDefaultFont(Context context, String fontName) {
        // Only MONOSPACE is replaced, so only text that resolves to the monospace typeface picks
        // up the asset font.
        replaceTypefaceField("MONOSPACE", createTypeface(context, fontName));
    }


    //**************************************** 设置字体相关util 结束 **********************************************************************

    /**
     * 更换字体，fontPath 为字体文件的路径
     *
     * @param activity Activity
     * @param fontPath Font path
     */
    public static void replaceFont(Activity activity, String fontPath) {
        replaceFont(getRootView(activity), fontPath);
    }

    /**
     * 恢复默认字体
     *
     * @param activity Activity
     */
    public static void resumeDefaultFont(Activity activity) {
        resumeDefaultFont(getRootView(activity));
    }

    /**
     * 更换view内部所有TextView的字体
     *
     * @param view     view
     * @param fontPath fontPath 为字体文件的路径
     */
    public static void replaceFont(View view, String fontPath) {
        // A null view or an empty path returns at once and no TextView is touched.
        if (view == null || TextUtils.isEmpty(fontPath)) {
            return;
        }
        if (view instanceof TextView) { //view 为TextView控件
            Typeface typeface = ((TextView) view).getTypeface();
            int style;
            // The old style, for example BOLD, is read so setTypeface(newTf, style) applies it
            // again on the new family; a view with no typeface falls back to NORMAL.
            if (typeface != null) { //获取view原有的字体样式
                style = typeface.getStyle();
            } else {
                style = Typeface.NORMAL;
            }
            // The font file is loaded again for every TextView visited; when loading fails, null
            // comes back and the view keeps its font.
            Typeface newTf = createTypeface(fontPath); //创建新的字体
            if (newTf != null) {
                ((TextView) view).setTypeface(newTf, style); //设置新字体
            }

        } else if (view instanceof ViewGroup) { //view 为ViewGroup
            ViewGroup vp = (ViewGroup) view;
            // Depth-first recursion; views that are neither a TextView nor a ViewGroup are
            // skipped.
            for (int i = 0; i < vp.getChildCount(); i++) {
                View tempView = vp.getChildAt(i);
                replaceFont(tempView, fontPath); //对ViewGroup内部每个view重新设置字体
            }
        }
    }

    /**
     * 恢复view内部所有TextView的默认字体
     *
     * @param view view
     */
    public static void resumeDefaultFont(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.DEFAULT, Typeface.NORMAL); //恢复默认字体

        } else if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View tempView = vp.getChildAt(i);
                resumeDefaultFont(tempView);
            }
        }
    }

    /**
     * Create Typeface
     *
     * @param context  Context
     * @param fontPath Font name
     * @return Typeface
     */
    public static Typeface createTypeface(Context context, String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    public static Typeface createTypeface(String fontPath) {
        try {
            // Any exception while loading the file is caught and null is returned instead.
            return Typeface.createFromFile(fontPath);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Get RootView
     *
     * @param activity Activity
     * @return View
     */
    public static View getRootView(Activity activity) {
        // The content frame holds the layout set with setContentView, and child 0 is its root;
        // before a layout is set, getChildAt(0) gives null and the font methods return early.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static String addHtmlRedFlag(String content) {
        return "<font color=\"red\">" + content + "</font>";
    }

    /**
     * 将关键字标记为红色
     */
    public static String keywordMadeRed(String allContent, String keyword) {
        String result = "";
        if (allContent != null && !"".equals(allContent.trim())) {
            result = allContent;
        }
        // Blank content yields "", and a null or blank keyword returns the content unchanged.
        if ("".equals(result) || keyword == null || "".equals(keyword.trim())) {
            return result;
        }

        // Every exact, case-sensitive occurrence is wrapped: "abcab" with "ab" becomes two red
        // "ab" spans around "c".
        result = result.replace(keyword, addHtmlRedFlag(keyword));
        return result;
    }
}
