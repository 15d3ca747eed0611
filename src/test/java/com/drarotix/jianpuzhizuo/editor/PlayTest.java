package com.drarotix.jianpuzhizuo.editor;

import static com.drarotix.jianpuzhizuo.editor.Ed.*;
import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.audios.MetronomeUtils;
import com.drarotix.jianpuzhizuo.bean.PlayMessageEvent;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.services.MusicService;
import com.drarotix.jianpuzhizuo.services.SoundPoolService;
import com.drarotix.jianpuzhizuo.ui.EditJpActivity;
import com.drarotix.jianpuzhizuo.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private final List<Integer> walk = new ArrayList<>();
    private boolean ended;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlay(PlayMessageEvent e) {
        if (e.getType() == 0) ended = true;
        else for (PlayMessageEvent.Data d : e.getDatas()) if (d.isNoteSelect()) walk.add(d.getPos());
    }

    private void play(EditJpActivity a) throws Exception {
        walk.clear();
        ended = false;
        click(a, a.getWindow().getDecorView(), R.id.activity_edit_play);
        Intent i = shadowOf(a).getNextStartedService();
        assertEquals(SoundPoolService.class.getName(), i.getComponent().getClassName());
        Robolectric.buildService(SoundPoolService.class, i).create().startCommand(0, 1);
        await(() -> ended);
        assertFalse(a.findViewById(R.id.activity_edit_play).isSelected());
    }

    @Test
    public void playWaitsForTheSamplesThenWalksTheNotesAndRepeatWithTheMetronome() throws Exception {
        Constant.musicLoad = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent load = shadowOf(main).getNextStartedService();
        EditJpActivity a = open();
        View play = a.findViewById(R.id.activity_edit_play);
        assertEquals(View.GONE, play.getVisibility());
        ServiceController<MusicService> samples = Robolectric.buildService(MusicService.class, load).create().startCommand(0, 1);
        await(() -> play.getVisibility() == View.VISIBLE);
        samples.startCommand(0, 2);  // a second start, as when MainActivity is created again
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().register(this);

        tap(a, R.id.activity_jp_edit_recycle, 2, 0);
        tap(a, R.id.guitar_input_white_recycle, 27, R.id.adapter_keybord_white_bg);
        tap(a, R.id.activity_jp_edit_recycle, 0, R.id.adapter_header_speed);
        drag(EditorTest.popup().findViewById(R.id.pop_window_wheel), 500);
        click(a, EditorTest.popup(), R.id.pop_window_confirm);
        tap(a, R.id.activity_jp_edit_input, 0, R.id.adapter_input_content);
        tap(a, R.id.activity_jp_edit_recycle, 7, 0);
        tap(a, R.id.guitar_xj_recycle, 11, 0);
        tap(a, R.id.activity_jp_edit_recycle, 10, 0);
        tap(a, R.id.guitar_xj_recycle, 12, 0);
        tap(a, R.id.activity_jp_edit_recycle, 1, 0);
        int g4 = SoundDevice.plays("guitar/G4.ogg"), clicks = SoundDevice.plays("jpq/045.ogg");
        long start = System.currentTimeMillis();
        play(a);
        // 12 quarter notes at 240 a minute: at least 3 s; the second bar is played twice
        assertTrue(System.currentTimeMillis() - start >= 2900);
        assertEquals(Arrays.asList(2, 3, 4, 5, 7, 8, 9, 10, 7, 8, 9, 10), walk);
        assertEquals(g4 + 1, SoundDevice.plays("guitar/G4.ogg"));
        assertTrue(SoundDevice.plays("jpq/045.ogg") - clicks >= 4);
        for (int stream : SoundDevice.paused) assertTrue(SoundDevice.played.size() + 1000 >= stream && stream > 1000);

        // a chosen note is where playing starts
        tap(a, R.id.activity_jp_edit_recycle, 9, 0);
        play(a);
        assertEquals(Arrays.asList(9, 10, 7, 8, 9, 10), walk);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void metronomeBoosterRaisesTheClickOnce() throws Exception {
        MetronomeUtils m = new MetronomeUtils();
        Field beat = MetronomeUtils.class.getDeclaredField("downBeat"), wave = MetronomeUtils.class.getDeclaredField("wave");
        beat.setAccessible(true);
        wave.setAccessible(true);
        beat.set(m, new byte[]{100, 0}); // the click sample, one 16-bit sample of 100
        m.setBooster(true);
        m.play();
        m.setBpm(100);
        m.play();
        byte[] w = (byte[]) wave.get(m);
        assertEquals(1000, w[0] & 0xFF | w[1] << 8);
        m.setBooster(false);
        m.play();
        w = (byte[]) wave.get(m);
        assertEquals(100, w[0] & 0xFF | w[1] << 8);
        m.close();
    }
}
