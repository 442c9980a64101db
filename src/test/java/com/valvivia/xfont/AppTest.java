package com.valvivia.xfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.DialogX;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.FontsDataBean;
import com.valvivia.xfont.jing.http.net.NetEngine;
import com.valvivia.xfont.jing.ui.HomeMainActivity;
import com.valvivia.xfont.jing.utils.BaseAppUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the app's tests: one stand-in server for the run, storage permissions granted, and a
 * fresh EventBus and fast-click window for each test; helpers to wait and to open lists.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        // Each Robolectric sandbox has its own copy of this class, and so its own server.
        if (server == null) {
            server = StandInServer.start(0);
        }
        server.pointAppAt();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        setStatic(EventBus.class, "defaultInstance", null);
        // DialogX follows the top activity through the callbacks of the application it was
        // started with; each test has its own application.
        DialogX.init(app);
        setStatic(BaseAppUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper until the condition holds, letting background work finish meanwhile.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the activity that the app started last, as the system would.
     */
    protected <T extends Activity> T next(Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    protected static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void setSwitch(Context context, String key, boolean on) {
        context.getSharedPreferences("theone_ad_configs", Context.MODE_PRIVATE).edit().putBoolean(key, on).commit();
    }

    protected HomeMainActivity home;

    protected RecyclerView list(int id, int rows) {
        home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        RecyclerView list = home.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    /** The home tab's pager page: 0 the recommended fonts, 1 the downloaded ones. */
    protected Fragment homePage(int position) {
        return home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tv_tab_home))
                .getChildFragmentManager().getFragments().get(position);
    }

    protected static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static List<FontsDataBean.ListBean> serverFonts() {
        return NetEngine.getInstance().getService().getFontList(1, 100, Constant.REC_TYPE_ID).blockingGet().getData().getList();
    }

}
