/*
 * Tests FileManager against the test server: loading the storage configs, uploads with and without
 * the server's rule checks, batched uploads, signed, resized and watermarked image URLs, URL
 * caching in MMKV, config refresh before an upload, CDN auth keys, batched stat reporting and ACL
 * parsing. FileManager is a singleton, so before each test its private caches are cleared by
 * reflection and the server gets a one-hour config lifetime with validation on. Most tests call
 * init first and wait for the config callback; uploads are asynchronous and are awaited through
 * the Upload recorder.
 */
package com.valvivia.xfont;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.file.FileManager;
import com.common.file.entity.ResizeType;
import com.common.file.entity.UploadData;
import com.common.file.listeners.MultiUploadCallBack;
import com.common.file.listeners.UploadCallBack;
import com.common.theone.utils.ConfigUtils;
import com.tencent.mmkv.MMKV;
import com.valvivia.xfont.jing.utils.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

public class FileManagerTest extends AppTest {
    /**
     * An object key in the read bucket that the server holds and serves.
     */
    private static final String IMAGE = "xfont-read/images/gallery01.png";
    /**
     * The same singleton in every test, which is why freshFileManager resets its fields.
     */
    private final FileManager files = FileManager.getInstance();

    /** What one upload reported. */
    static class Upload implements UploadCallBack {
        /**
         * Filled in by the callbacks; the test reads them only after done returns true.
         */
        String objKey;
        String error;
        String size;

        @Override
        public void onSuccess(String objKey, String objId, long width, long height) {
            this.objKey = objKey;
            // The size is recorded as width x height, for example "800x600".
            this.size = width + "x" + height;
        }

        @Override
        public void onFail(String error) {
            this.error = error;
        }

        @Override
        public void uploadProgress(long currentSize, long totalSize) {
        }

        /**
         * True once either callback has fired, success or failure.
         */
        boolean done() {
            return objKey != null || error != null;
        }
    }

    @Before
    public void freshFileManager() throws Exception {
        // A one-hour lifetime keeps init's config from counting as nearly expired; the refresh
        // test shortens it.
        server.configLifetimeMillis = 3_600_000;
        server.validateFlag = true;
        // These are private FileManager field names; renaming them in FileManager breaks this
        // reset with NoSuchFieldException.
        for (String name : new String[]{"mOssConfigs", "mDomainConfigs"}) {
            ((HashMap<?, ?>) field(name).get(files)).clear();
        }
        field("mWriteOssConfig").set(files, null);
        field("allowFileRuleList").set(files, new ArrayList<>());
        field("oldBucketName").set(files, "");
    }

    private static Field field(String name) throws Exception {
        Field f = FileManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private void init() {
        // Slot 0 records that the callback ran and slot 1 records its result.
        boolean[] result = new boolean[2];
        files.initOss(app, ok -> {
            result[0] = true;
            result[1] = ok;
        });
        // Polls the main looper for up to 15 seconds, then fails.
        waitFor(() -> result[0]);
        assertTrue(result[1]);
    }

    private File file(String name, byte[] data) throws IOException {
        // Written under the app's files dir, which each test's application provides.
        File f = new File(app.getFilesDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    private Upload upload(File f) {
        Upload upload = new Upload();
        // Returns at once; the result arrives through the callback.
        files.uploadFile(app, f.getPath(), upload);
        waitFor(upload::done);
        return upload;
    }

    private static byte[] get(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Any non-2xx answer gives null, which lets the tests assert that a tampered or
            // expired URL is refused.
            return response.isSuccessful() ? response.body().bytes() : null;
        }
    }

    @Test
    public void initFillsConfigsAndSavePath() {
        // With no configs loaded, the save path is empty.
        assertEquals("", files.getOssSavePath("a.png"));
        init();
        String path = files.getOssSavePath("a.png");
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Prefix: upload root, the date as yyyyMMdd, the user token, then r_202202 and the ACL
        // segment 1 that parseAcl reads back.
        assertTrue(path, path.startsWith("xfont-upload/temp/app/xfont/xfont-main/" + day + "/" + ConfigUtils.getUserToken() + "/r_202202/1/"));
        assertTrue(path.endsWith("a.png"));
    }

    @Test
    public void uploadStoresTheFile() throws Exception {
        init();
        byte[] data = "hello oss".getBytes();
        Upload upload = upload(file("note.txt", data));
        assertEquals(null, upload.error);
        // The server must hold exactly the uploaded bytes under the key the callback returned.
        assertArrayEquals(data, server.object(StandInServer.UPLOAD_BUCKET, upload.objKey));
        assertTrue(upload.objKey.endsWith(".txt"));
        assertEquals(1, FileManager.parseAcl(upload.objKey));
    }

    private File png(int width, int height) throws IOException {
        File png = new File(app.getFilesDir(), width + "x" + height + ".png");
        // ImageIO writes a real PNG of the given size, filled with black pixels.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return png;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadRulesRefuse() throws Exception {
        init();
        assertEquals("800x600", upload(png(800, 600)).size);
        // 1,048,577 bytes is one byte over 1 MiB and must be refused with the size message. A
        // 3000x10 image, the .exe extension and the missing file each get their own message.
        assertEquals("文件大小异常", upload(file("big.txt", new byte[1_048_577])).error);
        assertEquals("文件大小异常", upload(png(3000, 10)).error);
        assertEquals("文件上传规则异常", upload(file("tool.exe", new byte[4])).error);
        assertEquals("文件不存在", upload(new File(app.getFilesDir(), "missing.txt")).error);
    }

    @Test
    public void rulesApplyOnlyWithTheValidateFlag() throws Exception {
        // With the flag off, the size and extension rules that failed above must let both files
        // through.
        server.validateFlag = false;
        init();
        assertEquals(null, upload(file("big.txt", new byte[1_048_577])).error);
        assertEquals(null, upload(file("tool.exe", new byte[4])).error);
    }

    @Test
    public void multiUploadReportsProgressAndResults() throws Exception {
        init();
        List<String> progress = new ArrayList<>();
        List<List<?>> result = new ArrayList<>();
        File good = file("one.txt", new byte[]{1, 2, 3});
        // The second path does not exist, so one file succeeds and one fails in a single batch.
        files.uploadMultiFile(app, Arrays.asList(good.getPath(), "/nowhere/two.txt"), 1, new MultiUploadCallBack() {
            @Override
            public void onFail(String error) {
            }

            @Override
            public void uploadProgress(int current, int total) {
                progress.add(current + "/" + total);
            }

            @Override
            public void onResult(List<UploadData> successData, List<Integer> failData) {
                result.add(successData);
                result.add(failData);
            }
        });
        waitFor(() -> result.size() == 2);
        // Progress counts every file, including the failed one: 1/2, then 2/2.
        assertEquals(Arrays.asList("1/2", "2/2"), progress);
        UploadData uploaded = (UploadData) result.get(0).get(0);
        // Results carry each file's index in the input list: the success is 0 and the failed path
        // is 1.
        assertEquals(0, uploaded.getIndex());
        assertArrayEquals(new byte[]{1, 2, 3}, server.object(StandInServer.UPLOAD_BUCKET, uploaded.getObjKey()));
        assertEquals(Arrays.asList(1), result.get(1));
    }

    @Test
    public void signedUrlsAreServed() throws Exception {
        init();
        // An empty style gives a plain signed URL whose bytes match the stored object.
        String plain = files.getFileFullUrl(app, IMAGE, "");
        assertArrayEquals(server.object(StandInServer.READ_BUCKET, IMAGE), get(plain));
        assertEquals(plain, ImageUtils.getFullImageUrl(IMAGE));
        // A full http URL comes back unchanged.
        assertEquals("http://x.example/a.png", ImageUtils.getFullImageUrl("http://x.example/a.png"));

        String resized = files.getResizeUrl(app, IMAGE, ResizeType.SMALL);
        // SMALL asks for a 100x100 fill resize, with its commas URL-encoded as %2C.
        assertTrue(resized, resized.contains("x-oss-process=image/resize%2Cm_fill%2Ch_100%2Cw_100"));
        assertEquals(100, ImageIO.read(new ByteArrayInputStream(get(resized))).getWidth());

        String water = files.getWaterUrl(app, IMAGE);
        assertTrue(water, water.contains("/watermark%2Cimage_"));
        BufferedImage marked = ImageIO.read(new ByteArrayInputStream(get(water)));
        // The pixel 11 px in from the bottom-right corner must have the expected watermark colour.
        assertEquals(0xFF1A237E, marked.getRGB(marked.getWidth() - 11, marked.getHeight() - 11));

        String styled = files.getFileFullUrl(app, IMAGE, "resize,w_10/rotate,90");
        // Only the first step of a "/"-joined style is kept, so rotate is dropped. Changing the
        // Expires value must make the server refuse the URL, since the signature covers it.
        assertTrue(styled, styled.contains("x-oss-process=image/resize%2Cw_10&") && !styled.contains("rotate"));
        assertEquals(null, get(styled.replace("Expires=", "Expires=1")));
    }

    @Test
    public void cachedUrlIsReusedUntilTenSecondsBeforeExpiry() {
        init();
        String url = files.getFileFullUrl(app, IMAGE, "");
        // The cache value is "url;expiry millis", keyed by the object key. With 11 s left the
        // cached URL is reused; with 9 s left, less than the 10 s margin, a new URL is signed, and
        // it equals the first one.
        MMKV.defaultMMKV().encode(IMAGE, "cached;" + (System.currentTimeMillis() + 11_000));
        assertEquals("cached", files.getFileFullUrl(app, IMAGE, ""));
        MMKV.defaultMMKV().encode(IMAGE, "cached;" + (System.currentTimeMillis() + 9_000));
        assertEquals(url, files.getFileFullUrl(app, IMAGE, ""));
    }

    @Test
    public void configIsRefetchedBeforeUploadWhenAboutToExpire() throws Exception {
        // A 5-second config counts as about to expire, so the upload fetches it again exactly
        // once; the lifetime is set back to an hour first so the new config lasts.
        server.configLifetimeMillis = 5_000;
        init();
        int requests = server.configRequests;
        server.configLifetimeMillis = 3_600_000;
        Upload upload = upload(file("late.txt", new byte[]{7}));
        assertEquals(requests + 1, server.configRequests);
        assertEquals(null, upload.error);

        // A refetch that a URL request started answers the upload too.
        server.configLifetimeMillis = 5_000;
        init();
        server.configLifetimeMillis = 3_600_000;
        // Starts a config refresh before the upload asks for one.
        files.getFileFullUrl(app, IMAGE, "");
        assertEquals(null, upload(file("later.txt", new byte[]{8})).error);
    }

    @Test
    public void cdnUrlCarriesAWorkingAuthKey() throws Exception {
        init();
        String url = files.getCdnUrl(server.url("cdn/gallery02.png"));
        // Expected form: a number, 32 hex digits, a literal 0, and 32 more hex digits.
        assertTrue(url, url.matches(".*/cdn/gallery02.png\\?auth_key=\\d+-[0-9a-f]{32}-0-[0-9a-f]{32}"));
        assertTrue(get(url).length > 0);
        // Changing the last hex digit must make the server refuse the URL.
        assertEquals(null, get(url.substring(0, url.length() - 1) + (url.endsWith("0") ? "1" : "0")));
        // A second call for the same URL gives the identical signed URL.
        assertEquals(url, files.getCdnUrl(server.url("cdn/gallery02.png")));
    }

    @Test
    public void statIsSentPastTenSecondsOrTwentyEntries() {
        init();
        int before = server.statKeys.size();
        files.statAction("a");
        files.statAction("b");
        idle();
        assertEquals(before, server.statKeys.size());
        // The stored list is "key:timestamp"; an entry 11 s old makes the next statAction send
        // "old" and "c" together.
        MMKV.defaultMMKV().encode("localCacheKeys", "old:" + (System.currentTimeMillis() - 11_000));
        files.statAction("c");
        waitFor(() -> server.statKeys.size() == before + 2);
        assertEquals(Arrays.asList("old", "c"), server.statKeys.subList(before, before + 2));
        // The next batch must not start while the first send is still marked in progress.
        waitFor(() -> {
            try {
                return !(boolean) field("isUploading").get(files);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Twenty fresh keys reach the count limit with no time passing, giving 22 keys in all, the
        // last one k20.
        for (int i = 1; i <= 20; i++) {
            files.statAction("k" + i);
        }
        waitFor(() -> server.statKeys.size() == before + 22);
        assertEquals("k20", server.statKeys.get(before + 21));
    }

    @Test
    public void parseAclReadsTheKeysAclSegment() {
        // The number after r_202202 is the ACL, here 3; a key without that segment gives 1.
        assertEquals(3, FileManager.parseAcl("b/temp/app/p/v/20260101/u/r_202202/3/x.png"));
        assertEquals(1, FileManager.parseAcl("b/images/x.png"));
    }
}
