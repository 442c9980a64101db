/*
 * Uses the app's dialogs, custom views and static helpers directly, each hosted in a bare
 * FragmentActivity or inflated alone, as another caller would. Stickers are tested through
 * synthetic single- and multi-pointer touch events. The results are read back by drawing the view
 * into a bitmap and sampling pixels, with native graphics. Other tests check return values, spans,
 * decoration offsets, typefaces, log output and a parcel round trip.
 */
package com.valvivia.xfont;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.xfont.font.GridSpaceItemDecoration;
import com.valvivia.xfont.font.ImageLoaderView;
import com.valvivia.xfont.home.PolicyDialog;
import com.valvivia.xfont.jing.cache.FontResBean;
import com.valvivia.xfont.jing.cache.event.DmEventHelper;
import com.valvivia.xfont.jing.utils.AppTypefaceUtil;
import com.valvivia.xfont.jing.utils.BaseUtils;
import com.valvivia.xfont.jing.utils.UIUtil;
import com.valvivia.xfont.make.StickerImageView;
import com.valvivia.xfont.make.ui.ImageWordDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The dialogs, views and helpers that the app does not open itself, used as a caller would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest extends AppTest {

    private FragmentActivity host() {
        // A plain FragmentActivity taken through setup() is enough to host a dialog fragment.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void policyDialogLinksAndButtons() {
        FragmentActivity host = host();
        List<Integer> codes = new ArrayList<>();
        PolicyDialog dialog = PolicyDialog.newInstance();
        // Every button code the dialog reports is recorded in order.
        dialog.setOnButtonClick(codes::add);
        dialog.show(host.getSupportFragmentManager(), "policy");
        idle();
        TextView text = dialog.getView().findViewById(R.id.policy_content_tv);
        Spanned content = (Spanned) text.getText();
        // The spans come back in text order: the first link is the privacy text and the second is
        // the agreement text.
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals("隐私政策", content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
        assertEquals("用户协议", content.subSequence(content.getSpanStart(links[1]), content.getSpanEnd(links[1])).toString());
        // Characters 36 to 40 carry the link colour #FE3275.
        assertEquals(Color.parseColor("#FE3275"), content.getSpans(36, 40, ForegroundColorSpan.class)[0].getForegroundColor());
        links[1].onClick(text);
        // Started activities are taken off a queue in order, so each click is checked against the
        // next intent.
        Intent agreement = shadowOf(app).getNextStartedActivity();
        // The agreement link sends IS_PRIVACY false and IS_FIRST true. The defaults given are the
        // opposite values, so a missing extra fails.
        assertFalse(agreement.getBooleanExtra("IS_PRIVACY", true));
        assertTrue(agreement.getBooleanExtra("IS_FIRST", false));
        links[0].onClick(text);
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("IS_PRIVACY", false));

        // The second child of the dialog's root holds the buttons.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(1);
        buttons.getChildAt(1).performClick();
        idle();
        // Button 1 reports -1 and leaves the dialog showing.
        assertTrue(dialog.isAdded());
        buttons.getChildAt(0).performClick();
        idle();
        // Button 0 reports -2 and dismisses it.
        assertFalse(dialog.isAdded());
        assertEquals(Arrays.asList(-1, -2), codes);
    }

    @Test
    public void imageWordDialogHandsBackTheText() {
        FragmentActivity host = host();
        ImageWordDialog dialog = ImageWordDialog.newInstance();
        dialog.show(host.getSupportFragmentManager(), "word");
        idle();
        assertEquals(R.style.inputDialog, dialog.getTheme());
        assertEquals(Gravity.BOTTOM, dialog.getDialog().getWindow().getAttributes().gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getDialog().getWindow().getAttributes().width);
        EditText input = dialog.getView().findViewById(R.id.policy_content_et);
        // 22 characters are entered and only the first 20 are kept.
        input.setText("一二三四五六七八九十一二三四五六七八九十多出");
        assertEquals(20, input.getText().length());
        dialog.getView().findViewById(R.id.sure_btn).performClick();
        idle();
        // With no listener set, confirming does nothing and the dialog stays open.
        assertTrue("stays open without a listener", dialog.isAdded());
        String[] got = new String[1];
        dialog.setOnButtonClick((type, content) -> got[0] = type + ":" + content);
        dialog.getView().findViewById(R.id.sure_btn).performClick();
        idle();
        // The listener gets type -1 and the cut text, and the dialog then closes.
        assertEquals("-1:一二三四五六七八九十一二三四五六七八九十", got[0]);
        assertFalse(dialog.isAdded());
    }

    private static void touch(View view, int action, float x, float y) {
        // Each event gets its own down time equal to its event time.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Draws the view and returns the colour at (x, y). */
    private static int pixel(View view, int x, int y) {
        // The bitmap takes the view's current size, so the view must be laid out with a nonzero
        // size. A value of 0 means nothing was drawn at that point.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private static StickerImageView stickers(Bitmap sticker, float x, float y) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StickerImageView view = new StickerImageView(host);
        // The host's content is a 400 by 400 view, and idle() lets layout finish before the
        // sticker is added.
        host.setContentView(view, new ViewGroup.LayoutParams(400, 400));
        idle();
        // The sticker is added with type "word", which is what click listeners receive.
        view.setBitmap(sticker, x, y, "word", true);
        // The view is drawn once before any touch is sent.
        pixel(view, 0, 0);
        return view;
    }

    /** A 100 x 50 sticker, red on the left half and blue on the right. */
    private static Bitmap halves() {
        // Red and blue halves make mirroring show up as swapped colours.
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 50; x < 100; x++) {
            for (int y = 0; y < 50; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return bitmap;
    }

    @Test
    public void stickersClickMoveMirrorScaleAndDelete() {
        // The 100 by 50 sticker starts at (50, 50), covering x 50 to 150 and y 50 to 100.
        StickerImageView view = stickers(halves(), 50, 50);
        List<String> events = new ArrayList<>();
        view.setOnStickerClickListener(type -> events.add("click " + type));
        view.setOnStickerMoveListener((dx, dy) -> events.add("move " + (int) dx + "," + (int) dy));
        view.setOnStickerDeleteListener(() -> events.add("delete"));

        tap(view, 75, 60);
        touch(view, MotionEvent.ACTION_DOWN, 75, 60);
        touch(view, MotionEvent.ACTION_MOVE, 95, 80);
        touch(view, MotionEvent.ACTION_UP, 95, 80);
        // A tap reports a click with the sticker's type. A drag reports its displacement without a
        // click.
        assertEquals(Arrays.asList("click word", "move 20,20"), events);
        // After the move by (20, 20) the sticker covers x 70 to 170, red up to 120 and blue after.
        assertEquals(Color.RED, pixel(view, 95, 95));
        assertEquals(Color.BLUE, pixel(view, 135, 90));

        // This tap at the sticker's bottom-left corner mirrors it, so the halves swap.
        tap(view, 80, 110);
        assertEquals(Color.BLUE, pixel(view, 95, 95));
        assertEquals(Color.RED, pixel(view, 135, 90));

        assertEquals(0, pixel(view, 40, 95));
        // The drag starts at the bottom-right corner (170, 120) and moves away from the centre
        // (120, 95). The sticker grows about that centre until its left edge passes x = 40, and
        // that area now shows the mirrored blue half.
        touch(view, MotionEvent.ACTION_DOWN, 168, 118);
        touch(view, MotionEvent.ACTION_MOVE, 218, 143);
        touch(view, MotionEvent.ACTION_UP, 218, 143);
        assertEquals(Color.BLUE, pixel(view, 40, 95));

        assertFalse(events.contains("delete"));
        // This point is near the grown sticker's top-right corner, and tapping it deletes the
        // sticker. The centre then draws nothing.
        tap(view, 210, 55);
        assertEquals("delete", events.get(events.size() - 1));
        assertEquals(0, pixel(view, 120, 95));

        // A slow drag is a drag, not a click; after all are deleted, a new sticker is drawn and
        // the deleted ones take no touch.
        StickerImageView slow = stickers(halves(), 50, 50);
        List<String> clicks = new ArrayList<>();
        slow.setOnStickerClickListener(clicks::add);
        touch(slow, MotionEvent.ACTION_DOWN, 75, 60);
        // Four 5-pixel moves add up to the same 20 pixels, and none of them is reported as a
        // click.
        for (int step = 1; step <= 4; step++) {
            touch(slow, MotionEvent.ACTION_MOVE, 75 + 5 * step, 60);
        }
        touch(slow, MotionEvent.ACTION_UP, 95, 60);
        assertEquals(Collections.emptyList(), clicks);
        slow.doAllDeleteSticker();
        // After all stickers are deleted, a new one can be added and is drawn.
        slow.setBitmap(halves(), 200, 200, "again", true);
        assertEquals(Color.RED, pixel(slow, 225, 225));
        // The deleted sticker's area no longer answers touches.
        tap(slow, 100, 75);
        assertEquals(Collections.emptyList(), clicks);
    }

    private static MotionEvent pinch(int action, float... xy) {
        // Pairs of values give one pointer each, with ids 0, 1 and so on.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The arguments after the coordinates are meta state, button state, x and y precision 1,
        // device id, edge flags, source and flags, all zero apart from the precisions.
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Puts a finger at (x, y0), then a second one at (x, y1). */
    private static void twoFingers(View view, float x, float y0, float y1) {
        view.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, x, y0));
        // The pointer index 1 is shifted into the action bits, so this event marks the second
        // finger going down.
        view.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y0, x, y1));
    }

    @Test
    public void pinchScalesUpToFourTimes() {
        Bitmap small = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.GREEN);
        // The 20 by 10 sticker at (190, 195) is centred on (200, 200).
        StickerImageView view = stickers(small, 190, 195);
        twoFingers(view, 200, 200, 205);
        view.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200, 100, 200, 300));
        // The fingers start 5 apart and move to 200 apart, which would be 40 times the size; the
        // scale stops at 4. The width becomes 80, so the left edge is at 160: x = 166 is green and
        // x = 150 is empty.
        assertEquals(Color.GREEN, pixel(view, 200 - 34, 200));
        assertEquals(0, pixel(view, 200 - 50, 200));

        // Two fingers on a 100 x 50 sticker, away from its handles. Held apart, they keep the
        // size they gave: twice as wide, not more.
        StickerImageView held = stickers(halves(), 150, 175);
        twoFingers(held, 200, 195, 205);
        held.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200, 190, 200, 210));
        // The same move is sent twice. The distance goes from 10 to 20, giving 2 times the size
        // once, not compounded. The width becomes 200, with its left edge at 100.
        held.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200, 190, 200, 210));
        assertEquals(Color.RED, pixel(held, 105, 200));
        assertNotEquals(Color.RED, pixel(held, 95, 200));

        // Turned a quarter (red on top), then pinched in by a fifth: 40 x 80 upright.
        StickerImageView turned = stickers(halves(), 150, 175);
        twoFingers(turned, 200, 195, 205);
        // The finger pair turns from vertical to horizontal at the same distance, which rotates
        // the sticker a quarter turn.
        turned.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 205, 200, 195, 200));
        // The distance drops from 10 to 8, a scale of 0.8. The sticker becomes 40 wide and 80 tall
        // about (200, 200): y 160 to 240 and x 180 to 220, with red on top.
        turned.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 204, 200, 196, 200));
        assertEquals(Color.RED, pixel(turned, 200, 165));
        assertNotEquals(Color.RED, pixel(turned, 200, 155));
        assertNotEquals(Color.RED, pixel(turned, 177, 190));
    }

    @Test
    public void imageLoaderRingShowsProgressAndHidesAtFull() {
        ImageLoaderView ring = LayoutInflater.from(app).inflate(R.layout.dialog_download, null).findViewById(R.id.load_view);
        ring.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        // With exact 200 by 120, the ring takes the smaller side as its width.
        assertEquals(120, ring.getMeasuredWidth());
        ring.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        // With only upper bounds it falls back to a size of 96.
        assertEquals(96, ring.getMeasuredHeight());
        ring.layout(0, 0, 96, 96);
        ring.setProgressMax(100);
        ring.setCurrentProgress(25);
        // At a quarter of the maximum, the top-right quadrant shows the progress colour while the
        // bottom-left stays white.
        assertEquals(app.getColor(R.color.tab_select_color), pixel(ring, 80, 15));
        assertEquals(Color.WHITE, pixel(ring, 15, 80));
        ring.setCurrentProgress(100);
        // Reaching the maximum hides the ring entirely.
        assertEquals(View.GONE, ring.getVisibility());
    }

    @Test
    public void gridSpacingSharesTheColumnGaps() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        GridLayoutManager layout = new GridLayoutManager(host, 3);
        grid.setLayoutManager(layout);
        // With three columns, 40 between rows and 30 between columns, each column's left offset is
        // 10 times its column and its right offset is 20 minus that. For example, column 0's right
        // 20 plus column 1's left 10 makes the 30 gap. Only rows after the first get 40 on top.
        grid.addItemDecoration(new GridSpaceItemDecoration(3, 40, 30));
        grid.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_select_pic, Arrays.asList("a", "b", "c", "d", "e", "f")) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
            }
        });
        host.setContentView(grid);
        idle();
        int[] left = new int[6];
        int[] right = new int[6];
        int[] top = new int[6];
        for (int i = 0; i < 6; i++) {
            View child = layout.findViewByPosition(i);
            left[i] = layout.getLeftDecorationWidth(child);
            right[i] = layout.getRightDecorationWidth(child);
            top[i] = layout.getTopDecorationHeight(child);
        }
        assertArrayEquals(new int[]{0, 10, 20, 0, 10, 20}, left);
        assertArrayEquals(new int[]{20, 10, 0, 20, 10, 0}, right);
        assertArrayEquals(new int[]{0, 0, 0, 40, 40, 40}, top);
    }

    @Test
    public void typefacesAreReplacedAndRestoredInAViewTree() throws Exception {
        File font = new File(app.getFilesDir(), "f.ttf");
        // The TTF is copied into the app's files directory so replaceFont gets a real font path.
        Files.copy(Paths.get("stubs/server/data/files/mono-oblique.ttf"), font.toPath());
        LinearLayout root = new LinearLayout(app);
        TextView plain = new TextView(app);
        TextView bold = new TextView(app);
        bold.setTypeface(null, Typeface.BOLD);
        FrameLayout nested = new FrameLayout(app);
        TextView inner = new TextView(app);
        nested.addView(inner);
        root.addView(plain);
        root.addView(bold);
        root.addView(nested);
        // A plain View is added to show that non-text children in the tree are tolerated.
        root.addView(new View(app));

        AppTypefaceUtil.replaceFont(root, "/no/such.ttf");
        // An unreadable font path leaves the existing styles as they are.
        assertEquals(Typeface.BOLD, bold.getTypeface().getStyle());
        Typeface before = plain.getTypeface();
        AppTypefaceUtil.replaceFont(root, font.getPath());
        assertNotEquals(before, plain.getTypeface());
        // The nested TextView changes too, so replaceFont walks child groups.
        assertNotEquals(before, inner.getTypeface());
        // The bold style survives the font swap.
        assertEquals(Typeface.BOLD, bold.getTypeface().getStyle());
        AppTypefaceUtil.resumeDefaultFont(root);
        assertEquals(Typeface.DEFAULT, inner.getTypeface());
        // Restoring sets the default typeface, and the bold style is lost.
        assertEquals(Typeface.NORMAL, bold.getTypeface().getStyle());

        assertEquals("<font color=\"red\">a</font> b <font color=\"red\">a</font>", AppTypefaceUtil.keywordMadeRed("a b a", "a"));
        // A blank keyword leaves the text unchanged, and null text gives an empty string.
        assertEquals("a b", AppTypefaceUtil.keywordMadeRed("a b", " "));
        assertEquals("", AppTypefaceUtil.keywordMadeRed(null, "a"));
    }

    @Test
    public void uiHelpers() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(8 * density, UIUtil.dp2px(8), 0.001);
        FrameLayout parent = new FrameLayout(host);
        View row = UIUtil.inflate(R.layout.adapter_select_pic, parent);
        // inflate with a parent gives the row the parent's layout params without attaching it.
        assertNull(row.getParent());
        assertTrue(row.getLayoutParams() instanceof FrameLayout.LayoutParams);
        UIUtil.setVisibility(row, false);
        assertEquals(View.GONE, row.getVisibility());
        // A null view is accepted without error.
        UIUtil.setVisibility(null, true);
        UIUtil.setTranslateStatusBar(host, R.color.tab_select_color);
        assertEquals(host.getColor(R.color.tab_select_color), host.getWindow().getStatusBarColor());
    }

    @Test
    public void baseUtilsHexStreamsAndBrands() throws Exception {
        // The value is written as upper-case hex cut to its low digits and padded with zeros to
        // the width. 0x12345 keeps 2345, and -1 gives FFFF.
        assertEquals("00FF", BaseUtils.toHex(255, 4));
        assertEquals("2345", BaseUtils.toHex(0x12345, 4));
        assertEquals("FFFF", BaseUtils.toHex(-1, 4));
        byte[] data = new byte[3000];
        // A nonzero last byte shows the whole stream is read, not just a leading block.
        data[2999] = 7;
        assertArrayEquals(data, BaseUtils.streamToBytes(new ByteArrayInputStream(data)));
        // A manufacturer of HONOR counts as Huawei for isHuaWei.
        ShadowBuild.setManufacturer("HONOR");
        assertTrue(BaseUtils.isHuaWei());
        ShadowBuild.setManufacturer("Xiaomi");
        assertFalse(BaseUtils.isHuaWei());
        assertFalse(BaseUtils.isOPPO());
        ShadowBuild.setManufacturer("OPPO");
        assertTrue(BaseUtils.isOPPO());
    }

    @Test
    public void eventsGoToBothAgents() {
        DmEventHelper.countDMAndUMEvent(app, "tool_calendar_btn_click");
        DmEventHelper.countDMAndUMEvent(app, "save", "wallpaper");
        // Both calls are logged under this tag in order.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TheoneclickAgent");
        assertEquals("tool_calendar_btn_click", logs.get(0).msg);
        // An event sent with a value is logged as the event name followed by a map that uses the
        // value as both key and value.
        assertEquals("save {wallpaper=wallpaper}", logs.get(1).msg);
    }

    @Test
    public void fontResBeanSurvivesParcelling() {
        Parcel parcel = Parcel.obtain();
        new FontResBean(1, 2, "标题").writeToParcel(parcel, 0);
        // The read position must go back to 0 before the object is rebuilt from the parcel.
        parcel.setDataPosition(0);
        FontResBean copy = FontResBean.CREATOR.createFromParcel(parcel);
        assertEquals(1, copy.getRes());
        assertEquals(2, copy.getBigRes());
        assertEquals("标题", copy.getTitle());
    }
}
