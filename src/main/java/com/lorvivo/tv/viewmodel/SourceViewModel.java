/*
 * Sends the app's API requests and publishes each parsed reply through a public MutableLiveData
 * that screens observe. Most calls follow one path. commonParams, or buildQueryString for
 * GetRequest calls, supplies the identity and version fields. Request maps are turned into JSON,
 * encrypted by CryptoUtil and sent as a single data parameter. The reply's data field is decrypted
 * and parsed with Gson. The inline callbacks and the catch blocks post null to their LiveData on
 * any failure, so observers read null as failure. logDebug and reportPlayRecord are static and
 * post nothing, and some replies are handled by separate callback classes that hold this
 * ViewModel.
 */
package com.lorvivo.tv.viewmodel;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiClientHolder;

import app.model.ApiResult;
import app.model.FavoritePage;
import app.model.CommentData;
import app.model.CommentPage;
import model.ShareMoneyInfo;
import app.model.FilterOptions;
import app.model.HistoryCalendar;
import app.model.HomeConfig;
import app.model.HomeResponse;
import app.model.InitResponse;
import app.model.InviteInfo;
import app.model.LoginInfo;
import app.model.NoticePage;
import app.model.RechargeInfo;
import app.model.SignInfo;
import app.model.TaskInfo;
import app.model.TokenInfo;
import app.model.TopicDetail;
import app.model.TopicInfo;
import app.model.TopicItem;
import app.model.UserInfoWrapper;
import app.model.UserPoints;
import app.model.UserProfile;
import app.model.UserVip;
import app.model.UserWallet;
import app.model.VersionInfo;
import app.model.VodDetail;
import app.model.VodDetailsResponse;
import app.model.VodListResponse;
import app.model.VodPageResult;
import app.model.VodTopic;
import app.model.WithdrawInfo;

import app.source.callback.TypedDataCallback;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.App;
import com.google.common.primitives.b_2;
import com.google.gson.Gson;

import config.ConfigHelper;

import net.CallbackResult;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

import org.json.JSONObject;

import request.GetRequest;
import request.HttpRequest;

import toast.ToastUtil;

import util.ActivityStack;
import util.ChannelHelper;
import util.CryptoUtil;
import util.LoadingDialogHelper;
import util.UrlUtils;
import util.ViewStateUtils;

/**
 * Every result goes out through postValue, so request methods may be called from any thread and
 * observers receive values on the main thread. If several values are posted before the main thread
 * runs, observers see only the last one.
 */
public class SourceViewModel extends ViewModel {

    /**
     * All result holders are final and public so screens can observe them directly. The declared
     * type, not the name, tells what arrives: walletResult carries WithdrawInfo from
     * /api/user/wallet, and userInfoResult carries UserProfile from /api/user/info.
     */
    public final MutableLiveData<VersionInfo> configData = new MutableLiveData<>();
    public final MutableLiveData<InitResponse> initData = new MutableLiveData<>();
    public final MutableLiveData<HomeConfig> userData = new MutableLiveData<>();
    public final MutableLiveData<VodDetail> detailData = new MutableLiveData<>();
    public final MutableLiveData<VodDetail.PlayGroup> playDetailData = new MutableLiveData<>();
    public final MutableLiveData<VodPageResult> sourceData = new MutableLiveData<>();
    public final MutableLiveData<List<VodTopic>> vodListData = new MutableLiveData<>();
    public final MutableLiveData<List<TopicInfo>> commentListData = new MutableLiveData<>();
    public final MutableLiveData<List<TopicItem>> classListData = new MutableLiveData<>();
    public final MutableLiveData<HomeResponse> homeData = new MutableLiveData<>();
    public final MutableLiveData<TopicDetail> topicData = new MutableLiveData<>();
    public final MutableLiveData<VodListResponse> noticeData = new MutableLiveData<>();
    public final MutableLiveData<NoticePage> hotData = new MutableLiveData<>();
    public final MutableLiveData<NoticePage> recommendData = new MutableLiveData<>();
    public final MutableLiveData<FilterOptions> vodClassResult = new MutableLiveData<>();
    public final MutableLiveData<VodPageResult> vodListResult = new MutableLiveData<>();
    public final MutableLiveData<VodPageResult> hotResult = new MutableLiveData<>();
    /**
     * Receives the whole ApiResult from sendSms with its data field left encrypted, so observers
     * read the returned result itself rather than a decoded payload.
     */
    public final MutableLiveData<ApiResult> smsResult = new MutableLiveData<>();
    public final MutableLiveData<LoginInfo> loginData = new MutableLiveData<>();
    public final MutableLiveData<LoginInfo> registerData = new MutableLiveData<>();
    public final MutableLiveData<TokenInfo> settingsData = new MutableLiveData<>();
    public final MutableLiveData<UserProfile> userInfoResult = new MutableLiveData<>();
    public final MutableLiveData<SignInfo> signResult = new MutableLiveData<>();
    public final MutableLiveData<WithdrawInfo> walletResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> feedbackData = new MutableLiveData<>();
    public final MutableLiveData<UserWallet> historyData = new MutableLiveData<>();
    public final MutableLiveData<InviteInfo> favoriteData = new MutableLiveData<>();
    public final MutableLiveData<CommentPage> commentResult = new MutableLiveData<>();
    public final MutableLiveData<CommentData> playResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> editNameData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> bindPhoneData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> avatarData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> sexData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> passwordData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> withdrawData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> rechargeData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> exchangeData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> inviteData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> taskSubmitData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> bindAlipayData = new MutableLiveData<>();
    public final MutableLiveData<VodDetailsResponse> vodDetailsData = new MutableLiveData<>();
    public final MutableLiveData<UserPoints> userPointsData = new MutableLiveData<>();
    public final MutableLiveData<List<TaskInfo>> taskListData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> resetPasswordData = new MutableLiveData<>();
    public final MutableLiveData<RechargeInfo> rechargeInfoData = new MutableLiveData<>();
    public final MutableLiveData<UserVip> vipData = new MutableLiveData<>();
    public final MutableLiveData<List<VodDetail>> detailListData = new MutableLiveData<>();
    public final MutableLiveData<FavoritePage> favoritePageData = new MutableLiveData<>();
    public final MutableLiveData<UserInfoWrapper> userInfoData = new MutableLiveData<>();
    public final MutableLiveData<ShareMoneyInfo> contentData = new MutableLiveData<>();
    public final MutableLiveData<List<HistoryCalendar>> netflixData = new MutableLiveData<>();
    /**
     * Filled by postPlayInfo with the keys key, parse, url, proKey, subtKey, playUrl and flag, or
     * set to null if building that object throws.
     */
    public final MutableLiveData<JSONObject> playInfo = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> apiResultData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> fallbackResultData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> altResultData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> extraResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> accountResultData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> sourceDetailData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> rewardDownData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> vodActionData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> vodStatusData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> vodDetailData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> favDeleteData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> feedbackResult = new MutableLiveData<>();
    public final MutableLiveData<FavoritePage> favHistoryData = new MutableLiveData<>();
    public final MutableLiveData<RechargeInfo> exchangeInfo = new MutableLiveData<>();
    public final MutableLiveData<UserVip> exchangeResult = new MutableLiveData<>();
    public final MutableLiveData<VodPageResult> searchListResult = new MutableLiveData<>();


    /**
     * Static, so one worker thread is shared by every instance and outlives any single ViewModel.
     * Tasks given to it run one at a time in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public SourceViewModel() {
        // live data instances that are created but never stored
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Static and fire-and-forget: callers get no result back and no LiveData is written.
     */
    public static void logDebug(String str) {
        // Only the exact string 1 enables sending. TextUtils.equals returns false for null, so a
        // missing preference also returns early.
        String debug = (String) ActivityStack.getPreference("0", "is_debug_status");
        if (!TextUtils.equals("1", debug)) {
            return;
        }
        try {
            // The target address can be overridden through the app.log.debug system property;
            // otherwise the built-in address is used.
            String sourceUri = System.getProperty("app.log.debug", "https://api.host.example/api/log/debug");
            // The log text goes in alongside the common identity fields, and the whole map is
            // encrypted into the single data parameter.
            HashMap params = commonParams();
            params.put("log", str);
            String postData = CryptoUtil.encrypt(new Gson().toJson(params));
            HttpRequest request = (HttpRequest) new HttpRequest(sourceUri).params("data", postData, new boolean[0]);
            request.execute(new b_2() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(CallbackResult<String> result) {
                    try {
                        String json = result.body;
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                @Override
                public void onError(CallbackResult<String> result) {
                    k_2.logHttpError(result.error);
                }
            });
        } catch (Exception e) {
            // Any failure while building or starting the request is only printed; the method
            // returns normally.
            e.printStackTrace();
        }
    }

    public static void reportPlayRecord(String id, String name, String flag, String epi, String sub, String from) {
        try {
            // The address is read from ConfigHelper on every call, so a value set after startup is
            // used by the next report. The prefix check on http also accepts https addresses.
            String sourceUri = ConfigHelper.reportUrl;
            // Reporting is skipped when no http address is configured
            if (TextUtils.isEmpty(sourceUri) || !sourceUri.startsWith("http")) {
                return;
            }
            // Arguments are sent under server keys: id as vid, name as vname, flag as pid, epi as
            // nid, sub as pname and from as src.
            HashMap params = commonParams();
            params.put("vid", id);
            params.put("vname", name);
            params.put("pid", flag);
            params.put("nid", epi);
            params.put("pname", sub);
            params.put("src", from);
            String postData = CryptoUtil.encrypt(new Gson().toJson(params));
            HttpRequest request = (HttpRequest) new HttpRequest(sourceUri).params("data", postData, new boolean[0]);
            request.execute(new b_2() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(CallbackResult<String> result) {
                    try {
                        String json = result.body;
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                @Override
                public void onError(CallbackResult<String> result) {
                    k_2.logHttpError(result.error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Common fields sent with every request
    public static HashMap commonParams() {
        // A new map is built on every call, so callers can add fields for their endpoint without
        // affecting other requests. versionCode becomes a string here, matching how
        // buildQueryString writes it.
        HashMap params = new HashMap();
        params.put("user_token", ActivityStack.getPreference("", "token"));
        params.put("user_uuid", ViewStateUtils.getUuid(App.instance));
        // platform and appid are fixed literals. buildQueryString repeats the same values, so a
        // change here must be made there too.
        params.put("platform", "1101");
        params.put("appid", "YOUR_APP_ID");
        params.put("channel", ChannelHelper.getChannel(App.instance));
        params.put("version", ActivityStack.getVersionName(App.instance));
        params.put("versionCode", ActivityStack.getVersionCode(App.instance) + "");
        return params;
    }

    public static String buildQueryString() {
        // Produces the same identity fields as commonParams, but as a query string that starts
        // with ?, so GET callers add further fields with &.
        String token = (String) ActivityStack.getPreference("", "token");
        String uuid = ViewStateUtils.getUuid(App.instance);
        String channel = ChannelHelper.getChannel(App.instance);
        String version = ActivityStack.getVersionName(App.instance);
        int versionCode = ActivityStack.getVersionCode(App.instance);
        // Values are appended as they are. For token abc and uuid u1 the result begins
        // ?user_token=abc&user_uuid=u1&platform=1101, and a null token is written as the text
        // null.
        StringBuilder sb = new StringBuilder("?user_token=");
        sb.append(token);
        sb.append("&user_uuid=");
        sb.append(uuid);
        sb.append("&platform=1101&appid=YOUR_APP_ID&channel=");
        sb.append(channel);
        sb.append("&version=");
        sb.append(version);
        sb.append("&versionCode=");
        sb.append(versionCode);
        return sb.toString();
    }

    public final void changeSex(final String sex) {
        try {
            // The change endpoint takes a field name and a new value; this call always sets the
            // field to sex.
            String apiUrl = k_2.apiBase() + "/api/user/change";
            HashMap params = commonParams();
            params.put("field", "sex");
            params.put("value", sex);
            String json = new Gson().toJson(params);
            String encrypted = CryptoUtil.encrypt(json);
            HttpRequest request = (HttpRequest) new HttpRequest(apiUrl).params("data", encrypted, new boolean[0]);
            request.execute(new b_2() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(CallbackResult<String> result) {
                    try {
                        String json = result.body;
                        // The reply's data field is not decrypted here; only the outer result is
                        // posted.
                        ApiResult res = new Gson().fromJson(json, ApiResult.class);
                        // The requested value is stored on the result so observers know which sex
                        // was sent. An empty body makes res null, so setValue throws and the catch
                        // posts null instead.
                        res.setValue(sex);
                        sexData.postValue(res);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        sexData.postValue(null);
                    }
                }

                @Override
                public void onError(CallbackResult<String> result) {
                    k_2.logHttpError(result.error);
                    // Transport errors post the same null as parse failures, so observers cannot
                    // tell the two apart.
                    sexData.postValue(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            sexData.postValue(null);
        }
    }

    public final void loadVodClass() {
        try {
            String query = buildQueryString();
            // This is a GetRequest: the common fields travel in the URL query from
            // buildQueryString instead of an encrypted data parameter.
            String apiUrl = k_2.apiBase() + "/api/app/vodClass" + query;
            GetRequest request = new GetRequest(apiUrl);
            request.execute(new b_2() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(CallbackResult<String> result) {
                    try {
                        String json = result.body;
                        ApiResult res = new Gson().fromJson(json, ApiResult.class);
                        // The real payload is encrypted inside the data field of the outer
                        // ApiResult, so it needs a second parse after decryption.
                        String decodeData = CryptoUtil.decrypt(res.getData());
                        // An empty payload shows the server message but does not stop the method.
                        // Gson then parses the empty text to null, so observers still receive
                        // null.
                        if (TextUtils.isEmpty(decodeData)) {
                            ToastUtil.showToast(res.getMsg());
                        }
                        FilterOptions dataObj = new Gson().fromJson(decodeData, FilterOptions.class);
                        vodClassResult.postValue(dataObj);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        vodClassResult.postValue(null);
                    }
                }

                @Override
                public void onError(CallbackResult<String> result) {
                    k_2.logHttpError(result.error);
                    vodClassResult.postValue(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            vodClassResult.postValue(null);
        }
    }

    /**
     * Filters are appended in a fixed order after the common query. For page 2, type 1 and all
     * other filters empty, the URL ends with
     * &type=1&type_pid=&area=&year=&class=&lang=&sort=&page=2. A null filter is sent as the text
     * null.
     */
    public final void loadVodList(int page, String type, String type_pid, String classValue, String area, String year, String lang, String sort) {
        try {
            String query = buildQueryString();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(query);
            sb3.append("&type=");
            sb3.append(type);
            sb3.append("&type_pid=");
            sb3.append(type_pid);
            sb3.append("&area=");
            sb3.append(area);
            sb3.append("&year=");
            sb3.append(year);
            sb3.append("&class=");
            sb3.append(classValue);
            sb3.append("&lang=");
            sb3.append(lang);
            sb3.append("&sort=");
            sb3.append(sort);
            sb3.append("&page=");
            sb3.append(page);
            StringBuilder param = sb3;
            String apiUrl = k_2.apiBase() + "/api/app/vodList" + param;
            GetRequest request = new GetRequest(apiUrl);
            // VodListCallback posts the parsed page to vodListResult; the catch below covers only
            // failures while building or starting the request.
            request.execute(new VodListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            vodListResult.postValue(null);
        }
    }

    public final void loadComments(int page, String vodId) {
        try {
            String apiUrl = k_2.apiBase() + "/api/app/commentList";
            HashMap params = commonParams();
            params.put("id", vodId);
            params.put("mid", "1");
            // page is sent as a string, and mid is fixed at 1 for every comment request.
            params.put("page", page + "");
            String json = new Gson().toJson(params);
            String encrypted = CryptoUtil.encrypt(json);
            HttpRequest request = (HttpRequest) new HttpRequest(apiUrl).params("data", encrypted, new boolean[0]);
            // TypedDataCallback handles the response. This method writes commentResult only when
            // building or sending the request throws.
            request.execute(new TypedDataCallback(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
            commentResult.postValue(null);
        }
    }

    public final void loadHotList(int page, String type, String sort) {
        try {
            String query = buildQueryString();
            StringBuilder sb = new StringBuilder();
            sb.append(query);
            sb.append("&type=");
            sb.append(type);
            sb.append("&sort=");
            sb.append(sort);
            sb.append("&page=");
            sb.append(page);
            StringBuilder param = sb;
            LoadingDialogHelper.getInstance().getClass();
            // The loading dialog is attached to the last activity in ActivityStack.activities, so
            // a screen must be registered there before this is called. If that lookup or showing
            // the dialog throws, the catch hides the dialog and posts null.
            Object last = ActivityStack.activities.lastElement();
            Activity activity = (Activity) last;
            LoadingDialogHelper.show(activity);
            String apiUrl = k_2.apiBase() + "/api/app/hotList" + param;
            GetRequest request = new GetRequest(apiUrl);
            // DetailCallback receives the reply; this method posts to hotResult only from its
            // catch.
            request.execute(new DetailCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialogHelper.getInstance().getClass();
            LoadingDialogHelper.hide();
            hotResult.postValue(null);
        }
    }

    /**
     * Besides initData, this call also updates shared state outside the ViewModel:
     * ConfigHelper.initResponse and ApiClientHolder.
     */
    public final void loadInit() {
        try {
            String apiUrl = k_2.apiBase() + "/api/app/init";
            HashMap params = commonParams();
            String json = new Gson().toJson(params);
            String encrypted = CryptoUtil.encrypt(json);
            HttpRequest request = (HttpRequest) new HttpRequest(apiUrl).params("data", encrypted, new boolean[0]);
            request.execute(new b_2() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(CallbackResult<String> result) {
                    try {
                        String json = result.body;
                        ApiResult res = new Gson().fromJson(json, ApiResult.class);
                        String decodeData = CryptoUtil.decrypt(res.getData());
                        if (TextUtils.isEmpty(decodeData)) {
                            ToastUtil.showToast(res.getMsg());
                        }
                        InitResponse dataObj = new Gson().fromJson(decodeData, InitResponse.class);
                        // The config is stored in ConfigHelper before it is posted, so code that
                        // reads ConfigHelper.initResponse sees it no later than observers of
                        // initData.
                        ConfigHelper.initResponse = dataObj;
                        initData.postValue(dataObj);
                        // When the payload was empty, dataObj is null. By this point null has
                        // already been stored and posted, so this line throws, applyInitResponse
                        // is skipped and the catch posts null a second time.
                        dataObj.getClass();
                        ApiClientHolder.getInstance().getClass();
                        ApiClientHolder.applyInitResponse(dataObj);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        initData.postValue(null);
                    }
                }

                @Override
                public void onError(CallbackResult<String> result) {
                    k_2.logHttpError(result.error);
                    initData.postValue(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            initData.postValue(null);
        }
    }

    public final void postPlayInfo(String flag, String proKey, String url, String song) {
        JSONObject jSONObject = new JSONObject();
        try {
            // key and url both hold the input address unchanged; only parse depends on it.
            jSONObject.put("key", url);
            int urlFlag = UrlUtils.flag;
            // parse is 0 when the url has a path, otherwise 1
            boolean isEmpty = TextUtils.isEmpty(Uri.parse(url).getPath());
            if (!isEmpty) {
                jSONObject.put("parse", 0);
                jSONObject.put("url", url);
            } else {
                jSONObject.put("parse", 1);
                jSONObject.put("url", url);
            }
            jSONObject.put("proKey", proKey);
            jSONObject.put("subtKey", song);
            jSONObject.put("playUrl", "");
            jSONObject.put("flag", flag);

            // No network call is made: the object is posted as built, and an exception while
            // building it posts null instead.
            playInfo.postValue(jSONObject);
        } catch (Throwable th) {
            th.printStackTrace();
            playInfo.postValue(null);
        }
    }

    /**
     * vodId is sent as the id query field.
     */
    public final void loadTopicDetails(int page, String vodId) {
        try {
            String query = buildQueryString();
            StringBuilder sb = new StringBuilder();
            sb.append(query);
            sb.append("&id=");
            sb.append(vodId);
            sb.append("&page=");
            sb.append(page);

            // The page size is fixed at 10 for every topic request.
            sb.append("&limit=10");
            StringBuilder param = sb;
            String apiUrl = k_2.apiBase() + "/api/app/topicDetails" + param;
            GetRequest request = new GetRequest(apiUrl);
            // ListCallback handles the reply; topicData is written here only when building or
            // starting the request fails.
            request.execute(new ListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            topicData.postValue(null);
        }
    }


    public final void loadUserInfo() {
        try {
            String apiUrl = k_2.apiBase() + "/api/user/info";
            HashMap params = commonParams();
            String json = new Gson().toJson(params);
            String encrypted = CryptoUtil.encrypt(json);
            HttpRequest request = (HttpRequest) new HttpRequest(apiUrl).params("data", encrypted, new boolean[0]);
            request.execute(new b_2() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(CallbackResult<String> result) {
                    try {
                        String json = result.body;
                        ApiResult res = new Gson().fromJson(json, ApiResult.class);
                        String decodeData = CryptoUtil.decrypt(res.getData());
                        if (TextUtils.isEmpty(decodeData)) {
                            ToastUtil.showToast(res.getMsg());
                        }
                        // Same two-stage parse as loadVodClass: an empty decrypted payload shows
                        // the server message and ends with null being posted.
                        UserProfile dataObj = new Gson().fromJson(decodeData, UserProfile.class);
                        userInfoResult.postValue(dataObj);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        userInfoResult.postValue(null);
                    }
                }

                @Override
                public void onError(CallbackResult<String> result) {
                    k_2.logHttpError(result.error);
                    userInfoResult.postValue(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            userInfoResult.postValue(null);
        }
    }

    public final void loadVodPlay(int index, String vid, String str) {
        try {
            Log.d("ceshi", "getVodPlay--start1");
            String apiUrl = k_2.apiBase() + "/api/vod/play";
            HashMap params = commonParams();
            params.put("id", vid);
            params.put("player", str);
            String json = new Gson().toJson(params);
            String encrypted = CryptoUtil.encrypt(json);
            HttpRequest request = (HttpRequest) new HttpRequest(apiUrl).params("data", encrypted, new boolean[0]);
            // index is handed to PlayCallback together with this ViewModel and is not sent to the
            // server. The request carries only id and player plus the common fields.
            PlayCallback callback = new PlayCallback(this, index);
            request.execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures before the request starts land here; PlayCallback owns the reply path.
            playDetailData.postValue(null);
        }
    }


    /**
     * phone and type are sent as given, next to the common fields.
     */
    public final void sendSms(String phone, String type) {
        try {
            String apiUrl = k_2.apiBase() + "/api/user/sendMsg";
            HashMap params = commonParams();
            params.put("phone", phone);
            params.put("type", type);
            String json = new Gson().toJson(params);
            String encrypted = CryptoUtil.encrypt(json);
            HttpRequest request = (HttpRequest) new HttpRequest(apiUrl).params("data", encrypted, new boolean[0]);
            request.execute(new b_2() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(CallbackResult<String> result) {
                    try {
                        String json = result.body;
                        ApiResult res = new Gson().fromJson(json, ApiResult.class);
                        // The whole reply is posted without decrypting data, so observers inspect
                        // the returned ApiResult directly.
                        smsResult.postValue(res);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        smsResult.postValue(null);
                    }
                }

                @Override
                public void onError(CallbackResult<String> result) {
                    k_2.logHttpError(result.error);
                    smsResult.postValue(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            smsResult.postValue(null);
        }
    }


    /**
     * Sends only the common fields, so the user is identified by the stored token that
     * commonParams adds.
     */
    public final void sign() {
        try {
            String apiUrl = k_2.apiBase() + "/api/user/sign";
            HashMap params = commonParams();
            String json = new Gson().toJson(params);
            String encrypted = CryptoUtil.encrypt(json);
            HttpRequest request = (HttpRequest) new HttpRequest(apiUrl).params("data", encrypted, new boolean[0]);
            request.execute(new b_2() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(CallbackResult<String> result) {
                    try {
                        String json = result.body;
                        ApiResult res = new Gson().fromJson(json, ApiResult.class);
                        String decodeData = CryptoUtil.decrypt(res.getData());
                        if (TextUtils.isEmpty(decodeData)) {
                            ToastUtil.showToast(res.getMsg());
                        }
                        // An empty decrypted payload parses to null, so signResult receives null
                        // after the server message is shown.
                        SignInfo dataObj = new Gson().fromJson(decodeData, SignInfo.class);
                        signResult.postValue(dataObj);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        signResult.postValue(null);
                    }
                }

                @Override
                public void onError(CallbackResult<String> result) {
                    k_2.logHttpError(result.error);
                    signResult.postValue(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            signResult.postValue(null);
        }
    }

    public final void loadWallet() {
        try {
            String apiUrl = k_2.apiBase() + "/api/user/wallet";
            HashMap params = commonParams();
            String json = new Gson().toJson(params);
            String encrypted = CryptoUtil.encrypt(json);
            HttpRequest request = (HttpRequest) new HttpRequest(apiUrl).params("data", encrypted, new boolean[0]);
            request.execute(new b_2() {
                @Override
                public String convertResponse(Response response) throws Throwable {
                    return response.body().string();
                }

                @Override
                public void onSuccess(CallbackResult<String> result) {
                    try {
                        String json = result.body;
                        ApiResult res = new Gson().fromJson(json, ApiResult.class);
                        String decodeData = CryptoUtil.decrypt(res.getData());
                        if (TextUtils.isEmpty(decodeData)) {
                            ToastUtil.showToast(res.getMsg());
                        }
                        // The wallet payload is parsed as WithdrawInfo, and that object is what
                        // walletResult carries.
                        WithdrawInfo dataObj = new Gson().fromJson(decodeData, WithdrawInfo.class);
                        walletResult.postValue(dataObj);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        walletResult.postValue(null);
                    }
                }

                @Override
                public void onError(CallbackResult<String> result) {
                    k_2.logHttpError(result.error);
                    walletResult.postValue(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            walletResult.postValue(null);
        }
    }



}
