/*
 * Keeps one LiveData per kind of recognition result, plus one shared error LiveData, and sends the
 * HTTP requests that fill them. Each recognize method reads an image file, Base64-encodes and
 * URL-encodes it into an "image" form field, and adds options specific to that method. It then
 * appends the access token as a query parameter and sends the request through sendRequest,
 * sendWordRequest or sendListRequest. sendRequest hands the response to OcrResultCallback, which
 * routes it by type. fetchAccessToken posts the token bean, and every recognize method posts a
 * message instead of sending when the token or file path is empty.
 */
package com.ralrobex.scanlibrary.ocr;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralrobex.scanlibrary.bean.CardInfoBean;
import com.ralrobex.scanlibrary.bean.CurrencyInfoBean;
import com.ralrobex.scanlibrary.bean.DiscernInfoBean;
import com.ralrobex.scanlibrary.bean.DiscernTokenBean;
import com.ralrobex.scanlibrary.bean.RedWineBean;
import com.ralrobex.scanlibrary.bean.WordInfoBean;
import com.ralrobex.scanlibrary.camera.util.Base64Util;
import com.ralrobex.scanlibrary.camera.util.FileUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public final class OcrViewModel extends AndroidViewModel {
    /**
     * Filled only by fetchAccessToken.
     */
    @NotNull
    private final MutableLiveData<DiscernTokenBean> tokenLiveData;
    /**
     * Filled only by sendListRequest, which recognizeBaike uses.
     */
    @NotNull
    private final MutableLiveData<ArrayList<DiscernInfoBean>> discernLiveData;
    /**
     * Filled by sendWordRequest, which recognizeParagraph and recognizeDirection use.
     */
    @NotNull
    private final MutableLiveData<WordInfoBean> wordInfoLiveData;
    /**
     * Filled by OcrResultCallback for types 6, 8, 10, 12, 13 and 14.
     */
    @NotNull
    private final MutableLiveData<CurrencyInfoBean> currencyLiveData;
    /**
     * Filled by OcrResultCallback only for type 9.
     */
    @NotNull
    private final MutableLiveData<CurrencyInfoBean> currencyAltLiveData;
    /**
     * Filled by OcrResultCallback only for type 11.
     */
    @NotNull
    private final MutableLiveData<RedWineBean> redWineLiveData;
    @NotNull
    private final MutableLiveData<CardInfoBean> cardInfoLiveData;
    /**
     * Shared by all requests; it carries the message text that the UI shows for failures and empty
     * input.
     */
    @NotNull
    private final MutableLiveData<String> errorLiveData;

    public OcrViewModel(@NotNull Application app) {
        super(app);
        tokenLiveData = new MutableLiveData<>();
        discernLiveData = new MutableLiveData<>();
        wordInfoLiveData = new MutableLiveData<>();
        currencyLiveData = new MutableLiveData<>();
        currencyAltLiveData = new MutableLiveData<>();
        redWineLiveData = new MutableLiveData<>();
        cardInfoLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
    }

    public final void sendRequest(@NotNull String url, @NotNull RequestBody body, int type) {
        // The callback carries the type so that OcrResultCallback can pick the LiveData for the
        // result.
        HttpClient.getInstance().postForm(url, body, new OcrResultCallback(type, this));
    }

    public final void sendCardRequest(@NotNull String url, @NotNull RequestBody body) {
        HttpClient.getInstance().postForm(url, body, new HttpCallback() {

            @Override
            public void onSuccess(@NotNull String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only the "words_result" member is decoded. Any parse error, including a
                    // missing member, posts a different message from the one onFailure posts.
                    String info = json.getString("words_result");
                    CardInfoBean bean = new Gson().fromJson(info, CardInfoBean.class);
                    cardInfoLiveData.postValue(bean);
                } catch (Exception e) {
                    errorLiveData.postValue("今日次数已经用完");
                }
            }

            // A transport failure or an error status posts the failure message.
            @Override
            public void onFailure(int code, Throwable error) {
                errorLiveData.postValue("识别失败");
            }
        });
    }

    public final void sendListRequest(@NotNull String url, @NotNull RequestBody params) {
        HttpClient.getInstance().postForm(url, params, new HttpCallback() {

            @Override
            public void onSuccess(@NotNull String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    result = json.getString("result");
                    // The anonymous TypeToken subclass keeps the generic element type that erasure
                    // would lose, so Gson builds DiscernInfoBean elements.
                    ArrayList<DiscernInfoBean> bean = new Gson().fromJson(result, new TypeToken<ArrayList<DiscernInfoBean>>() {
                    }.getType());
                    discernLiveData.postValue(bean);
                } catch (Exception e) {
                    errorLiveData.postValue("今日次数已经用完");
                }
            }

            @Override
            public void onFailure(int code, Throwable error) {
                errorLiveData.postValue("识别失败");
            }
        });
    }

    public final void fetchAccessToken(@NotNull String apiKey, @NotNull String apiSecret) {
        // The key and secret are joined into a form body without URL encoding, so they must not
        // contain '&' or '='.
        String body = "grant_type=client_credentials&client_id=" + apiKey + "&client_secret=" + apiSecret;
        HttpClient.getInstance().postBody(ApiUrls.ApiPaths.getTokenUrl(), body, new HttpCallback() {

            @Override
            public void onSuccess(@NotNull String result) {
                // The whole body is decoded, and there is no catch block here.
                DiscernTokenBean token = new Gson().fromJson(result, DiscernTokenBean.class);
                tokenLiveData.postValue(token);
            }

            @Override
            public void onFailure(int code, Throwable error) {
                errorLiveData.postValue("识别失败");
            }
        });
    }

    public final void sendWordRequest(@NotNull String url, @NotNull RequestBody params) {
        HttpClient.getInstance().postForm(url, params, new HttpCallback() {

            @Override
            public void onSuccess(@NotNull String result) {
                // The whole body is decoded into WordInfoBean, and there is no catch block here.
                WordInfoBean wordInfo = new Gson().fromJson(result, WordInfoBean.class);
                wordInfoLiveData.postValue(wordInfo);
            }

            @Override
            public void onFailure(int code, Throwable error) {
                errorLiveData.postValue("识别失败");
            }
        });
    }

    @NotNull
    public final MutableLiveData<CardInfoBean> getCardInfoLiveData() {
        return cardInfoLiveData;
    }

    @NotNull
    public final MutableLiveData<CurrencyInfoBean> getCurrencyLiveData() {
        return currencyLiveData;
    }

    @NotNull
    public final MutableLiveData<ArrayList<DiscernInfoBean>> getDiscernLiveData() {
        return discernLiveData;
    }

    @NotNull
    public final MutableLiveData<RedWineBean> getRedWineLiveData() {
        return redWineLiveData;
    }

    @NotNull
    public final MutableLiveData<CurrencyInfoBean> getCurrencyAltLiveData() {
        return currencyAltLiveData;
    }

    @NotNull
    public final MutableLiveData<DiscernTokenBean> getTokenLiveData() {
        return tokenLiveData;
    }

    @NotNull
    public final MutableLiveData<WordInfoBean> getWordInfoLiveData() {
        return wordInfoLiveData;
    }

    public final void recognizeImage(@NotNull String accessToken, @NotNull String filePath, int type, @NotNull String url) {
        try {
            // This check runs before any file is read, so empty input sends no request and only
            // posts a message.
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(filePath)) {
                errorLiveData.postValue("操作频繁，请您稍后。");
                return;
            }

            Log.i("HttpManager", "压缩后" + filePath);
            // Reads the whole file into memory before encoding it.
            byte[] buff = FileUtil.readFileByBytes(filePath);
            String base64 = Base64Util.encode(buff);
            // Base64 output can contain '+', '/' and '=', which have meaning in form encoding; URL
            // encoding turns them into forms such as %2B so the server gets the exact text.
            String imgStr = URLEncoder.encode(base64, "UTF-8");
            String param = "image=" + imgStr;

            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), param);
            // The token is added with "?", so the given url must not already contain a query
            // string.
            String fullUrl = url + "?access_token=" + accessToken;
            sendRequest(fullUrl, body, type);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    public final MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Same steps as recognizeImage, but with the basic endpoint built in.
     */
    public final void recognizeBasic(@NotNull String accessToken, @NotNull String filePath, int type) {
        try {
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(filePath)) {
                errorLiveData.postValue("操作频繁，请您稍后。");
                return;
            }

            Log.i("HttpManager", "压缩后" + filePath);
            byte[] buff = FileUtil.readFileByBytes(filePath);
            String base64 = Base64Util.encode(buff);
            String imgStr = URLEncoder.encode(base64, "UTF-8");
            String param = "image=" + imgStr;

            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), param);
            String fullUrl = ApiUrls.ApiPaths.getBasicUrl() + "?access_token=" + accessToken;
            sendRequest(fullUrl, body, type);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void recognizeStyled(@NotNull String accessToken, @NotNull String filePath, int type, @NotNull String style) {
        try {
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(filePath)) {
                errorLiveData.postValue("操作频繁，请您稍后。");
                return;
            }

            Log.i("HttpManager", "压缩后" + filePath);
            byte[] buff = FileUtil.readFileByBytes(filePath);
            String base64 = Base64Util.encode(buff);
            String imgStr = URLEncoder.encode(base64, "UTF-8");
            // The style is appended without URL encoding, so it must already be valid form text.
            String param = "image=" + imgStr + "&option=" + style;

            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), param);
            String fullUrl = ApiUrls.ApiPaths.getStyledUrl() + "?access_token=" + accessToken;
            sendRequest(fullUrl, body, type);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void recognizeAccurate(@NotNull String accessToken, @NotNull String filePath, int type) {
        try {
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(filePath)) {
                errorLiveData.postValue("操作频繁，请您稍后。");
                return;
            }

            Log.i("HttpManager", "压缩后" + filePath);
            byte[] buff = FileUtil.readFileByBytes(filePath);
            String base64 = Base64Util.encode(buff);
            String imgStr = URLEncoder.encode(base64, "UTF-8");
            String param = "image=" + imgStr;

            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), param);
            String fullUrl = ApiUrls.ApiPaths.getAccurateUrl() + "?access_token=" + accessToken;
            sendRequest(fullUrl, body, type);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void recognizeParagraph(@NotNull String accessToken, @NotNull String filePath, int type) {
        try {
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(filePath)) {
                errorLiveData.postValue("操作频繁，请您稍后。");
                return;
            }

            Log.i("HttpManager", "压缩后" + filePath);
            byte[] buff = FileUtil.readFileByBytes(filePath);
            String base64 = Base64Util.encode(buff);
            String imgStr = URLEncoder.encode(base64, "UTF-8");
            // Requests paragraph grouping and direction detection. The result goes to the word
            // LiveData instead of through the type switch.
            String param = "image=" + imgStr + "&paragraph=true&detect_direction=true";

            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), param);
            String fullUrl = ApiUrls.ApiPaths.getParagraphUrl() + "?access_token=" + accessToken;
            sendWordRequest(fullUrl, body);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void recognizeBaike(@NotNull String accessToken, @NotNull String filePath, int type) {
        try {
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(filePath)) {
                errorLiveData.postValue("操作频繁，请您稍后。");
                return;
            }

            Log.i("HttpManager", "压缩后" + filePath);
            byte[] buff = FileUtil.readFileByBytes(filePath);
            String base64 = Base64Util.encode(buff);
            String imgStr = URLEncoder.encode(base64, "UTF-8");
            // baike_num=1 is sent with every request from this method.
            String param = "image=" + imgStr + "&baike_num=1";

            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), param);
            String baseUrl;
            // Types 1 to 3 each pick their own endpoint, while 4 and any other value use
            // getBaikeUrl; for example, type 7 uses getBaikeUrl.
            switch (type) {
                case 1:
                    baseUrl = ApiUrls.ApiPaths.getBaikeUrlType1();
                    break;
                case 2:
                    baseUrl = ApiUrls.ApiPaths.getBaikeUrlType2();
                    break;
                case 3:
                    baseUrl = ApiUrls.ApiPaths.getBaikeUrlType3();
                    break;
                case 4:
                    baseUrl = ApiUrls.ApiPaths.getBaikeUrl();
                    break;
                default:
                    baseUrl = ApiUrls.ApiPaths.getBaikeUrl();
                    break;
            }

            String fullUrl = baseUrl + "?access_token=" + accessToken;
            // The response is decoded as a list and posted to discernLiveData.
            sendListRequest(fullUrl, body);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void recognizeDirection(@NotNull String accessToken, @NotNull String filePath, int type) {
        try {
            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(filePath)) {
                errorLiveData.postValue("操作频繁，请您稍后。");
                return;
            }

            Log.i("HttpManager", "压缩后" + filePath);
            byte[] buff = FileUtil.readFileByBytes(filePath);
            String base64 = Base64Util.encode(buff);
            String imgStr = URLEncoder.encode(base64, "UTF-8");
            // Asks for direction detection only; the result is decoded as WordInfoBean.
            String param = "image=" + imgStr + "&detect_direction=true";

            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), param);
            String fullUrl = ApiUrls.ApiPaths.getDirectionUrl() + "?access_token=" + accessToken;
            sendWordRequest(fullUrl, body);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
