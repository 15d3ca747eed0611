package com.drarotix.jianpuzhizuo.network;

import static org.junit.Assert.assertEquals;

import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.utils.ConvertJson;
import com.drarotix.jianpuzhizuo.utils.Sm4Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MusicJsTest {

    @Test
    public void sm4ReadsTheScoreOfMusicJsBack() throws Exception {
        final SelfDetailBean[] reply = new SelfDetailBean[1];
        NetWorks.getSelfDetail(new CommonSubscriber<SelfDetailBean>() {
            @Override
            public void onNext(SelfDetailBean bean) {
                reply[0] = bean;
            }
        }, "2");
        for (int i = 0; i < 200 && reply[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                "stubs/server/com/drarotix/jianpuzhizuo/server/seed.json")), "UTF-8")).getAsJsonObject()
                .getAsJsonArray("scores").get(1).getAsJsonObject();
        assertEquals(0, reply[0].getCode());
        assertEquals(seed.get("song_name").getAsString(), reply[0].getData().getSong_name());
        assertEquals(seed.get("content").getAsString(), Sm4Util.decodeByStr(reply[0].getData().getJson_filename(), "YOUR_SM4_KEY_16B"));
    }

    @Test
    public void anEmptySingerOrSpeedDecodesAsEmpty() {
        JpEditBean a = ConvertJson.encodeStringToBean("小星星@佚名@莫扎特@4/4@C@C@88@");
        assertEquals("88|", a.getSpeed() + "|" + a.getSinger());
        JpEditBean b = ConvertJson.encodeStringToBean("小星星@佚名@莫扎特@4/4@C@C@@$1@一@0@0@0@0@@0@0@false@false@false@false@false@@0@0@0-0-0");
        assertEquals("|1一", b.getSpeed() + b.getSinger() + "|" + b.getNotes().get(0).getLineText() + b.getNotes().get(0).getText());
    }
}
