/*
 * Names the login methods, such as cookie, OAuth or social, that are attached to analytics events.
 */
package com.dorvolia.src.model.network.analytics.ingest;

public enum EventLoginType {
    cookie,
    galveren,
    loginradius,
    loginradius_social,
    oauth
}
