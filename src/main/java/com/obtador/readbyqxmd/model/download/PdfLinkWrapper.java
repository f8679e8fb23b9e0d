package com.obtador.readbyqxmd.model.download;

import com.obtador.readbyqxmd.model.db.DBLink;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.proxy.ProxiedLinkBuilder;

/**
 * One candidate link of a paper, either as it is or routed through a proxy. url is the address
 * actually requested: the link's own URL, or its proxied form when a proxy is given.
 */
public class PdfLinkWrapper {
    public String url;
    public DBLink link;
    public DBProxy proxy;
    public boolean useProxy;

    public PdfLinkWrapper(DBLink link) {
        this(link, null);
    }

    public PdfLinkWrapper(DBLink link, DBProxy proxy) {
        this.link = link;
        this.proxy = proxy;
        this.useProxy = proxy != null;
        if (useProxy) {
            this.url = ProxiedLinkBuilder.getInstance().buildProxiedUrl(link, proxy);
        } else {
            this.url = link.getUrl();
        }
    }
}
