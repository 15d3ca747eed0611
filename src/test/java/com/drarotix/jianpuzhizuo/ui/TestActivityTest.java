/*
 * Checks that tapping play on TestActivity starts the first WlPlayer held by FFmpegJpqPlayerUtils
 * and that the file it plays, 042.ogg in the app's files directory, is a byte-for-byte copy of the
 * asset jpq/042.ogg.
 */
package com.drarotix.jianpuzhizuo.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.dorrolix.wlmedia.WlPlayer;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.utils.FFmpegJpqPlayerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void playButtonStartsThePlayerOnTheJpqAsset() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        File copy = new File(activity.getFilesDir(), "042.ogg");
        // the shadow player knows only this file: any other source fails and nothing plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(150, 0));

        activity.findViewById(R.id.activity_test_play).performClick();
        // Running the main looper delivers the player's prepared callback, which lets playback
        // start before isPlaying is checked.
        ShadowLooper.idleMainLooper();

        // Reads the private "wlPlayers" list by reflection, since the utility offers no getter for
        // it.
        List<WlPlayer> players = ReflectionHelpers.getField(FFmpegJpqPlayerUtils.getInstance(), "wlPlayers");
        assertTrue(players.get(0).isPlaying());
        try (InputStream asset = activity.getAssets().open("jpq/042.ogg")) {
            byte[] b = new byte[(int) copy.length()];
            // The copy's length sizes the buffer; the asset must fill it exactly and then be at
            // its end, so both files are the same length.
            assertTrue(asset.read(b) == b.length && asset.read() == -1);
            assertArrayEquals(b, Files.readAllBytes(copy.toPath()));
        }
    }
}
