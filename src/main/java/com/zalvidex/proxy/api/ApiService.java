package com.zalvidex.proxy.api;

import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FreeNodesModel;
import com.zalvidex.proxy.bean.ServerNodeModel;
import com.zalvidex.proxy.bean.WrapData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    @POST("feedback")
    Observable<ResponseBody> sendFeedback(@Query("uid")int uid,@Query("timestamp")long timestamp,
                         @Query("sign")String sign,@Query("content")String content,
                         @Query("email")String email,@Query("type")int type);

    @Multipart
    @POST("feedback")
    Observable<ResponseBody> uploadFeedback(@Query("uid")int uid,@Query("timestamp")long timestamp,
                           @Query("sign")String sign,@Query("content")String content,
                           @Query("email")String email,@Query("type")int type, @Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("collectUserApps/")
    Observable<Object> collectUserApps(@Field("uid")int uid, @Field("timestamp")long timestamp,
                            @Field("sign")String sign, @Field("lists")String lists);

    @GET("getConf/")
    public Observable<WrapData<ConfigureOnlineModel>>  getConfig(@Query("deviceid") String deviceid);

    @GET("getFreeNodes/")
    public Observable<WrapData<ArrayList<FreeNodesModel>>> getFreeNodes(@Query("uid")int uid,
                                                                 @Query("country")String country,
                                                                 @Query("timestamp")long timestamp,
                                                                 @Query("sign")String sign);

    @GET("getServer/")
    public Observable<WrapData<ServerNodeModel>> getServer(@Query("uid")int uid,
                                                    @Query("abbr")String abbr,
                                                    @Query("timestamp")long timestamp,
                                                    @Query("sign")String sign);

    @GET("removeServer/")
    Observable<Object> removeServer(@Query("uid")int uid,
                             @Query("timestamp")long timestamp,
                             @Query("sign")String sign,
                             @Query("domain")String domain,
                             @Query("ip") String ip,
                             @Query("port")int port);

    @GET("selectServer/")
    Observable<Object> selectServer(@Query("uid")int uid,
                             @Query("timestamp")long timestamp,
                             @Query("sign")String sign,
                             @Query("domain")String domain,
                             @Query("ip")String ip,
                             @Query("port")int port);

    @GET("collectDelayLists/")
    Observable<Object> collectDelayLists(@Query("uid") int uid, @Query("timestamp") long timestamp,
                              @Query("sign") String sign, @Query("lists") String lists);

}
