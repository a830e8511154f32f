/*
 * Declares the app's Retrofit endpoints whose replies are parsed straight into specific bean
 * classes rather than a BaseResponse wrapper. Retrofit builds the implementation from the
 * annotations. Each call returns an io.reactivex.Observable, so the Retrofit instance needs an
 * RxJava 2 call adapter, and no request is sent until something subscribes. Depending on each
 * parameter's annotation, inputs travel as a raw RequestBody, single query values, query maps,
 * form fields or URL path segments.
 */
package com.dorteto.where.http;

import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.ExploreBusinessBean;
import com.dorteto.where.bean.LegalizeBean;
import com.dorteto.where.bean.MobileSeachBean;
import com.dorteto.where.bean.PhotoUploadBean;
import com.dorteto.where.bean.SettleInBean;
import com.dorteto.where.bean.WechatPayBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;


/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it. The two updateIntroduction overloads reach different endpoints: the RequestBody
 * version goes to the contact update path and the Map version sends query parameters to the
 * introduction path, so the argument type picks the endpoint. FormUrlEncoded methods send their
 * FieldMap as a form body, and Retrofit rejects a null key or value in a FieldMap or QueryMap. PUT
 * and POST methods with no body parameter, such as readAllMsg, send an empty body.
 */
public interface APIService {

    /**
     * desc   : 上传到服务器成功的图片路径
     */
    @POST("app/photo/help/v1.0/upload")
    Observable<PhotoUploadBean> setPhotoUpload(@Body RequestBody body);

    /**
     * desc   : 编辑业务主页
     */
    @PUT("app/business/homepage/v1.0/edit")
    Observable<APIServiceBean> setEditHome(@Body RequestBody body);

    /**
     * desc   : 编辑撩片详情
     */
    @PUT("app/business/homepage/detail/v1.0/edit")
    Observable<APIServiceBean> setEditHomeDetails(@Body RequestBody body);

    /**
     * desc   : 业务主页撩片详情的删除
     */
    @DELETE("app/business/homepage/detail/v1.0/delete")
    Observable<APIServiceBean> deleteEditHomeDetails(@QueryMap Map<String, String> stringstringMap);

    /**
     * desc   : 更新联系方式
     */
    @PUT("app/business/contact/v1.0/update")
    Observable<APIServiceBean> updateIntroduction(@Body RequestBody body);

    /**
     * desc   : 帮助上电商-校验身份证
     */
    @GET("app/common/idCard/v1.0/check")
    Observable<APIServiceBean> getIdCardVerification(@Query("name") String name, @Query("idCard") String idCard);

    /**
     * desc   : 设置背景
     */
    @PUT("app/userCenter/user/password/v1.0/background")
    Observable<APIServiceBean> setModifyBackground(@QueryMap Map<String, String> stringstringMap);

    /**
     * desc   : 获取登录验证码
     */
    @GET("app/message/code/login/v1.0/get")
    Observable<APIServiceBean> getCode(@Query("mobile") String mobile);

    /**
     * desc   : 获取忘记密码验证码
     */
    @GET("app/message/code/password/v1.0/get")
    Observable<APIServiceBean> getModifyCode(@Query("mobile") String mobile);

    /**
     * desc   : 获取现场认证验证码
     */
    @GET("app/message/code/site/v1.0/get")
    Observable<APIServiceBean> getSiteCertificationPassword(@Query("mobile") String mobile);


    /**
     * desc   : 通过原密码修改密码
     */
    @PUT("app/userCenter/user/password/v1.0/updateByPassword")
    Observable<APIServiceBean> changePassword(@Body RequestBody requestBody);

    /**
     * desc   : 忘记密码
     */
    @PUT("app/userCenter/user/password/v1.0/updateByCode")
    Observable<APIServiceBean> codeChangePassword(@Body RequestBody requestBody);

    /**
     * desc   : 用户设置密码
     */
    @PUT("app/userCenter/user/password/v1.0/setPassword")
    Observable<APIServiceBean> passwordSetting(@Body RequestBody requestBody);

    /**
     * desc   : 查看粉丝广场好友私密设置
     */
    @PUT("app/userCenter/user/friend/v1.0/switch/{friendPrivacy}")
    Observable<APIServiceBean> setCirclePrivacySetting(@Path("friendPrivacy") String friendPrivacy);

    /**
     * desc   : 查看喜欢我的人私密设置
     */
    @PUT("app/userCenter/user/loving/v1.0/switch/{talkingPrivacy}")
    Observable<APIServiceBean> setDynamicPrivacySetting(@Path("talkingPrivacy") String talkingPrivacy);

    /**
     * desc   : 查看我关注的人私密设置
     */
    @PUT("app/userCenter/user/follow/v1.0/switch/{followPrivacy}")
    Observable<APIServiceBean> setFollowPrivacySetting(@Path("followPrivacy") String followPrivacy);

    /**
     * desc   : 获取添加好友
     */
    @FormUrlEncoded
    @POST("app/friendship/v1.0/add")
    Observable<APIServiceBean> getAddFriend(@FieldMap Map<String, String> stringstringMap);

    /**
     * desc   : 手机号查询
     */
    @GET("app/friendship/v1.0/mobile")
    Observable<MobileSeachBean> getMobileInquire(@Query("mobile") String mobile);

    /**
     * desc   : 删除好友
     */
    @DELETE("app/friendship/v1.0/delete")
    Observable<APIServiceBean> setDeleteFriend(@Query("userId") String userId);

    /**
     * desc   : 修改备注
     */
    @PUT("app/friendship/v1.0/update")
    Observable<APIServiceBean> setModifyRemarks(@Body RequestBody body);

    /**
     * desc   : 业务主页添加标签
     */
    @FormUrlEncoded
    @POST("app/businesslabel/v1.0/add")
    Observable<APIServiceBean> addBusinessLabel(@FieldMap Map<String, String> addressMap);

    /**
     * desc   : 保存浏览记录
     */
    @GET("app/browserecords/v1.0/save")
    Observable<APIServiceBean> addBrowseRecords(@Query("businessUserId") long businessUserId);

    /**
     * desc   : 删除浏览记录
     */
    @DELETE("app/browserecords/v1.0/delete/{businessId}")
    Observable<APIServiceBean> deleteBrowsingHistory(@Path("businessId") String businessId);

    /**
     * desc   : 修改简介
     */
    @PUT("app/business/introduction/v1.0/update")
    Observable<APIServiceBean> updateIntroduction(@QueryMap Map<String, String> strings);

    /**
     * desc   : 修改头像
     */
    @PUT("app/userCenter/user/head/v1.0/update")
    Observable<APIServiceBean> updateAvatar(@QueryMap Map<String, String> strings);

    /**
     * desc   : 保存常用位置设置
     */
    @POST("app/userusuallyaddress/v1.0/save")
    Observable<APIServiceBean> addAddress(@Body RequestBody body);

    /**
     * desc   : 删除用户标签
     */
    @DELETE("app/userlabel/v1.0/delete")
    Observable<APIServiceBean> deleteUserTags(@QueryMap Map<String, String> stringMap);

    /**
     * desc   : 保存至用户标签
     */
    @FormUrlEncoded
    @POST("app/userlabel/v1.0/save")
    Observable<APIServiceBean> addUserTags(@FieldMap Map<String, String> stringstringMap);

    /**
     * desc   : 设置商家的用户标签
     */
    @PUT("app/userlabel/v1.0/business/set")
    Observable<APIServiceBean> setUserSetMerchantTags(@Body RequestBody body);

    /**
     * desc   : 移动端商家认证
     */
    @POST("app/business/authentic/v1.0/apply")
    Observable<LegalizeBean> setLegalize(@Body RequestBody body);

    /**
     * desc   : 场景店入驻认证
     */
    @POST("app/business/regist/v1.0/authentic")
    Observable<APIServiceBean> setSceneLegalize(@Body RequestBody body);

    /**
     * desc   : 豆豆兑换
     */
    @FormUrlEncoded
    @POST("app/wallet/leDou/v1.0/exchange")
    Observable<APIServiceBean> getLeDouExchange(@FieldMap Map<String, Integer> dayMap);

    /**
     * desc   : 关注商家
     */
    @PUT("app/userfollow/business/v1.0/edit")
    Observable<APIServiceBean> setFollowMerchants(@Body RequestBody body);

    /**
     * desc   : 举报商家
     */
    @POST("app/business/accusation/v1.0/save")
    Observable<APIServiceBean> setReportMerchant(@Body RequestBody body);

    /**
     * desc   : 编辑喜欢
     */
    @PUT("app/userlover/v1.0/edit")
    Observable<APIServiceBean> setFollowDynamic(@Body RequestBody body);

    /**
     * desc   : 发布标签编辑
     */
    @PUT("app/business/homepage/label/v1.0/edit")
    Observable<APIServiceBean> setHomeLabel(@Body RequestBody body);

    /**
     * desc   : 删除动态
     */
    @DELETE("app/business/businesstalking/v1.0/delete")
    Observable<APIServiceBean> deleteDynamic(@QueryMap Map<String, String> map);


    /**
     * desc   : 移动端商家入驻
     */
    @POST("app/business/regist/v1.0/add")
    Observable<SettleInBean> setMerchantRegister(@Body RequestBody body);

    /**
     * desc   : 添加个性签名
     */
    @FormUrlEncoded
    @PUT("app/userCenter/user/personalSignature/v1.0/update")
    Observable<APIServiceBean> setSignature(@FieldMap Map<String, String> stringstringMap);

    /**
     * desc   : 手机拨打电话
     */
    @GET("app/message/mobile/v1.0/call")
    Observable<APIServiceBean> userCallPhone(@Query("userId") long userId);

    /**
     * desc   : 发布动态
     */
    @POST("app/business/businesstalking/v1.0/save")
    Observable<APIServiceBean> setAddDynamic(@Body RequestBody body);

    /**
     * desc   : 获取微信支付订单信息
     */
    @GET("app/wechat/app/v1.0/create")
    Observable<WechatPayBean> getwechatPay(@Query("orderId") long orderId);

    /**
     * desc   : 获取支付宝支付订单信息
     */
    @GET("app/ali/app/v1.0/create")
    Observable<APIServiceBean> getPay(@Query("orderId") long orderId);

    /**
     * desc   : 读取全部消息
     */
    @PUT("app/message/sysmessage/v1.0/read/all")
    Observable<APIServiceBean> readAllMsg();

    /**
     * desc   : 读取消息
     */
    @PUT("app/message/sysmessage/v1.0/read")
    Observable<APIServiceBean> readMsg(@QueryMap Map<String, String> map);


    /**
     * desc   : 附近页面
     */
    @GET("app/business/explore/v1.0/get")
    Observable<ExploreBusinessBean> getExploreBusiness(@Query("lng") double lng,
                                                       @Query("lat") double lat,
                                                       @Query("labelid") String labelid,
                                                       @Query("page") int page,
                                                       @Query("limit") int limit);
}
