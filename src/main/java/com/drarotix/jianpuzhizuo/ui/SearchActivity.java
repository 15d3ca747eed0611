/*
 * Search screen that switches between two panels in one layout: a start panel with up to three
 * history entries and a paged ranking list, and a results panel with paged search results. Every
 * way of starting a search (typed text, the IME search key, a history entry, a ranking keyword, a
 * sort tab, or text passed in the starting Intent) ends in checkLogin. checkLogin either shows a
 * login popup or asks the presenter for the membership state, and non-members get a membership
 * offer instead of results. The presenter answers through the SearchActivityViews callbacks, and
 * scroll listeners request the next page when the last row is fully visible. Returning from the
 * login or membership screen reloads the user info and, for groupid 21 or 22, runs the pending
 * search.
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

import androidx.annotation.NonNull;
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
 * Acts as the click listener for both panels, the tabs and the popup buttons, and as the
 * item-click listener for the ranking adapter and for an AdapterView. Fields such as searchText
 * and the page counters are shared between these handlers and the presenter callbacks, so a
 * callback acts on whatever searchText was set last.
 */
public class SearchActivity extends BaseActivity<SearchActivityPersenter> implements SearchActivityViews, View.OnClickListener, SearchPaiHangAdapter.OnItemClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.fragment_search_search_content)
    LinearLayout searchContain;
    @BindView(R.id.fragment_search_no_search)
    LinearLayout noSearchContain;
    @BindView(R.id.fragment_search_pai_hang_refreshLayout)
    PullToRefreshLayout paiHangRefreshLayout;
    @BindView(R.id.fragment_search_pai_hang_recycle_view)
    RecyclerView paiHangRecycle;
    @BindView(R.id.fragment_search_content_refreshLayout)
    PullToRefreshLayout contentRefreshLayout;
    @BindView(R.id.fragment_search_content_recycle_view)
    RecyclerView contentRecycle;
    @BindView(R.id.fragment_search_jiao_cheng)
    TextView jiaoCheng;
    @BindView(R.id.fragment_search_guitar)
    TextView guitar;
    @BindView(R.id.fragment_search_back)
    LinearLayout back;
    @BindView(R.id.fragment_search_edit)
    EditText edit;
    @BindView(R.id.fragment_search_search)
    Button search;
    @BindView(R.id.fragment_search_history_three)
    TextView history_three;
    @BindView(R.id.fragment_search_history_two)
    TextView history_two;
    @BindView(R.id.fragment_search_history_one)
    TextView history_one;
    @BindView(R.id.fragment_search_zong_he)
    TextView zongge;
    @BindView(R.id.fragment_search_liu)
    TextView liu;
    @BindView(R.id.fragment_search_result)
    TextView searchResult;
    @BindView(R.id.fragment_search_no_content)
    LinearLayout noContent;
    private SearchPaiHangAdapter paiHangAdapter;
    /**
     * Presenter created in initedView; every request except the membership price goes through it,
     * while getMemberPrice is called on mPresenter from the base class.
     */
    private SearchActivityPersenter persenter;
    /**
     * 1-based page numbers of the ranking and search lists; incremented before a next-page request
     * and decremented again in onLoadFailed unless already at page 1.
     */
    private int paiHangCount = 1;
    private int searchCount = 1;
    /**
     * Text of the pending or current search; set from the Intent, the edit box, a history entry or
     * a ranking keyword before checkLogin runs, and read later by setSearch and the result header.
     */
    private String searchText = "";
    private List<PaiHangBean.Content> paiHangBeans = new ArrayList<>();
    private List<ContentListBean.Content> searchBeans = new ArrayList<>();
    private List<String> historyBeans = new ArrayList<>();
    /**
     * Gate the next-page requests: cleared before a request so repeated scroll events don't send
     * it twice, set again by the update callbacks while fewer items than the reported total are
     * loaded, or by onLoadFailed when a later page fails.
     */
    private boolean canLoadMorePaiHang = true;
    private boolean canLoadMoreSearch = true;
    /**
     * Row of searchBeans last tapped, read by gpDetail; -1 until a result is tapped.
     */
    private int item_position = -1;
    private SearchAdapter searchAdapter;
    /**
     * Sort mode sent with each search request: 2 for the liu tab, which starts selected, and 1 for
     * the zongge tab.
     */
    private int serchType = 2;
    private CustomPopupWindow popupWindow;
    private int popType = 0;
    private boolean onResume = false;//再活动中才搜索跳转，当返回其他界面时，不需要搜索
    /**
     * Set when the startup search message arrives before the activity is resumed, so onResume can
     * send it again.
     */
    private boolean showText = false;
    /**
     * Request code shared by the login and membership screens; onActivityResult treats both
     * results alike.
     */
    private int member_code = 1002;
    /**
     * Agreement checkbox of the most recently built popup; its state is mirrored to the mine_agree
     * preference.
     */
    private ImageView check;
    private CustomProgress mDialog;
    private int type;//2开通
    /**
     * Membership price and title from the last price response; while the price is empty it has to
     * be fetched before the offer popup can be shown.
     */
    private String price = "";
    private String priceTitle = "";


    @Override
    protected SearchActivityPersenter buildPresenter() {
        return new SearchActivityPersenter(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red),false);
        // initedView must run before initeData, which relies on persenter, the adapters and the
        // listeners it sets up.
        initedView();
        initeData();
    }

    private void initeData() {
        SystemUtil.print("###########member");
        Intent intent = getIntent();
        if(intent!=null){
            searchText = intent.getStringExtra("searchTxt");
        }
        // With no searchTxt extra the start panel is shown with history and page 1 of the ranking;
        // otherwise both panels stay hidden until the posted message runs the search.
        if(TextUtils.isEmpty(searchText)){
            searchContain.setVisibility(View.INVISIBLE);
            noSearchContain.setVisibility(View.VISIBLE);
            historyBeans.clear();
            historyBeans.addAll(persenter.getHisToryList(this));//获取历史纪录
            setHistoryData();
            persenter.creatPaiHangData(paiHangCount+"");
            showProgressDialog();
        }else{
            searchContain.setVisibility(View.INVISIBLE);
            noSearchContain.setVisibility(View.INVISIBLE);
            // mHandler handles this after onCreate returns; if the activity is not resumed by
            // then, onResume sends the message again.
            mHandler.sendEmptyMessageDelayed(0,0);
        }
    }

    private void setHistoryData() {
        if(historyBeans==null){
            historyBeans = new ArrayList<>();
        }
        // At most the first three entries are shown; all three views are cleared first, so with
        // fewer entries the remaining slots stay blank and jumpHistory ignores taps on them.
        history_one.setText("");
        history_two.setText("");
        history_three.setText("");
        for(int i=0;i< historyBeans.size();i++){
            if(i==0){
                history_one.setText(historyBeans.get(i));
            }else if(i==1){
                history_two.setText(historyBeans.get(i));
            }else if(i==2){
                history_three.setText(historyBeans.get(i));
            }
        }
    }

    private void initedView() {
        BaseApplication.addActivity(this);
        persenter = new SearchActivityPersenter(this,this);
        paiHangAdapter = new SearchPaiHangAdapter(this);
        setInput();
        paiHangRecycle.setLayoutManager(new LinearLayoutManager(this));
        paiHangRecycle.setAdapter(paiHangAdapter);
        paiHangAdapter.setOnItemClickListener(this);
        // guitar starts selected with the wider underline, and liu starts selected to match the
        // initial serchType of 2.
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


        // Pull-to-refresh and its load-more gesture are off; paging is driven by the scroll
        // listeners below, and the load callbacks still call finishLoadMore.
        paiHangRefreshLayout.setCanRefresh(false);
        paiHangRefreshLayout.setCanLoadMore(false);
        contentRefreshLayout.setCanRefresh(false);
        contentRefreshLayout.setCanLoadMore(false);
        contentRecycle.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this);
        contentRecycle.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Remembers the tapped row for gpDetail, which opens it without any login or
                // membership check.
                item_position = position;
                popType = 0;
                SystemUtil.print("##################Constant.token:"+Constant.token);
                gpDetail();
            }
        });
        contentRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // findLastCompletelyVisibleItemPosition returns -1 when no row is fully visible,
                // so an empty list (count 0, last index -1) also passes this check.
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisibleItemPosition == linearLayoutManager.getItemCount() - 1) {
                    // Requests the next page only while the flag allows it and the results panel
                    // is visible; e.g. with searchCount at 1 the request asks for page "2".
                    if(canLoadMoreSearch){
                        if(searchContain.getVisibility()==View.VISIBLE){
                            canLoadMoreSearch = false;
                            searchCount ++;
                            persenter.creatSearchData(searchCount+"",searchText,serchType);
                            showProgressDialog();
                        }
                    }
                }
            }
        });
        paiHangRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisibleItemPosition == linearLayoutManager.getItemCount() - 1) {
                    // Same rule for the ranking list, which pages only while the start panel is
                    // visible.
                    if(canLoadMorePaiHang){
                        if(noSearchContain.getVisibility()==View.VISIBLE){
                            canLoadMorePaiHang = false;
                            paiHangCount ++;
                            persenter.creatPaiHangData(paiHangCount+"");
                            showProgressDialog();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void OnItemClick(View view, int position) {
        // A ranking tap searches its keyword directly, without the suffix stripping or history
        // recording that search() does.
        searchText = paiHangBeans.get(position).getKeywd();//执行搜索点击搜索
        checkLogin();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_search_jiao_cheng:
                // jiaoCheng and guitar only swap their selected state and underline; that
                // selection is not read anywhere else in this class.
                if(!jiaoCheng.isSelected()){
                    guitar.setSelected(false);
                    noSeleted(guitar);
                    jiaoCheng.setSelected(true);
                    seletedJiaoCheng(jiaoCheng);
                }
                break;
            case R.id.fragment_search_guitar:
                if(!guitar.isSelected()){
                    jiaoCheng.setSelected(false);
                    noSeleted(jiaoCheng);
                    guitar.setSelected(true);
                    seleted(guitar);
                }
                break;
            case R.id.fragment_search_back:
                // Back from the start panel closes the screen. From the results panel it restores
                // the start panel, reloads history, empties the results and edit box, and fetches
                // the ranking only if none was loaded yet; onKeyDown repeats these steps for the
                // hardware key.
                if(isExit()){
                    finish();
                }else{
                    searchContain.setVisibility(View.INVISIBLE);
                    noSearchContain.setVisibility(View.VISIBLE);
                    historyBeans.clear();
                    historyBeans.addAll(persenter.getHisToryList(this));//获取历史纪录
                    setHistoryData();
                    searchBeans.clear();
                    edit.setText("");
                    searchAdapter.setData(searchBeans,"");
                    if(paiHangBeans.size()<1){
                        showProgressDialog();
                        persenter.creatPaiHangData(paiHangCount+"");
                    }
                }
                break;
            case R.id.fragment_search_search:
                popType = 1;
                // The button uses the raw text: unlike search(), it neither strips the guitar
                // suffixes nor records history.
                searchText = edit.getText().toString();
                if(TextUtils.isEmpty(searchText)){
                    ToastUtil.getlongToast(this,"搜索不能为空").show();
                    return;
                }
                checkLogin();//检测登录
                break;
            case R.id.fragment_search_history_one:
                jumpHistory(0);
                break;
            case R.id.fragment_search_history_two:
                jumpHistory(1);
                break;
            case R.id.fragment_search_history_three:
                jumpHistory(2);
                break;
            case R.id.fragment_search_liu:
                // Switching the sort mode reruns search() with the current edit text; tapping the
                // tab that is already selected does nothing.
                if(serchType!=2){
                    serchType = 2;
                    zongge.setSelected(false);
                    liu.setSelected(true);
                    search();
                }
                break;
            case R.id.fragment_search_zong_he:
                if(serchType!=1){
                    serchType = 1;
                    zongge.setSelected(true);
                    liu.setSelected(false);
                    search();
                }
                break;
            //popwindow
            case R.id.pop_chek_ysxy:
                Intent mIntent2;
                // hs_screen of 1 picks the landscape web view, the same test gpDetail uses.
                if(Constant.hs_screen == 1){
                    mIntent2 = new Intent(SearchActivity.this, MineWebViewLandActvivity.class);
                }else{
                    mIntent2 = new Intent(SearchActivity.this, MineWebViewActvivity.class);
                }
                mIntent2.putExtra("url",Constant.yinSiUrl);
                mIntent2.putExtra("type",0);
                mIntent2.putExtra("title","隐私政策");
                startActivity(mIntent2);
                break;
            case R.id.pop_chek_yhxy:
                Intent mIntent1;
                if(Constant.hs_screen == 1){
                    mIntent1 = new Intent(SearchActivity.this, MineWebViewLandActvivity.class);
                }else{
                    mIntent1 = new Intent(SearchActivity.this, MineWebViewActvivity.class);
                }
                mIntent1.putExtra("url",Constant.serviceUrl);
                mIntent1.putExtra("type",1);
                mIntent1.putExtra("title","用户协议");
                startActivity(mIntent1);
                break;
            case R.id.pop_cancle:
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;

            case R.id.pop_check:
                // The choice is saved at once, so later popups and the login button read the same
                // value.
                check.setSelected(!check.isSelected());
                SharedPreferencesUtils.saveBooleanData(SearchActivity.this,"mine_agree",check.isSelected());
                break;

            case R.id.pop_confirm:
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                // type holds the value of the last intedPopwindow call: 2 opens the membership
                // screen for a result; any other value posts a JumpBean with state 3 on the
                // EventBus and closes this screen.
                if(type==2){//开通会员
                    Intent mIntent;
                    // Here hs_screen of 0 picks the portrait screen and any other value the
                    // landscape one.
                    if(Constant.hs_screen == 0){
                        mIntent = new Intent(SearchActivity.this,MemberActivity.class);
                    }else{
                        mIntent =  new Intent(SearchActivity.this,MemberLandActivity.class);
                    }
                    startActivityForResult(mIntent,member_code);
                }else{
                    JumpBean bean = new JumpBean();
                    bean.setState(3);
                    EventBus.getDefault().post(bean);
                    finish();
                }
                break;
            case R.id.pop_login_weixin:
                // Login needs the agreement flag stored under mine_agree; without it a toast asks
                // the user to tick it and the popup stays open.
                boolean isCheck = SharedPreferencesUtils.getBooleanData(SearchActivity.this,"mine_agree",false);
                if(!isCheck){
                    ToastUtil.getlongToast(this,"请勾选同意协议，再次点击").show();
                    return;
                }
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                // The result returns to onActivityResult under member_code, which reloads user
                // info if a token now exists.
                startActivityForResult(new Intent(this,LoginActivity.class),member_code);

                break;
        }
    }

    private void search() {
        searchText = edit.getText().toString();
        // Emptiness is checked before dealWith, so input that is only a stripped suffix, such as
        // 吉他, goes on as an empty string.
        if(TextUtils.isEmpty(searchText)){
            ToastUtil.getlongToast(this,"搜索不能为空").show();
        }else{
            InputManagerUtils.closeInput(this);
            System.out.println("############searchText:"+searchText);
            edit.setSelection(searchText.length());
            searchText = dealWith(searchText);
            System.out.println("############searchText11111:"+searchText);
            // History is recorded with the stripped text, before login or membership is known.
            persenter.historyDayaDealWith(this,searchText);//前去处理历史记录
            checkLogin();//检测是否登录
        }
    }

    /**
     * 登录并检测vip
     */
    public void checkLogin(){
        // An empty token means not logged in and shows the login popup (type 1); otherwise the
        // membership state is fetched and updateMemberState continues the flow.
        if(TextUtils.isEmpty(Constant.token)){//未登录
            intedPopwindow(1);
            popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
        }else{//已经登录了
            showProgressDialog();
            persenter.updateMemberState();
        }
    }

    //检测是否是vip
    public void checkMember() {
        // Members go straight to setSearch. Others get the membership offer, which needs the
        // price: if none is cached, getMemberPrice is requested and updateMemberPrice shows the
        // popup.
        if(Constant.isMember){
            setSearch();
        }else{
            if(popupWindow!=null&&popupWindow.isShowing()){
                popupWindow.dismiss();
            }
            if(TextUtils.isEmpty(price)){
                mPresenter.getMemberPrice();
            }else{
                intedPopwindow(2);
                popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
            }
        }
    }

    private void intedPopwindow(int i) {
        // Builds a new full-screen popup on each call and replaces popupWindow; i of 2 shows the
        // membership offer with price and title, any other value shows the login choice with the
        // agreement links and checkbox.
        View    contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle,null);
        ImageView pop_login_weixin = contentView.findViewById(R.id.pop_login_weixin);
        TextView pop_confirm = contentView.findViewById(R.id.pop_confirm);
        View pop_line = contentView.findViewById(R.id.pop_line);
        LinearLayout pop_all = contentView.findViewById(R.id.pop_all);
        check = contentView.findViewById(R.id.pop_check);
        boolean isCheck = SharedPreferencesUtils.getBooleanData(SearchActivity.this,"mine_agree",false);
        check.setSelected(isCheck);
        check.setOnClickListener(this);
        LinearLayout pop_bottom = contentView.findViewById(R.id.pop_bottom);
        String content;
        // Kept for pop_confirm, which branches on it.
        this.type = i;
        if(i==2){
            pop_login_weixin.setVisibility(View.GONE);
            pop_confirm.setVisibility(View.VISIBLE);
            pop_line.setVisibility(View.VISIBLE);
            pop_bottom.setVisibility(View.VISIBLE);
            pop_all.setVisibility(View.GONE);
            content = "看谱+搜索（"+priceTitle+"）仅需\n"+price+"元";
        }else{
            pop_login_weixin.setVisibility(View.VISIBLE);
            pop_confirm.setVisibility(View.GONE);
            pop_line.setVisibility(View.GONE);
            pop_bottom.setVisibility(View.GONE);
            pop_all.setVisibility(View.VISIBLE);
            content = getResources().getString(R.string.fragment_search_login);//内容
        }
        popupWindow = new CustomPopupWindow.Builder(SearchActivity.this).view(contentView).widthpx(ScreenSizeUtils.getScreenSize()[0]).heightpx(ScreenSizeUtils.getScreenSize()[1]).addViewOnclick(R.id.pop_cancle,this).addViewOnclick(R.id.pop_confirm,this).addViewOnclick(R.id.pop_login_weixin,this)
                .addViewOnclick(R.id.pop_chek_yhxy,this).addViewOnclick(R.id.pop_chek_ysxy,this).setContent(R.id.pop_content,content).isFocusable(true).build();

    }

    public void seletedJiaoCheng(TextView mTextView){
        // Underline for the jiaoCheng tab at the drawable's own width and half its height; seleted
        // below makes it 1.5 times as wide for guitar.
        Drawable drawable= getResources().getDrawable(R.drawable.blue);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()/2);
        mTextView.setCompoundDrawables(null, null, null, drawable);
    }
    public void seleted(TextView mTextView){
        Drawable drawable= getResources().getDrawable(R.drawable.blue);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth()*3/2, drawable.getMinimumHeight()/2);
        mTextView.setCompoundDrawables(null, null, null, drawable);
    }

    public void seletedEdit(EditText mTextView){
        // Search icon placed left of the text at three times its minimum size.
        Drawable drawable= getResources().getDrawable(R.mipmap.search_little);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth()*3, drawable.getMinimumHeight()*3);
        mTextView.setCompoundDrawables(drawable, null, null, null);
    }

    public void noSeleted(TextView mTextView){
        // Removing all compound drawables hides the underline.
        mTextView.setCompoundDrawables(null, null, null, null);
    }



    @Override
    public void onLoadSuccess(int type) {
        // A type of -1 ends here with the progress dialog left open; other types close it and end
        // the load-more state of the matching list.
        if(type == -1){

            return;
        }
        closeProgressDialog();

        if (type == SearchActivityPersenter.PAIHANG) {
            paiHangRefreshLayout.finishLoadMore();
        } else {
            contentRefreshLayout.finishLoadMore();
        }
    }

    public void setSearch() {
        // A searchText of "0", in any case, is treated as an empty search.
        if(searchText.equalsIgnoreCase("0")){
            searchText="";
        }
        searchBeans.clear();
        // A new search restarts at page 1 with an empty list; the header shows 0 until
        // updateSearchData replaces it.
        searchCount = 1;
        edit.setText(searchText);
        edit.setSelection(searchText.length());
        searchResult.setText("结果: 找到 “"+searchText+"” 相关内容 "+"0"+" 个");
        searchAdapter.setData(searchBeans,searchText);
        searchContain.setVisibility(View.VISIBLE);
        noSearchContain.setVisibility(View.INVISIBLE);
        persenter.creatSearchData(searchCount+"",searchText,serchType);
        showProgressDialog();
    }

    @Override
    public void onLoadFailed(int type) {
        closeProgressDialog();
        // -1 is reported as a network problem with a prompt to log in again, and no paging state
        // changes.
        if(type==-1){
            Toast.makeText(this, "网络开小差,请重新登录", Toast.LENGTH_LONG).show();
            return;
        }
        (type == SearchActivityPersenter.PAIHANG ? paiHangRefreshLayout : contentRefreshLayout).finishLoadMore();
        if(type == SearchActivityPersenter.PAIHANG){
            // Rolls back the page counter of a failed next-page request so the next scroll retries
            // it; a failed first page leaves the counter at 1 and the flag as it was.
            if(paiHangCount!=1){
                paiHangCount--;
                canLoadMorePaiHang = true;
            }
        }else{
            if(searchCount!=1){
                searchCount--;
                canLoadMoreSearch = true;
            }
        }
        // A failed search with no rows loaded shows the no-content view.
        if(type == SearchActivityPersenter.SEARCH){
            if(searchBeans!=null&&searchBeans.size()>0){
            }else{
                noContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updatePaiHangData(List<PaiHangBean.Content> contents, String num) {
        //排行榜
        if (!paiHangBeans.contains(contents)) {
            // Pages are appended. num is parsed as a page count: while the loaded size is below
            // num times Constant.page_count, paging stays on; e.g. with num 3 and a page_count of
            // 20, it stops at 60 items. A non-numeric num leaves count at 0, which stops paging.
            paiHangBeans.addAll(contents);
            paiHangAdapter.setData(paiHangBeans);
            int count = 0;
            try {
                count = Integer.parseInt(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(paiHangBeans.size()<count*Constant.page_count){
                canLoadMorePaiHang = true;
            }else{
                canLoadMorePaiHang = false;
            }
        }
    }

    @Override
    public void updateSearchData(List<ContentListBean.Content> contents, int num) {

        // The header shows num times Constant.page_count, a whole number of pages rather than an
        // exact row count; zero shows the no-content view.
        searchResult.setText("结果: 找到 “"+searchText+"” 相关内容 "+num*Constant.page_count+" 个");
        if(num*Constant.page_count!=0){
            noContent.setVisibility(View.INVISIBLE);
        }else{
            noContent.setVisibility(View.VISIBLE);
        }
        if (!searchBeans.contains(contents)) {
            searchBeans.addAll(contents);
            searchAdapter.setData(searchBeans,searchText);
            // Same paging rule as the ranking list: more pages are allowed while fewer rows than
            // num times page_count are loaded.
            if(searchBeans.size()<num*Constant.page_count){
                canLoadMoreSearch = true;
            }else{
                canLoadMoreSearch = false;
            }
        }
    }
    @Override
    public void updateUserInfo(MemberBean.Data data) {
        // Reached after the getUserInfo call in onActivityResult; update decides by the groupid.
        update(data.getGroupid());
    }

    @Override
    public void updateMemberPrice(PriceNewBean bean) {
        // The money string is parsed as a double and truncated, e.g. "29.9" becomes "29"; the
        // offer popup is then shown at once.
        price = (int)Double.parseDouble(bean.getData().getMoney())+"";
        priceTitle = bean.getData().getTitle();
        intedPopwindow(2);
        popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
    }

    /**
     * 更新会员等级
     * @param data
     */
    @Override
    public void updateMemberState(MemberState.Data data) {
        closeProgressDialog();
        // Level 1 means non-member and every other level counts as member; the result is kept in
        // Constant.isMember for checkMember.
        if(data.getLevel()==1){//非会员
            Constant.isMember = false;
        }else{
            Constant.isMember = true;
        }
        checkMember();
    }

    @Override
    public void interfaceExpired() {
        // The expired token is cleared in memory and in preferences, so the next checkLogin also
        // sees no login, and the login popup is shown now.
        Constant.token = "";
        SharedPreferencesUtils.saveStringData(SearchActivity.this,Constant.NETTOKEN,"");
        intedPopwindow(1);
        popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
    }

    private void update(String groupid) {
        // The groupid is saved under Constant.MEMBER. Since && binds before ||, the test reads
        // (non-empty and 22) or (non-empty and 21); those go on to setSearch, and any other or
        // empty value gets the same offer as checkMember.
        SharedPreferencesUtils.saveStringData(this,Constant.MEMBER,groupid);
        if (!TextUtils.isEmpty(groupid) && groupid.equalsIgnoreCase("22")
                || !TextUtils.isEmpty(groupid) && groupid.equalsIgnoreCase("21")) {
            setSearch();
        } else {
            if(popupWindow!=null&&popupWindow.isShowing()){
                popupWindow.dismiss();
            }
            if(TextUtils.isEmpty(price)){
                mPresenter.getMemberPrice();
            }else{
                intedPopwindow(2);
                popupWindow.showAtLocation(search, Gravity.CENTER, 0, 0);
            }
        }

    }

    private void gpDetail() {
        Intent mIntent;
        // Type 2 rows without deerjs open the dynamic view (landscape when hs_screen is 1) with an
        // address built from the id; with deerjs they open SelfDetailActivity. All other rows open
        // a web page whose address is built from aid.
        if(searchBeans.get(item_position).getType()==2){
            Object deerjs = searchBeans.get(item_position).getSecondData().getDeerjs();
            if(deerjs==null){
                if(Constant.hs_screen == 1){
                    mIntent = new Intent(this,DynamicGraphDetailLandActvivity.class);
                }else{
                    mIntent = new Intent(this, DynamicGraphDeteailActivity.class);
                }
                mIntent.putExtra("url","http://scores.example/scn/numeric?id="+searchBeans.get(item_position).getSecondData().getId());
                mIntent.putExtra("id",searchBeans.get(item_position).getSecondData().getId());
                mIntent.putExtra("type","dynamic");
                mIntent.putExtra("title",searchBeans.get(item_position).getSecondData().getSong_name());
            }else{
                // deerjs must be a Double at run time for this cast; its value is truncated, e.g.
                // 3.7 gives 3.
                double deerjs1 = (double) deerjs;
                int js = (int) deerjs1;
                // The navigation bar hidden here is shown again by onResume when the user returns.
                NavigationBarUtils.hideBottomNavigationBar(this);
                mIntent = new Intent(this, SelfDetailActivity.class);
                mIntent.putExtra("deerjs",js);
                mIntent.putExtra("id",searchBeans.get(item_position).getSecondData().getId());
                mIntent.putExtra("title",searchBeans.get(item_position).getSecondData().getSong_name());
            }
        }else{
            if(Constant.hs_screen == 1){
                mIntent = new Intent(this, MineWebViewLandActvivity.class);
            }else{
                mIntent = new Intent(this, MineWebViewActvivity.class);
            }
            mIntent.putExtra("url","http://www.articles.example/article-"+searchBeans.get(item_position).getAid()+"-1.html");
            SystemUtil.print("################aid:"+searchBeans.get(item_position).getAid());
            mIntent.putExtra("id",searchBeans.get(item_position).getAid());
            mIntent.putExtra("type","aid");
            mIntent.putExtra("title",searchBeans.get(item_position).getTitle());
        }
        startActivity(mIntent);
    }



    public void showProgressDialog() {
        // Closing first keeps at most one dialog; a user cancel clears mDialog so a later
        // closeProgressDialog does nothing.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        jumpHistory(position);
    }

    private void jumpHistory(int position) {
        // 历史记录不足时对应的条目为空
        if (position < 0 || position >= historyBeans.size()) {
            return;
        }
        // History entries are searched as stored, without passing through search().
        searchText = historyBeans.get(position);
        checkLogin();
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 carries the startup search. If the activity is not resumed yet,
                    // showText stays true and onResume sends the message again; otherwise the flag
                    // is cleared so later resumes don't repeat the search.
                    showText = true;
              if(!onResume){
                  return;
              }else{
                  showText = false;
              }
                    // The text goes into the edit box first because search() reads it from there.
                    edit.setText(searchText);
                    search();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Drops a startup search that has not been handled yet, closes any progress dialog and
        // popup, and releases keep-screen-on, which is held only while resumed.
        mHandler.removeMessages(0);
        closeProgressDialog();
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public String dealWith(String searchTxt) {
        String result = searchTxt;
        // Both tests use the original text, and text ending in 吉他谱 does not end in 吉他, so at most
        // one suffix is removed: "abc吉他谱" and "abc吉他" both become "abc".
        if (searchTxt.endsWith("吉他谱")) {
            result = searchTxt.substring(0,searchTxt.length()-3);
        }
        if (searchTxt.endsWith("吉他")) {
            result = searchTxt.substring(0,searchTxt.length()-2);
        }
        return result;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From the results panel the key is consumed after the start panel is restored; from
            // the start panel finish() runs and the key still goes to the superclass.
            if(!isExit()){
                searchContain.setVisibility(View.INVISIBLE);
                noSearchContain.setVisibility(View.VISIBLE);
                historyBeans.clear();
                historyBeans.addAll(persenter.getHisToryList(this));//获取历史纪录
                setHistoryData();
                searchBeans.clear();
                searchAdapter.setData(searchBeans,"");
                edit.setText("");
                if(paiHangBeans.size()<1){
                    showProgressDialog();
                    persenter.creatPaiHangData(paiHangCount+"");
                }
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setInput() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action goes through search(), so it strips suffixes and records
                // history, unlike the search button.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    public boolean isExit(){
        // During the startup search both panels are hidden, so this returns false and back
        // restores the start panel instead of closing.
        return noSearchContain.getVisibility()==View.VISIBLE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stays true from here until onDestroy; onPause does not clear it.
        onResume = true;
        if(showText){
            // Resends a startup search that arrived before the activity was resumed.
            mHandler.sendEmptyMessage(0);
        }
        // Restores the navigation bar hidden by gpDetail.
        NavigationBarUtils.showBottomNavigationBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the application's list it joined in initedView.
        BaseApplication.removeActivity(this);
        onResume = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SystemUtil.print("##########requestCode:" + requestCode);
        // Both the login and the membership screen report under member_code; with a token present,
        // user info is reloaded, which leads to update() and, for groupid 21 or 22, a search for
        // the current searchText.
        if (requestCode == member_code&& !TextUtils.isEmpty(Constant.token)) {
            Constant.updateUserInfo = false;
            persenter.getUserInfo(Constant.token);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
