/*
 * Holds one choice a user can pick when reporting: an identifier plus the title and description
 * shown for it.
 */
package com.dorvolia.src.model.local;

public class ReportingReason {

    public String id;
    public String title;
    public String description;

    public ReportingReason(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }
}
