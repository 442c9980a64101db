/*
 * Every object, multipart upload, download record and unlock lives only in this process's maps, so
 * all of it is lost when the server stops, and each start issues new random keys that earlier
 * signed URLs no longer match.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the servers the app talks to, which can't be had here: the font API, the storage
 * gateway, the OSS object store it configures, a CDN with auth_key URLs and the SDK's feedback
 * service. One process on 127.0.0.1; its answers come from catalogue/catalogue.json, the files
 * beside it and what clients sent. Each user is the "token" header that the app sends.
 */
public class StandInServer {
    static final String API = "/ig-font-expression-api/api/";
    public static final String UPLOAD_BUCKET = "xfont-upload";
    public static final String READ_BUCKET = "xfont-read";

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in server");
        t.setDaemon(true);
        return t;
    });
    public final JsonObject catalogue;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, JsonObject>> downloads = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> unlocked = new ConcurrentHashMap<>();
    /** bucket -> object key -> bytes */
    private final Map<String, Map<String, byte[]>> objects = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> putRecords = new ConcurrentHashMap<>();
    public final List<String> statKeys = Collections.synchronizedList(new ArrayList<>());
    public final List<String> feedback = Collections.synchronizedList(new ArrayList<>());
    private final String accessKeyId = "STS." + UUID.randomUUID().toString().substring(0, 8);
    private final String accessKeySecret = UUID.randomUUID().toString();
    private final String securityToken = UUID.randomUUID().toString();
    private final String amKey = UUID.randomUUID().toString().replace("-", "");
    private final String pmKey = UUID.randomUUID().toString().replace("-", "");
    /** Lifetime of the gateway's credentials; the catalogue gives its default. */
    public volatile long configLifetimeMillis;
    public volatile boolean validateFlag;
    public volatile int configRequests;

    private StandInServer(int port) throws IOException {
        try (InputStream in = resource("catalogue.json")) {
            catalogue = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject storage = catalogue.getAsJsonObject("storage");
        configLifetimeMillis = storage.get("configLifetimeSeconds").getAsLong() * 1000;
        validateFlag = storage.get("validateFlag").getAsBoolean();
        Map<String, byte[]> read = new ConcurrentHashMap<>();
        for (Map.Entry<String, JsonElement> category : catalogue.getAsJsonObject("images").entrySet()) {
            for (JsonElement image : category.getValue().getAsJsonArray()) {
                String file = image.getAsJsonObject().get("file").getAsString();
                read.put(READ_BUCKET + "/images/" + file, file(file));
            }
        }
        String watermark = storage.get("watermark").getAsString();
        read.put(watermark, file(watermark));
        objects.put(READ_BUCKET, read);
        objects.put(UPLOAD_BUCKET, new ConcurrentHashMap<>());
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /**
     * Starts a server on the port (0 for any free one) and points the app's settings at it.
     */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.pool.execute(s::accept);
        s.pointAppAt();
        return s;
    }

    /**
     * Sets the system properties that the app reads its server addresses from.
     */
    public void pointAppAt() {
        System.setProperty("xfont.api", url(API.substring(1)));
        System.setProperty("file.gateway", url(""));
        System.setProperty("theone.server", url("theone/"));
    }

    public void stop() throws IOException {
        socket.close();
        pool.shutdownNow();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/" + path;
    }

    public byte[] object(String bucket, String key) {
        return objects.get(bucket).get(key);
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("catalogue/" + name);
        if (in == null) {
            throw new IOException("catalogue/" + name + " is missing");
        }
        return in;
    }

    private static byte[] file(String name) throws IOException {
        try (InputStream in = resource("files/" + name)) {
            return in.readAllBytes();
        }
    }

    // ------------------------------------------------------------------------------------ HTTP

    /**
     * One HTTP/1.1 request and its answer. Response header names are sent as written (OSS
     * clients look them up case-sensitively).
     */
    static final class Exchange {
        final String method;
        final URI uri;
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] body = new byte[0];
        final Map<String, String> responseHeaders = new LinkedHashMap<>();
        int status = 500;
        byte[] response = new byte[0];

        Exchange(String requestLine) {
            String[] parts = requestLine.split(" ");
            method = parts[0];
            uri = URI.create(parts[1]);
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client; InputStream in = new BufferedInputStream(c.getInputStream()); OutputStream out = c.getOutputStream()) {
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                Exchange ex = new Exchange(line);
                for (String h; !(h = readLine(in)).isEmpty(); ) {
                    int colon = h.indexOf(':');
                    ex.headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
                }
                if (ex.headers.containsKey("Content-Length")) {
                    ex.body = in.readNBytes(Integer.parseInt(ex.headers.get("Content-Length")));
                } else if ("chunked".equalsIgnoreCase(ex.headers.get("Transfer-Encoding"))) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                        body.write(in.readNBytes(size));
                    }
                    readLine(in);
                    ex.body = body.toByteArray();
                }
                handle(ex);
                StringBuilder head = new StringBuilder("HTTP/1.1 " + ex.status + " " + (ex.status < 400 ? "OK" : "Error") + "\r\n");
                ex.responseHeaders.put("Content-Length", String.valueOf(ex.response.length));
                ex.responseHeaders.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.write(ex.response);
                out.flush();
                if ("close".equalsIgnoreCase(ex.headers.get("Connection"))) {
                    return;
                }
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------- routing

    private void handle(Exchange ex) throws IOException {
        try {
            String path = ex.uri.getRawPath();
            Map<String, String> q = query(ex.uri.getRawQuery());
            if (path.startsWith(API)) {
                json(ex, 200, fontApi(path.substring(API.length()), q, ex.headers.get("token")));
            } else if (path.startsWith("/storage-gateway-api/")) {
                json(ex, 200, gateway(path.substring("/storage-gateway-api/".length()), q, ex));
            } else if (path.equals("/theone/feedback")) {
                String content = query(new String(ex.body, StandardCharsets.UTF_8)).get("content");
                if (content == null || content.isEmpty()) {
                    send(ex, 400, "text/plain", "empty feedback".getBytes(StandardCharsets.UTF_8));
                } else {
                    feedback.add(content);
                    json(ex, 200, ok(null));
                }
            } else if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/zip/")) {
                zip(ex, path.substring("/zip/".length()));
            } else if (path.startsWith("/cdn/")) {
                cdn(ex, path, q);
            } else {
                oss(ex, path, q);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private void json(Exchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Exchange ex, int status, String type, byte[] body) {
        ex.responseHeaders.put("Content-Type", type);
        ex.status = status;
        ex.response = body;
    }

    /**
     * The font API's envelope carries a string code, the gateway's a number; 0 means success.
     */
    private static JsonObject envelope(Object code, String msg, Object data) {
        JsonObject r = new JsonObject();
        r.add("code", new Gson().toJsonTree(code));
        r.addProperty("msg", msg);
        if (data != null) {
            r.add("data", new Gson().toJsonTree(data));
        }
        return r;
    }

    private static JsonObject ok(Object data) {
        return envelope("0", "success", data);
    }

    private static JsonObject error(String code, String msg) {
        return envelope(code, msg, null);
    }

    private static class Refused extends Exception {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static String required(Map<String, String> q, String name) throws Refused {
        String v = q.get(name);
        if (v == null || v.isEmpty()) {
            throw new Refused("1000", "缺少参数 " + name);
        }
        return v;
    }

    private static int number(Map<String, String> q, String name, int min) throws Refused {
        try {
            int v = Integer.parseInt(required(q, name));
            if (v >= min) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Refused("1000", "参数 " + name + " 无效");
    }

    // --------------------------------------------------------------------------------- font API

    private JsonObject fontApi(String call, Map<String, String> q, String token) {
        try {
            if (token == null || token.isEmpty()) {
                throw new Refused("1002", "缺少用户 token");
            }
            Map<String, JsonObject> mine = downloads.computeIfAbsent(token, t -> Collections.synchronizedMap(new LinkedHashMap<>()));
            Set<String> open = unlocked.computeIfAbsent(token, t -> ConcurrentHashMap.newKeySet());
            switch (call) {
                case "categoryImage/fontList.do": {
                    JsonElement ids = catalogue.getAsJsonObject("fontCategories").get(required(q, "categoryId"));
                    if (ids == null) {
                        throw new Refused("1001", "分类不存在");
                    }
                    List<JsonObject> fonts = new ArrayList<>();
                    for (JsonElement id : ids.getAsJsonArray()) {
                        fonts.add(fontRow(font(id.getAsString()), mine, open));
                    }
                    return ok(page(fonts, number(q, "page", 1), number(q, "pageSize", 1)));
                }
                case "fontImage/loadDownLoadFontList.do": {
                    List<JsonObject> rows = new ArrayList<>();
                    synchronized (mine) {
                        for (String id : mine.keySet()) {
                            rows.add(fontRow(font(id), mine, open));
                        }
                    }
                    JsonObject page = new JsonObject();
                    page.add("list", gson.toJsonTree(rows));
                    return ok(page);
                }
                case "fontImage/downloadFont.do": {
                    String id = required(q, "fontId");
                    font(id);
                    JsonObject record = new JsonObject();
                    for (String field : new String[]{"fontContent", "localFontUrl", "fontLabel", "fontImgView"}) {
                        record.addProperty(field, q.get(field));
                    }
                    mine.put(id, record);
                    return ok(null);
                }
                case "fontImage/removeRecordByFontId.do": {
                    String id = required(q, "fontId");
                    font(id);
                    if (mine.remove(id) == null) {
                        throw new Refused("1003", "没有该字体的下载记录");
                    }
                    return ok(null);
                }
                case "fontImage/removeRecordByToken.do":
                    mine.clear();
                    return ok(null);
                case "fontImage/unlockByFontId.do":
                    open.add(font(required(q, "fontId")).get("id").getAsString());
                    return ok(null);
                case "fontImage/imageList.do": {
                    JsonElement images = catalogue.getAsJsonObject("images").get(required(q, "categoryId"));
                    if (images == null) {
                        throw new Refused("1001", "分类不存在");
                    }
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement image : images.getAsJsonArray()) {
                        JsonObject row = new JsonObject();
                        row.addProperty("sourceUrl", url("files/" + image.getAsJsonObject().get("file").getAsString()));
                        row.addProperty("source", image.getAsJsonObject().get("source").getAsString());
                        rows.add(row);
                    }
                    return ok(page(rows, number(q, "page", 1), number(q, "pageSize", 1)));
                }
                case "categoryImage/getCategoryGroupList.do": {
                    JsonElement groups = catalogue.getAsJsonObject("imageCategoryTypes").get(required(q, "categoryType"));
                    if (groups == null) {
                        throw new Refused("1001", "分类类型不存在");
                    }
                    JsonObject page = new JsonObject();
                    page.add("list", groups);
                    return ok(page);
                }
                default:
                    throw new Refused("404", "没有这个接口");
            }
        } catch (Refused r) {
            return error(r.code, r.getMessage());
        }
    }

    private JsonObject font(String id) throws Refused {
        for (JsonElement f : catalogue.getAsJsonArray("fonts")) {
            if (f.getAsJsonObject().get("id").getAsString().equals(id)) {
                return f.getAsJsonObject();
            }
        }
        throw new Refused("1001", "字体不存在");
    }

    private JsonObject fontRow(JsonObject font, Map<String, JsonObject> mine, Set<String> open) {
        String id = font.get("id").getAsString();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("fontLabel", font.get("fontLabel").getAsString());
        row.addProperty("fontUrl", url("files/" + font.get("file").getAsString()));
        row.addProperty("fontZipUrl", url("zip/" + id + ".hwt"));
        row.addProperty("fontContent", url("files/" + font.get("preview").getAsString()));
        row.addProperty("fontImgView", url("files/" + font.get("detail").getAsString()));
        JsonObject record = mine.get(id);
        row.addProperty("downLoadFlag", record != null);
        row.addProperty("unlockFlag", !font.get("locked").getAsBoolean() || open.contains(id));
        if (record != null) {
            row.add("localFontUrl", record.get("localFontUrl"));
        }
        return row;
    }

    private static JsonObject page(List<JsonObject> rows, int page, int pageSize) {
        int from = Math.min(rows.size(), (page - 1) * pageSize);
        JsonObject result = new JsonObject();
        result.addProperty("totalSize", rows.size());
        result.add("list", new Gson().toJsonTree(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        return result;
    }

    private void serveFile(Exchange ex, String name) throws IOException {
        byte[] data;
        try {
            data = file(name);
        } catch (IOException e) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, type(name), data);
    }

    private static String type(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".gif")) {
            return "image/gif";
        }
        return name.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
    }

    /**
     * A font's theme package: a zip holding its font file.
     */
    private void zip(Exchange ex, String name) throws IOException {
        JsonObject font;
        try {
            font = font(name.replaceFirst("\\.hwt$", ""));
        } catch (Refused r) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("fonts/" + font.get("file").getAsString()));
            zip.write(file(font.get("file").getAsString()));
            zip.closeEntry();
        }
        send(ex, 200, "application/zip", bytes.toByteArray());
    }

    // --------------------------------------------------------------------------- storage gateway

    private JsonObject gateway(String call, Map<String, String> q, Exchange ex) throws IOException {
        switch (call) {
            case "oss/config/v2/app.do":
                configRequests++;
                return gatewayOk(fileConfig());
            case "oss/obj/app/put.do": {
                String key = q.get("objKey");
                String bucket = key == null ? "" : key.substring(0, Math.max(0, key.indexOf('/')));
                Map<String, byte[]> store = objects.get(bucket);
                if (store == null || !store.containsKey(key)) {
                    return gatewayError(2001, "对象不存在");
                }
                String objId = putRecords.computeIfAbsent(key, k -> UUID.randomUUID().toString());
                JsonObject info = new JsonObject();
                info.addProperty("objKey", key);
                info.addProperty("objId", objId);
                return gatewayOk(info);
            }
            case "oss/obj/app/v3/stat.do": {
                JsonObject body = JsonParser.parseString(new String(ex.body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement key : body.getAsJsonArray("objKeys")) {
                    statKeys.add(key.getAsString());
                }
                return gatewayOk(null);
            }
            default:
                return gatewayError(404, "没有这个接口");
        }
    }

    private static JsonObject gatewayOk(JsonElement data) {
        return envelope(0, "success", data);
    }

    private static JsonObject gatewayError(int code, String msg) {
        return envelope(code, msg, null);
    }

    private JsonObject fileConfig() {
        JsonObject storage = catalogue.getAsJsonObject("storage");
        JsonArray configs = new JsonArray();
        configs.add(ossConfig(1, 0, UPLOAD_BUCKET));
        configs.add(ossConfig(2, 1, READ_BUCKET));
        JsonObject config = new JsonObject();
        config.add("cloudStorageConfigList", configs);
        config.add("allowFileRuleList", storage.get("allowFileRules"));
        config.addProperty("validateFlag", validateFlag);
        return config;
    }

    private JsonObject ossConfig(int id, int type, String bucket) {
        JsonObject storage = catalogue.getAsJsonObject("storage");
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("type", type);
        c.addProperty("bucketName", bucket);
        c.addProperty("domain", "127.0.0.1:" + socket.getLocalPort());
        c.addProperty("endpoint", url("").replaceAll("/$", ""));
        c.addProperty("accessKeyId", accessKeyId);
        c.addProperty("accessKeySecret", accessKeySecret);
        c.addProperty("securityToken", securityToken);
        c.addProperty("expiration", System.currentTimeMillis() + configLifetimeMillis);
        JsonArray functions = new JsonArray();
        functions.add(1);
        functions.add(4);
        c.add("functions", functions);
        c.addProperty("watermark", Base64.getUrlEncoder().withoutPadding()
                .encodeToString(storage.get("watermark").getAsString().getBytes(StandardCharsets.UTF_8)));
        c.addProperty("amKey", amKey);
        c.addProperty("pmKey", pmKey);
        c.addProperty("urlEffectiveSecond", storage.get("urlEffectiveSecond").getAsLong());
        return c;
    }

    // ------------------------------------------------------------------------------ OSS store

    private void oss(Exchange ex, String rawPath, Map<String, String> q) throws Exception {
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8).substring(1);
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        Map<String, byte[]> store = objects.get(bucket);
        // A request that names a bucket but no object, such as a bucket listing, gets NoSuchBucket
        // here even when the bucket exists, whereas OSS would list the bucket's objects.
        if (store == null || key.isEmpty()) {
            ossError(ex, 404, "NoSuchBucket");
            return;
        }
        String method = ex.method;
        if (q.containsKey("Signature")) {
            if (!presignedOk(method, bucket, key, q)) {
                ossError(ex, 403, "AccessDenied");
                return;
            }
        } else if (!signatureOk(ex, bucket, key, q)) {
            ossError(ex, 403, "SignatureDoesNotMatch");
            return;
        }
        // A Range header is ignored and the whole object comes back with status 200, while OSS
        // answers a valid range with 206 and only the requested bytes.
        if (method.equals("GET")) {
            byte[] data = store.get(key);
            if (data == null) {
                ossError(ex, 404, "NoSuchKey");
            } else {
                send(ex, 200, type(key), process(data, q.get("x-oss-process"), store));
            }
        } else if (method.equals("POST") && q.containsKey("uploads")) {
            String uploadId = UUID.randomUUID().toString().replace("-", "");
            // The upload ID is not bound to this bucket or key, so parts and the completion may
            // name any key in any bucket; OSS ties an upload ID to its object and answers
            // NoSuchUpload otherwise.
            uploads.put(uploadId, new ConcurrentHashMap<>());
            xml(ex, "<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + key + "</Key><UploadId>"
                    + uploadId + "</UploadId></InitiateMultipartUploadResult>");
        } else if (method.equals("PUT") && q.containsKey("uploadId")) {
            Map<Integer, byte[]> parts = uploads.get(q.get("uploadId"));
            if (parts == null) {
                ossError(ex, 404, "NoSuchUpload");
                return;
            }
            byte[] part = ex.body;
            // Any integer is accepted as a part number, while OSS allows only 1 to 10000.
            parts.put(Integer.parseInt(q.get("partNumber")), part);
            ex.responseHeaders.put("ETag", "\"" + md5(part) + "\"");
            send(ex, 200, "application/xml", new byte[0]);
        } else if (method.equals("POST") && q.containsKey("uploadId")) {
            Map<Integer, byte[]> parts = uploads.remove(q.get("uploadId"));
            if (parts == null) {
                ossError(ex, 404, "NoSuchUpload");
                return;
            }
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            // Parts are joined in the order the completion body lists them, without comparing the
            // listed ETags or requiring ascending numbers as OSS does; a number that was never
            // uploaded ends in a 500 from handle, where OSS answers InvalidPart.
            Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(ex.body, StandardCharsets.UTF_8));
            while (m.find()) {
                whole.write(parts.get(Integer.parseInt(m.group(1))));
            }
            store.put(key, whole.toByteArray());
            xml(ex, "<CompleteMultipartUploadResult><Location>" + url(bucket + "/" + key) + "</Location><Bucket>" + bucket
                    + "</Bucket><Key>" + key + "</Key><ETag>\"" + md5(whole.toByteArray()) + "\"</ETag></CompleteMultipartUploadResult>");
        } else if (method.equals("DELETE") && q.containsKey("uploadId")) {
            // An unknown upload ID still gets 204 here, while OSS answers NoSuchUpload.
            uploads.remove(q.get("uploadId"));
            send(ex, 204, "application/xml", new byte[0]);
        } else {
            // A simple PUT of a whole object, HEAD and DELETE of an object, and every other
            // request all get 405 here, though OSS supports them.
            ossError(ex, 405, "MethodNotAllowed");
        }
    }

    private void xml(Exchange ex, String body) throws IOException {
        ex.responseHeaders.put("x-oss-request-id", UUID.randomUUID().toString());
        send(ex, 200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8));
    }

    private void ossError(Exchange ex, int status, String code) throws IOException {
        ex.responseHeaders.put("x-oss-request-id", UUID.randomUUID().toString());
        send(ex, status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + code + "</Message></Error>").getBytes(StandardCharsets.UTF_8));
    }

    /** OSS's sub-resources that take part in the signature. */
    private static final Set<String> SIGNED = Set.of("uploads", "uploadId", "partNumber", "security-token", "x-oss-process", "acl");

    private static String resource(String bucket, String key, Map<String, String> q) {
        StringBuilder r = new StringBuilder("/" + bucket + "/" + key);
        char sep = '?';
        // Fewer sub-resources are signed than OSS counts: a response-content-type or other
        // response-* override, for example, is left out of the resource here, so a client
        // signature that includes it does not match.
        for (Map.Entry<String, String> e : new TreeMap<>(q).entrySet()) {
            if (SIGNED.contains(e.getKey())) {
                r.append(sep).append(e.getKey());
                if (!e.getValue().isEmpty()) {
                    r.append('=').append(e.getValue());
                }
                sep = '&';
            }
        }
        return r.toString();
    }

    private boolean presignedOk(String method, String bucket, String key, Map<String, String> q) throws Exception {
        long expires = Long.parseLong(q.getOrDefault("Expires", "0"));
        // The string to sign always has empty Content-MD5 and Content-Type and no x-oss- headers,
        // whatever the request carries, while OSS includes the ones that were sent.
        return accessKeyId.equals(q.get("OSSAccessKeyId")) && expires * 1000 > System.currentTimeMillis()
                && sign(method + "\n\n\n" + expires + "\n" + resource(bucket, key, q)).equals(q.get("Signature"));
    }

    private boolean signatureOk(Exchange ex, String bucket, String key, Map<String, String> q) throws Exception {
        String auth = ex.headers.get("Authorization");
        // Only the key ID is matched: the STS security token sent with it is never compared with
        // securityToken, and the expiration handed out in ossConfig is never checked, both of
        // which OSS enforces.
        if (auth == null || !auth.startsWith("OSS " + accessKeyId + ":")) {
            return false;
        }
        StringBuilder toSign = new StringBuilder(ex.method).append('\n');
        // Date is signed as sent but never compared with the clock, while OSS refuses requests
        // more than 15 minutes off; a Content-MD5 header is likewise never checked against the
        // body.
        for (String h : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String v = ex.headers.get(h);
            toSign.append(v == null ? "" : v).append('\n');
        }
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, String> h : ex.headers.entrySet()) {
            String name = h.getKey().toLowerCase();
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, h.getValue());
            }
        }
        for (Map.Entry<String, String> h : ossHeaders.entrySet()) {
            toSign.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        }
        toSign.append(resource(bucket, key, q));
        return auth.substring(auth.indexOf(':') + 1).equals(sign(toSign.toString()));
    }

    private String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Applies "image/resize,...,h_N,w_M" to an image, then "watermark,image_KEY,g_G,x_X,y_Y": the
     * object of this bucket whose key KEY holds in URL-safe base64, drawn at gravity G (nw, north,
     * ne, west, center, east, sw, south, se; se by default) X and Y pixels in from that edge (10 by
     * default). Other operations leave the image as it is.
     */
    private static byte[] process(byte[] data, String process, Map<String, byte[]> store) throws IOException {
        // Resize takes effect only when both h_ and w_ are given, in that order, and it stretches
        // the image to exactly that size; in its default lfit mode OSS keeps the aspect ratio and
        // also accepts a single side.
        Matcher m = Pattern.compile("resize[^/]*?h_(\\d+),w_(\\d+)").matcher(process == null ? "" : process);
        Matcher water = Pattern.compile("watermark,image_([\\w-]+)((,[gxy]_\\w+)*)").matcher(process == null ? "" : process);
        boolean resize = m.find();
        boolean mark = water.find();
        BufferedImage image = resize || mark ? ImageIO.read(new java.io.ByteArrayInputStream(data)) : null;
        if (image == null) {
            return data;
        }
        int h = resize ? Integer.parseInt(m.group(1)) : image.getHeight();
        int w = resize ? Integer.parseInt(m.group(2)) : image.getWidth();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.getGraphics().drawImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
        byte[] markData = mark ? store.get(new String(Base64.getUrlDecoder().decode(water.group(1)), StandardCharsets.UTF_8)) : null;
        if (markData != null) {
            BufferedImage logo = ImageIO.read(new java.io.ByteArrayInputStream(markData));
            Map<String, String> at = new TreeMap<>(Map.of("g", "se", "x", "10", "y", "10"));
            for (String option : water.group(2).split(",")) {
                if (!option.isEmpty()) {
                    at.put(option.substring(0, 1), option.substring(2));
                }
            }
            String g = at.get("g");
            int x = Integer.parseInt(at.get("x"));
            int y = Integer.parseInt(at.get("y"));
            int left = g.matches("nw|west|sw") ? x : g.matches("ne|east|se") ? w - logo.getWidth() - x : (w - logo.getWidth()) / 2;
            int top = g.startsWith("n") ? y : g.startsWith("s") ? h - logo.getHeight() - y : (h - logo.getHeight()) / 2;
            out.getGraphics().drawImage(logo, left, top, null);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The result is always PNG, whatever the source format, while OSS keeps the original
        // format unless a format operation asks for another.
        ImageIO.write(out, "png", bytes);
        return bytes.toByteArray();
    }

    // ------------------------------------------------------------------------------------- CDN

    /**
     * /cdn/NAME?auth_key=timestamp-rand-uid-md5 serves catalogue file NAME while the timestamp lies
     * ahead and the md5 matches the morning or afternoon key.
     */
    private void cdn(Exchange ex, String path, Map<String, String> q) throws Exception {
        String[] auth = q.getOrDefault("auth_key", "").split("-");
        boolean ok = auth.length == 4 && Long.parseLong(auth[0]) * 1000 > System.currentTimeMillis();
        if (ok) {
            String tail = "-" + auth[0] + "-" + auth[1] + "-" + auth[2] + "-";
            ok = auth[3].equals(md5((path + tail + amKey).getBytes(StandardCharsets.UTF_8)))
                    || auth[3].equals(md5((path + tail + pmKey).getBytes(StandardCharsets.UTF_8)));
        }
        if (!ok) {
            send(ex, 403, "text/plain", "auth_key refused".getBytes(StandardCharsets.UTF_8));
            return;
        }
        serveFile(ex, path.substring("/cdn/".length()));
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
