/*
 * Feeds HTML pages to the redirect helpers with a callback that records success, the new address
 * and the POST parameters into result, then checks what was recorded. The first test goes through
 * RedirectHelper.GetRedirectorForUrl for an auto-submitted form, a meta refresh, a plain page and
 * a script that redirects to the page itself. The second builds AthensRedirectHelper directly and
 * checks its result as soon as the constructor returns.
 */
package com.obtador.readbyqxmd.model.download.jsRedirectHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedirectHelperTest {

    /**
     * Slot 0 is success, 1 the new address and 2 the POST parameters; each callback overwrites
     * them, except that the second Athens callback leaves slot 2 as it was.
     */
    private final Object[] result = new Object[3];

    private void handle(String loadedUrl, String html) {
        // The first two arguments are null, so the helpers reached here must work from the loaded
        // address and the HTML alone.
        RedirectHelper.GetRedirectorForUrl(loadedUrl).handleRedirect(null, null, loadedUrl, html,
                (success, errorString, newUrlString, responseBody, postParams) -> {
                    result[0] = success;
                    result[1] = newUrlString;
                    result[2] = postParams;
                });
    }

    @Test
    public void pageThatForwardsIsFollowedAndOtherPagesAreNot() {
        // a SAML-style form submitted on load: its action, with its inputs as POST parameters
        handle("https://idp.example.org/sso", "<html><body onload=\"document.forms[0].submit()\">"
                + "<form method=\"post\" action=\"/acs?x=1&amp;y=2\"><input type=\"hidden\" name=\"SAMLResponse\" value=\"abc\"></form></body></html>");
        // The relative action is resolved against the host of the loaded address, and &amp; is
        // decoded to &.
        assertEquals("https://idp.example.org/acs?x=1&y=2", result[1]);
        assertEquals("abc", ((HashMap<?, ?>) result[2]).get("SAMLResponse"));

        // a meta refresh to a relative address
        handle("https://journal.example.org/doi/10.1/x", "<meta http-equiv=\"refresh\" content=\"0; url=pdf/x.pdf\">");
        // The relative url is resolved against the directory of the loaded address, so the last
        // segment x is replaced by pdf/x.pdf.
        assertEquals("https://journal.example.org/doi/10.1/pdf/x.pdf", result[1]);

        // an ordinary page, and a page that refreshes to itself: no new address, the caller goes on
        handle("https://journal.example.org/a", "<html><body>Subscribe to read</body></html>");
        assertTrue((Boolean) result[0]);
        assertNull(result[1]);
        // Sending the page to its own address is not taken as a redirect, so no new address is
        // reported.
        handle("https://journal.example.org/a", "<script>window.location.href = 'https://journal.example.org/a';</script>");
        assertNull(result[1]);
    }

    @Test
    public void athensRedirectorFormIsFollowedAndAPageWithoutOneFails() {
        new AthensRedirectHelper(null, null, "https://go.openathens.net/redirector/uni.example?url=x",
                "<html><body><form method=\"post\" action=\"https://journal.example.org/saml\"><input name=\"SAMLResponse\" value=\"r\"></form></body></html>",
                (success, errorString, newUrlString, responseBody, postParams) -> {
                    result[0] = success;
                    result[1] = newUrlString;
                    result[2] = postParams;
                });
        assertTrue((Boolean) result[0]);
        assertEquals("https://journal.example.org/saml", result[1]);
        assertEquals("r", ((HashMap<?, ?>) result[2]).get("SAMLResponse"));

        new AthensRedirectHelper(null, null, "https://go.openathens.net/redirector/uni.example?url=x",
                "<html><body>Sorry, something went wrong</body></html>",
                (success, errorString, newUrlString, responseBody, postParams) -> {
                    result[0] = success;
                    result[1] = newUrlString;
                });
        // With no form on the page the helper reports FALSE and no new address.
        assertEquals(Boolean.FALSE, result[0]);
        assertNull(result[1]);
    }
}
