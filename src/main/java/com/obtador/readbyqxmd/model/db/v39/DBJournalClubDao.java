package com.obtador.readbyqxmd.model.db.v39;

import de.greenrobot.dao.Property;

/**
 * DBJournalClubDao as of this schema version, kept for its column map.
 */
public class DBJournalClubDao {

    /**
     * Column map for journal clubs. Unlike most tables in this package, Identifier is text rather than
     * a number.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property DescriptionHtml = new Property(3, String.class, "descriptionHtml", false, "DESCRIPTION_HTML");
        /**
         * EventDate is a String, not a Date, so any ordering or comparison on it is textual.
         */
        public final static Property EventDate = new Property(4, String.class, "eventDate", false, "EVENT_DATE");
        public final static Property RegisterLink = new Property(5, String.class, "registerLink", false, "REGISTER_LINK");
        public final static Property RegisterLinkText = new Property(6, String.class, "registerLinkText", false, "REGISTER_LINK_TEXT");
        public final static Property ViewLink = new Property(7, String.class, "viewLink", false, "VIEW_LINK");
        public final static Property ViewLinkText = new Property(8, String.class, "viewLinkText", false, "VIEW_LINK_TEXT");
    };
}
