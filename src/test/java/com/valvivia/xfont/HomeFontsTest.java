/*
 * Drives the home tab's recommended-font list under Robolectric against the test server's
 * catalogue. It checks the rows, the empty state, the ad row, opening details, downloading and the
 * unlock dialog. Several tests swap the recommended category or a font's file inside
 * server.catalogue, a Gson tree held by the inherited server, and put the old value back in a
 * finally block so that later tests see the full catalogue again. Feature switches such as the
 * native ad and the unlock gate are set through setSwitch before the list is built. Asynchronous
 * answers are awaited with waitFor and idle.
 */
package com.valvivia.xfont;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valvivia.xfont.font.ui.activity.DownLoadSuccessActivity;
import com.valvivia.xfont.font.ui.activity.FontDetailsActivity;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.FontsDataBean;
import com.valvivia.xfont.jing.http.net.NetEngine;
import com.valvivia.xfont.jing.http.viewmodel.FontViewModel;
import com.valvivia.xfont.jing.ui.HomeMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's recommended list: rows, details, download, the unlock gate and the ad slot.
 */
public class HomeFontsTest extends AppTest {
    @Test
    public void recommendedFontsAreListed() {
        // Five rows, all recommended fonts, because the native-ad switch is left off here.
        RecyclerView list = list(R.id.rv_font, 5);
        assertEquals("等宽斜体", text(list, 0, R.id.text_type_tv));
        assertEquals("下载", text(list, 0, R.id.down_load_status_tv));
        // The no-data panel stays hidden while the list has rows.
        assertEquals(View.GONE, home.findViewById(R.id.cl_no_data).getVisibility());
    }

    @Test
    public void emptyResultShowsNoData() {
        // Keep the real recommended array so the finally block can restore it; add on a JsonObject
        // replaces the member under the same key.
        JsonElement fonts = server.catalogue.getAsJsonObject("fontCategories").get(Constant.REC_TYPE_ID);
        server.catalogue.getAsJsonObject("fontCategories").add(Constant.REC_TYPE_ID, new JsonArray());
        try {
            // A fresh activity is built so its home page fetches the category that is now empty.
            home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
            View noData = home.findViewById(R.id.cl_no_data);
            // The answer arrives asynchronously, so this polls until the no-data panel shows.
            waitFor(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, home.findViewById(R.id.rv_font).getVisibility());
        } finally {
            server.catalogue.getAsJsonObject("fontCategories").add(Constant.REC_TYPE_ID, fonts);
        }
        // A view made again hears the empty answer first, then the fonts: the list shows again.
        Fragment page = homePage(0);
        // Detaching and then attaching destroys and rebuilds the page's view, while the fragment
        // itself stays.
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView list = page.getView().findViewById(R.id.rv_font);
        // The catalogue is restored by this point, so the rebuilt list fills back to five rows.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.cl_no_data).getVisibility());
    }

    @Test
    public void aViewMadeAgainKeepsOneAdRowAndDropsItsOldObserver() {
        // With the home native-ad switch on, the list holds the five fonts plus one ad row, six in
        // all.
        setSwitch(app, "switch_home_native", true);
        list(R.id.rv_font, 6);
        Fragment page = homePage(0);
        // The view model is scoped to the parent fragment, so it outlives the page's view and is
        // the same instance after reattaching.
        FontViewModel model = new ViewModelProvider(page.getParentFragment()).get(FontViewModel.class);
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        // Once the view is gone its observer must be removed, or the destroyed view would keep
        // getting updates.
        assertFalse(model.getFontLiveData().hasObservers());
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        // The kept answer comes again to the new view, with still one ad row.
        assertEquals(6, ((RecyclerView) page.getView().findViewById(R.id.rv_font)).getAdapter().getItemCount());
    }

    @Test
    public void adRowGoesInAtIndexFourAboveThreeFonts() {
        setSwitch(app, "switch_home_native", true);
        RecyclerView list = list(R.id.rv_font, 6);
        // Entry 4 of the adapter's data is the ad, marked by item type 2, with fonts at entries 0
        // to 3.
        FontsDataBean.ListBean ad = (FontsDataBean.ListBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(4);
        assertEquals(2, ad.getItemType());

        JsonElement fonts = server.catalogue.getAsJsonObject("fontCategories").get(Constant.REC_TYPE_ID);
        // Cut the category to its first three fonts: with no fourth font there is no index four
        // for the ad, so the list settles at three rows.
        JsonArray three = new JsonArray();
        for (int i = 0; i < 3; i++) {
            three.add(fonts.getAsJsonArray().get(i));
        }
        server.catalogue.getAsJsonObject("fontCategories").add(Constant.REC_TYPE_ID, three);
        try {
            list(R.id.rv_font, 3);
        } finally {
            server.catalogue.getAsJsonObject("fontCategories").add(Constant.REC_TYPE_ID, fonts);
        }
    }

    @Test
    public void rowOpensDetails() {
        RecyclerView list = list(R.id.rv_font, 5);
        // Row 1 is the second recommended font, whose name becomes the details toolbar title.
        list.getChildAt(1).performClick();
        FontDetailsActivity details = next(FontDetailsActivity.class);
        assertEquals("等宽粗斜体", ((TextView) details.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("下载", ((TextView) details.findViewById(R.id.install_btn)).getText().toString());
        ImageView preview = details.findViewById(R.id.fonts_effect_image);
        // The preview image loads asynchronously, so this waits until a drawable is set.
        waitFor(() -> preview.getDrawable() != null);
    }

    @Test
    public void downloadFromTheList() throws Exception {
        RecyclerView list = list(R.id.rv_font, 5);
        // The row's status label starts the download straight from the list, without opening
        // details.
        list.getChildAt(0).findViewById(R.id.down_load_status_tv).performClick();
        DownLoadSuccessActivity success = next(DownLoadSuccessActivity.class);
        File font = new File(success.getIntent().getStringExtra("FONTS_PATH"));
        // The saved bytes must match the server's file for the first font exactly.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/mono-oblique.ttf").toPath()), Files.readAllBytes(font.toPath()));
        // The server then records the download flag and the local path for that font.
        waitFor(() -> serverFonts().get(0).isDownLoadFlag());
        assertEquals(font.getPath(), serverFonts().get(0).getLocalFontUrl());
        // The downloaded font leaves the recommended list, so it drops from five rows to four.
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView downloaded = home.findViewById(R.id.rv_download);
        // Advance the main looper by 600 ms so delayed posts run before the download tab is
        // checked for its one record.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> downloaded.getAdapter().getItemCount() == 1);
    }

    @Test
    public void failedDownloadToastsAndCloses() {
        // Point the first font at a file the server does not have, keeping the real name for the
        // finally block.
        String file = server.catalogue.getAsJsonArray("fonts").get(0).getAsJsonObject().get("file").getAsString();
        server.catalogue.getAsJsonArray("fonts").get(0).getAsJsonObject().addProperty("file", "missing.ttf");
        try {
            RecyclerView list = list(R.id.rv_font, 5);
            list.getChildAt(0).findViewById(R.id.down_load_status_tv).performClick();
            waitFor(() -> "下载失败".equals(toast()));
            idle();
            Fragment fonts = homePage(0);
            // After the failure the page holds no child fragments, so the download dialog is gone,
            // and no activity was started.
            assertTrue(fonts.getChildFragmentManager().getFragments().isEmpty());
            assertNull(shadowOf(app).getNextStartedActivity());
            // The next download opens its dialog and goes through.
            list.getChildAt(1).findViewById(R.id.down_load_status_tv).performClick();
            assertNotNull(next(DownLoadSuccessActivity.class));
        } finally {
            server.catalogue.getAsJsonArray("fonts").get(0).getAsJsonObject().addProperty("file", file);
        }
    }

    @Test
    public void lockedFontsGoThroughTheUnlockDialogOnceEach() {
        // With the unlock switch on, row 0 still opens details straight away, while the font at
        // index 3 starts out locked.
        setSwitch(app, "switch_font_unlock", true);
        RecyclerView list = list(R.id.rv_font, 5);
        list.getChildAt(0).performClick();
        assertNotNull(next(FontDetailsActivity.class));
        assertFalse(serverFonts().get(3).isUnlockFlag());
        String[] titles = {"圆润体", "标题体"};
        for (int row = 3; row <= 4; row++) {
            // The lambda needs an effectively final copy of the loop variable.
            int position = row;
            // Scroll first so the row is laid out and has a view holder to click.
            list.scrollToPosition(row);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            idle();
            // Count toasts now so the check below proves exactly one more was shown.
            int toasts = ShadowToast.shownToastCount();
            DialogFragment unlock = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("unLockFontDialog");
            // Child 1 of the dialog's root holds the buttons; its button 1 is the one that unlocks
            // the font.
            ViewGroup buttons = (ViewGroup) ((ViewGroup) unlock.getView()).getChildAt(1);
            buttons.getChildAt(1).performClick();
            // Nothing acts before the server answers this request, and then only once.
            assertNull(shadowOf(app).getNextStartedActivity());
            FontDetailsActivity details = next(FontDetailsActivity.class);
            assertEquals(titles[row - 3], ((TextView) details.findViewById(R.id.toolbar_title)).getText().toString());
            assertEquals("解锁成功", toast());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertNull(shadowOf(app).getNextStartedActivity());
            // The server now marks this font unlocked, so the dialog is not shown for it again.
            assertTrue(serverFonts().get(row).isUnlockFlag());
        }
    }

    @Test
    public void refusedRequestShowsTheServersMessage() {
        // The view model is called directly with an id the server refuses, and the server's own
        // message comes back as the toast.
        new FontViewModel().unlockFont("no-such-font");
        waitFor(() -> "字体不存在".equals(toast()));
    }
}
