/*
 * Static wrappers for the user endpoints, which come in two shapes. Plain calls build the URL from
 * the base and userPath, fill a string map and pass it to ApiClient's send. Several of these take
 * a CachedCallback and call its enableCache with the same URL and map after sending. The upload
 * calls (completeRegister, submitValidApplication, updateProfile, uploadPhotos) build an OkHttp
 * multipart form by hand instead. They wrap it in ProgressRequestBody with a callback that reposts
 * progress through the ApiClient handler, then pass a tagged POST Request to upload along with the
 * caller's own callback.
 */
package com.stone.myapplication.interfaces;

import android.text.TextUtils;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class UserApi {

    static String userPath = "/User";

    public static String sinaWeiboType = "SinaWeibo";
    public static String weChatType = "WeChat";
    public static String qqType = "QQ";

    /**
     * Every argument is optional, and each null or empty one is left out of the map. A phone login
     * therefore sends phone and pwd, while a third-party login sends third_type and openid. The
     * App registration id is added as channel_id when present, and os is always Android.
     */
    public static void login(Object tag, String phone, String pwd,
                             String thirdLoginType, String openid, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/login";
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(pwd)) {
            params.put("pwd", pwd);
        }
        if (!TextUtils.isEmpty(thirdLoginType)) {
            params.put("third_type", thirdLoginType);
        }
        if (!TextUtils.isEmpty(openid)) {
            params.put("openid", openid);
        }
        String channelId = App.getInstance().getRegistrationId();
        if (! TextUtils.isEmpty(channelId)) {
            params.put("channel_id", channelId);
        }
        params.put("os", "Android");
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    public static void sendValidCode(Object tag, String mobile, String type,
                                     final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/send_valid_code";
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("type", type);
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    public static void checkValidCode(Object tag, String mobile, String vcode,
                                      final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/check_valid_code";
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("vcode", vcode);
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Builds a multipart form instead of a plain map because the photo travels as a file part.
     * photo is used with no null check, so callers must pass a file.
     */
    public static void completeRegister(Object tag, String nickname, File photo,
                                        String sex, String age, String height, String weight,
                                        String pwd, String thirdLoginType, String openid,
                                        final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/complete_reg";
        Map<String, String> field = new HashMap<>();
        field.put("nickname", nickname);
        field.put("sex", sex);
        field.put("age", age);
        field.put("height", height);
        field.put("weight", weight);
        // A non-empty pwd sends password. Otherwise the third-party type and openid are sent in
        // its place, put as given.
        if (!TextUtils.isEmpty(pwd)) {
            field.put("password", pwd);
        } else {
            field.put("third_type_id", thirdLoginType);
            field.put("third_openid", openid);
        }
        String channelId = App.getInstance().getRegistrationId();
        if (! TextUtils.isEmpty(channelId)) {
            field.put("channel_id", channelId);
        }
        field.put("os", "Android");
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        // Each text field becomes its own part, whose Content-Disposition names the key, and its
        // value has no media type. The order of the parts follows HashMap iteration.
        for (String key: field.keySet()) {
            RequestBody body = RequestBody.create(null, field.get(key));
            builder.addPart(Headers.of("Content-Disposition",
                    "form-data; name=\"" + key + "\""), body);
        }
        // The content type is guessed from the file name's extension through the JDK file-name
        // map, e.g. a .jpg path maps to image/jpeg. An unknown extension falls back to
        // application/octet-stream.
        String type = URLConnection.getFileNameMap().getContentTypeFor(photo.getAbsolutePath());
        if (type == null) {
            type = "application/octet-stream";
        }
        // The file part is named photo and carries the file's own name as its filename.
        builder.addPart(Headers.of("Content-Disposition",
                "form-data; name=\"photo\"; filename=\"" + photo.getName() + "\""),
                RequestBody.create(MediaType.parse(type), photo));

        RequestBody requestBody = builder.build();
        // Progress reaches the caller's callback by a second route. RegisterUploadCallback, seen
        // by ProgressRequestBody, reposts each progress call through the ApiClient handler to the
        // wrapped callback.
        ProgressCallback progressCallback = new RegisterUploadCallback(callback);
        requestBody = ProgressRequestBody.wrap(requestBody, progressCallback);
        // The tag is set on the Request itself, because upload takes no separate tag argument.
        Request request = new Request.Builder().url(url).post(requestBody).tag(tag).build();
        ApiClient.getInstance().upload(url, request, callback);
    }

    public static void forgetPassword(Object tag, String vcode, String mobile, String pwd,
                                      final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/forget_password";
        Map<String, String> params = new HashMap<String, String>();
        params.put("vcode", vcode);
        params.put("mobile", mobile);
        params.put("pwd", pwd);
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Old and new passwords are sent as plain form values under old_pwd and new_pwd.
     */
    public static void changePassword(Object tag, long uid, String oldPassword, String password,
                                      final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/change_password";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("old_pwd", oldPassword);
        params.put("new_pwd", password);
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Same multipart flow as completeRegister, but uid is the only text field and the file goes
     * under real_photo. Progress is routed through ValidApplicationCallback.
     */
    public static void submitValidApplication(Object tag, long uid, File photo,
                                              final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/valid_application";
        Map<String, String> field = new HashMap<>();
        field.put("uid", String.valueOf(uid));
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (String key: field.keySet()) {
            RequestBody body = RequestBody.create(null, field.get(key));
            builder.addPart(Headers.of("Content-Disposition",
                    "form-data; name=\"" + key + "\""), body);
        }
        String type = URLConnection.getFileNameMap().getContentTypeFor(photo.getAbsolutePath());
        if (type == null) {
            type = "application/octet-stream";
        }
        builder.addPart(Headers.of("Content-Disposition",
                "form-data; name=\"real_photo\"; filename=\"" + photo.getName() + "\""),
                RequestBody.create(MediaType.parse(type), photo));

        RequestBody requestBody = builder.build();
        ProgressCallback progressCallback = new ValidApplicationCallback(callback);
        requestBody = ProgressRequestBody.wrap(requestBody, progressCallback);
        Request request = new Request.Builder().url(url).post(requestBody).tag(tag).build();
        ApiClient.getInstance().upload(url, request, callback);
    }

    public static void getValidInfo(Object tag, long uid, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/valid_info";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Watch the key mapping: uid goes out as uid and oid as self_id, the reverse of
     * checkCollected.
     */
    public static void giveZan(Object tag, long uid, long oid, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/zan";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("self_id", String.valueOf(oid));
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Uses the same key mapping as giveZan.
     */
    public static void checkZan(Object tag, long uid, long oid, final ProgressCallback callback){
        String url = "http://api.example/index.php/API" + userPath + "/check_zan";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("self_id", String.valueOf(oid));
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * The uid goes out as id, and oid is added only when it is above 0. After send, enableCache is
     * called with the same URL and map.
     */
    public static void getUserInfo(Object tag, long uid, long oid, CachedCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/info";
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(uid));
        if (oid > 0) {
            params.put("oid", String.valueOf(oid));
        }
        ApiClient.getInstance().send(tag, url, params, callback);
        callback.enableCache(url, params);
    }

    /**
     * Unlike completeRegister, the photo is optional: when photo is null only the text parts are
     * sent. Profile details go out as bracketed baseInfo[...] keys, and baseInfo[affective] is
     * always sent as an empty string.
     */
    public static void updateProfile(Object tag, long uid, String nickname, String intro, String tags, File photo, String height, String weight, String age, String profession, String degree, String constellation, String city, ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/update_profile";
        Map<String, String> field = new HashMap<>();
        field.put("id", String.valueOf(uid));
        field.put("nickname", nickname);
        field.put("intro", intro);
        field.put("tags",tags);
        field.put("baseInfo[affective]", "");
        field.put("baseInfo[age]", age);
        field.put("baseInfo[city]", city);
        field.put("baseInfo[constellation]", constellation);
        field.put("baseInfo[degree]", degree);
        field.put("baseInfo[height]", height);
        field.put("baseInfo[profession]", profession);
        field.put("baseInfo[weight]", weight);
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (String key: field.keySet()) {
            RequestBody body = RequestBody.create(null, field.get(key));
            builder.addPart(Headers.of("Content-Disposition",
                    "form-data; name=\"" + key + "\""), body);
        }
        // Uses the same extension-based type guess and octet-stream fallback as completeRegister.
        if (photo != null) {
            String type = URLConnection.getFileNameMap().getContentTypeFor(photo.getAbsolutePath());
            if (type == null) {
                type = "application/octet-stream";
            }
            builder.addPart(Headers.of("Content-Disposition",
                    "form-data; name=\"photo\"; filename=\"" + photo.getName() + "\""),
                    RequestBody.create(MediaType.parse(type), photo));
        }

        RequestBody requestBody = builder.build();
        // ProfileUploadCallback carries progress to the caller through the ApiClient handler.
        ProgressCallback progressCallback = new ProfileUploadCallback(callback);
        requestBody = ProgressRequestBody.wrap(requestBody, progressCallback);
        Request request = new Request.Builder().url(url).post(requestBody).tag(tag).build();
        ApiClient.getInstance().upload(url, request, callback);
    }

    /**
     * Cached like getUserInfo: enableCache follows send with the same URL and map.
     */
    public static void getPhotos(Object tag, long uid, CachedCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/get_photo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        ApiClient.getInstance().send(tag, url, params, callback);
        callback.enableCache(url, params);
    }

    /**
     * A comma follows every id, including the last one, so ids {3, 5} become pid=3,5, and an empty
     * array sends an empty pid. ids must hold no null element, since longValue is called on each
     * one.
     */
    public static void deletePhotos(Object tag, Long[] ids, long uid,
                                    ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/delete_photo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        StringBuilder buffer = new StringBuilder();
        for (Long id : ids) {
            buffer.append(id.longValue()).append(",");
        }
        params.put("pid", buffer.toString());
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Sends every file in one multipart request and names each part by its array index: photos[0]
     * goes out as photo_0, photos[1] as photo_1 and so on. A null array sends only the uid part.
     */
    public static void uploadPhotos(Object tag, File[] photos, long uid,
                                    ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/upload_photo";
        Map<String, String> field = new HashMap<>();
        field.put("uid", String.valueOf(uid));
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (String key: field.keySet()) {
            RequestBody body = RequestBody.create(null, field.get(key));
            builder.addPart(Headers.of("Content-Disposition",
                    "form-data; name=\"" + key + "\""), body);
        }
        if (photos != null) {
            // The file-name map is fetched once and reused for every file.
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            for (int i = 0 ; i < photos.length; ++ i) {
                String type = fileNameMap.getContentTypeFor(photos[i].getAbsolutePath());
                if (type == null) {
                    type = "application/octet-stream";
                }
                builder.addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"photo_" + i + "\"; filename=\"" +
                                photos[i].getName() + "\""),
                        RequestBody.create(MediaType.parse(type), photos[i]));
            }
        }

        RequestBody requestBody = builder.build();
        // PhotoUploadCallback reports progress for the whole wrapped multipart body, not file by
        // file.
        ProgressCallback progressCallback = new PhotoUploadCallback(callback);
        requestBody = ProgressRequestBody.wrap(requestBody, progressCallback);
        Request request = new Request.Builder().url(url).post(requestBody).tag(tag).build();
        ApiClient.getInstance().upload(url, request, callback);
    }

    /**
     * Coordinates go out as text through String.valueOf, so 39.9 becomes lat=39.9.
     */
    public static void updateLandmark(Object tag, long uid, double latitude, double longitude,
                                      ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/update_landmark";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("lat", String.valueOf(latitude));
        params.put("lng", String.valueOf(longitude));
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Same key swap as SquareApi.collectUser: uid is sent as self_id and oid as uid.
     */
    public static void checkCollected(Object tag, long uid, long oid, final ProgressCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/check_collected";
        Map<String, String> params = new HashMap<String, String>();
        params.put("self_id", String.valueOf(uid));
        params.put("uid", String.valueOf(oid));
        ApiClient.getInstance().send(tag, url, params, callback);
    }

    /**
     * Pages by cursor under the key lastid, not last as in OrderApi, and leaves it out when lastId
     * is 0 or less. enableCache then records the same URL and map.
     */
    public static void getCollectList(Object tag, long uid, long lastId, CachedCallback callback) {
        String url = "http://api.example/index.php/API" + userPath + "/collect_list";
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(uid));
        if (lastId > 0) {
            params.put("lastid", String.valueOf(lastId));
        }
        ApiClient.getInstance().send(tag, url, params, callback);
        callback.enableCache(url, params);
    }
}
