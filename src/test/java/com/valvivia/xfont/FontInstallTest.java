/*
 * Drives the font screens with Robolectric against the test server and checks what installing and
 * removing a font leave behind. Installing stores the font's path and id in the default MMKV and
 * broadcasts TYPEFACE_ACTION with the path in a "typeface" extra; uninstalling clears the id and
 * broadcasts an empty path. Download records live on the server, so tests create or clear them
 * through NetEngine's blocking calls, then wait for the lists to reload. Clicks go through tap,
 * which moves the clock on so the app's fast-click guard lets repeated clicks through. Confirm
 * dialogs are found by their empty fragment tag.
 */
package com.valvivia.xfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mmkv.MMKV;
import com.valvivia.xfont.font.ui.activity.DownLoadSuccessActivity;
import com.valvivia.xfont.font.ui.activity.FontDetailsActivity;
import com.valvivia.xfont.font.ui.dialog.ApplyFontsDialog;
import com.valvivia.xfont.font.ui.fragment.FontsFragment;
import com.valvivia.xfont.home.ui.activity.AboutActivity;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.FontsDataBean;
import com.valvivia.xfont.jing.cache.bus.RefreshListEventBean;
import com.valvivia.xfont.jing.http.net.NetEngine;
import com.valvivia.xfont.jing.ui.HomeMainActivity;
import com.valvivia.xfont.jing.utils.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/**
 * Installing fonts: the success screen, the details page, the downloaded list, FontsFragment and
 * the font applied to every screen.
 */
public class FontInstallTest extends AppTest {
    /**
     * The app's default MMKV store, read here to see which font path and id the app saved.
     */
    private final MMKV kv = MMKV.defaultMMKV();

    private File localFont() throws Exception {
        File font = new File(app.getExternalCacheDir(), "local.ttf");
        // Copies a real TrueType file from the server's data folder, resolved from the working
        // directory, so typefaces can be built from it.
        Files.copy(Paths.get("stubs/server/data/files/mono-oblique.ttf"), font.toPath());
        return font;
    }

    private String lastTypeface() {
        // The last broadcast must be TYPEFACE_ACTION; this returns its font path. The lookup
        // throws if nothing was broadcast.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(Constant.ReceiverAction.TYPEFACE_ACTION, last.getAction());
        return last.getStringExtra("typeface");
    }

    /** Taps the confirm dialog's button: 1 confirms, 0 cancels. */
    private static void answer(FragmentActivity host, int button) {
        idle();
        // The dialog's second child is its button row; the index picks cancel (0) or confirm (1).
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("");
        ((ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(1)).getChildAt(button).performClick();
        idle();
    }

    private static void confirm(FragmentActivity host) {
        answer(host, 1);
    }

    private static void tap(View view) {
        // Moves the clock on a second before each click so a click right after another isn't
        // dropped as a fast repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    @Test
    public void successScreenAppliesAndInstalls() {
        // The intent carries the font id and its local path.
        DownLoadSuccessActivity success = Robolectric.buildActivity(DownLoadSuccessActivity.class,
                DownLoadSuccessActivity.getIntent("font-2", "/fonts/a.ttf")).setup().get();
        tap(success.findViewById(R.id.apply_btn));
        // Cancelling must store no path.
        answer(success, 0);
        assertNull(kv.decodeString(Constant.CURRENT_FONT_PATH));
        tap(success.findViewById(R.id.apply_btn));
        confirm(success);
        // Confirming closes the dialog, then stores the path and id and broadcasts the path.
        assertNull(success.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals("/fonts/a.ttf", kv.decodeString(Constant.CURRENT_FONT_PATH));
        assertEquals("font-2", kv.decodeString(Constant.CURRENT_FONT_ID));
        assertEquals("/fonts/a.ttf", lastTypeface());

        // Clears the path so the install button's confirm is seen to write it again.
        kv.removeValueForKey(Constant.CURRENT_FONT_PATH);
        tap(success.findViewById(R.id.install_btn));
        confirm(success);
        assertEquals("/fonts/a.ttf", kv.decodeString(Constant.CURRENT_FONT_PATH));
        assertNull(success.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void huaweiSuccessScreenShowsTheThemeNotice() {
        // On this manufacturer, installing a .hwt font shows a notice dialog with that title and
        // stores no path.
        ShadowBuild.setManufacturer("HUAWEI");
        DownLoadSuccessActivity success = Robolectric.buildActivity(DownLoadSuccessActivity.class,
                DownLoadSuccessActivity.getIntent("font-2", "/fonts/a.hwt")).setup().get();
        tap(success.findViewById(R.id.install_btn));
        // The title is looked up in the activity's window.
        TextView title = success.getWindow().getDecorView().findViewById(R.id.dialogTitle);
        assertEquals("字库安装成功", title.getText().toString());
        assertNull(kv.decodeString(Constant.CURRENT_FONT_PATH));
    }

    @Test
    public void detailsDownloadInstallRemoveCycle() {
        // The third font from the server's recommended list.
        FontsDataBean.ListBean font = serverFonts().get(2);
        ActivityController<FontDetailsActivity> page = Robolectric.buildActivity(FontDetailsActivity.class, FontDetailsActivity.getIntent(
                null, Constant.REC_TYPE_ID, font.getId(), font.getFontUrl(), font.getFontContent(), font.getFontImgView(),
                font.getFontLabel(), false, false, font.getFontZipUrl())).setup();
        FontDetailsActivity details = page.get();
        TextView button = details.findViewById(R.id.install_btn);
        // The first tap downloads the font and opens the success screen; afterwards the button
        // reads 安装 and the server marks the font as downloaded.
        tap(button);
        DownLoadSuccessActivity success = next(DownLoadSuccessActivity.class);
        waitFor(() -> "安装".contentEquals(button.getText()));
        waitFor(() -> serverFonts().get(2).isDownLoadFlag());

        // The local path the download produced, passed to the success screen.
        String path = success.getIntent().getStringExtra("FONTS_PATH");
        // On the details page the button cycles: install (it then reads 移除 and the path is
        // stored), remove (it reads 安装, the id is cleared and an empty path is broadcast), then
        // install again.
        tap(button);
        assertEquals("移除", button.getText().toString());
        assertEquals(path, kv.decodeString(Constant.CURRENT_FONT_PATH));
        tap(button);
        assertEquals("安装", button.getText().toString());
        assertNull(kv.decodeString(Constant.CURRENT_FONT_ID));
        assertEquals("", lastTypeface());
        tap(button);
        assertEquals("移除", button.getText().toString());
        assertEquals(path, kv.decodeString(Constant.CURRENT_FONT_PATH));
        assertEquals(font.getId(), kv.decodeString(Constant.CURRENT_FONT_ID));

        // Destroying the page leaves a sticky refresh event for the recommended type, for the
        // lists to reload.
        page.pause().stop().destroy();
        assertEquals(Constant.REC_TYPE_ID, EventBus.getDefault().getStickyEvent(RefreshListEventBean.class).getId());
    }

    @Test
    public void installNeedsTheLocalFile() {
        FontsDataBean.ListBean font = serverFonts().get(0);
        // Opens the page for a local path that does not exist.
        FontDetailsActivity details = Robolectric.buildActivity(FontDetailsActivity.class,
                FontDetailsActivity.getIntent("/gone.ttf", font.getFontImgView(), font.getFontLabel(), false, true)).setup().get();
        tap(details.findViewById(R.id.install_btn));
        // A missing font file gives the failure toast and stores nothing.
        assertEquals("字体安装失败！", toast());
        assertNull(kv.decodeString(Constant.CURRENT_FONT_PATH));
    }

    @Test
    public void shareSendsTheDownloadedPreview() {
        FontsDataBean.ListBean font = serverFonts().get(0);
        // Opened without a local path, so sharing first downloads the preview image.
        FontDetailsActivity details = Robolectric.buildActivity(FontDetailsActivity.class,
                FontDetailsActivity.getIntent(null, font.getFontImgView(), font.getFontLabel(), false, false)).setup().get();
        tap(details.findViewById(R.id.share_btn));
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The chooser wraps the ACTION_SEND intent, and its stream URI comes from the app's
        // FileProvider authority and points to a .png.
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.valvivia.xfont.fileprovider", image.getAuthority());
        assertTrue(image.getPath().endsWith(".png"));
    }

    @Test
    public void fontIsAppliedToEveryScreen() throws Exception {
        // The home screen is open before the broadcast, so its existing views must switch
        // typeface.
        HomeMainActivity open = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        TextView inFragment = open.findViewById(R.id.tv_font_recommend);
        Typeface before = inFragment.getTypeface();
        String font = localFont().getPath();
        kv.encode(Constant.CURRENT_FONT_PATH, font);
        // The path goes into MMKV for screens opened later, and into the broadcast for screens
        // already open.
        app.sendBroadcast(new Intent(Constant.ReceiverAction.TYPEFACE_ACTION).putExtra("typeface", font));
        idle();
        assertNotEquals(before, inFragment.getTypeface());
        assertNotEquals(before, ((TextView) open.findViewById(R.id.tv_tab_mine)).getTypeface());
        // Opened after the change, so its text must already use the stored font.
        AboutActivity opened = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertNotEquals(Typeface.DEFAULT, ((TextView) opened.findViewById(R.id.about_tv)).getTypeface());
        ApplyFontsDialog dialog = ApplyFontsDialog.newInstance();
        dialog.show(opened.getSupportFragmentManager(), "");
        idle();
        Typeface inDialog = ((TextView) ((ViewGroup) dialog.getView()).getChildAt(0)).getTypeface();
        // Robolectric's shadow gives the family name from the font file's name.
        assertEquals("local.ttf", shadowOf(inDialog).getFontDescription().getFamilyName());

        // An empty path puts the default typeface back.
        app.sendBroadcast(new Intent(Constant.ReceiverAction.TYPEFACE_ACTION).putExtra("typeface", ""));
        idle();
        assertEquals(Typeface.DEFAULT, inFragment.getTypeface());
    }

    @Test
    public void downloadedListInstallsUninstallsAndRemoves() throws Exception {
        String path = localFont().getPath();
        FontsDataBean.ListBean font = serverFonts().get(0);
        // Records a download of the first server font at the local file's path, so the downloaded
        // list shows one row.
        NetEngine.getInstance().getService().changeFontStatus(font.getId(), font.getFontContent(), path, font.getFontLabel(), font.getFontImgView()).blockingGet();
        RecyclerView list = list(R.id.rv_download, 1);
        assertEquals("安装", text(list, 0, R.id.down_load_status_tv));
        // The row's status reads 安装 (install). Tapping it installs the font with a toast, stores
        // the path and broadcasts it; the label then changes to 卸载 (uninstall).
        tap(list.getChildAt(0).findViewById(R.id.down_load_status_tv));
        assertEquals("字体安装成功", toast());
        assertEquals(path, kv.decodeString(Constant.CURRENT_FONT_PATH));
        assertEquals(path, lastTypeface());
        waitFor(() -> "卸载".equals(text(list, 0, R.id.down_load_status_tv)));
        // Uninstalling clears the stored id and turns the label back to 安装.
        tap(list.getChildAt(0).findViewById(R.id.down_load_status_tv));
        assertEquals("字体卸载成功", toast());
        assertNull(kv.decodeString(Constant.CURRENT_FONT_ID));
        waitFor(() -> "安装".equals(text(list, 0, R.id.down_load_status_tv)));

        // Clicking the row opens the details page, where the font shows as not installed.
        list.getChildAt(0).performClick();
        assertEquals("安装", ((TextView) next(FontDetailsActivity.class).findViewById(R.id.install_btn)).getText().toString());

        // Removing the only record shows the empty view and a toast, and leaves no download
        // records.
        tap(list.getChildAt(0).findViewById(R.id.tv_remove));
        View noData = ((View) list.getParent()).findViewById(R.id.cl_no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("移除成功", toast());
        assertEquals(0, LaunchTest.downloadRecords());
    }

    @Test
    public void eachRemovalAnswersOnceForItself() {
        // Two download records give two rows.
        for (FontsDataBean.ListBean font : serverFonts().subList(0, 2)) {
            NetEngine.getInstance().getService().changeFontStatus(font.getId(), font.getFontContent(), "/x.ttf", font.getFontLabel(), font.getFontImgView()).blockingGet();
        }
        RecyclerView list = list(R.id.rv_download, 2);
        // The first removal succeeds and the list drops to one row.
        tap(list.getChildAt(0).findViewById(R.id.tv_remove));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("移除成功", toast());
        // The second record is gone from the server: only the server's message answers.
        NetEngine.getInstance().getService().cleanHistoryList().blockingGet();
        int toasts = ShadowToast.shownToastCount();
        // Exactly one toast must follow the second removal, and it is the server's message.
        tap(list.getChildAt(0).findViewById(R.id.tv_remove));
        waitFor(() -> "没有该字体的下载记录".equals(toast()));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void downloadedListReloadsOnTheStickyEvent() {
        // One posted before the list's view is made is taken once the list can reload.
        EventBusUtils.postRefresh(new RefreshListEventBean(Constant.REC_TYPE_ID));
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // Building the home screen takes the sticky event that was posted before it and removes
        // it, and EventBus must log no error.
        assertNull(EventBus.getDefault().getStickyEvent(RefreshListEventBean.class));
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EventBus")) {
            assertNotEquals(log.msg, Log.ERROR, log.type);
        }
        RecyclerView list = home.findViewById(R.id.rv_download);
        View noData = ((View) list.getParent()).findViewById(R.id.cl_no_data);
        // With no records, the empty view shows first.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        FontsDataBean.ListBean font = serverFonts().get(1);
        NetEngine.getInstance().getService().changeFontStatus(font.getId(), font.getFontContent(), "/x.ttf", font.getFontLabel(), font.getFontImgView()).blockingGet();
        // A new record and a fresh post make the list reload to one row, and the sticky event is
        // taken again.
        EventBusUtils.postRefresh(new RefreshListEventBean(Constant.REC_TYPE_ID));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNull(EventBus.getDefault().getStickyEvent(RefreshListEventBean.class));
    }

    @Test
    public void headerTabsFollowClicksAndSwipes() {
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.vb_font);
        TextView recommend = home.findViewById(R.id.tv_font_recommend);
        TextView downloaded = home.findViewById(R.id.tv_font_download);
        // Clicking the downloaded tab shows pager page 1 and swaps the selected and unselected
        // colours.
        downloaded.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(home.getColor(R.color.text_color_select), downloaded.getCurrentTextColor());
        assertEquals(home.getColor(R.color.text_color_unselect), recommend.getCurrentTextColor());
        // Swiping back by setting the page moves the highlight to the recommended tab.
        pager.setCurrentItem(0);
        idle();
        assertEquals(home.getColor(R.color.text_color_select), recommend.getCurrentTextColor());
        assertEquals(home.getColor(R.color.text_color_unselect), downloaded.getCurrentTextColor());
    }

    @Test
    public void fontsFragmentDownloadsAndReloads() {
        // A plain FragmentActivity hosts the fragment, with the type id passed in its arguments.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FontsFragment fragment = new FontsFragment();
        Bundle args = new Bundle();
        args.putString("FONTS_TYPE_ID", Constant.REC_TYPE_ID);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = host.findViewById(R.id.font_rv);
        // Five fonts in a two-column grid, so the first two cells share a row and their top edge.
        waitFor(() -> grid.getAdapter().getItemCount() == 5 && grid.getChildCount() > 0);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());

        // Downloading the first font turns its label to 已下载 (downloaded) and sets its server flag.
        grid.getChildAt(0).findViewById(R.id.down_load_status_tv).performClick();
        waitFor(() -> grid.getChildCount() > 0 && "已下载".equals(text(grid, 0, R.id.down_load_status_tv)));
        assertTrue(serverFonts().get(0).isDownLoadFlag());

        // Clearing the server's history and posting a refresh brings the label back to 下载
        // (download).
        NetEngine.getInstance().getService().cleanHistoryList().blockingGet();
        EventBusUtils.postRefresh(new RefreshListEventBean(Constant.REC_TYPE_ID));
        waitFor(() -> grid.getChildCount() > 0 && "下载".equals(text(grid, 0, R.id.down_load_status_tv)));
        assertNotNull(grid.getAdapter());
    }
}
