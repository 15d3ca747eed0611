package com.drarotix.jianpuzhizuo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.TestKit;
import com.drarotix.jianpuzhizuo.bean.ContentListBean;
import com.drarotix.jianpuzhizuo.bean.PaiHangBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.server.ServerStandIn;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void reset() {
        Constant.token = "";
        Constant.isMember = false;
        Constant.hs_screen = 0;
    }

    private static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.call());
    }

    private static String signIn(String openId, boolean member) throws Exception {
        String token = TestKit.signIn(RuntimeEnvironment.getApplication(), openId);
        if (member) ServerStandIn.makeMember(token);
        return token;
    }

    private static void setToken(String token) {
        Constant.token = token;
        SharedPreferencesUtils.saveStringData(RuntimeEnvironment.getApplication(), Constant.NETTOKEN, token);
    }

    private static <T extends Activity> T open(Class<T> c, String searchTxt) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (searchTxt != null) i.putExtra("searchTxt", searchTxt);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The popup window on screen (login or price), or null. */
    private static View popup() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = views.size() - 1; i >= 0; i--)
            if (views.get(i).findViewById(R.id.pop_content) != null) return views.get(i);
        return null;
    }

    private static String popText() {
        return ((TextView) popup().findViewById(R.id.pop_content)).getText().toString();
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static String shown(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static void type(Activity a, String s) {
        ((EditText) a.findViewById(R.id.fragment_search_edit)).setText(s);
    }

    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void emptyBoxShowsTheLastThreeSearchesAndTheRankingWithItsNextPage() throws Exception {
        SharedPreferencesUtils.saveStringData(RuntimeEnvironment.getApplication(), Constant.HISTORYLIST, "童年,小星星,送别");
        final int[] pages = new int[1];
        for (int i = 1; i <= 11; i++) {  // searches on the site make the ranking longer than one page
            HashMap<String, String> map = new HashMap<>();
            map.put("kw", "练习" + i);
            NetWorks.getSearchList(new CommonSubscriber<ContentListBean>() {
                @Override
                public void onComplete() {
                    pages[0]++;
                }
            }, map);
        }
        until(() -> pages[0] == 11);
        SearchActivity a = open(SearchActivity.class, null);
        RecyclerView ranking = a.findViewById(R.id.fragment_search_pai_hang_recycle_view);
        until(() -> ranking.getAdapter().getItemCount() == 10 && ranking.getChildCount() > 0);
        assertTrue(shown(a, R.id.fragment_search_no_search).startsWith("历史搜索 送别 小星星 童年 热门搜索 1 送别 "));
        ranking.scrollToPosition(9);
        until(() -> ranking.getAdapter().getItemCount() > 10);
    }

    @Test
    public void keyboardSearchCleansAndStoresTheKeywordThenAsksToSignIn() throws Exception {
        SearchActivity a = open(SearchActivity.class, null);
        type(a, "小星星吉他谱");
        ((EditText) a.findViewById(R.id.fragment_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("小星星", SharedPreferencesUtils.getStringData(a, Constant.HISTORYLIST, ""));
        assertEquals(a.getString(R.string.fragment_search_login), popText());
        popup().findViewById(R.id.pop_login_weixin).performClick();
        assertEquals("请勾选同意协议，再次点击", ShadowToast.getTextOfLatestToast());
        popup().findViewById(R.id.pop_check).performClick();
        popup().findViewById(R.id.pop_login_weixin).performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1002, login.requestCode);
    }

    @Test
    public void signingInFromTheSearchPromptAsNotMemberShowsThePrice() throws Exception {
        TestKit.installWeChat();
        for (Class<? extends Activity> c : Arrays.asList(SearchActivity.class, SearchLandActivity.class)) {
            Constant.token = "";
            Activity a = open(c, null);
            type(a, "童年");
            ((EditText) a.findViewById(R.id.fragment_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            if (!popup().findViewById(R.id.pop_check).isSelected()) popup().findViewById(R.id.pop_check).performClick();
            popup().findViewById(R.id.pop_login_weixin).performClick();
            ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
            ActivityController<LoginActivity> l = Robolectric.buildActivity(LoginActivity.class, login.intent).setup();
            TestKit.weChatAnswers(0);
            until(l.get()::isFinishing);
            l.pause().stop().destroy();
            shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
            until(() -> popup() != null && popText().equals("看谱+搜索（年度会员）仅需\n68元"));
            popup().findViewById(R.id.pop_cancle).performClick();
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static RecyclerView results(Activity a) {
        return a.findViewById(R.id.fragment_search_content_recycle_view);
    }

    private static void waitResults(Activity a, String line) throws Exception {
        until(() -> shown(a, R.id.fragment_search_result).equals(line + " ") && results(a).getChildCount() > 0);
    }

    private static int searched(String keyword) throws Exception {
        final int[] num = {-1};
        NetWorks.getpaiHangList(new CommonSubscriber<PaiHangBean>() {
            @Override
            public void onNext(PaiHangBean bean) {
                for (PaiHangBean.Content c : bean.getContents()) if (c.getKeywd().equals(keyword)) num[0] = Integer.parseInt(c.getNum());
            }
        }, "1");
        until(() -> num[0] >= 0);
        return num[0];
    }

    @Test
    public void notMemberGetsThePricePopupAndComesBackAMemberToFilteredResults() throws Exception {
        String token = signIn("o_search_price", false);
        SearchActivity a = open(SearchActivity.class, null);
        type(a, "小星星简谱");
        click(a, R.id.fragment_search_search);
        until(() -> popup() != null);
        assertEquals("看谱+搜索（年度会员）仅需\n68元", popText());
        popup().findViewById(R.id.pop_confirm).performClick();
        ShadowActivity.IntentForResult member = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MemberActivity.class.getName(), member.intent.getComponent().getClassName());
        assertEquals(1002, member.requestCode);

        ServerStandIn.makeMember(token);
        shadowOf(a).receiveResult(member.intent, Activity.RESULT_OK, null);
        waitResults(a, "结果: 找到 “小星星简谱” 相关内容 10 个");
        assertEquals("小星星 曲谱  ", text(results(a).getChildAt(0)));
        results(a).getChildAt(0).performClick();
        Intent self = shadowOf(a).getNextStartedActivity();
        assertEquals(SelfDetailActivity.class.getName(), self.getComponent().getClassName());
        assertEquals(4, self.getIntExtra("deerjs", 0));
        assertEquals(1, self.getIntExtra("id", 0));
    }

    @Test
    public void memberSearchesFromHistoryAndRankingListsBothKindsAndPages() throws Exception {
        signIn("o_search_member", true);
        SharedPreferencesUtils.saveStringData(RuntimeEnvironment.getApplication(), Constant.HISTORYLIST, "送别");
        SearchActivity a = open(SearchActivity.class, null);
        RecyclerView ranking = a.findViewById(R.id.fragment_search_pai_hang_recycle_view);
        until(() -> ranking.getChildCount() > 0);
        click(a, R.id.fragment_search_history_one);
        waitResults(a, "结果: 找到 “送别” 相关内容 10 个");
        results(a).getChildAt(0).performClick();
        Intent score = shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicGraphDeteailActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("dynamic", score.getStringExtra("type"));
        assertEquals(5, score.getIntExtra("id", 0));

        click(a, R.id.fragment_search_back);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fragment_search_no_search).getVisibility());
        int before = searched("送别");
        ranking.getChildAt(0).performClick();
        waitResults(a, "结果: 找到 “送别” 相关内容 10 个");
        click(a, R.id.fragment_search_zong_he);
        until(() -> text(results(a)).startsWith("送别 简谱（两个声部） 简谱 制谱:"));
        until(() -> searched("送别") >= before + 2);  // page 1, then page 2 at the list's end
        results(a).getChildAt(0).performClick();
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(MineWebViewActvivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("url").endsWith("/article-103-1.html"));

        type(a, "没有这首歌");
        click(a, R.id.fragment_search_search);
        until(() -> a.findViewById(R.id.fragment_search_no_content).getVisibility() == View.VISIBLE);
        assertEquals("结果: 找到 “没有这首歌” 相关内容 0 个", ((TextView) a.findViewById(R.id.fragment_search_result)).getText().toString());
    }

    @Test
    public void refusedTokenIsClearedAndSignInAskedAgain() throws Exception {
        setToken("expired");
        SearchActivity a = open(SearchActivity.class, null);
        type(a, "送别");
        click(a, R.id.fragment_search_search);
        until(() -> popup() != null);
        assertEquals(a.getString(R.string.fragment_search_login), popText());
        assertEquals("", Constant.token);
        assertEquals("", SharedPreferencesUtils.getStringData(a, Constant.NETTOKEN, "x"));
    }

    @Test
    public void landTwinOpensMemberLandAndTheLandScorePage() throws Exception {
        Constant.hs_screen = 1;
        String token = signIn("o_search_land", false);
        SearchLandActivity a = open(SearchLandActivity.class, "茉莉花");
        until(() -> popup() != null);
        popup().findViewById(R.id.pop_confirm).performClick();
        ShadowActivity.IntentForResult member = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MemberLandActivity.class.getName(), member.intent.getComponent().getClassName());
        ServerStandIn.makeMember(token);
        shadowOf(a).receiveResult(member.intent, Activity.RESULT_OK, null);
        waitResults(a, "结果: 找到 “茉莉花” 相关内容 10 个");
        results(a).getChildAt(0).performClick();
        assertEquals(DynamicGraphDetailLandActvivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
