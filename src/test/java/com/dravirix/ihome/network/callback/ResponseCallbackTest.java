/*
 * Tests ResponseCallback through real Retrofit calls that ApiConfig builds against the server
 * started in startServer(). The listener appends either the Response or the string "error" to
 * results. The tests wait on that list, since answers are delivered on the main looper. One test
 * follows a splash ad request end to end. The other sends two requests whose answers cannot become
 * an AdRes and expects onError for both, plus a toast.
 */
package com.dravirix.ihome.network.callback;

import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.signin.AdReq;
import com.dravirix.ihome.network.model.signin.AdRes;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.welcome.splash.adservice.SplashAdApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    /** Paths the server answers with no JSON envelope: a missing route (404) and an image (200). */
    interface Broken {
        @POST("apiread/nothing/here")
        Call<AdRes> missing(@Body AdReq request);

        @POST("files/ad.jpg")
        Call<AdRes> notJson(@Body AdReq request);
    }

    private StandInServer server;
    /**
     * Both callbacks in a test share this list, and entries appear in the order the callbacks ran.
     */
    private final List<Object> results = new ArrayList<>();

    private final ResponseCallback.ResultListener<AdRes> listener = new ResponseCallback.ResultListener<AdRes>() {
        @Override
        public void onSuccess(Response<AdRes> response) {
            results.add(response);
        }

        @Override
        public void onError() {
            results.add("error");
        }
    };

    @Before
    public void startServer() {
        server = StandIn.server();
    }

    @Test
    public void adFetchGoesThroughApiConfigToTheServerAndBack() {
        // The file path and h5BaseUrl asserted below start with server.url(), which shows
        // ApiConfig built this service on the server's address.
        ApiConfig.createService(SplashAdApi.class)
                .fetchAd(new AdReq(0, System.currentTimeMillis() + ""))
                .enqueue(new ResponseCallback<>(listener));
        StandIn.await(() -> !results.isEmpty());

        AdRes ad = ((Response<AdRes>) results.get(0)).body();
        assertEquals(2000, ad.getError_code());
        // Comparing with the store's countdown shows the body was parsed from this server's answer
        // and not left at a default.
        assertEquals(server.store.ad.countdown, ad.getData().getCountdown());
        assertTrue(ad.getData().getFilePath().startsWith(server.url()));
        assertEquals(server.url() + "apph5/", ApiConfig.h5BaseUrl);
    }

    @Test
    public void anAnswerOtherThan200OrNotReadableEndsInOnError() {
        Broken broken = ApiConfig.createService(Broken.class);
        broken.missing(new AdReq(0, "")).enqueue(new ResponseCallback<>(listener));
        broken.notJson(new AdReq(0, "")).enqueue(new ResponseCallback<>(listener));
        // Both calls are enqueued before the wait; which of the two answers first is not checked.
        StandIn.await(() -> results.size() == 2);

        assertEquals("error", results.get(0));
        assertEquals("error", results.get(1));
        // Only the latest toast is read, so this does not show whether each error raised its own
        // toast.
        assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
    }
}
