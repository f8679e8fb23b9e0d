/*
 * Tests sign-in through DorvoLia.auth(): cookie login against a stub API server, and email and
 * password login against the stub comments store. Both callback kinds write either the response or
 * the NetworkError into the single result slot. await waits until the slot is filled, takes the
 * value and clears the slot. Each request must therefore be followed by its own await before the
 * next request is made.
 */
package com.dorvolia.src.services.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.SdkHost;
import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginResponse;
import com.dorvolia.src.model.network.authentication.login.LoginResponse;
import com.dorvolia.src.model.network.error.NetworkError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.api.ApiServer;
import stubserver.comments.CommentsServer;
import stubserver.comments.CommentsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthTest {

    private CommentsServer server;
    /**
     * One slot shared by both callback kinds; it holds either a response or an error.
     */
    private final Object[] result = new Object[1];

    @Before
    public void setUp() throws Exception {
        server = SdkHost.start();
        // the host's API server replacement, whose users' sign-ins issue the session cookies the service accepts
        ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiServer.stop();
    }

    private VFAuthService.CookieLoginCallback cookieCallback() {
        return new VFAuthService.CookieLoginCallback() {
            public void onSuccess(CookieLoginResponse response) { result[0] = response; }
            public void onError(NetworkError error) { result[0] = error; }
        };
    }

    private VFAuthService.LoginCallback loginCallback() {
        return new VFAuthService.LoginCallback() {
            public void onSuccess(LoginResponse response) { result[0] = response; }
            public void onError(NetworkError error) { result[0] = error; }
        };
    }

    private Object await() throws InterruptedException {
        SdkHost.waitFor(() -> result[0] != null);
        Object value = result[0];
        // Clearing the slot makes the next await wait for a fresh result instead of returning the
        // previous one at once.
        result[0] = null;
        return value;
    }

    @Test
    public void cookieLoginAsMainActivityDoesIt() throws Exception {
        DorvoLia.auth().cookieLogin("sso-reader-1001", "galverenDefinedCookie", cookieCallback());
        CookieLoginResponse first = (CookieLoginResponse) await();
        // No user exists before the first cookie login, so it creates one and reports it as new.
        assertTrue(first.result.isNewUser);
        assertTrue(SessionManager.getInstance().isLoggedIn());
        assertEquals(first.result.uuid, SessionManager.getInstance().getUserUUID());

        // Logging out first makes the second call a real sign-in; it returns the same uuid, is not
        // new, and leaves the store with one user.
        DorvoLia.auth().logout();
        DorvoLia.auth().cookieLogin("sso-reader-1001", "galverenDefinedCookie", cookieCallback());
        CookieLoginResponse again = (CookieLoginResponse) await();
        assertFalse(again.result.isNewUser);
        assertEquals(first.result.uuid, again.result.uuid);
        assertEquals(1, server.store.users.size());
    }

    @Test
    public void emailLoginSignsInAndAWrongPasswordFails() throws Exception {
        CommentsStore.User user = server.store.addUser("Eve Email", "eve@example.com", "right", false);

        // The wrong password comes back as an error with this message and leaves no session.
        DorvoLia.auth().login("eve@example.com", "wrong", loginCallback());
        NetworkError error = (NetworkError) await();
        assertEquals("Wrong email or password", error.message);
        assertFalse(SessionManager.getInstance().isLoggedIn());

        DorvoLia.auth().login("eve@example.com", "right", loginCallback());
        LoginResponse response = (LoginResponse) await();
        assertEquals(user.uuid, response.result.uuid);
        assertEquals(user.uuid, SessionManager.getInstance().getUserUUID());
        // The array lets the lambda record its result; the assertion straight after relies on the
        // callback having run by then.
        boolean[] status = new boolean[1];
        DorvoLia.auth().getUserLoginStatus((loggedIn, uuid) -> status[0] = loggedIn && user.uuid.equals(uuid));
        assertTrue(status[0]);
    }
}
