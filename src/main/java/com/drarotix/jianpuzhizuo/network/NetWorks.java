/*
 * Static entry points for every server call: each method asks the shared Retrofit service for a
 * Flowable of the matching bean type and hands it, with the caller's CommonSubscriber, to
 * setSubscribe. setSubscribe applies the project's scheduler transformer and subscribes, returning
 * the subscriber as a Disposable the caller can dispose to drop the result. Arguments are
 * forwarded untouched, so query maps, JSON bodies and multipart parts must already have the shape
 * the service declares.
 */
package com.drarotix.jianpuzhizuo.network;

import com.google.gson.JsonObject;
import com.drarotix.jianpuzhizuo.bean.CollectBean;
import com.drarotix.jianpuzhizuo.bean.CollectListBean;
import com.drarotix.jianpuzhizuo.bean.CollectOtListBean;
import com.drarotix.jianpuzhizuo.bean.ContentListBean;
import com.drarotix.jianpuzhizuo.bean.DynamicGraphBean;
import com.drarotix.jianpuzhizuo.bean.JiaoChengBean;
import com.drarotix.jianpuzhizuo.bean.JiaoChengDetailBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.bean.LoginNewBean;
import com.drarotix.jianpuzhizuo.bean.MemberBean;
import com.drarotix.jianpuzhizuo.bean.MemberState;
import com.drarotix.jianpuzhizuo.bean.PaiHangBean;
import com.drarotix.jianpuzhizuo.bean.PayBean;
import com.drarotix.jianpuzhizuo.bean.PayStateBean;
import com.drarotix.jianpuzhizuo.bean.PriceNewBean;
import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.bean.UnionBean;
import com.drarotix.jianpuzhizuo.bean.UploadBean;
import com.drarotix.jianpuzhizuo.bean.VideoDetailBean;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetWorks extends RetrofitUtils {
    /**
     * Built once when the class is first used, from the inherited getRetrofit(), and shared by
     * every method below, so all requests go through whatever client that Retrofit instance
     * carries.
     */
    protected final static UrlManager.NetService service = getRetrofit().create(UrlManager.NetService.class);
    /**
     * Page and category id travel as strings exactly as given; no parsing or range check happens
     * here.
     */
    public static Disposable getGuitarList(CommonSubscriber<ContentListBean> subscriber,String page,String catid){
        return setSubscribe(service.getGuitarList(page,catid),subscriber);
    }
    /**
     * The token is an explicit argument of this call, and the reply arrives as a UnionBean.
     */
    public static Disposable getToken(CommonSubscriber<UnionBean> subscriber, String token){
        return setSubscribe(service.getToken(token),subscriber);
    }
    /**
     * The map is forwarded as-is, so its keys must match the names the service expects for this
     * search.
     */
    public static Disposable getSearchDynamicGraphZrList(CommonSubscriber<DynamicGraphBean> subscriber, HashMap<String,String> map){
        return setSubscribe(service.getSearchDynamicGraphZrList(map),subscriber);
    }
    public static Disposable getpaiHangList(CommonSubscriber<PaiHangBean> subscriber,String page){
        return setSubscribe(service.getpaiHangList(page),subscriber);
    }
    /**
     * Returns the same ContentListBean type as getGuitarList, but its filters come in a free-form
     * map.
     */
    public static Disposable getSearchList(CommonSubscriber<ContentListBean> subscriber, HashMap<String,String> map){
        return setSubscribe(service.getSearchList(map),subscriber);
    }
    public static Disposable getJiaoChengList(CommonSubscriber<JiaoChengBean> subscriber){
        return setSubscribe(service.getJiaoChengList(),subscriber);
    }
    public static Disposable getJiaoChengDetail(CommonSubscriber<JiaoChengDetailBean> subscriber,HashMap<String,String> map){
        return setSubscribe(service.getJiaoChengDetail(map),subscriber);
    }
    public static Disposable getVideoDetail(CommonSubscriber<VideoDetailBean> subscriber,String  id){
        return setSubscribe(service.getVideoDetail(id),subscriber);
    }

    /**
     * Login details go out as a map, and the reply is a LoginNewBean.
     */
    public static Disposable getLoginDetail(CommonSubscriber<LoginNewBean> subscriber, HashMap<String,String> map ){
        return setSubscribe(service.getLoginDetail(map),subscriber);
    }
    /**
     * Save and cancel both take a JsonObject body and both reply with CollectBean, so the caller
     * can tell them apart only by which subscriber it passed.
     */
    public static Disposable saveCollection(CommonSubscriber<CollectBean> subscriber, JsonObject object ){
        return setSubscribe(service.saveCollection(object),subscriber);
    }
    public static Disposable cancleCollection(CommonSubscriber<CollectBean> subscriber, JsonObject object ){
        return setSubscribe(service.cancleCollection(object),subscriber);
    }
    public static Disposable getCollectionList(CommonSubscriber<CollectListBean> subscriber ){
        return setSubscribe(service.getCollectionList(),subscriber);
    }
    /**
     * A second pair of collect calls with the same JsonObject-in, CollectBean-out shape as
     * saveCollection and cancleCollection, but aimed at different service methods.
     */
    public static Disposable saveOtCollection(CommonSubscriber<CollectBean> subscriber, JsonObject object ){
        return setSubscribe(service.saveOtCollection(object),subscriber);
    }
    public static Disposable cancleOtCollection(CommonSubscriber<CollectBean> subscriber, JsonObject object ){
        return setSubscribe(service.cancleOtCollection(object),subscriber);
    }
    /**
     * The names differ here: this method calls service.getOtCollectionList.
     */
    public static Disposable getCollectionOtList(CommonSubscriber<CollectOtListBean> subscriber ){
        return setSubscribe(service.getOtCollectionList(),subscriber);
    }
    /**
     * Payment fields come in the map, and the reply is a PayBean.
     */
    public static Disposable getPay(CommonSubscriber<PayBean> subscriber, HashMap<String,String> map ){
        return setSubscribe(service.getPay(map),subscriber);
    }
    public static Disposable getPayState(CommonSubscriber<PayStateBean> subscriber, String orderId ){
        return setSubscribe(service.getPayState(orderId),subscriber);
    }
    public static Disposable getMemberDatail(CommonSubscriber<MemberBean> subscriber, String token ){
        return setSubscribe(service.getMemberDatail(token),subscriber);
    }
    public static Disposable getMemberPrice(CommonSubscriber<PriceNewBean> subscriber, HashMap<String,String> map  ){
        return setSubscribe(service.getMemberPrice(map),subscriber);
    }
    /**
     * The plain and search variants of the dynamic graph list both return DynamicGraphBean, as
     * does getSearchDynamicGraphZrList above.
     */
    public static Disposable getDynamicGraphList(CommonSubscriber<DynamicGraphBean> subscriber, HashMap<String,String> map){
        return setSubscribe(service.getDynamicGraphList(map),subscriber);
    }
    public static Disposable getSearchDynamicGraphList(CommonSubscriber<DynamicGraphBean> subscriber,HashMap<String,String> map){
        return setSubscribe(service.getSearchDynamicGraphList(map),subscriber);
    }
    public static Disposable updateMemberState(CommonSubscriber<MemberState> subscriber){
        return setSubscribe(service.updateMemberState(),subscriber);
    }
    /**
     * The file part and eleven text parts are passed by position, so reordering parameters here or
     * in the service still compiles but sends values under the wrong field names.
     */
    public static Disposable uploadFile(CommonSubscriber<UploadBean> subscriber,MultipartBody.Part file, RequestBody sname, RequestBody yuandiao,RequestBody xuandiao
            ,RequestBody paihao,RequestBody paishu,RequestBody singer,RequestBody arranger
            ,RequestBody content,RequestBody deerjs,RequestBody composer,RequestBody lyricist ){
        return setSubscribe(service.uploadFile(file,sname,yuandiao,xuandiao,paihao,paishu,singer,arranger,content,deerjs,composer,lyricist),subscriber);
    }
    public static Disposable upLoadJp(CommonSubscriber<UploadBean> subscriber, JsonObject object ){
        return setSubscribe(service.upLoadJp(object),subscriber);
    }
    public static Disposable getSelfDetail(CommonSubscriber<SelfDetailBean> subscriber, String id ){
        return setSubscribe(service.getSelfDetail(id),subscriber);
    }
    /**
     * getSelfDetail returns a SelfDetailBean by id; this one fetches a JpEditBean keyed by
     * guitarId instead.
     */
    public static Disposable getSelfDetailJson(CommonSubscriber<JpEditBean> subscriber, String guitarId ){
        return setSubscribe(service.getSelfDetailJson(guitarId),subscriber);
    }


    /**
     * Every method above ends in this generic helper: compose wraps the Flowable with
     * RxUtils.applyFSchedulers(), then subscribeWith returns that same CommonSubscriber, which is
     * why it can be handed back as a Disposable.
     */
    public static <T> Disposable setSubscribe(Flowable<T> mFlowable, CommonSubscriber<T> mSubscriber){
        Flowable<T> flowable = mFlowable
                .compose(RxUtils.<T>applyFSchedulers());

        // Nothing is sent until this subscribe, and disposing the returned value afterwards stops
        // delivery to the subscriber.
        return  flowable.subscribeWith(mSubscriber);
    }


}
