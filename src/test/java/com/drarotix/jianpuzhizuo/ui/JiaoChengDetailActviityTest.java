package com.drarotix.jianpuzhizuo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.jianpuzhizuo.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class JiaoChengDetailActviityTest {

    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheForumsThreadsAndPagesAtTheEnd() throws Exception {
        int total = 0;
        for (JsonElement t : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                "stubs/server/com/drarotix/jianpuzhizuo/server/seed.json")), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("threads")) {
            if (t.getAsJsonObject().get("fid").getAsString().equals("40")) total++;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiaoChengDetailActviity.class)
                .putExtra("fid", "40").putExtra("name", "简谱入门").putExtra("title", "简谱入门教程")
                .putExtra("foucusCount", "12").putExtra("content", "从零学简谱");
        JiaoChengDetailActviity activity = Robolectric.buildActivity(JiaoChengDetailActviity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.actvitiy_jiao_cheng_detail_recycle);
        waitFor(list, Math.min(total, 10));

        assertEquals(Math.min(total, 10), list.getAdapter().getItemCount());
        assertEquals("简谱入门教程", ((TextView) activity.findViewById(R.id.actvitiy_jiao_cheng_detail_title)).getText().toString());
        assertEquals("教程 " + total + "  关注 12", ((TextView) activity.findViewById(R.id.actvitiy_jiao_cheng_detail_focus)).getText().toString());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第三课：附点与减时线", text(first, R.id.adapter_jiao_cheng_detail_title));
        assertEquals("5", text(first, R.id.adapter_jiao_cheng_detail_pay));
        assertEquals("207", text(first, R.id.adapter_jiao_cheng_detail_count));
        assertEquals("免费", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.adapter_jiao_cheng_detail_pay));

        // scrolled to its last row, then up and back down before the reply: the next page is asked for once
        int asked = ShadowDialog.getShownDialogs().size();
        list.scrollBy(0, 100000);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        assertEquals(asked + 1, ShadowDialog.getShownDialogs().size());

        // scrolled to its last row, the list asks for the next page until the forum's total is shown
        for (int n = list.getAdapter().getItemCount(); n < total; n = list.getAdapter().getItemCount()) {
            list.scrollToPosition(n - 1);
            waitFor(list, Math.min(total, n + 10));
            assertTrue(list.getAdapter().getItemCount() > n);
        }
        list.scrollToPosition(total - 1);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(total, list.getAdapter().getItemCount());
    }
}
