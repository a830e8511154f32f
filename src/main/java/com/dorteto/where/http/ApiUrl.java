/*
 * Declares Retrofit endpoints whose replies, with two exceptions, are wrapped in BaseResponse<T>,
 * the shape BaseObserver<T> consumes. BaseObserver reads the wrapper's code and passes the inner
 * result of a code-200 reply to onSuccess. Most calls are reads such as paged feeds, labels,
 * messages, addresses and login, plus a few writes that post a RequestBody. Paged endpoints take
 * page and limit as separate integer query values.
 */
package com.dorteto.where.http;

import com.dorteto.where.base.BaseBean2;
import com.dorteto.where.bean.AboutLeTouBean;
import com.dorteto.where.bean.BrowsingHistoryBean;
import com.dorteto.where.bean.BusinessHomeBean;
import com.dorteto.where.bean.BusinessTalkingDynamicBean;
import com.dorteto.where.bean.ByPointBean;
import com.dorteto.where.bean.CertificationInformationBean;
import com.dorteto.where.bean.CodeLoginBean;
import com.dorteto.where.bean.CommonAddressBean;
import com.dorteto.where.bean.CreateOrderBean;
import com.dorteto.where.bean.DivisionBean;
import com.dorteto.where.bean.ExplorationSearchBean;
import com.dorteto.where.bean.ExploreContentBean;
import com.dorteto.where.bean.FriendCircleBean;
import com.dorteto.where.bean.FriendFollowBean;
import com.dorteto.where.bean.FriendLoveBean;
import com.dorteto.where.bean.FriendShipBean;
import com.dorteto.where.bean.GetCode;
import com.dorteto.where.bean.GetPhotoBean;
import com.dorteto.where.bean.HelpBusinessPhotoBean;
import com.dorteto.where.bean.HelpDetailsBean;
import com.dorteto.where.bean.HelpMerchantBean;
import com.dorteto.where.bean.HomeContentBean;
import com.dorteto.where.bean.HomeTagBean;
import com.dorteto.where.bean.LeTouRecordingBean;
import com.dorteto.where.bean.MerchantLabelBean;
import com.dorteto.where.bean.MerchantTypeBean;
import com.dorteto.where.bean.MsgListBean;
import com.dorteto.where.bean.MsgTipBean;
import com.dorteto.where.bean.MyDataBean;
import com.dorteto.where.bean.MyDynamicBean;
import com.dorteto.where.bean.MyFollowBean;
import com.dorteto.where.bean.MyLoveBean;
import com.dorteto.where.bean.NearbyBusinessesBean;
import com.dorteto.where.bean.OSSBean;
import com.dorteto.where.bean.PasswordLoginBean;
import com.dorteto.where.bean.ReportBean;
import com.dorteto.where.bean.UpdateBean;
import com.dorteto.where.bean.UserAgreementBean;
import com.dorteto.where.bean.UserHeadInfoBean;
import com.dorteto.where.bean.UserPrivacyBean;
import com.dorteto.where.bean.UserTagBean;
import com.dorteto.where.bean.VerificationIDCardBean;
import com.dorteto.where.bean.WalletInformationBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;


/**
 * setSignature and deleteAddress return BaseBean2 instead of a BaseResponse, so a BaseObserver
 * cannot subscribe to them directly. Several calls share a path with APIService but send or parse
 * differently: getLeDouExchange sends day as a query value here but form fields there,
 * setSignature uses a query value here but a form body there, and getCode and setMerchantRegister
 * parse into different types. updateAddress sends every field as a query parameter on a PUT with
 * no body. getByPoint takes latitude before longitude, unlike the three other calls that take
 * coordinates. Because getAPPUpdate's type is a nullable Integer, passing null drops that query
 * parameter.
 */
public interface ApiUrl {

    /**
     * desc   : 豆豆查询
     */
    @GET("app/wallet/wallet/v1.0/info")
    Observable<BaseResponse<WalletInformationBean>> getWalletInfo();

    /**
     * desc   : 豆豆兑换
     */
    @POST("app/wallet/leDou/v1.0/exchange")
    Observable<BaseResponse<List<HelpBusinessPhotoBean>>> getLeDouExchange(@Query("day") int day);

    /**
     * desc   : 帮助详情
     */
    @GET("app/photo/help/v1.0/detail")
    Observable<BaseResponse<HelpDetailsBean>> getHelpDetails(@Query("page") int page,
                                                             @Query("limit") int limit,
                                                             @Query("status") String status,
                                                             @Query("userId") String userId);


    /**
     * desc   : 帮助上电子商
     */
    @GET("app/photo/help/v1.0/list")
    Observable<BaseResponse<HelpMerchantBean>> getHelpMerchant(@Query("page") int page, @Query("limit") int limit);

    /**
     * desc   : 帮助商家拍商家照
     */
    @GET("app/photo/help/v1.0/business")
    Observable<BaseResponse<List<HelpBusinessPhotoBean>>> getHelpBusinessPhoto(@Query("lng") double lng, @Query("lat") double latt);

    /**
     * desc   : 查询行政区划
     */
    @GET("app/common/division/v1.0/get")
    Observable<BaseResponse<List<DivisionBean>>> getDivision(@Query("id") long id);

    /**
     * desc   : 创建订单
     */
    @POST("app/order/v1.0/order")
    Observable<BaseResponse<CreateOrderBean>> getCreateOrder(@Body RequestBody body);

    /**
     * desc   : 查询商家照片
     */
    @GET("app/photo/business/v1.0/get")
    Observable<BaseResponse<GetPhotoBean>> getPhoto(@Query("page") int page, @Query("limit") int limit);

    /**
     * desc   : 探索搜索
     */
    @GET("app/business/search/v1.0/get")
    Observable<BaseResponse<List<ExplorationSearchBean>>> getExplorationSearch(@QueryMap Map<String, String> queryMap);


    /**
     * desc   : 获取密码登入
     */
    @POST("app/login/v1.0/password")
    Observable<BaseResponse<PasswordLoginBean>> passwordLogin(@Body RequestBody requestBody);

    /**
     * desc   : 获取验证码
     */
    @GET("app/message/code/login/v1.0/get")
    Observable<BaseResponse<GetCode>> getCode(@Query("mobile") String mobile);

    /**
     * desc   : 获取验证码登入
     */
    @POST("app/login/v1.0/code")
    Observable<BaseResponse<CodeLoginBean>> codeLogin(@Body RequestBody requestBody);

    /**
     * desc   : 获取APP版本更新
     */
    @GET("app/common/appversion/v1.0/get")
    Observable<BaseResponse<UpdateBean>> getAPPUpdate(@Query("type") Integer type, @Query("codeName") String codeName);

    /**
     * desc   : 商家视角我的数据
     */
    @GET("app/statistic/business/v1.0/get")
    Observable<BaseResponse<MyDataBean>> getMyData();

    /**
     * desc   : 首页-探索内容
     */
    @GET("app/index/explore/v1.0/get")
    Observable<BaseResponse<List<HomeContentBean>>> getHomeContent(@Query("lng") String lng,
                                                                   @Query("lat") String lat,
                                                                   @Query("labelId") String labelid,
                                                                   @Query("localToken") String localToken);

    /**
     * desc   : 发现 粉丝广场
     */
    @GET("app/friendcircel/v1.0/page")
    Observable<BaseResponse<FriendCircleBean>> getFriendCircle(@Query("userId") String userId,
                                                               @Query("page") int page,
                                                               @Query("limit") int limit);

    /**
     * desc   : 发现 粉丝广场头部查询
     */
    @GET("app/business/index/v1.0/getHead")
    Observable<BaseResponse<ExploreContentBean>> getHead(@Query("userId") String userId);

    /**
     * desc   : 分页查询好友
     */
    @GET("app/friendship/v1.0/page")
    Observable<BaseResponse<FriendShipBean>> getFriendShip(@Query("page") int page,
                                                           @Query("limit") int limit);

    /**
     * desc   : 分页查询好友喜欢
     */
    @GET("app/friendlove/v1.0/page")
    Observable<BaseResponse<FriendLoveBean>> getFriendLove(@Query("userId") String userId,
                                                           @Query("page") int page,
                                                           @Query("limit") int limit);

    /**
     * desc   : 分页查询好友关注
     */
    @GET("app/friendfollow/v1.0/page")
    Observable<BaseResponse<FriendFollowBean>> getFriendFollow(@Query("userId") String userId,
                                                               @Query("page") int page,
                                                               @Query("limit") int limit);

    /**
     * desc   : 查询发布业务主页标签数据
     */
    @GET("app/business/homepagelabel/v1.0/get")
    Observable<BaseResponse<List<HomeTagBean>>> getHomeTags();

    /**
     * desc   : 获取发布业务主页标签数据
     */
    @GET("app/businesslabel/v1.0/get")
    Observable<BaseResponse<List<MerchantLabelBean>>> getMerchantLabel();

    /**
     * desc   : 创建时所有附近业务商家
     */
    @GET("app/business/neighbouring/v1.0/get")
    Observable<BaseResponse<List<NearbyBusinessesBean>>> getBusinessNeighbouring(@Query("userId") long userId);

    /**
     * desc   : 业务主页动态查询
     */
    @GET("app/business/index/v1.0/getTalking")
    Observable<BaseResponse<BusinessTalkingDynamicBean>> getBusinessTalking(@Query("page") int page,
                                                                            @Query("limit") int limit,
                                                                            @Query("userId") String userId);


    /**
     * desc   : 用户标签查询
     */
    @GET("app/userlabel/v1.0/list")
    Observable<BaseResponse<UserTagBean>> getUserTags();

    /**
     * desc   : 关注标签查询
     */
    @GET("app/follow/searchlabel/v1.0/page")
    Observable<BaseResponse<MyFollowBean>> getSearchlabel(@QueryMap Map<String, Object> queryMap);

    /**
     * desc   : 获取用户隐私设置
     */
    @GET("app/userCenter/user/privacy/v1.0/get")
    Observable<BaseResponse<UserPrivacyBean>> getUserPrivacy();

    /**
     * desc   : 获取用户头部信息
     */
    @GET("app//userCenter/user/head/v1.0/get")
    Observable<BaseResponse<UserHeadInfoBean>> getUserHeadInfo(@Query("userId") String userId);

    /**
     * desc   : 查看我关注的人
     */
    @GET("app/myfollow/v1.0/page")
    Observable<BaseResponse<MyFollowBean>> getMyFollow(@Query("page") int page, @Query("limit") int limit);

    /**
     * desc   : 查看我的动态
     */
    @GET("app/business/businesstalking/v1.0/page")
    Observable<BaseResponse<MyDynamicBean>> getMyDynamic(@Query("page") int page, @Query("limit") int limit);

    /**
     * desc   : 查看喜欢我的人
     */
    @GET("app/mylove/v1.0/page")
    Observable<BaseResponse<MyLoveBean>> getMyLove(@Query("page") int page, @Query("limit") int limit);

    /**
     * desc   : 获取用户协议
     */
    @GET("app/common/agreement/v1.0/get")
    Observable<BaseResponse<UserAgreementBean>> getUserAgreement();

    /**
     * desc   : 获取乐豆信息
     */
    @GET("app/common/question/v1.0/ledou/get")
    Observable<BaseResponse<List<AboutLeTouBean>>> getLeTou();

    /**
     * desc   : 获取提醒
     */
    @GET("app/message/sysmessage/v1.0/getTip")
    Observable<BaseResponse<MsgTipBean>> getTip();

    /**
     * desc   : 发布业务主页获取商家类型数据
     */
    @GET("app/common/business/v1.0/type/get")
    Observable<BaseResponse<List<MerchantTypeBean>>> getMerchantType();

    /**
     * desc   : 添加个性签名
     */
    @PUT("app/userCenter/user/personalSignature/v1.0/update")
    Observable<BaseBean2> setSignature(@Query("personalSignature") String personalSignature);

    /**
     * desc   : 图片上传OSS
     */
    @GET("app/oss/access/v1.0/get")
    Observable<BaseResponse<OSSBean>> getOSS(@Query("type") int type);

    /**
     * desc   : 记录乐头记录
     */
    @GET("app/ledou/record/v1.0/list")
    Observable<BaseResponse<LeTouRecordingBean>> getLeTouRecording(@Query("status") int status,
                                                                   @Query("page") int page,
                                                                   @Query("limit") int limit);

    /**
     * desc   : 查看是否实名认证（帮助上电商）
     */
    @GET("app/business/authentic/v1.0/info")
    Observable<BaseResponse<CertificationInformationBean>> getCertificationInformation();

    /**
     * desc   : 获取公共常用举报类型
     */
    @GET("app/common/accusation/v1.0/get")
    Observable<BaseResponse<List<ReportBean>>> getReportType();

    /**
     * desc   : 获取系统消息
     */
    @GET("app/message/sysmessage/v1.0/list")
    Observable<BaseResponse<MsgListBean>> getMsgList(@Query("page") int page, @Query("limit") int limit);

    /**
     * desc   : 查看浏览记录查询
     */
    @GET("app/browserecords/v1.0/page")
    Observable<BaseResponse<BrowsingHistoryBean>> getBrowsingHistory(@Query("page") int page, @Query("limit") int limit);

    /**
     * desc   : 根据经纬度查询地址
     */
    @GET("app/business/neighbouring/v1.0/getByPoint")
    Observable<BaseResponse<List<ByPointBean>>> getByPoint(@Query("lat") String latt, @Query("lng") String lngg);

    /**
     * desc   : 查询常用地址
     */
    @GET("app/userusuallyaddress/v1.0/list")
    Observable<BaseResponse<List<CommonAddressBean>>> getCommonAddress();

    /**
     * desc   : 删除常用地址
     */
    @DELETE("app/userusuallyaddress/v1.0/delete")
    Observable<BaseBean2> deleteAddress(@Query("id") int id);

    /**
     * desc   : 修改常用地址
     */
    @PUT("app/userusuallyaddress/v1.0/update")
    Observable<BaseResponse<CommonAddressBean>> updateAddress(@Query("id") int id,
                                                              @Query("addressName") String addressName,
                                                              @Query("lng") double lng,
                                                              @Query("lat") double lat,
                                                              @Query("addressRemark") String addressRemark);

    /**
     * desc   : 商家入驻身份证信息
     */
    @POST("app/business/regist/v1.0/idcard")
    Observable<BaseResponse<VerificationIDCardBean>> setIdCard(@Body RequestBody body);

    /**
     * desc   : 移动端商家入驻
     */
    @POST("app/business/regist/v1.0/add")
    Observable<BaseResponse<BusinessHomeBean>> setMerchantRegister(@Body RequestBody body);

    /**
     * desc   : 查询业务主页信息
     */
    @GET("app/business/homepage/v1.0/get")
    Observable<BaseResponse<BusinessHomeBean>> getBusinessHome(@Query("userId") long userId);
}
