package com.obtador.readbyqxmd.model.proxy;

import android.net.Uri;

import com.obtador.readbyqxmd.model.db.DBLink;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.download.PdfLinkWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the address of a link as reached through a proxy, and the referrer sent with a link.
 */
public class ProxiedLinkBuilder {

    private static final String ATHENS_REDIRECTOR_URL = "https://go.openathens.net/redirector/";

    private static ProxiedLinkBuilder instance;

    public static ProxiedLinkBuilder getInstance() {
        if (instance == null) {
            instance = new ProxiedLinkBuilder();
        }
        return instance;
    }

    /**
     * MODIFIER_URL rewrites the host ("www.journal.org" becomes "www-journal-org" plus the
     * proxy's modifier), PREFIX_URL puts the proxy's prefix in front of the whole address and
     * ATHENS goes through the OpenAthens redirector when the proxy or the link asks for it. VPN,
     * intranet and referer proxies leave the address as it is.
     */
    public String buildProxiedUrl(DBLink link, DBProxy proxy) {
        String url = link.getUrl();
        if (url == null || proxy == null || proxy.getProxyURLStyle() == null) {
            return url;
        }

        Integer style = proxy.getProxyURLStyle();
        if (style.equals(ProxyHelper.ProxyStyle.MODIFIER_URL.getValue())) {
            String modifier = proxy.getModifierURL();
            if (modifier == null || modifier.isEmpty()) {
                return url;
            }
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host == null) {
                return url;
            }
            String prefix = proxy.getModifierURLPrefix() == null ? "" : proxy.getModifierURLPrefix();
            String newHost = prefix + host.replace('.', '-') + (modifier.startsWith(".") ? modifier : "." + modifier);
            return uri.buildUpon().encodedAuthority(newHost).build().toString();
        } else if (style.equals(ProxyHelper.ProxyStyle.PREFIX_URL.getValue())) {
            String prefix = proxy.getPrefixURL();
            if (prefix == null || prefix.isEmpty()) {
                return url;
            }
            return prefix + url;
        } else if (style.equals(ProxyHelper.ProxyStyle.ATHENS.getValue())) {
            boolean useRedirector = ProxyHelper.AthensType.REDIRECTOR.getValue().equals(proxy.getAthensType())
                    || (link.getUseAthensRedirector() != null && link.getUseAthensRedirector());
            if (!useRedirector || proxy.getOpenAthensDomain() == null || proxy.getOpenAthensDomain().isEmpty()) {
                return url;
            }
            try {
                return ATHENS_REDIRECTOR_URL + proxy.getOpenAthensDomain() + "?url=" + URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return url;
            }
        }
        return url;
    }

    /**
     * Publishers check that a PDF request comes from their own pages, so the referrer is the
     * origin of the address requested ("https://host/").
     */
    public String getReferrerForLink(PdfLinkWrapper pdfLinkWrapper, String journalTitle) {
        if (pdfLinkWrapper == null || pdfLinkWrapper.url == null) {
            return null;
        }
        Uri uri = Uri.parse(pdfLinkWrapper.url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/";
    }
}
