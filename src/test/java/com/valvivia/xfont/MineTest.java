/*
 * Exercises the bottom tabs and the mine tab's entries: restoring the default font, the version
 * check, feedback, about, the policy pages, the privacy centre and the manufacturer-only theme
 * entries. mine builds a fresh home activity, switches to the mine tab and returns the requested
 * view. Each call after a switch or manufacturer change therefore lays the tab out again with the
 * new state. tap moves the clock one second before clicking because the entries drop clicks that
 * come too close together, as fastClickGuardDropsTheSecondTap shows.
 */
package com.valvivia.xfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;
import com.theone.libs.netlib.utils.SPUtils;
import com.valvivia.xfont.home.ui.activity.AboutActivity;
import com.valvivia.xfont.home.ui.activity.AdviceActivity;
import com.valvivia.xfont.home.ui.activity.AppPrivateActivity;
import com.valvivia.xfont.home.ui.activity.FontInstallCourseOfStudyActivity;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.bus.RefreshListEventBean;
import com.valvivia.xfont.jing.fragment.MineFragment;
import com.valvivia.xfont.jing.fragment.ToolFragment;
import com.valvivia.xfont.jing.ui.HomeMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.List;

public class MineTest extends AppTest {

    private View mine(int id) {
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        home.findViewById(R.id.tv_tab_mine).performClick();
        idle();
        return home.findViewById(id);
    }

    private static void tap(View view) {
        // A one-second gap keeps the fast-click guard from dropping this tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    @Test
    public void bottomTabsSwitchAndReuseFragments() {
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        Fragment homeTab = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tv_tab_home));
        home.findViewById(R.id.tv_tab_tool).performClick();
        idle();
        Fragment tool = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tv_tab_tool));
        // Switching tabs hides the old fragment rather than removing it.
        assertTrue(tool instanceof ToolFragment && tool.isVisible());
        assertTrue(homeTab.isHidden());
        assertEquals(home.getColor(R.color.tab_select_color), ((TextView) home.findViewById(R.id.tv_tab_tool)).getCurrentTextColor());
        assertEquals(home.getColor(R.color.tab_unselect_color), ((TextView) home.findViewById(R.id.tv_tab_home)).getCurrentTextColor());
        home.findViewById(R.id.tv_tab_home).performClick();
        idle();
        // Returning to the home tab reuses the same fragment instance.
        assertSame(homeTab, home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tv_tab_home)));
        assertTrue(homeTab.isVisible() && tool.isHidden());
    }

    /**
     * Records the last RefreshListEventBean it receives; as a sticky subscriber it also gets an
     * event posted before it registered.
     */
    public static class RefreshProbe {
        RefreshListEventBean event;

        @Subscribe(sticky = true)
        public void on(RefreshListEventBean event) {
            this.event = event;
        }
    }

    @Test
    public void restoreDefaultFont() {
        View restore = mine(R.id.view_resume_default);
        RefreshProbe refresh = new RefreshProbe();
        EventBus.getDefault().register(refresh);
        // With no font path stored, the default font is already in use.
        tap(restore);
        assertEquals("当前已是默认字体！", toast());
        MMKV kv = MMKV.defaultMMKV();
        // Store a current font so that restoring has something to clear.
        kv.encode(Constant.CURRENT_FONT_PATH, "/sdcard/a.ttf");
        kv.encode(Constant.CURRENT_FONT_ID, "font-1");
        tap(restore);
        assertEquals("恢复字体成功！", toast());
        assertNull(kv.decodeString(Constant.CURRENT_FONT_PATH));
        assertNull(kv.decodeString(Constant.CURRENT_FONT_ID));
        // The last broadcast announces the change with an empty typeface extra.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent change = sent.get(sent.size() - 1);
        assertEquals("font.TYPEFACE_CHANGE", change.getAction());
        assertEquals("", change.getStringExtra("typeface"));
        // The restore also posts a refresh for the recommended category.
        assertEquals(Constant.REC_TYPE_ID, refresh.event.getId());
    }

    @Test
    public void fastClickGuardDropsTheSecondTap() {
        View update = mine(R.id.view_update);
        tap(update);
        assertEquals("当前已是最新版本！", toast());
        // No clock advance between the next two clicks: only the first gets through, so the toast
        // count goes from one to two, not three.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        update.performClick();
        update.performClick();
        idle();
        assertEquals(2, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    @Test
    public void feedbackIsSentAndClosesThePage() {
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        View submit = advice.findViewById(R.id.submit_btn);
        // Empty text is refused with a prompt, and the page stays open.
        submit.performClick();
        assertEquals("请输入您遇到的问题", toast());
        EditText text = advice.findViewById(R.id.advice_et);
        text.setText("字体太小");
        String base = System.getProperty("theone.server");
        // Point the server property at an address that cannot serve the request, so the send fails
        // and the page stays open; the real address is restored in finally.
        System.setProperty("theone.server", "http://127.0.0.1:9/");
        try {
            submit.performClick();
            waitFor(() -> true);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            waitFor(() -> true);
            assertFalse(advice.isFinishing());
        } finally {
            System.setProperty("theone.server", base);
        }
        // Against the real server the send succeeds, the page finishes and the server holds the
        // text.
        submit.performClick();
        waitFor(advice::isFinishing);
        assertTrue(server.feedback.contains("字体太小"));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        tap(mine(R.id.view_about_us));
        AboutActivity about = next(AboutActivity.class);
        // The title is the app name followed by V and the version.
        assertEquals(about.getString(R.string.app_name) + "V1.0.0", ((TextView) about.findViewById(R.id.about_tv)).getText().toString());
    }

    @Test
    public void privacyPagesLoadTheirAddresses() throws Exception {
        mine(R.id.view_private).performClick();
        AppPrivateActivity policy = next(AppPrivateActivity.class);
        WebView web = policy.findViewById(R.id.web_view);
        assertEquals("http://oss.fontapp.example/4bf11136-62ec-4d9b-b332-06cc7b34e9af_f_1179052776.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(policy.getString(R.string.privacy), ((TextView) policy.findViewById(R.id.toolbar_title)).getText().toString());

        // The user agreement address depends on the manufacturer set here.
        ShadowBuild.setManufacturer("OPPO");
        home.findViewById(R.id.view_agree).performClick();
        AppPrivateActivity agreement = next(AppPrivateActivity.class);
        assertEquals("https://oss.policy.example/4bf11136-62ec-4d9b-b332-06cc7b34e9af_f_yhxyoppo.html",
                shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void privacyCentreOpens() {
        mine(R.id.view_private_center).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void huaweiEntriesShowOnlyOnHuawei() {
        // The manufacturer-only entries are hidden under the default manufacturer.
        assertEquals(View.GONE, mine(R.id.group_huawei_des).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.view_huawei_des).getVisibility());
        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals(View.VISIBLE, mine(R.id.view_huawei_des).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.view_clear_huawei_themes).getVisibility());
        // The clear-themes entry also needs its switch on.
        setSwitch(app, "huawei_clear_show", true);
        assertEquals(View.VISIBLE, mine(R.id.view_clear_huawei_themes).getVisibility());

        home.findViewById(R.id.view_huawei_des).performClick();
        FontInstallCourseOfStudyActivity guide = next(FontInstallCourseOfStudyActivity.class);
        assertNotNull(((android.widget.ImageView) guide.findViewById(R.id.large_image_view)).getDrawable());
    }

    @Test
    public void clearingThemesKeepsRecordedFiles() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        setSwitch(app, "huawei_clear_show", true);
        // Three files in the themes folder: one .hwt named in the download record, one .hwt not
        // recorded, and one of another type.
        File themes = new File(Environment.getExternalStorageDirectory(), "Huawei/Themes");
        themes.mkdirs();
        File recorded = new File(themes, "1.hwt");
        File stale = new File(themes, "2.hwt");
        File other = new File(themes, "3.txt");
        for (File f : new File[]{recorded, stale, other}) {
            assertTrue(f.createNewFile());
        }
        // The record is a JSON array of file names stored through SPUtils.
        SPUtils.put("download_font_record", "[\"1.hwt\"]");
        tap(mine(R.id.view_clear_huawei_themes));
        View confirm = home.getWindow().getDecorView().findViewById(R.id.dialogConfirm);
        assertNotNull("confirm dialog", confirm);
        // Nothing is deleted until the dialog is confirmed.
        assertTrue(stale.exists());
        confirm.performClick();
        idle();
        // Only the .hwt file missing from the record is deleted.
        assertFalse(stale.exists());
        assertTrue(recorded.exists() && other.exists());
        assertEquals("清除成功", toast());
    }
}
