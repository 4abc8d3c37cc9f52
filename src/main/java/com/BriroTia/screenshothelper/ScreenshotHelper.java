/*
 * Decodes raw image bytes into a bitmap and writes it as a full-quality JPEG to a DCIM/JDBH
 * folder. The folder sits on external storage when it is mounted, and in the app's private files
 * directory otherwise. After writing, it asks the media scanner to index the file so the gallery
 * shows it. File names come from the current date and time, so two saves that format to the same
 * timestamp target the same file, and the second overwrites the first.
 */
package com.BriroTia.screenshothelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

public class ScreenshotHelper {
    private static final String TAG = "ScreenShotHelper";

    /**
     * The logged path is null when saving fails with an IOException, because saveBitmap then
     * returns null.
     */
    public static void SaveImageToGalley(Context context, byte[] rawData) {
        Log.i(TAG, "SaveImageToGalley Success: path->"
                + saveBitmap(context,
                BitmapFactory.decodeByteArray(rawData, 0, rawData.length)));
    }

    /**
     * Uses the device locale's default date-time style, so the exact name, including its
     * punctuation and spaces, varies with the locale.
     */
    private static String generateFileName() {
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        String date = dateFormat.format(new Date());
        return date + ".jpg";
    }

    /**
     * The path argument is relative and is joined with "/" under either the external storage root
     * or the app's files directory.
     */
    private static String getSavePath(Context context, String path, String fileName) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getPath() + "/" + path + "/" + fileName;
        } else {
            return context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + path + "/" + fileName;
        }
    }

    private static String saveBitmap(Context context, Bitmap bitmap) {
        String savePath = null;
        try {
            String name = generateFileName();
            File filePic = new File(getSavePath(context, "DCIM/JDBH", name));
            // A new file needs its DCIM/JDBH parent folders created first, or createNewFile would
            // fail.
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            // Opening the stream truncates any existing file with the same name, and
            // try-with-resources closes it even if compressing throws.
            try (FileOutputStream fos = new FileOutputStream(filePic)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }

            // Add this picture to gallery
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePic)));
            savePath = filePic.getAbsolutePath();
            return savePath;
        } catch (IOException e) {
            // On failure the error is only logged, and the method falls through to return the
            // still-null path.
            Log.e(TAG, "saveBitmap Error: " + e.getMessage());
            e.printStackTrace();

        }
        return savePath;
    }
}
