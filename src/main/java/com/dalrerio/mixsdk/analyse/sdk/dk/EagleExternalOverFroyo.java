package com.dalrerio.mixsdk.analyse.sdk.dk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalrerio.mixsdk.analyse.sdk.config.Const;
import com.dalrerio.mixsdk.analyse.sdk.utils.ExternalOverFroyoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * Now EagleExternalOverFroyo class is ExternalStorage file manager , such as create file , write info to the file
 * and read file .
 */
public class EagleExternalOverFroyo {
    // Single instance used to operate the external file
    private static EagleExternalOverFroyo mEagleExternalOverFroyo;
    private Context context;
    // File in external storage that is read and written
    private File cacheFile = null;

    private EagleExternalOverFroyo(Context context, String uniqueName) {
        this.context = context;
        createExternalFile(uniqueName);
    }

    /**
     * Only the first call builds the instance; the context and uniqueName of later calls are
     * ignored.
     */
    public static EagleExternalOverFroyo getInstance(Context context, String uniqueName) {
        if (mEagleExternalOverFroyo == null) {
            mEagleExternalOverFroyo = new EagleExternalOverFroyo(context, uniqueName);
        }
        return mEagleExternalOverFroyo;
    }

    /**
     * An empty or null uniqueName returns without touching cacheFile, so on the first call read
     * and write then throw.
     */
    public void createExternalFile(String uniqueName) {
        if (TextUtils.isEmpty(uniqueName)) {
            Log.i(Const.TAG, "the uniqueName not allow be null...");
            return;
        }
        // Set dk  directory
        cacheFile = ExternalOverFroyoUtils.getDiskCacheDir(context, "");

        // If cacheFile is not exists , then create.
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        // Set file path
        String cacheFilePath = cacheFile.getAbsolutePath() + File.separator + uniqueName;
        Log.d(Const.TAG, "cacheFilePath : " + cacheFilePath);
        // Create file object
        cacheFile = new File(cacheFilePath);

        // If cacheFilePath file path not exists , then create.
        if (!cacheFile.exists()) {
            try {
                // A failed create is only printed; cacheFile stays set, so read then returns null
                // and write tries to create the file itself.
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    // Read the contents from the ExternalOverFroyo file; returns null on failure
    public String read() {
        // Thrown when createExternalFile never set a file.
        if (cacheFile == null) {
            throw new RuntimeException("read the external file is null...");
        }
        try (BufferedReader buffReader = new BufferedReader(new FileReader(cacheFile))) {
            StringBuffer strBuffer = new StringBuffer();
            String line;
            // readLine drops line breaks, so "a\nb" reads back as "ab".
            while ((line = buffReader.readLine()) != null) {
                strBuffer.append(line);
            }

            // An empty file gives "", and any read failure gives null.
            return strBuffer.toString();
        } catch (Exception e) {
        }
        return null;
    }

    // Overwrite the ExternalOverFroyo file with the given content
    public void write(String content) {
        if (cacheFile == null) {
            throw new RuntimeException("write the external file is null...");
        }
        // FileOutputStream not in append mode
        try (FileOutputStream outputStream = new FileOutputStream(cacheFile)) {
            outputStream.write(content.getBytes());
            Log.d(Const.TAG, "write success \uff1a " + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
