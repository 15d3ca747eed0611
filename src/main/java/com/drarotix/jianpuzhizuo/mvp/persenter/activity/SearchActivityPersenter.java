/*
 * Presenter for the search screen, sending requests through NetWorks with CommonSubscriber
 * callbacks registered by addSubscribe and passing the results to the SearchActivityViews
 * instance. creatSearchData chooses picture search or dynamic-graph search. Both paths strip
 * filter words, read from an asset file, out of the query, and report the outcome to the view with
 * the SEARCH tag. Ranking loads use the PAIHANG tag instead. Search history is kept in
 * SharedPreferences as a single comma-joined string of up to three terms, written by
 * historyDayaDealWith and read back newest-first by getHisToryList.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.drarotix.jianpuzhizuo.bean.ContentListBean;
import com.drarotix.jianpuzhizuo.bean.DynamicGraphBean;
import com.drarotix.jianpuzhizuo.bean.MemberBean;
import com.drarotix.jianpuzhizuo.bean.MemberState;
import com.drarotix.jianpuzhizuo.bean.PaiHangBean;
import com.drarotix.jianpuzhizuo.bean.PriceNewBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.moudel.activity.SearchActivityModel;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.SearchActivityViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.AssetUtil;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivityPersenter extends BasePresenter<SearchActivityViews> {
    /**
     * Tag passed to onLoadSuccess and onLoadFailed by both search paths, so the view can tell a
     * search load apart from a ranking load (PAIHANG).
     */
    public static int SEARCH = 1;//搜索
    public static int USERINFO = 2;
    private SearchActivityViews views;
    private SearchActivityModel model;
    private Context mContext;

    public SearchActivityPersenter(SearchActivityViews views, Context context) {
        this.views = views;
        this.mContext = context;
        this.model = new SearchActivityModel();
    }

    /**
     * Requests member detail for the token. Data reaches the view only when the string code is "1"
     * and data is non-null; any other reply leaves the view untouched.
     */
    public void getUserInfo(String token) {
        addSubscribe(NetWorks.getMemberDatail(new CommonSubscriber<MemberBean>() {
            @Override
            public void onNext(MemberBean bean) {
                if (bean != null && "1".equals(bean.getCode()) && bean.getData() != null) {
                    views.updateUserInfo(bean.getData());
                }
            }
        }, token));
    }

    public void historyDayaDealWith(Context context, String showContent) {
        String txtList = SharedPreferencesUtils.getStringData(context, Constant.HISTORYLIST, "");
        // A term already stored as an entry is not added again; an empty showContent always
        // returns here.
        if (TextUtils.isEmpty(showContent) || Arrays.asList(txtList.split(",")).contains(showContent)) {
            return;
        }
        System.out.println("############txtList:" + txtList);
        // Examples: stored "a,b" plus "c" saves "a,b,c"; stored "a,b,c" plus "d" shifts left,
        // drops "a" and saves "b,c,d".
        String[] strings = txtList.split(",");
        System.out.println("############length:" + strings.length);
        // An empty stored string still splits to one empty element (length 1), so the check on the
        // next line decides whether a comma is needed.
        if (strings.length < 3) {//不足三条字符串
            if (!TextUtils.isEmpty(txtList)) {//非空，已经有记录存在了
                txtList = txtList + "," + showContent;
            } else {
                txtList = showContent;
            }
            SharedPreferencesUtils.saveStringData(context, Constant.HISTORYLIST, txtList);
        } else {
            strings[0] = strings[1];
            strings[1] = strings[2];
            strings[2] = showContent;
            SharedPreferencesUtils.saveStringData(context, Constant.HISTORYLIST, strings[0] + "," + strings[1] + "," + strings[2]);
        }
        System.out.println("#############txtList11111111:" + SharedPreferencesUtils.getStringData(context, Constant.HISTORYLIST, ""));
    }

    /**
     * Returns the history reversed, newest first: "a,b,c" gives [c, b, a].
     */
    public List<String> getHisToryList(Context context) {
        List<String> list = new ArrayList<>();
        String txtList = SharedPreferencesUtils.getStringData(context, Constant.HISTORYLIST, "");
        System.out.println("#############:txtList1111111" + txtList);
        String[] strings = txtList.split(",");
        // Without this check an empty history would split to [""] and return a list holding one
        // empty string.
        if (!TextUtils.isEmpty(txtList)) {
            for (int i = 0; i < strings.length; i++) {
                list.add(strings[strings.length - i - 1]);
            }
        }
        return list;
    }

    //获取会员价格
    public void getMemberPrice() {
        HashMap<String, String> map = new HashMap<>();
        map.put("level_id", "15");
        addSubscribe(NetWorks.getMemberPrice(new CommonSubscriber<PriceNewBean>() {
            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onNext(PriceNewBean priceNewBean) {
                if (null != priceNewBean && priceNewBean.getCode() == 0) {
                    views.updateMemberPrice(priceNewBean);
                }
            }

            @Override
            public void onComplete() {
            }
        }, map));
    }

    /**
     * 获取会员状态
     */
    public void updateMemberState() {
        // Code 0 passes the member state to the view, and 401 tells the view the session has
        // expired. Any other code is ignored.
        addSubscribe(NetWorks.updateMemberState(new CommonSubscriber<MemberState>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(MemberState memberState) {
                super.onNext(memberState);
                if (memberState.getCode() == 0) {
                    views.updateMemberState(memberState.getData());
                } else if (memberState.getCode() == 401) {
                    views.interfaceExpired();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }

    public static int PAIHANG = 0;

    /**
     * onComplete always reports success, so after an empty or non-"1" reply the view gets
     * onLoadFailed from onNext and then onLoadSuccess.
     */
    public void creatPaiHangData(String page) {
        addSubscribe(NetWorks.getpaiHangList(new CommonSubscriber<PaiHangBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess(PAIHANG);
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed(PAIHANG);
            }

            @Override
            public void onNext(PaiHangBean paiHangBean) {
                if (paiHangBean != null && paiHangBean.getCode().equalsIgnoreCase("1") & (paiHangBean.getContents() != null) && (paiHangBean.getContents().size() > 0)) {
                    views.updatePaiHangData(paiHangBean.getContents(), paiHangBean.getPagenav());
                } else {
                    views.onLoadFailed(PAIHANG);
                }
            }
        }, page));
    }

    /*************************************************************************************简谱搜索接口开始*************************************************************/
    //type 为 1 时搜索图片简谱，否则搜索动态图
    public void creatSearchData(String page, String searchTxt, int type) {
        if (type == 1) {
            creatPictureSearchData(page, searchTxt);
        } else {
            creatDynamicSearchData(page, searchTxt);
        }
    }

    /**
     * Sends column "19" with empty ordering fields. page must be numeric, because onNext parses it
     * with Integer.parseInt.
     */
    private void creatPictureSearchData(String page, String searchTxt) {
        HashMap<String, String> map = new HashMap<>();
        searchTxt = dealWithSearchTxt(searchTxt.trim());
        SystemUtil.print("#############kw:" + searchTxt);
        map.clear();
        map.put("page", page);
        map.put("kw", searchTxt);
        map.put("column", "19");
        map.put("orderby", "");
        map.put("ascdesc", "");
        addSubscribe(NetWorks.getSearchList(new CommonSubscriber<ContentListBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess(SEARCH);
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed(SEARCH);
            }

            @Override
            public void onNext(ContentListBean contentsBean) {
                // A null reply or a non-numeric pagenav is a failed load; an empty pagenav skips the
                // page check.
                if (contentsBean != null && (TextUtils.isEmpty(contentsBean.getPagenav()) || TextUtils.isDigitsOnly(contentsBean.getPagenav())
                        && Integer.parseInt(page) <= Integer.parseInt(contentsBean.getPagenav()))) {
                    // Example: page "3" with pagenav "2" already failed above. Page "2" with
                    // pagenav "2" reaches here, and a "1" code with a non-empty list goes to the
                    // view with pagenav 2, or 0 when pagenav is empty.
                    if (contentsBean != null && contentsBean.getCode().equalsIgnoreCase("1") & (contentsBean.getContents() != null) && (contentsBean.getContents().size() > 0)) {
                        int pagenav = 0;
                        if (!TextUtils.isEmpty(contentsBean.getPagenav())) {
                            pagenav = Integer.parseInt(contentsBean.getPagenav());
                        }
                        views.updateSearchData(contentsBean.getContents(), pagenav);
                    } else {
                        views.onLoadFailed(SEARCH);
                    }
                } else {
                    views.onLoadFailed(SEARCH);
                }
            }
        }, map));
    }

    /**
     * Pages with Constant.page_count as the limit, so the page count computed in onNext matches
     * the page size requested.
     */
    private void creatDynamicSearchData(String page, String searchTxt) {
        HashMap<String, String> map = new HashMap<>();
        searchTxt = dealWithSearchTxt(searchTxt.trim());
        map.put("page", page);
        map.put("limit", Constant.page_count + "");
        map.put("key", searchTxt);
        addSubscribe(NetWorks.getSearchDynamicGraphList(new CommonSubscriber<DynamicGraphBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess(SEARCH);
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed(SEARCH);
            }

            @Override
            public void onNext(DynamicGraphBean dynamicGraphBean) {
                // Any exception while reading the reply, such as missing data, is caught and
                // reported as a failed SEARCH load instead of propagating.
                try {
                    int total = dynamicGraphBean.getData().getTotal();//总条数
                    // Ceiling division: total 25 with page_count 10 gives 2 full pages, and the
                    // remainder 5 adds one, giving 3.
                    int pageNav = total / Constant.page_count;//总页数
                    if (total % Constant.page_count > 0) {
                        pageNav = pageNav + 1;
                    }
                    List<ContentListBean.Content> list = new ArrayList<>();
                    for (int i = 0; i < dynamicGraphBean.getData().getSecondData().size(); i++) {
                        ContentListBean.Content animationListBean = new ContentListBean.Content();
                        // Each dynamic-graph item is wrapped in a ContentListBean.Content with
                        // type 2, so it travels through the same updateSearchData list type as
                        // picture results.
                        animationListBean.setType(2);
                        animationListBean.setSecondData(dynamicGraphBean.getData().getSecondData().get(i));
                        list.add(animationListBean);
                    }
                    views.updateSearchData(list, pageNav);
                } catch (Exception e) {
                    e.printStackTrace();
                    views.onLoadFailed(SEARCH);
                }
            }
        }, map));
    }

    /**
     * Removes every non-empty line of the asset searchFliter.txt from the text. The asset is
     * reread on each search.
     */
    private String dealWithSearchTxt(String searchTxt) {
        String string = searchTxt;
        List<String> filterClassicityBean = AssetUtil.getSearchFilterBean("searchFliter.txt", mContext);
        for (int i = 0; i < filterClassicityBean.size(); i++) {
            if (TextUtils.isEmpty(filterClassicityBean.get(i))) {
                continue;
            }
            SystemUtil.print("###################fileterBean：" + filterClassicityBean.get(i));
            // replaceAll treats each filter entry as a regular expression, so characters such as
            // "." or "*" in an entry match patterns rather than themselves.
            string = string.replaceAll(filterClassicityBean.get(i), "");
        }
        return string;
    }

/*************************************************************************************简谱搜索接口结束*************************************************************/

}
