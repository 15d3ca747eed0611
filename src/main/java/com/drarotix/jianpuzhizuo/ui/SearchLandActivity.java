/*
 * Hosts a search screen with two panels: a paged ranking list with up to three recent-search
 * shortcuts, and a paged result list for a keyword. Every search source (typed text, ranking row,
 * history slot, or a keyword passed in the launching intent) goes through checkLogin. That step
 * asks the presenter for member state and runs setSearch only for members; non-members get a
 * purchase popup and users without a token get a login popup. Presenter callbacks (update*,
 * onLoadSuccess, onLoadFailed) append pages, close the shared progress dialog and reopen paging
 * through the canLoadMore flags. Returning from the login or member screen re-fetches user info,
 * which can lead straight into the search.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.SearchAdapter;
import com.drarotix.jianpuzhizuo.adapter.SearchPaiHangAdapter;
import com.drarotix.jianpuzhizuo.bean.ContentListBean;
import com.drarotix.jianpuzhizuo.bean.JumpBean;
import com.drarotix.jianpuzhizuo.bean.MemberBean;
import com.drarotix.jianpuzhizuo.bean.MemberState;
import com.drarotix.jianpuzhizuo.bean.PaiHangBean;
import com.drarotix.jianpuzhizuo.bean.PriceNewBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.mvp.persenter.activity.SearchActivityPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.SearchActivityViews;
import com.drarotix.jianpuzhizuo.ui.customview.CustomPopupWindow;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.utils.InputManagerUtils;
import com.drarotix.jianpuzhizuo.utils.NavigationBarUtils;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the click listener for both list adapters, all tabs and buttons, and every view
 * inside the popup built by intedPopwindow.
 */
public class SearchLandActivity extends BaseActivity<SearchActivityPersenter> implements SearchActivityViews, View.OnClickListener, SearchPaiHangAdapter.OnItemClickListener, AdapterView.OnItemClickListener {

    /**
     * View fields are filled by ButterKnife from the layout returned by getLayoutId, so they are
     * usable only after the base class has bound them in onCreate.
     */
    @BindView(R.id.fragment_search_guitar)
    TextView guitar;
    @BindView(R.id.fragment_search_jiao_cheng)
    TextView jiaoCheng;
    @BindView(R.id.fragment_search_pai_hang_recycle_view)
    RecyclerView paiHangRecycle;
    @BindView(R.id.fragment_search_pai_hang_refreshLayout)
    PullToRefreshLayout paiHangRefreshLayout;
    @BindView(R.id.fragment_search_edit)
    EditText edit;
    @BindView(R.id.fragment_search_result)
    TextView searchResult;
    @BindView(R.id.fragment_search_search)
    Button search;
    @BindView(R.id.fragment_search_content_recycle_view)
    RecyclerView contentRecycle;
    @BindView(R.id.fragment_search_content_refreshLayout)
    PullToRefreshLayout contentRefreshLayout;
    @BindView(R.id.fragment_search_no_search)
    LinearLayout noSearchContain;
    @BindView(R.id.fragment_search_search_content)
    LinearLayout searchContain;
    @BindView(R.id.fragment_search_no_content)
    LinearLayout noContent;
    @BindView(R.id.fragment_search_zong_he)
    TextView zongge;
    @BindView(R.id.fragment_search_liu)
    TextView liu;
    @BindView(R.id.fragment_search_back)
    LinearLayout back;
    @BindView(R.id.fragment_search_history_one)
    TextView history_one;
    @BindView(R.id.fragment_search_history_two)
    TextView history_two;
    @BindView(R.id.fragment_search_history_three)
    TextView history_three;


    /**
     * popupWindow is rebuilt on each intedPopwindow call, so it refers to the most recently shown
     * popup and is null until the first one.
     */
    private SearchPaiHangAdapter paiHangAdapter;
    private SearchAdapter searchAdapter;
    private CustomPopupWindow popupWindow;
    /**
     * Most data calls in this class go through this instance created in initedView; only the
     * member-price request goes through mPresenter.
     */
    private SearchActivityPersenter persenter;
    private CustomProgress mDialog;

    @Override
    protected SearchActivityPersenter buildPresenter() {
        return new SearchActivityPersenter(this, this);
    }

    /**
     * One-based page numbers for the ranking and result lists; each scroll-triggered load bumps
     * one before the request, and a failed load rolls it back.
     */
    private int paiHangCount = 1, searchCount = 1;
    private String searchText = "";
    private List<PaiHangBean.Content> paiHangBeans = new ArrayList<>();
    private List<ContentListBean.Content> searchBeans = new ArrayList<>();
    private List<String> historyBeans = new ArrayList<>();
    /**
     * These stay true while more pages are expected and none is pending. The update methods
     * recompute them after each page.
     */
    private boolean canLoadMorePaiHang = true, canLoadMoreSearch = true;
    /**
     * Stays -1 until a result row is tapped; gpDetail reads it as an index into searchBeans.
     */
    private int item_position = -1;
    /**
     * 2 matches the liu tab (selected in initedView) and 1 the zongge tab; the value is passed as
     * the sort type on every search request.
     */
    private int serchType = 2;//默认流行
    private int popType = 0;//弹窗是否需要执行搜索
    /**
     * Set in onResume and read by mHandler to decide whether the intent keyword search may run
     * yet.
     */
    private boolean onResume = false;
    private boolean showText = false;//是否需要展示点击的搜索
    private int type;
    private ImageView check;
    /**
     * Shared request code for both the login screen and the member purchase screen, so
     * onActivityResult treats either return the same way.
     */
    private int member_code = 1002;
    /**
     * Cached member price and title; an empty price makes checkMember and update fetch it first
     * instead of showing the popup.
     */
    private String price = "", priceTitle = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
        initedView();
        initeData();
    }

    /**
     * Without an intent keyword, shows the ranking panel, loads history and the first ranking
     * page. With one, hides both panels and defers the search to mHandler, so it runs only once
     * the activity is resumed.
     */
    private void initeData() {
        SystemUtil.print("###########member");
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra yields null when the extra is absent, which TextUtils.isEmpty below
            // treats like an empty keyword.
            searchText = intent.getStringExtra("searchTxt");
        }
        if (TextUtils.isEmpty(searchText)) {//没有搜索
            searchContain.setVisibility(View.INVISIBLE);
            noSearchContain.setVisibility(View.VISIBLE);
            historyBeans.clear();
            historyBeans.addAll(persenter.getHisToryList(this));
            setHistoryData();
            persenter.creatPaiHangData(paiHangCount + "");
            showProgressDialog();
        } else {
            searchContain.setVisibility(View.INVISIBLE);
            noSearchContain.setVisibility(View.INVISIBLE);
            mHandler.sendEmptyMessageDelayed(0, 0);
        }
    }


    /**
     * Clears all three slots first so a shorter history leaves the unused slots blank, then fills
     * up to three in order; entries past the third are ignored.
     */
    private void setHistoryData() {
        if (historyBeans == null) {
            historyBeans = new ArrayList<>();
        }
        history_one.setText("");
        history_two.setText("");
        history_three.setText("");
        for (int i = 0; i < historyBeans.size(); i++) {
            if (i == 0) {
                history_one.setText(historyBeans.get(i));
            } else if (i == 1) {
                history_two.setText(historyBeans.get(i));
            } else if (i == 2) {
                history_three.setText(historyBeans.get(i));
            }
        }
    }

    /**
     * Builds adapters, tab state and listeners, and disables pull-to-refresh and pull-to-load on
     * both layouts, so paging is driven only by the scroll listeners below.
     */
    private void initedView() {
        BaseApplication.addActivity(this);
        persenter = new SearchActivityPersenter(this, this);
        paiHangAdapter = new SearchPaiHangAdapter(this);
        setInput();
        paiHangRecycle.setLayoutManager(new LinearLayoutManager(this));
        paiHangRecycle.setAdapter(paiHangAdapter);
        paiHangAdapter.setOnItemClickListener(this);
        // Starts with the guitar tab underlined and the liu sort selected, matching the default
        // serchType of 2.
        guitar.setSelected(true);
        seleted(guitar);
        seletedEdit(edit);
        liu.setSelected(true);
        zongge.setSelected(false);
        jiaoCheng.setOnClickListener(this);
        guitar.setOnClickListener(this);
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        history_one.setOnClickListener(this);
        history_two.setOnClickListener(this);
        zongge.setOnClickListener(this);
        liu.setOnClickListener(this);
        history_three.setOnClickListener(this);
        paiHangRefreshLayout.setCanRefresh(false);
        paiHangRefreshLayout.setCanLoadMore(false);
        contentRefreshLayout.setCanRefresh(false);
        contentRefreshLayout.setCanLoadMore(false);
        contentRecycle.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this);
        contentRecycle.setAdapter(searchAdapter);
        // A result tap records the row index for gpDetail and opens the detail screen without a
        // login or membership check.
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                item_position = position;
                popType = 0;
                SystemUtil.print("##################Constant.token:" + Constant.token);
                gpDetail();
            }
        });
        contentRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItem = layoutManager.getItemCount();
                // The flag is cleared before requesting so repeated scroll callbacks at the bottom
                // fire only one request; the visibility test keeps the hidden panel from paging.
                // updateSearchData or onLoadFailed restores the flag.
                if (lastItem == (totalItem - 1) && canLoadMoreSearch && searchContain.getVisibility() == View.VISIBLE) {
                    // 到最后一个item时，自动加载
                    canLoadMoreSearch = false;
                    searchCount++;
                    persenter.creatSearchData(searchCount + "", searchText, serchType);
                    showProgressDialog();
                }
            }
        });
        paiHangRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItem = layoutManager.getItemCount();
                // Same paging guard as the result list, but it only pages while the ranking panel
                // is showing.
                if (lastItem == (totalItem - 1) && canLoadMorePaiHang && noSearchContain.getVisibility() == View.VISIBLE) {
                    // 到最后一个item时，自动加载
                    canLoadMorePaiHang = false;
                    paiHangCount++;
                    persenter.creatPaiHangData(paiHangCount + "");
                    showProgressDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // History slots map to indices 0 to 2; jumpHistory ignores a slot that has no entry.
            case R.id.fragment_search_history_one:
                jumpHistory(0);
                break;
            case R.id.fragment_search_history_two:
                jumpHistory(1);
                break;
            case R.id.fragment_search_history_three:
                jumpHistory(2);
                break;
            // The two category tabs only swap their underline; neither changes serchType nor
            // starts a search.
            case R.id.fragment_search_jiao_cheng:
                if (!jiaoCheng.isSelected()) {
                    guitar.setSelected(false);
                    noSeleted(guitar);
                    jiaoCheng.setSelected(true);
                    seletedJiaoCheng(jiaoCheng);
                }
                break;
            case R.id.fragment_search_guitar:
                if (!guitar.isSelected()) {
                    jiaoCheng.setSelected(false);
                    noSeleted(jiaoCheng);
                    guitar.setSelected(true);
                    seleted(guitar);
                }
                break;
            // Unlike search(), this path skips suffix stripping and the history update, and sends
            // the raw text straight to checkLogin.
            case R.id.fragment_search_search:
                popType = 1;
                searchText = edit.getText().toString();
                if (TextUtils.isEmpty(searchText)) {
                    ToastUtil.getlongToast(this, "搜索不能为空").show();
                    return;
                }
                checkLogin();
                break;
            // Switching sort re-runs the search with the edit text; tapping the already active tab
            // does nothing.
            case R.id.fragment_search_liu:
                if (serchType != 2) {
                    serchType = 2;
                    zongge.setSelected(false);
                    liu.setSelected(true);
                    search();
                }
                break;
            case R.id.fragment_search_zong_he:
                if (serchType != 1) {
                    serchType = 1;
                    zongge.setSelected(true);
                    liu.setSelected(false);
                    search();
                }
                break;
            // Login proceeds only after the agreement box has been ticked, a state persisted under
            // mine_agree. LoginActivity is started for a result so onActivityResult can resume the
            // search.
            case R.id.pop_login_weixin:
                if (!SharedPreferencesUtils.getBooleanData(this, "mine_agree", false)) {
                    ToastUtil.getlongToast(this, "请勾选同意协议，再次点击").show();
                    return;
                }
                //处理弹窗微信登录
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Intent intentLogin = new Intent(this, LoginActivity.class);
                startActivityForResult(intentLogin, member_code);
                break;
            case R.id.pop_chek_yhxy:
                Intent intentYhxy;
                // Constant.hs_screen of 1 selects the landscape web view, any other value the
                // portrait one.
                if (Constant.hs_screen == 1) {
                    intentYhxy = new Intent(this, MineWebViewLandActvivity.class);
                } else {
                    intentYhxy = new Intent(this, MineWebViewActvivity.class);
                }
                intentYhxy.putExtra("url", Constant.serviceUrl);
                intentYhxy.putExtra("type", 1);
                intentYhxy.putExtra("title", "用户协议");
                startActivity(intentYhxy);
                break;
            case R.id.pop_chek_ysxy:
                Intent intent1;
                if (Constant.hs_screen == 1) {
                    intent1 = new Intent(this, MineWebViewLandActvivity.class);
                } else {
                    intent1 = new Intent(this, MineWebViewActvivity.class);
                }
                intent1.putExtra("url", Constant.yinSiUrl);
                intent1.putExtra("type", 0);
                intent1.putExtra("title", "隐私政策");
                startActivity(intent1);
                break;
            // Toggling the agreement box saves its state at once, so the next popup opens with the
            // same tick.
            case R.id.pop_check:
                check.setSelected(!check.isSelected());
                SharedPreferencesUtils.saveBooleanData(this, "mine_agree", check.isSelected());
                break;
            case R.id.pop_cancle:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            // The type field records which popup is showing; for the purchase popup (2) the member
            // screen opens for a result, otherwise a JumpBean with state 3 is posted and this
            // screen closes.
            case R.id.pop_confirm:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (type == 2) {//确认购买
                    Intent intentMember;
                    // The test is reversed from the web view cases: hs_screen 0 picks the portrait
                    // member screen, any other value the landscape one.
                    if (Constant.hs_screen == 0) {
                        intentMember = new Intent(this, MemberActivity.class);
                    } else {
                        intentMember = new Intent(this, MemberLandActivity.class);
                    }
                    startActivityForResult(intentMember, member_code);
                } else {
                    JumpBean bean = new JumpBean();
                    bean.setState(3);
                    EventBus.getDefault().post(bean);
                    finish();
                }
                break;
            // On the ranking panel, back closes the screen; on the result panel it resets to the
            // ranking panel and fetches ranking page paiHangCount only if no ranking rows are
            // held. This matches onKeyDown.
            case R.id.fragment_search_back:
                if (isExit()) {
                    finish();
                } else {
                    searchContain.setVisibility(View.INVISIBLE);
                    noSearchContain.setVisibility(View.VISIBLE);
                    historyBeans.clear();
                    historyBeans.addAll(persenter.getHisToryList(this));
                    setHistoryData();
                    searchBeans.clear();
                    edit.setText("");
                    searchAdapter.setData(searchBeans, "");
                    if (paiHangBeans.size() < 1) {
                        showProgressDialog();
                        persenter.creatPaiHangData(paiHangCount + "");
                    }
                }
                break;
        }
    }

    /**
     * Reads the edit text, strips a trailing guitar suffix with dealWith, stores the keyword in
     * history through the presenter, then enters the login and membership chain; empty text only
     * shows a toast.
     */
    private void search() {
        searchText = edit.getText().toString();
        if (TextUtils.isEmpty(searchText)) {
            ToastUtil.getlongToast(this, "搜索不能为空").show();
        } else {
            InputManagerUtils.closeInput(this);
            System.out.println("############searchText:" + searchText);
            edit.setSelection(searchText.length());//将光标移至文字末尾
            searchText = dealWith(searchText);
            System.out.println("############searchText11111:" + searchText);
            persenter.historyDayaDealWith(this, searchText);
            checkLogin();
        }
    }

    /**
     * A non-empty token starts the member-state request, whose callback updateMemberState
     * continues to checkMember. Without a token, the login popup is shown instead.
     */
    public void checkLogin() {
        if (!TextUtils.isEmpty(Constant.token)) {
            showProgressDialog();
            persenter.updateMemberState();
        } else {
            intedPopwindow(1);
            popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Members search at once. Non-members first fetch the price when none is cached
     * (updateMemberPrice then shows the popup), or get the purchase popup right away.
     */
    public void checkMember() {
        if (Constant.isMember) {
            setSearch();
        } else {
            if (TextUtils.isEmpty(price))
                mPresenter.getMemberPrice();
            else {
                intedPopwindow(2);
                popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Type 2 builds the purchase popup with the confirm button and cached price text; any other
     * type builds the login popup with the login button and agreement row. The type is stored in
     * the field for the pop_confirm click.
     */
    private void intedPopwindow(int type) {
        String content;
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
        ImageView login_weixin = view.findViewById(R.id.pop_login_weixin);
        TextView confirm = view.findViewById(R.id.pop_confirm);
        View line = view.findViewById(R.id.pop_line);
        LinearLayout all = view.findViewById(R.id.pop_all);
        // check is a field because the pop_check click handler toggles the instance from the
        // latest popup.
        check = view.findViewById(R.id.pop_check);
        boolean isCheck = SharedPreferencesUtils.getBooleanData(this, "mine_agree", false);
        check.setSelected(isCheck);
        check.setOnClickListener(this);
        LinearLayout bottom = view.findViewById(R.id.pop_bottom);
        this.type = type;
        if (type == 2) {
            login_weixin.setVisibility(View.GONE);
            confirm.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            all.setVisibility(View.GONE);
            content = "看谱+搜索（" + priceTitle + "）仅需\n" + price + "元";
        } else {
            login_weixin.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
            all.setVisibility(View.VISIBLE);
            content = getResources().getString(R.string.fragment_search_login);
        }
        // The popup is sized to the full screen as reported by ScreenSizeUtils, and every button
        // in it routes back to onClick.
        popupWindow = new CustomPopupWindow.Builder(this)
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, this)
                .addViewOnclick(R.id.pop_confirm, this)
                .addViewOnclick(R.id.pop_login_weixin, this)
                .addViewOnclick(R.id.pop_chek_yhxy, this)
                .addViewOnclick(R.id.pop_chek_ysxy, this)
                .setContent(R.id.pop_content, content)
                .isFocusable(true)
                .build();
    }

    /**
     * Draws the tab underline at the drawable's natural width and half its height.
     */
    public void seletedJiaoCheng(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.blue);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() / 2);
        textView.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Same underline as seletedJiaoCheng but one and a half times as wide.
     */
    public void seleted(TextView view) {
        Drawable drawable = getResources().getDrawable(R.drawable.blue);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 3 / 2, drawable.getMinimumHeight() / 2);
        view.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Places the search icon at the left of the edit box, scaled to three times its minimum size.
     */
    public void seletedEdit(EditText editText) {
        Drawable drawable = getResources().getDrawable(R.mipmap.search_little);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 3, drawable.getMinimumHeight() * 3);
        editText.setCompoundDrawables(drawable, null, null, null);
    }

    public void noSeleted(TextView view) {
        view.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Load type -1 returns before the progress dialog is closed; other types close it and finish
     * the load-more state of the matching list.
     */
    @Override
    public void onLoadSuccess(int loadType) {
        if (loadType == -1) {
            return;
        }
        closeProgressDialog();
        if (loadType == SearchActivityPersenter.PAIHANG) {
            paiHangRefreshLayout.finishLoadMore();
        } else {
            contentRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Starts a fresh search: clears results, resets to page 1, shows the result panel with a zero
     * count until updateSearchData arrives, and requests page 1. A keyword of "0" is treated as
     * empty.
     */
    public void setSearch() {
        if (searchText.equalsIgnoreCase("0")) {
            searchText = "";
        }
        searchBeans.clear();
        searchCount = 1;
        edit.setText(searchText);
        edit.setSelection(searchText.length());
        searchResult.setText("结果: 找到 “" + searchText + "” 相关内容 0 个");
        searchAdapter.setData(searchBeans, searchText);
        searchContain.setVisibility(View.VISIBLE);
        noSearchContain.setVisibility(View.INVISIBLE);
        persenter.creatSearchData(searchCount + "", searchText, serchType);
        showProgressDialog();
    }

    /**
     * Type -1 only shows a toast. For paged loads past page 1, the page counter is rolled back and
     * paging re-enabled, so the next scroll retries that page; for example, a failed page 3 sets
     * searchCount back to 2. A failed first page leaves paging off.
     */
    @Override
    public void onLoadFailed(int loadType) {
        closeProgressDialog();
        if (loadType == -1) {
            Toast.makeText(this, "网络开小差,请重新登录", Toast.LENGTH_LONG).show();
            return;
        }
        (loadType == SearchActivityPersenter.PAIHANG ? paiHangRefreshLayout : contentRefreshLayout).finishLoadMore();
        if (loadType == SearchActivityPersenter.PAIHANG) {
            if (paiHangCount != 1) {
                paiHangCount--;
                canLoadMorePaiHang = true;
            }
        } else {
            if (searchCount != 1) {
                searchCount--;
                canLoadMoreSearch = true;
            }
        }
        // The empty-result view appears only when a failed search has no rows loaded.
        if (loadType == SearchActivityPersenter.SEARCH && (searchBeans == null || searchBeans.size() <= 0)) {
            noContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the page and parses count as an int, keeping 0 if it is not numeric. Paging stays
     * open while fewer than count times page_count rows are held: with a count of 3 and a
     * page_count of 10, loading stops at 30 rows.
     */
    @Override
    public void updatePaiHangData(List<PaiHangBean.Content> paiHangBeans, String count) {
        if (this.paiHangBeans.contains(paiHangBeans)) {
            return;
        }
        this.paiHangBeans.addAll(paiHangBeans);
        paiHangAdapter.setData(this.paiHangBeans);
        int paiHangNums = 0;
        try {
            paiHangNums = Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.paiHangBeans.size() < paiHangNums * Constant.page_count) {
            canLoadMorePaiHang = true;
        } else {
            canLoadMorePaiHang = false;
        }
    }

    /**
     * The reported total is page_count times count, not the number of rows received; a zero total
     * shows the empty view. The same product caps paging as in updatePaiHangData.
     */
    @Override
    public void updateSearchData(List<ContentListBean.Content> contents, int count) {
        searchResult.setText("结果: 找到 “" + searchText + "” 相关内容 " + Constant.page_count * count + " 个");
        if (Constant.page_count * count != 0) {
            noContent.setVisibility(View.INVISIBLE);
        } else {
            noContent.setVisibility(View.VISIBLE);
        }
        if (searchBeans.contains(contents)) {
            return;
        }
        searchBeans.addAll(contents);
        searchAdapter.setData(searchBeans, searchText);
        if (searchBeans.size() < count * Constant.page_count) {
            canLoadMoreSearch = true;
        } else {
            canLoadMoreSearch = false;
        }
    }

    /**
     * Reached after returning from login or the member screen; the group id decides whether the
     * search runs.
     */
    @Override
    public void updateUserInfo(MemberBean.Data data) {
        update(data.getGroupid());
    }

    /**
     * The money string is parsed as a double and truncated to a whole number, so "30.9" is shown
     * as "30". The result is cached, so later checks skip the price request.
     */
    @Override
    public void updateMemberPrice(PriceNewBean bean) {
        price = (int) Double.parseDouble(bean.getData().getMoney()) + "";
        priceTitle = bean.getData().getTitle();
        intedPopwindow(2);
        popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
    }

    /**
     * Level 1 marks the user as a non-member, and any other level as a member; the global flag is
     * written before checkMember reads it.
     */
    @Override
    public void updateMemberState(MemberState.Data data) {
        if (data.getLevel() == 1) {
            Constant.isMember = false;
        } else {
            Constant.isMember = true;
        }
        checkMember();
    }

    /**
     * Clears the token in memory and in preferences, then shows the login popup so the user can
     * sign in again.
     */
    @Override
    public void interfaceExpired() {
        Constant.token = "";
        SharedPreferencesUtils.saveStringData(this, Constant.NETTOKEN, "");
        intedPopwindow(1);
        popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
    }

    /**
     * Persists the group id under Constant.MEMBER. Ids "21" and "22" run the search; any other id
     * closes an open popup and shows the purchase popup, fetching the price first when none is
     * cached.
     */
    private void update(String code) {
        SharedPreferencesUtils.saveStringData(this, Constant.MEMBER, code);
        if (!TextUtils.isEmpty(code) && (code.equalsIgnoreCase("22")) || (!TextUtils.isEmpty(code) && code.equalsIgnoreCase("21"))) {
            setSearch();
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (TextUtils.isEmpty(price))
                mPresenter.getMemberPrice();
            else {
                intedPopwindow(2);
                popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Picks the target from the tapped row. Type 2 rows with a deerjs value open the self-detail
     * screen, passing deerjs as an int and hiding the navigation bar. Other type 2 rows open the
     * dynamic score page, and all other types open an article web view by aid. The intent built
     * first is always replaced.
     */
    private void gpDetail() {
        Intent intent;
        if (Constant.hs_screen == 1) {
            intent = new Intent(this, MineWebViewLandActvivity.class);
        } else {
            intent = new Intent(this,MineWebViewActvivity.class);
        }
        if (searchBeans.get(item_position).getType() == 2) {
            Object deerjs = searchBeans.get(item_position).getSecondData().getDeerjs();
            if (deerjs != null) {
                // deerjs arrives as an untyped Object and is cast to Double before truncation, so
                // a value of 3.0 is passed as 3.
                int js = (int) ((Double) deerjs).doubleValue();
                NavigationBarUtils.hideBottomNavigationBar(this);
                intent = new Intent(this, SelfDetailLandActivity.class);
                intent.putExtra("deerjs", js);
                intent.putExtra("id", searchBeans.get(item_position).getSecondData().getId());
                intent.putExtra("title", searchBeans.get(item_position).getSecondData().getSong_name());
            } else {
                if (Constant.hs_screen == 1) {
                    intent = new Intent(this, DynamicGraphDetailLandActvivity.class);
                } else {
                    intent = new Intent(this, DynamicGraphDeteailActivity.class);
                }
                intent.putExtra("url", "http://scores.example/scn/numeric?id=" + searchBeans.get(item_position).getSecondData().getId());
                intent.putExtra("id", searchBeans.get(item_position).getSecondData().getId());
                intent.putExtra("type", "dynamic");
                intent.putExtra("title", searchBeans.get(item_position).getSecondData().getSong_name());
            }
        } else {
            if (Constant.hs_screen == 1) {
                intent = new Intent(this, MineWebViewLandActvivity.class);
            }else {
                intent = new Intent(this, MineWebViewActvivity.class);
            }
            intent.putExtra("url", "http://www.articles.example/article-" + searchBeans.get(item_position).getAid() + "-1.html");
            intent.putExtra("id", searchBeans.get(item_position).getAid());
            intent.putExtra("type", "aid");
            intent.putExtra("title", searchBeans.get(item_position).getTitle());
        }
        startActivity(intent);
    }

    /**
     * 排行榜条目点击
     */
    @Override
    public void OnItemClick(View view, int position) {
        searchText = paiHangBeans.get(position).getKeywd();
        //跳转搜索
        checkLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Any open dialog is closed first so only one is held at a time; cancelling it clears the
     * reference so closeProgressDialog will not dismiss it twice.
     */
    public void showProgressDialog() {
        closeProgressDialog();
        this.mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (this.mDialog != null) {
            mDialog.dismiss();
            this.mDialog = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        jumpHistory(position);
    }

    /**
     * Reuses a stored history keyword without trimming and runs the login and membership chain.
     */
    private void jumpHistory(int position) {
        // 空的历史记录位置不响应
        if (position < 0 || position >= historyBeans.size()) {
            return;
        }
        searchText = historyBeans.get(position);
        //跳转搜索
        checkLogin();
    }

    /**
     * Message 0 carries the intent keyword search. If it arrives before onResume has run, showText
     * is left true so onResume re-sends it. Once resumed, the keyword is put in the edit box and
     * search() is run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showText = true;
                if (!onResume) {
                    return;
                }
                showText = false;
                edit.setText(searchText);
                search();
            }
        }
    };

    /**
     * Pending keyword messages are dropped and the dialog and popup closed, so no UI is shown
     * while paused; keep-screen-on is turned off until the next resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(0);
        closeProgressDialog();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Strips a trailing 吉他谱 (three chars) or 吉他 (two chars); for example, "abc吉他谱" becomes "abc".
     * Both tests check the original text, and no input ends with both.
     */
    public String dealWith(String keyWord) {
        String result = keyWord;
        if (keyWord.endsWith("吉他谱")) {
            result = keyWord.substring(0, keyWord.length() - 3);
        }
        if (keyWord.endsWith("吉他")) {
            result = keyWord.substring(0, keyWord.length() - 2);
        }
        return result;
    }

    /**
     * Back on the result panel returns to the ranking panel and consumes the key; on the ranking
     * panel the screen finishes and the key still goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit()) {
                finish();
            } else {
                searchContain.setVisibility(View.INVISIBLE);
                noSearchContain.setVisibility(View.VISIBLE);
                historyBeans.clear();
                historyBeans.addAll(persenter.getHisToryList(this));
                setHistoryData();

                searchBeans.clear();
                searchAdapter.setData(searchBeans, "");
                edit.setText("");
                if (paiHangBeans.size() < 1) {
                    showProgressDialog();
                    persenter.creatPaiHangData(paiHangCount + "");
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setInput() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * The ranking panel being visible is what marks the screen as ready to exit on back.
     */
    public boolean isExit() {
        return (noSearchContain.getVisibility() == View.VISIBLE);
    }

    /**
     * Re-sends a keyword search that arrived too early, and keeps the screen on while this
     * activity is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResume = true;
        if (showText) {
            mHandler.sendEmptyMessage(0);
        }
        NavigationBarUtils.showBottomNavigationBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
        onResume = false;
    }

    /**
     * Either return to request code 1002 re-fetches user info only when a token now exists; the
     * callback goes to updateUserInfo and then update.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SystemUtil.print("##########requestCode:" + requestCode);
        if (requestCode == member_code) {
            if (!TextUtils.isEmpty(Constant.token)) {
                Constant.updateUserInfo = false;
                persenter.getUserInfo(Constant.token);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
