/*
 * Drives the recognition view model against a MockWebServer. setUp points scan.api.base at the
 * server, writes a 3000-byte picture file and builds the view model. Each test queues a JSON
 * answer, runs one call and waits for the matching LiveData to change, then checks both the value
 * and the request the server recorded. HttpClient's failure reports are checked last.
 */
package com.ralrobex.scanlibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import androidx.lifecycle.LiveData;

import com.ralrobex.scanlibrary.bean.CardInfoBean;
import com.ralrobex.scanlibrary.bean.CurrencyInfoBean;
import com.ralrobex.scanlibrary.bean.DiscernInfoBean;
import com.ralrobex.scanlibrary.bean.WordInfoBean;
import com.ralrobex.scanlibrary.ocr.HttpCallback;
import com.ralrobex.scanlibrary.ocr.HttpClient;
import com.ralrobex.scanlibrary.ocr.OcrViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class OcrViewModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance for each test, so each test starts with a fresh server, an empty
     * queue and an empty request log.
     */
    private final MockWebServer server = new MockWebServer();
    private OcrViewModel viewModel;
    private String picture;
    private byte[] bytes;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The trailing slash is removed because every API path already begins with one; otherwise
        // the path would start with //.
        System.setProperty("scan.api.base", server.url("").toString().replaceAll("/$", ""));
        viewModel = new OcrViewModel(RuntimeEnvironment.getApplication());
        bytes = new byte[3000];
        // Casting i*31 to byte gives a repeating pattern of varied bytes, so the decoded upload is
        // compared byte for byte against more than zeros.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        File file = folder.newFile("pic.jpg");
        Files.write(file.toPath(), bytes);
        picture = file.getPath();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that later tests fall back to the default host instead of a shut-down server.
        System.clearProperty("scan.api.base");
        server.shutdown();
    }

    /** What the observer of data sees after action, the answer being given by the server. */
    private <T> T answer(LiveData<T> data, String body, Runnable action) throws Exception {
        // The answer is queued before the action runs, so the post that the action triggers
        // receives it.
        server.enqueue(new MockResponse().setBody(body));
        return Await.next(data, action);
    }

    private RecordedRequest request() throws InterruptedException {
        // Waits up to 5 seconds and returns null if no request came, so a later getPath fails at
        // once rather than hanging.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void tokenIsFetchedWithClientCredentials() throws Exception {
        // The form is checked as one whole string, so its fields must come in this exact order:
        // grant_type, client_id, client_secret.
        assertEquals("tok", answer(viewModel.getTokenLiveData(), "{\"access_token\":\"tok\",\"expires_in\":2592000}",
            () -> viewModel.fetchAccessToken("K", "S")).getAccess_token());
        assertEquals(2592000, viewModel.getTokenLiveData().getValue().getExpires_in());
        RecordedRequest request = request();
        assertEquals("/oauth/2.0/token", request.getPath());
        assertEquals("grant_type=client_credentials&client_id=K&client_secret=S", request.getBody().readUtf8());
    }

    @Test
    public void recognizeImageSendsTheFileAsBase64Form() throws Exception {
        // A URL with its own path shows that recognizeImage posts to the url it is given, with
        // access_token appended as a query.
        String url = server.url("/any").toString();
        assertEquals("done", answer(viewModel.getCurrencyLiveData(), "{\"log_id\":7,\"image\":\"done\"}",
            () -> viewModel.recognizeImage("tok", picture, 8, url)).getImage());
        RecordedRequest request = request();
        assertEquals("/any?access_token=tok", request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form.startsWith("image="));
        // The form value is URL-encoded base64, and decoding both layers must give back the 3000
        // file bytes. This needs '+', '/' and '=' to be percent-encoded, since URLDecoder would
        // turn a bare + into a space.
        assertArrayEquals(bytes, Base64.decode(URLDecoder.decode(form.substring(6), "UTF-8"), Base64.DEFAULT));
    }

    @Test
    public void imageProcessingCallsReachTheirPaths() throws Exception {
        // Each answer is consumed before the next call starts, so request() takes the requests in
        // call order.
        answer(viewModel.getCurrencyLiveData(), "{\"image\":\"a\"}", () -> viewModel.recognizeStyled("tok", picture, 8, "cartoon"));
        RecordedRequest styled = request();
        assertEquals("/rest/2.0/image-process/v1/style_trans?access_token=tok", styled.getPath());
        assertTrue(styled.getBody().readUtf8().endsWith("&option=cartoon"));
        answer(viewModel.getCurrencyLiveData(), "{\"image\":\"b\"}", () -> viewModel.recognizeBasic("tok", picture, 8));
        assertEquals("/rest/2.0/image-process/v1/image_quality_enhance?access_token=tok", request().getPath());
        answer(viewModel.getCurrencyLiveData(), "{\"image\":\"c\"}", () -> viewModel.recognizeAccurate("tok", picture, 8));
        assertEquals("/rest/2.0/image-process/v1/image_definition_enhance?access_token=tok", request().getPath());
    }

    /**
     * Skips URL and form building and posts a plain body, so that only the routing of the answer
     * by type number is tested.
     */
    private void send(int type) {
        viewModel.sendRequest(server.url("/r").toString(), RequestBody.create(MediaType.parse("text/plain"), "x"), type);
    }

    @Test
    public void answersAreRoutedByType() throws Exception {
        // Type 6 reads a currency answer from its result object, 11 a wine answer into its own
        // LiveData, 9 an image answer into the alternate currency LiveData, 8 a whole image
        // answer, and 14 a document answer.
        CurrencyInfoBean currency = answer(viewModel.getCurrencyLiveData(),
            "{\"result\":{\"currencyName\":\"美元\",\"hasdetail\":1,\"currencyCode\":\"USD\",\"currencyDenomination\":\"100美元\",\"year\":\"2013\"}}",
            () -> send(6));
        assertEquals("USD", currency.getCurrencyCode());
        assertEquals("100美元", currency.getCurrencyDenomination());
        assertEquals("红", answer(viewModel.getRedWineLiveData(), "{\"result\":{\"wineNameCn\":\"干红\",\"color\":\"红\"}}",
            () -> send(11)).getColor());
        assertEquals("alt", answer(viewModel.getCurrencyAltLiveData(), "{\"image\":\"alt\"}", () -> send(9)).getImage());
        assertEquals("whole", answer(viewModel.getCurrencyLiveData(), "{\"log_id\":3,\"image\":\"whole\"}", () -> send(8)).getImage());
        CurrencyInfoBean processed = answer(viewModel.getCurrencyLiveData(), "{\"log_id\":4,\"image\":\"x\",\"image_processed\":\"doc\"}",
            () -> send(14));
        assertEquals("doc", processed.getImage_processed());
        assertEquals("", processed.getImage());
        assertEquals("", processed.getLog_id());
        // An answer with error_code 110 on a type 6 call goes to the error LiveData instead of the
        // currency one.
        assertEquals("识别失败", answer(viewModel.getErrorLiveData(), "{\"error_code\":110,\"error_msg\":\"bad\"}", () -> send(6)));

        // An empty token or an empty picture path must fail before any request is sent: the
        // request count is unchanged, and both give the same error text.
        int sent = server.getRequestCount();
        assertEquals("操作频繁，请您稍后。", answer(viewModel.getErrorLiveData(), "{}", () -> viewModel.recognizeImage("", picture, 8, "http://unused/")));
        assertEquals("操作频繁，请您稍后。", answer(viewModel.getErrorLiveData(), "{}", () -> viewModel.recognizeBaike("tok", "", 1)));
        assertEquals(sent, server.getRequestCount());
    }

    @Test
    public void wordCallsFillWordInfo() throws Exception {
        String body = "{\"log_id\":1,\"words_result_num\":2,\"words_result\":[{\"words\":\"hello\"},{\"words\":\"world\"}]}";
        // recognizeParagraph adds paragraph=true and detect_direction=true after the image, while
        // recognizeDirection sends only the image and detect_direction=true, as the regex below
        // requires.
        WordInfoBean words = answer(viewModel.getWordInfoLiveData(), body, () -> viewModel.recognizeParagraph("tok", picture, 0));
        assertEquals("world", words.getWords_result().get(1).getWords());
        RecordedRequest paragraph = request();
        assertEquals("/rest/2.0/ocr/v1/accurate_basic?access_token=tok", paragraph.getPath());
        assertTrue(paragraph.getBody().readUtf8().endsWith("&paragraph=true&detect_direction=true"));
        answer(viewModel.getWordInfoLiveData(), body, () -> viewModel.recognizeDirection("tok", picture, 0));
        RecordedRequest direction = request();
        assertEquals("/rest/2.0/ocr/v1/general_basic?access_token=tok", direction.getPath());
        // [^&]* holds because the base64 value is URL-encoded, so an & can only start the next
        // field.
        assertTrue(direction.getBody().readUtf8().matches("image=[^&]*&detect_direction=true"));
    }

    @Test
    public void baikeTypesPickTheirPaths() throws Exception {
        // Indexed by type-1, so type 1 expects the animal path and type 4 the general one.
        String[] paths = {"/rest/2.0/image-classify/v1/animal", "/rest/2.0/image-classify/v1/plant",
            "/rest/2.0/image-classify/v2/dish", "/rest/2.0/image-classify/v2/advanced_general"};
        String body = "{\"result\":[{\"keyword\":\"猫\",\"score\":0.9,\"root\":\"动物\",\"baike_info\":{\"description\":\"d\"}}]}";
        for (int type = 1; type <= 4; type++) {
            final int t = type;
            ArrayList<DiscernInfoBean> result = answer(viewModel.getDiscernLiveData(), body, () -> viewModel.recognizeBaike("tok", picture, t));
            assertEquals("猫", result.get(0).getKeyword());
            assertEquals("d", result.get(0).getBaike_info().getDescription());
            RecordedRequest request = request();
            assertEquals(paths[type - 1] + "?access_token=tok", request.getPath());
            assertTrue(request.getBody().readUtf8().endsWith("&baike_num=1"));
        }
        // error_code 17 maps to a different error text from code 110's.
        assertEquals("今日次数已经用完", answer(viewModel.getErrorLiveData(), "{\"error_code\":17}",
            () -> viewModel.recognizeBaike("tok", picture, 4)));
    }

    @Test
    public void cardAnswerFillsCardInfo() throws Exception {
        String url = server.url("/card").toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "image=x");
        CardInfoBean card = answer(viewModel.getCardInfoLiveData(),
            "{\"words_result\":{\"姓名\":{\"words\":\"张三\"},\"公民身份号码\":{\"words\":\"110101\"}}}",
            () -> viewModel.sendCardRequest(url, body));
        assertEquals("张三", card.getName().getWords());
        assertEquals("110101", card.getIdNumber().getWords());
        // An answer without words_result, here {}, is reported through the error LiveData with the
        // same text as error_code 17.
        assertEquals("今日次数已经用完", answer(viewModel.getErrorLiveData(), "{}", () -> viewModel.sendCardRequest(url, body)));
    }

    /**
     * Calls HttpClient directly. A 500 answer must reach onFailure with its code, and after
     * shutdown the refused connection must reach it with -1; both errors are IOExceptions.
     */
    @Test
    public void httpClientReportsRefusalsAndSilenceAsFailures() throws Exception {
        List<String> heard = new ArrayList<>();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                heard.add("ok " + result);
            }

            @Override
            public void onFailure(int code, Throwable error) {
                heard.add(code + " " + (error instanceof java.io.IOException));
            }
        };
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        HttpClient.getInstance().postBody(server.url("/t").toString(), "a=b", callback);
        // Waits for the first report before shutdown, so the 500 answer is not lost along with the
        // server.
        Await.until(() -> heard.size() == 1);
        String url = server.url("/t").toString();
        // The URL is taken while the server runs; after shutdown nothing listens on it, so the
        // next post cannot connect.
        server.shutdown();
        HttpClient.getInstance().postBody(url, "a=b", callback);
        Await.until(() -> heard.size() == 2);
        assertEquals(List.of("500 true", "-1 true"), heard);
    }
}
