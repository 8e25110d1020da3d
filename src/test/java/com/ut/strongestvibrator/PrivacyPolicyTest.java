/*
 * Checks the privacy-policy request made at start-up against a MockWebServer. Before the first
 * test, the class rule starts the server and sets api.base.url, so ApiClient, which reads the
 * property when it first builds, points there. Each test answers the one request, then waits for
 * OkHttp to finish the call and for the main looper to run the callback before asserting.
 */
package com.ut.strongestvibrator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ut.strongestvibrator.Retrofit.ApiClient;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** The app asks a server on this machine for its privacy policy as it starts. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        server.start();
        // url("/") supplies the trailing slash that Retrofit requires at the end of a base URL.
        System.setProperty("api.base.url", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /** Answers the request that MyApplication sent and waits until the app has handled it. */
    private RecordedRequest answer(String json) throws Exception {
        server.enqueue(new MockResponse().setBody(json));
        // Blocks for up to 10 s for the POST sent at start-up, and gives null if none arrived.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // This is the same cached Retrofit the app uses, so its dispatcher shows whether the app's
        // call is still in flight.
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        while (client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        // On Android, Retrofit posts callbacks to the main looper, so idling the looper runs the
        // app's response handling.
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    @Test
    public void privacyButtonOpensTheUrlThatTheServerGivesForThisPackage() throws Exception {
        RecordedRequest request = answer("{\"status\":1,\"privacy_policy\":\"https://example.com/privacy\"}");
        assertEquals("POST", request.getMethod());
        assertEquals("/upswing-app/get-app-list", request.getPath());
        // The form-encoded body carries this app's package id.
        assertEquals("package_id=com.ut.strongestvibrator", request.getBody().readUtf8());

        MenuOptionActivity menu = Robolectric.buildActivity(MenuOptionActivity.class).setup().get();
        menu.findViewById(R.id.iv_privacy).performClick();
        Intent browser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/privacy", browser.getDataString());
    }

    @Test
    public void statusZeroLeavesThePolicyEmpty() throws Exception {
        answer("{\"status\":0,\"privacy_policy\":\"https://example.com/other\"}");
        // With status 0, the URL in the body is ignored and privacy_policy stays empty.
        assertEquals("", MyApplication.getInstance().privacy_policy);
    }
}
