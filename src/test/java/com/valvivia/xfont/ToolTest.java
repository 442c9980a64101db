/*
 * Drives the tool tab's screens under Robolectric with native graphics, so saved PNG and GIF files
 * can be read back and checked pixel by pixel. Small helpers advance the main looper's clock, find
 * files reported to the media scanner, send synthetic drags and compare colours loosely. Three
 * tests share caption(), which opens the caption screen, picks a picture, sets a white caption and
 * confirms it. The remaining tests cover gallery paging, the single-image page and the calendar
 * wallpaper, including what happens when storage permission is refused.
 */
package com.valvivia.xfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvivia.xfont.display.ui.activity.DisplayImageActivity;
import com.valvivia.xfont.jing.cache.ImageListBean;
import com.valvivia.xfont.jing.ui.CalendarWallpaperActivity;
import com.valvivia.xfont.jing.utils.BaseAppUtils;
import com.valvivia.xfont.jing.utils.GifImageDecoder;
import com.valvivia.xfont.make.StickerView;
import com.valvivia.xfont.make.ui.activity.MakeImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Calendar;

import javax.imageio.ImageIO;

/**
 * The tool tab: gallery, image page, caption on a picture and calendar wallpaper. Native graphics,
 * so that saved pictures hold real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolTest extends AppTest {
    private static final String GALLERY = "99c6b7c5-151b-47da-a69d-05a78e200a81";

    /**
     * Advances the main looper's clock by the given time, so work posted with a delay up to that
     * long runs now.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the first path handed to the media scanner that ends with the suffix, or null when
     * none does; tests use the null to show that nothing was saved.
     */
    private static String savedPath(String suffix) {
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            if (path.endsWith(suffix)) {
                return path;
            }
        }
        return null;
    }

    /**
     * All three events share one down time. The move comes 10 ms after the down and the up 20 ms
     * after it, both at the same displaced point, so the gesture reads as one drag by (dx, dy) in
     * the view's own coordinates.
     */
    private static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha. For example, 0xF44336
     * against 0xF04030 gives 4 + 3 + 6 = 13, under 60, so it counts as near. The tolerance lets
     * slightly shifted colours still match.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 60;
    }

    @Test
    public void galleryLoadsTenAPageUntilTheTotal() {
        // The inherited home field is assigned so that shared helpers work on this activity.
        home = Robolectric.buildActivity(com.valvivia.xfont.jing.ui.HomeMainActivity.class).setup().get();
        home.findViewById(R.id.tv_tab_tool).performClick();
        idle();
        RecyclerView images = home.findViewById(R.id.image_rv);
        // The first page of the gallery holds ten entries.
        waitFor(() -> images.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh);
        // Load-more is triggered directly on the refresh layout, and later(1000) lets its delayed
        // work run before the count is awaited.
        refresh.autoLoadMore();
        later(1000);
        // The second page brings the list to its total of 12, two entries rather than ten.
        waitFor(() -> images.getAdapter().getItemCount() == 12);
        refresh.autoLoadMore();
        later(1000);
        waitFor(() -> true);
        // A third load attempt once the total is reached adds nothing.
        assertEquals(12, images.getAdapter().getItemCount());

        // The tab's view made again shows the pages already loaded, once each.
        Fragment tool = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tv_tab_tool));
        // Detaching and then reattaching with commitNow rebuilds the fragment's view at once,
        // which is the case where pages could be re-added.
        tool.getParentFragmentManager().beginTransaction().detach(tool).commitNow();
        tool.getParentFragmentManager().beginTransaction().attach(tool).commitNow();
        RecyclerView again = tool.getView().findViewById(R.id.image_rv);
        idle();
        // Twelve entries, not 24, shows the rebuilt view reuses the loaded pages without appending
        // them a second time.
        assertEquals(12, again.getAdapter().getItemCount());

        waitFor(() -> again.getChildCount() > 0);
        again.getChildAt(0).performClick();
        DisplayImageActivity page = next(DisplayImageActivity.class);
        // Tapping the first entry opens the image page with that entry's full server address in
        // the IMAGE_URL extra.
        assertEquals(server.url("files/gallery01.png"), page.getIntent().getStringExtra("IMAGE_URL"));

        // An address without a dot is listed as a still picture.
        ((BaseQuickAdapter<ImageListBean.ListBean, ?>) again.getAdapter()).addData(0, noDot());
        // The list is scrolled to the top so that position 0 has a bound view holder before its
        // label is read.
        again.scrollToPosition(0);
        waitFor(() -> again.findViewHolderForAdapterPosition(0) != null);
        // The row's label is the entry's source field.
        assertEquals("无后缀", ((TextView) again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.emotion_name_tv)).getText().toString());
    }

    private static ImageListBean.ListBean noDot() {
        // Gson builds an entry whose sourceUrl has no dot and whose source is the label the tests
        // look for.
        return new Gson().fromJson("{\"sourceUrl\":\"images/plain\",\"source\":\"无后缀\"}", ImageListBean.ListBean.class);
    }

    @Test
    public void imagePageShowsAndSaves() throws Exception {
        DisplayImageActivity gif = Robolectric.buildActivity(DisplayImageActivity.class,
                DisplayImageActivity.getIntent(server.url("files/caption3.gif"))).setup().get();
        ImageView shown = gif.findViewById(R.id.display_image);
        // A GIF address is shown as a Glide GifDrawable rather than a still picture.
        waitFor(() -> shown.getDrawable() instanceof GifDrawable);

        DisplayImageActivity still = Robolectric.buildActivity(DisplayImageActivity.class,
                DisplayImageActivity.getIntent(server.url("files/gallery03.png"))).setup().get();
        still.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "图片保存成功".equals(toast()));
        String saved = savedPath(".png");
        // The saved still goes under the app's download path, and the message names the path if it
        // does not.
        assertTrue(saved, saved.startsWith(BaseAppUtils.getDownloadPath()));
        // A width of 120 shows the file keeps the picture's own pixel width.
        assertEquals(120, ImageIO.read(new File(saved)).getWidth());
    }

    private MakeImageActivity caption(int image, String text) {
        // The address passed here is not the one the strip loads; the tests wait for the strip's
        // own three pictures.
        MakeImageActivity make = Robolectric.buildActivity(MakeImageActivity.class, MakeImageActivity.getIntent("http://cdn.example/a.jpg")).setup().get();
        RecyclerView strip = make.findViewById(R.id.rv_image);
        waitFor(() -> strip.getChildCount() == 3);
        strip.getChildAt(image).performClick();
        ImageView shown = make.findViewById(R.id.display_image);
        // The wait holds only once a picture is shown and it is a GIF exactly when index 2 was
        // picked, so a stale drawable from the previous picture is not accepted.
        waitFor(() -> shown.getDrawable() != null && (image == 2) == (shown.getDrawable() instanceof GifDrawable));
        // Delayed work on the screen is let run before the caption is set.
        later(600);
        TextView tv = make.findViewById(R.id.tv);
        // A white background makes the caption a solid white block, which the saved-image tests
        // rely on when they test pixels inside it.
        tv.setBackgroundColor(Color.WHITE);
        ((EditText) make.findViewById(R.id.policy_content_et)).setText(text);
        make.findViewById(R.id.sure_btn).performClick();
        later(200);
        return make;
    }

    @Test
    public void captionIsCheckedPlacedAndRecoloured() {
        // Whitespace-only text is refused with a toast.
        MakeImageActivity make = caption(0, "  ");
        assertEquals("请输入合法字符", toast());
        ((EditText) make.findViewById(R.id.policy_content_et)).setText("这是一段超过二十个字的很长很长很长的配文文字");
        // The input keeps at most 20 characters, so the longer text is cut off.
        assertEquals(20, ((EditText) make.findViewById(R.id.policy_content_et)).getText().length());
        ((EditText) make.findViewById(R.id.policy_content_et)).setText("你好");
        make.findViewById(R.id.sure_btn).performClick();
        later(200);
        TextView tv = make.findViewById(R.id.tv);
        assertEquals("你好", tv.getText().toString());
        StickerView sticker = make.findViewById(R.id.sticker_view);
        Bitmap first = sticker.getChangedBitmap();
        // The sticker bitmap is drawn from the caption view and has its width.
        assertEquals(tv.getWidth(), first.getWidth());

        RecyclerView colors = make.findViewById(R.id.color_rv);
        colors.getChildAt(1).performClick();
        later(200);
        // Picking the second colour sets color2 on the caption, and the sticker's bitmap is
        // replaced with a new one.
        assertEquals(make.getColor(R.color.color2), tv.getCurrentTextColor());
        assertNotEquals(first, sticker.getChangedBitmap());

        // A picture whose address has no dot is listed and can be picked.
        RecyclerView strip = make.findViewById(R.id.rv_image);
        ((BaseQuickAdapter<ImageListBean.ListBean, ?>) strip.getAdapter()).addData(0, noDot());
        // An entry without a dot in its address gets a labelled row, and tapping it must not fail.
        waitFor(() -> "无后缀".equals(text(strip, 0, R.id.emotion_name_tv)));
        strip.getChildAt(0).performClick();
        idle();
    }

    @Test
    public void stillPictureIsSavedWithTheCaption() throws Exception {
        MakeImageActivity make = caption(0, "你好");
        StickerView sticker = make.findViewById(R.id.sticker_view);
        Bitmap caption = sticker.getChangedBitmap();
        // Drags the caption from near its top-left by (30, 20).
        drag(sticker, 2, 2, 30, 20);
        make.findViewById(R.id.save_btn).performClick();
        assertEquals("保存成功", toast());
        BufferedImage saved = ImageIO.read(new File(savedPath(".png")));
        ImageView shown = make.findViewById(R.id.display_image);
        // The saved picture has the width of the view that shows it, not the source picture's
        // width.
        assertEquals(shown.getWidth(), saved.getWidth());
        // Point (31, 21) lies one pixel inside the moved caption, so it is white.
        assertEquals(Color.WHITE, saved.getRGB(31, 21));
        // Two pixels past the caption's right edge the picture itself shows through, with its
        // colour.
        assertEquals(0xFF607D8B, saved.getRGB(31 + caption.getWidth() + 2, 21));
    }

    @Test
    public void gifIsSavedFrameByFrameWithTheScaledCaption() throws Exception {
        MakeImageActivity make = caption(2, "你好");
        StickerView sticker = make.findViewById(R.id.sticker_view);
        Bitmap caption = sticker.getChangedBitmap();
        // The caption is moved by (40, 30) in view pixels before the GIF is saved.
        drag(sticker, 2, 2, 40, 30);
        // Refused storage: the loading dialog goes.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        make.findViewById(R.id.save_btn).performClick();
        idle();
        // With storage refused, no fragment remains under the empty tag used for the loading
        // dialog.
        assertNull(make.getSupportFragmentManager().findFragmentByTag(""));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        make.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "表情包保存成功！".equals(toast()));
        String saved = savedPath(".gif");
        assertNotNull(saved);
        // The saved GIF's file name starts with edit_.
        assertTrue(new File(saved).getName().startsWith("edit_"));

        GifImageDecoder decoder = new GifImageDecoder();
        decoder.read(new FileInputStream(saved));
        // Each of the three frames is re-encoded with its own delay, which the loop below checks
        // as 100, 200 and 300 ms.
        assertEquals(3, decoder.getFrameCount());
        ImageView shown = make.findViewById(R.id.display_image);
        // The caption is placed in GIF pixels by scaling view offsets with the source size over
        // the view's size, 120 by 90. For example, a view measured 240 wide gives a scale of 0.5,
        // so a 40-pixel drag lands at x = 20.
        double scale = 120d / shown.getMeasuredWidth();
        double yScale = 90d / shown.getMeasuredHeight();
        int left = (int) (40 * scale);
        int top = (int) (30 * yScale);
        // Each frame's own background colour, in frame order.
        int[] colors = {0xFFF44336, 0xFF4CAF50, 0xFF2196F3};
        for (int i = 0; i < 3; i++) {
            assertEquals(100 * (i + 1), decoder.getDelay(i));
            Bitmap frame = decoder.getFrame(i);
            // Three pixels right of the scaled caption and three above it show the frame's colour;
            // the y is clamped at 0. One pixel inside the caption's corner is white.
            assertTrue(near(colors[i], frame.getPixel(left + (int) (caption.getWidth() * scale) + 3, top)));
            assertTrue(near(colors[i], frame.getPixel(left, Math.max(0, top - 3))));
            assertTrue(near(Color.WHITE, frame.getPixel(left + 1, top + 1)));
        }
    }

    @Test
    public void calendarWallpaperMonthsBackgroundAndSave() throws Exception {
        ActivityController<CalendarWallpaperActivity> shown = Robolectric.buildActivity(CalendarWallpaperActivity.class).setup();
        CalendarWallpaperActivity page = shown.get();
        TextView month = page.findViewById(R.id.tv_month);
        String[] names = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        int now = Calendar.getInstance().get(Calendar.MONTH);
        // The month label follows Calendar.MONTH, which runs from 0 for January to 11.
        assertEquals(names[now], month.getText().toString());
        page.findViewById(R.id.iv_cal_next).performClick();
        // Forward wraps with % 12, so December goes to January.
        assertEquals(names[(now + 1) % 12], month.getText().toString());
        page.findViewById(R.id.iv_cal_pre).performClick();
        page.findViewById(R.id.iv_cal_pre).performClick();
        // Two steps back from the forward month is one before the current month. Adding 11 keeps
        // the index positive: January (0) gives names[11].
        assertEquals(names[(now + 11) % 12], month.getText().toString());

        ImageView background = page.findViewById(R.id.iv_bg);
        waitFor(() -> background.getDrawable() != null);
        Drawable first = background.getDrawable();
        RecyclerView strip = page.findViewById(R.id.rv_image);
        waitFor(() -> strip.getChildCount() == 3);
        strip.getChildAt(1).performClick();
        // Picking the second strip picture replaces the background drawable.
        waitFor(() -> background.getDrawable() != first && background.getDrawable() != null);

        // Refused storage: the loading dialog goes and nothing is saved.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.tv_save).performClick();
        idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(""));
        assertNull(savedPath(".png"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The save answers after the page has stopped: its dialog still goes.
        page.findViewById(R.id.tv_save).performClick();
        // The page is paused and stopped right after the click, so the save result arrives after
        // the page has stopped.
        shown.pause().stop();
        assertEquals("保存成功！", toast());
        assertNull(page.getSupportFragmentManager().findFragmentByTag(""));
        BufferedImage saved = ImageIO.read(new File(savedPath(".png")));
        View area = page.findViewById(R.id.rl_view);
        // The saved wallpaper has exactly the size of the area view that holds the calendar.
        assertEquals(area.getWidth(), saved.getWidth());
        assertEquals(area.getHeight(), saved.getHeight());
    }
}
