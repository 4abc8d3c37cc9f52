package com.BriroTia.gosdk;

import android.content.Intent;
import android.net.Uri;

import com.BriroTia.qc.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void channelIdsComeFromTheManifestMetaData() {
        MainActivity game = TestApp.start();
        assertEquals(1001, game.getGosdkGameId());
        assertEquals(List.of("1002", "1003", "1004", "1005", "dp_app_id", "dp_api_token"), List.of(game.getXtSdkAppId(),
                game.getCwSdkAppId(), game.getQwSdkAppId(), game.getQlSdkAppId(), game.getDpSdkAppId(), game.getDpSdkAppToken()));
    }

    @Test
    public void openUrlAsksAndroidToViewTheAddress() {
        MainActivity game = TestApp.start();
        MainActivity.OpenUrl("https://example.com/news?id=3");
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/news?id=3"), view.getData());
    }
}
