/*
 * Declares the app's Retrofit endpoint table. Each NetService method describes one HTTP call by
 * its path, method, query parameters, multipart parts or JSON body, and Retrofit builds the
 * working client from it. Every method returns a Flowable that yields the response parsed into the
 * named bean type. Paths are relative and resolve against the base URL of whichever Retrofit
 * instance creates the service. Calls marked with the domain:1 header carry that header on the
 * request, and the rest go out without it.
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

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Serves only as a holder for the nested service interface; it has no fields or methods of its
 * own.
 */
public class UrlManager {

    public interface NetService {
        /**
         * The QueryMap entries are appended after the fixed mod and api parameters already in the
         * path, so a key repeated there would be sent twice.
         */
        @GET("forum.php?mod=forumdisplay&api=1")
        Flowable<JiaoChengDetailBean> getJiaoChengDetail(@QueryMap HashMap<String,String> params);

        @GET("search.php?mod=portal&searchsubmit=yes&api=1")
        Flowable<ContentListBean> getSearchList(@QueryMap HashMap<String,String> params);

        @GET("forum.php?api=1")
        Flowable<JiaoChengBean> getJiaoChengList();

        /**
         * Page and category are appended to the fixed ordering by view count, descending.
         */
        @GET("plugin.php?id=jnpar_discuzapi&apiid=4&orderby=viewnum&ascdesc=desc")
        Flowable<ContentListBean> getGuitarList(@Query("page")String page,@Query("catid")String catid);

        /**
         * Sent as a POST whose only data is the out_trade_no query parameter; there is no body.
         */
        @POST("plugin.php?id=jnpar_pay:query2")
        Flowable<PayStateBean> getPayState(@Query("out_trade_no")String out_trade_no);

        @POST("plugin.php?id=jnpar_discuzapi&apiid=3")
        Flowable<MemberBean> getMemberDatail(@Query("apitoken")String apitoken);

        @GET("plugin.php?id=xcrecords:xyapi&pmod=xy")
        Flowable<PaiHangBean> getpaiHangList(@Query("page")String page);

        /**
         * Two uploadFile overloads post to the same path and differ by part count. This eight-part
         * form yields the raw response as a String, and the twelve-part one below parses it into
         * UploadBean. Each RequestBody becomes a form part under its annotated name, while the
         * file part carries its own name.
         */
        @Headers("domain:1")
        @Multipart
        @POST("api/music/addxml")
        Flowable<String> uploadFile(@Part MultipartBody.Part file,@Part("sname") RequestBody sname
                ,@Part("yuandiao") RequestBody yuandiao,@Part("xuandiao") RequestBody xuandiao
                ,@Part("paihao") RequestBody paihao,@Part("paishu") RequestBody paishu
                ,@Part("singer") RequestBody singer,@Part("arranger") RequestBody arranger);

        @Headers("domain:1")
        @Multipart
        @POST("api/music/addxml")
        Flowable<UploadBean> uploadFile(@Part MultipartBody.Part file,@Part("sname") RequestBody sname
                ,@Part("yuandiao") RequestBody yuandiao,@Part("xuandiao") RequestBody xuandiao
                ,@Part("paihao") RequestBody paihao,@Part("paishu") RequestBody paishu
                ,@Part("singer") RequestBody singer,@Part("arranger") RequestBody arranger,@Part("content") RequestBody content,
                                                  @Part("deerjs") RequestBody deerjs,@Part("composer") RequestBody composer,@Part("lyricist") RequestBody lyricist);

        /**
         * The order parameters travel in the query string of a POST, not in a form body.
         */
        @Headers("domain:1")
        @POST("api/order/add")
        Flowable<PayBean> getPay(@QueryMap HashMap<String,String> params);

        /**
         * The fixed url parameter is sent as written in the path, followed by the token.
         */
        @GET("plugin.php?id=xinxiu_network:extend&action=send_url&url=http://www.music-site.example/")
        Flowable<UnionBean> getToken(@Query("token")String token);

        @GET("forum.php?mod=viewthread&api=1")
        Flowable<VideoDetailBean> getVideoDetail(@Query("tid")String tid);

        @GET("api/user/user_info")
        @Headers("domain:1")
        Flowable<MemberState> updateMemberState();

        /**
         * Shares its path with getSearchDynamicGraphList below; the two differ only in the
         * parameters the caller puts in the map.
         */
        @GET("home/music/xmllist")
        @Headers("domain:1")
        Flowable<DynamicGraphBean> getDynamicGraphList(@QueryMap HashMap<String,String> params);

        @GET("home/music/collect_sort")
        @Headers("domain:1")
        Flowable<DynamicGraphBean> getSearchDynamicGraphZrList(@QueryMap HashMap<String,String> params);

        @GET("home/music/xmllist")
        @Headers("domain:1")
        Flowable<DynamicGraphBean> getSearchDynamicGraphList(@QueryMap HashMap<String,String> params);

        @Headers("domain:1")
        @GET("api/music/music_js")
        Flowable<SelfDetailBean> getSelfDetail(@Query("id")String id);

        /**
         * The id fills the whole relative path, so it alone picks the resource. Retrofit
         * percent-encodes it as one segment, so a slash inside it does not produce a nested path.
         */
        @Headers("domain:1")
        @GET("{id}")
        Flowable<JpEditBean> getSelfDetailJson(@Path("id")String id);

        /**
         * The HTTP form with hasBody set is a POST that sends the JsonObject as the request body.
         */
        @Headers("domain:1")
        @HTTP(method = "POST", path = "api/music/addcontent", hasBody = true)
        Flowable<UploadBean> upLoadJp(@Body JsonObject requestInfo);

        @Headers("domain:1")
        @GET("api/user/level_info_new")
        Flowable<PriceNewBean> getMemberPrice(@QueryMap HashMap<String,String> params);

        @Headers("domain:1")
        @GET("api/login/index")
        Flowable<LoginNewBean> getLoginDetail(@QueryMap HashMap<String,String> params);

        @Headers("domain:1")
        @HTTP(method = "POST", path = "api/music_collect/collect", hasBody = true)
        Flowable<CollectBean> saveCollection(@Body JsonObject requestInfo);


        /**
         * The ot variants use their own collect, cancel and list endpoints, separate from the
         * plain ones, but report back with the same CollectBean.
         */
        @Headers("domain:1")
        @HTTP(method = "POST", path = "api/music_collect/collect_ot", hasBody = true)
        Flowable<CollectBean> saveOtCollection(@Body JsonObject requestInfo);


        @Headers("domain:1")
        @HTTP(method = "POST", path = "api/music_collect/cancel_collect", hasBody = true)
        Flowable<CollectBean> cancleCollection(@Body JsonObject requestInfo);

        @Headers("domain:1")
        @HTTP(method = "POST", path = "api/music_collect/cancel_collect_ot", hasBody = true)
        Flowable<CollectBean> cancleOtCollection(@Body JsonObject requestInfo);

        /**
         * Carries neither parameters nor body, so the POST goes out with an empty body.
         */
        @Headers("domain:1")
        @POST("api/music_collect/collect_list")
        Flowable<CollectListBean> getCollectionList();

        @Headers("domain:1")
        @POST("api/music_collect/collect_list_ot")
        Flowable<CollectOtListBean> getOtCollectionList();


    }

}
