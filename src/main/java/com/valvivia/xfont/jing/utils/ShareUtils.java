package com.valvivia.xfont.jing.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareUtils {

    /**
     * Offers the file to the apps that take an image, through the app's FileProvider.
     */
    public static void openFileThirdApp(Context context, String filePath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        IntentUtil.startActivity(context, Intent.createChooser(send, null));
    }

    /**
     * The app type only names a share target; every target gets the same share intent.
     */
    public static void shareFileForWhichApp(Context context, String filePath, int type) {
        openFileThirdApp(context, filePath);
    }
}
