package com.obtador.readbyqxmd.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.obtador.readbyqxmd.managers.NetworkManager;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APILocation;
import com.obtador.readbyqxmd.model.api.response.APIProfession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.api.ApiServer;

/**
 * The registration lookups (JSON:API answers) against the API server stand-in, read by the
 * response classes' converters. Sent the way APITask sends a request: a POST form to its URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationLookupsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0);
        System.setProperty("read.api.base", server.getBaseUrl());
        APIRequest.setApiEnvironment(0);
    }

    @After
    public void stopServer() {
        server.shutdown();
        System.clearProperty("read.api.base");
    }

    private static String send(APIRequest request) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (java.util.Map.Entry<String, String> parameter : request.getParameters().entrySet()) {
            body.add(parameter.getKey(), parameter.getValue());
        }
        Request httpRequest = new Request.Builder().url(request.getUrl()).post(body.build()).build();
        try (Response response = NetworkManager.getInstance().getHttpClient().newCall(httpRequest).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void professionsComeWithTheirCategoriesAndLocationsByName() throws Exception {
        List<APIProfession> professions = APIProfession.convertJsonStringToProfessions(send(APIRequest.getProfessionsRequest()));
        assertEquals(3, professions.size());
        assertEquals("Physician", professions.get(0).name);
        assertEquals("Clinical", professions.get(0).categories.get(0).name);

        List<APILocation> locations = APILocation.convertJsonStringToLocations(send(APIRequest.getLocationsRequest()));
        assertEquals(Long.valueOf(3), locations.get(2).identifier);
        assertEquals("United Kingdom", locations.get(2).name);
    }

    @Test
    public void noServerAddressGivesNoUrl() {
        System.clearProperty("read.api.base");
        APIRequest.setApiEnvironment(0);
        assertNull(APIRequest.getProfessionsRequest().getUrl());
    }
}
