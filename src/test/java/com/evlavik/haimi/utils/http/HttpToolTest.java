/*
 * Sends requests through HttpTool to the backend started in setUp and checks which callback fires
 * and with what. Both callbacks write into the shared result array: slot 0 for an error, slot 1
 * for a success. Each test waits until either slot is set before asserting. One request asks the
 * dictionary for a key and expects a decoded DataIndexResponseObject. The other uses an interface
 * number the backend does not know and expects its error code and message.
 */
package com.evlavik.haimi.utils.http;

import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.request.AppDicInfoParam;
import com.evlavik.haimi.model.request.AppDicInfoRequestObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.ui.activity.my.FeedBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

/**
 * A request encoded by the app (gzip, DES) reaches the stand-in, is decoded, and its answer is decoded by the app.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpToolTest {
    private BackendStub backend;
    private HttpTool httpTool;
    /**
     * A final array lets the anonymous callbacks hand results back. As an instance field, it is
     * fresh for each test.
     */
    private final String[] result = new String[2];

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // newInstance takes an activity, so one is built just to create the tool.
        httpTool = HttpTool.newInstance(Robolectric.buildActivity(FeedBackActivity.class).setup().get());
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void answerIsDecodedIntoTheCallbacksType() throws Exception {
        AppDicInfoRequestObject request = new AppDicInfoRequestObject(new AppDicInfoParam(Arrays.asList("SERVICE_PHONE")));
        httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onError(String message, String errorCode) {
                result[0] = errorCode;
            }

            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // Reads the first dictionary entry as name=content, so the assertion checks both
                // the key asked for and its value.
                result[1] = resp.getDataList().get(0).getName() + "=" + resp.getDataList().get(0).getContent();
            }
        });
        // Either callback ends the wait, so an unexpected error shows up as a failed assertion on
        // slot 1.
        TestHelper.await(() -> result[0] != null || result[1] != null);
        assertEquals("SERVICE_PHONE=4000000000", result[1]);
    }

    @Test
    public void refusalReachesOnErrorWithTheStandInsMessage() throws Exception {
        // c=9999 names an interface the backend has no handler for.
        httpTool.post(new AppDicInfoRequestObject(), "http://203.0.113.1:8080/app_interface/do?c=9999", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onError(String message, String errorCode) {
                result[0] = errorCode + ":" + message;
            }

            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                result[1] = "success";
            }
        });
        TestHelper.await(() -> result[0] != null || result[1] != null);
        // The error code and the message, joined by a colon: 40400 and the backend's text for the
        // unknown interface.
        assertEquals("40400:未知接口9999", result[0]);
    }
}
