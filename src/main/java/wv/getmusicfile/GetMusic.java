/*
 * Searches the device media library for music on a background thread and returns JSON to Unity's
 * AETManager. searchMusicAsync sets the excluded path prefix and starts the thread. run calls
 * getMusicFile, which checks read permission, walks the cursor in title order and filters the
 * rows. It then sends {"musicInfoList":[...]} to OnSearchFinishedCallBack, or sends an error
 * message to OnErrorCallBack instead.
 */
package wv.getmusicfile;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMusic extends Thread {

    /**
     * Each call starts its own thread. A null or empty path excludes nothing.
     */
    public static void searchMusicAsync(String path) {
        GetMusic search = new GetMusic();
        search.excludePath = path;
        search.start();
    }
    
    void getMusicFile() {
        
        // Indices into this array pick columns below: 0 music flag, 1 id, 2 title, 3 artist, 4
        // path, 5 duration, 6 size.
        String[] proj = { MediaStore.Audio.Media.IS_MUSIC, 
                          MediaStore.Audio.Media._ID, 
                          MediaStore.Audio.Media.TITLE, 
                          MediaStore.Audio.Media.ARTIST, 
                          MediaStore.Audio.Media.DATA, 
                          MediaStore.Audio.Media.DURATION,
                          MediaStore.Audio.Media.SIZE};
        
        Activity currentActivity = UnityPlayer.currentActivity;
        // The permission is only checked here, not requested; without it an error is reported and
        // the search ends.
        if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        	//没有外部存储读取权限
        	UnityPlayer.UnitySendMessage("AETManager", "OnErrorCallBack", "没有READ_EXTERNAL_STORAGE权限！");
        	return;
        }
        
        ContentResolver cr = currentActivity.getContentResolver();

        Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null, null, "title_key");
        JSONObject jRoot = new JSONObject();
        JSONArray jMusicInfoArray = new JSONArray();
        // With no rows the loop body never runs, and an empty list is sent.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
        	  //这里cursor本身就自带移动属性
        	try {
                int isMusic = cursor.getInt(cursor.getColumnIndex(proj[0]));
                if (isMusic != 0)
                {
                    String filePath = cursor.getString(cursor.getColumnIndex(proj[4]));
                    long duration = cursor.getLong(cursor.getColumnIndex(proj[5]));
                    long fileSize = cursor.getLong(cursor.getColumnIndex(proj[6]));
                    // Keeps tracks longer than 20 s (milliseconds) and larger than 100 KB (102400
                    // bytes) that do not lie under excludePath. For example, a 3-minute, 3 MB file
                    // is kept unless its path starts with the prefix.
                    if (duration > 20000 && fileSize > 100 * 1024 && (excludePath == null || excludePath.isEmpty() || !filePath.startsWith(excludePath)))
                    {
                        JSONObject jMusicInfo = new JSONObject();
                        
                        jMusicInfo.put("path", filePath);
                        jMusicInfo.put("duration", duration);
                        jMusicInfo.put("size", fileSize);
                        jMusicInfo.put("id", cursor.getLong(cursor.getColumnIndex(proj[1])));
                        jMusicInfo.put("title", cursor.getString(cursor.getColumnIndex(proj[2])));
                        jMusicInfo.put("artist", cursor.getString(cursor.getColumnIndex(proj[3])));
                        jMusicInfoArray.put(jMusicInfo);
                    }
                }
            } catch(JSONException e) {
            	// Any failure closes the cursor, reports the message and abandons the search, so
            	// no partial list is sent.
            	cursor.close();
            	UnityPlayer.UnitySendMessage("AETManager", "OnErrorCallBack", e.getMessage());
            	return;
            } catch (Exception e) {
            	cursor.close();
            	UnityPlayer.UnitySendMessage("AETManager", "OnErrorCallBack", e.getMessage());
            	return;
            }
        	// Advances only after the row is handled.
        	cursor.moveToNext();
        }
        cursor.close();
        
        try {
        	jRoot.put("musicInfoList", jMusicInfoArray);
        } catch(JSONException e) {
        	UnityPlayer.UnitySendMessage("AETManager", "OnErrorCallBack", e.getMessage());
        	return;
        }
        
        // Reached only when every row succeeded.
        UnityPlayer.UnitySendMessage("AETManager", "OnSearchFinishedCallBack", jRoot.toString());
    }

    @Override
    public void run() {
        getMusicFile(); //在后台线程查询媒体库
    }

    /**
     * Set before start() on the calling thread, so the worker thread sees the value.
     */
    String excludePath;
}
