/*
 * Covers the launch screen: the privacy consent dialog, what accepting or declining does,
 * finishing at once when brought to front, and the relaunch after enough time in the background.
 * The static consent helper idles the main looper first because a DialogFragment is added through
 * a fragment transaction that has not run yet. downloadRecords reads the server's download history
 * by blocking on the service's Single.
 */
package com.valvivia.xfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.valvivia.xfont.home.ui.activity.AboutActivity;
import com.valvivia.xfont.home.ui.activity.PrivateFActivity;
import com.valvivia.xfont.jing.fragment.HomeFragment;
import com.valvivia.xfont.jing.http.net.FontsServiceApi;
import com.valvivia.xfont.jing.http.net.NetEngine;
import com.valvivia.xfont.jing.ui.HomeMainActivity;
import com.valvivia.xfont.jing.utils.SwitchUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.time.Duration;

public class LaunchTest extends AppTest {

    /**
     * button is a child index in the dialog's root view; the tests pass 1 to accept and 2 to
     * decline.
     */
    static void consent(PrivateFActivity launcher, int button) {
        idle();
        DialogFragment consent = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("ComPrivateDialog");
        assertNotNull("consent dialog", consent);
        ((ViewGroup) consent.getView()).getChildAt(button).performClick();
    }

    static int downloadRecords() {
        // Blocks until the server answers with the download list, then returns how many records it
        // holds.
        return NetEngine.getInstance().getService().getDownLoadFontList().blockingGet().getData().getList().size();
    }

    @Test
    public void consentLeadsHomeClearsHistoryAndIsAskedOnce() {
        FontsServiceApi api = NetEngine.getInstance().getService();
        // Record one download first, so that clearing the history on consent shows up as a count
        // of zero.
        assertTrue(api.changeFontStatus("font-1", "c", "/x.ttf", "l", "v").blockingGet().isOk());
        PrivateFActivity launcher = Robolectric.buildActivity(PrivateFActivity.class).setup().get();
        consent(launcher, 1);
        HomeMainActivity home = next(HomeMainActivity.class);
        assertTrue(launcher.isFinishing());
        // Accepting also starts the UMConfigure SDK.
        assertTrue(UMConfigure.getInitStatus());
        // Without the new-user switch, consenting empties the download history.
        assertEquals(0, downloadRecords());
        // Tab fragments are tagged with their tab view's id written as a string.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tv_tab_home)) instanceof HomeFragment);
        assertEquals(home.getColor(R.color.tab_select_color), ((TextView) home.findViewById(R.id.tv_tab_home)).getCurrentTextColor());
        assertEquals(home.getColor(R.color.tab_unselect_color), ((TextView) home.findViewById(R.id.tv_tab_mine)).getCurrentTextColor());

        // A second launch after consent shows no dialog and goes straight to home.
        PrivateFActivity second = Robolectric.buildActivity(PrivateFActivity.class).setup().get();
        idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("ComPrivateDialog"));
        next(HomeMainActivity.class);
    }

    @Test
    public void newUserKeepsHistory() {
        // With newUserFlag on, the history is kept, so the single record made below is still
        // counted.
        setSwitch(app, "newUserFlag", true);
        setSwitch(app, "splash_ad", true);
        NetEngine.getInstance().getService().changeFontStatus("font-2", "c", "/x.ttf", "l", "v").blockingGet();
        PrivateFActivity launcher = Robolectric.buildActivity(PrivateFActivity.class).setup().get();
        consent(launcher, 1);
        next(HomeMainActivity.class);
        assertTrue(launcher.isFinishing());
        assertEquals(1, downloadRecords());
    }

    @Test
    public void declineEndsTheProcess() {
        // System.exit is caught by a security manager that allows every other check and throws
        // from checkExit after saving the status. The previous manager is restored in finally so
        // later tests are unaffected.
        SecurityManager previous = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // Button 2 declines, which ends in the exit caught below.
            consent(Robolectric.buildActivity(PrivateFActivity.class).setup().get(), 2);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        // Declining exits with status 0 and starts no activity.
        assertEquals(0, status[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void broughtToFrontFinishesAtOnce() {
        // With this flag the launch screen finishes at once and never shows the consent dialog.
        Intent intent = new Intent(app, PrivateFActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        PrivateFActivity launcher = Robolectric.buildActivity(PrivateFActivity.class, intent).setup().get();
        idle();
        assertTrue(launcher.isFinishing());
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag("ComPrivateDialog"));
    }

    @Test
    public void returnAfterTheConfiguredMinutesRelaunches() {
        // Mark the app as opened before and turn on the background ad with type 1, the settings
        // this relaunch path reads.
        MMKV.defaultMMKV().encode("first_open", false);
        setSwitch(app, "background_ad", true);
        app.getSharedPreferences("theone_ad_configs", Context.MODE_PRIVATE).edit().putInt("background_ad_type", 1).commit();
        // Stopping the activity stores the time the app went to the background.
        Robolectric.buildActivity(AboutActivity.class).setup().pause().stop();
        assertTrue(SwitchUtils.getQuitAppTime() > 0);
        // Coming back at once is under the threshold: nothing starts and the stored time resets to
        // -1.
        ActivityController<AboutActivity> back = Robolectric.buildActivity(AboutActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(-1, SwitchUtils.getQuitAppTime());

        back.pause().stop();
        // Move the stored quit time two minutes back so it passes the threshold, and the next
        // start relaunches the launch screen with IS_BACK_GROUND set.
        SwitchUtils.setQuitAppTime(SwitchUtils.getQuitAppTime() - Duration.ofMinutes(2).toMillis());
        Robolectric.buildActivity(AboutActivity.class).setup();
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivateFActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra("IS_BACK_GROUND", false));
        assertEquals(-1, SwitchUtils.getQuitAppTime());

        // Back to the screen the user left: no second home, and the launch screen goes.
        PrivateFActivity launcher = Robolectric.buildActivity(PrivateFActivity.class, relaunch).setup().get();
        // Started with that intent, the launch screen finishes without opening home.
        waitFor(launcher::isFinishing);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(MMKV.defaultMMKV().decodeBool("switch_calendar_save", false));
    }
}
