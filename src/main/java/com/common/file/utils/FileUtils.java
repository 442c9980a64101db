/*
 * Helpers that classify a file by its extension and measure it by size and MD5 digest;
 * getFileUploadType builds on getFileSuffix to map a path to the gateway's numeric object type.
 */
package com.common.file.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FileUtils {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mov", "avi", "mkv");
    private static final List<String> AUDIOS = Arrays.asList("mp3", "aac", "wav", "m4a", "amr");

    /**
     * The extension in lower case without its dot, "" when there is none.
     */
    public static String getFileSuffix(String path) {
        // Taking the last path element first keeps a dot in a directory from counting:
        // "/a.b/readme" gives "", and "photo.JPG" gives "jpg".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * The extension with its dot, as it is written, "" when there is none.
     */
    public static String getFileExtension(String fileName) {
        // Works on the whole string, so pass a bare name; "a.tar.gz" gives ".gz".
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    public static long getFileSize(File file) {
        // File.length returns 0 for a missing file, so a zero here does not prove the file exists.
        return file.length();
    }

    public static String getFileMD5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            // Reads 8 KB at a time so a large file is never held in memory whole;
            // try-with-resources closes the stream even if a read throws.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Formatter treats a negative byte as unsigned, so -1 becomes "ff" and the result is
            // always 32 lower-case hex digits.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * The gateway's object type: 2 image, 3 video, 4 audio, 1 anything else.
     */
    public static int getFileUploadType(String path) {
        String suffix = getFileSuffix(path);
        if (IMAGES.contains(suffix)) {
            return 2;
        }
        if (VIDEOS.contains(suffix)) {
            return 3;
        }
        return AUDIOS.contains(suffix) ? 4 : 1;
    }
}
