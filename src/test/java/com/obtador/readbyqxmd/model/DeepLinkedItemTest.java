/*
 * Checks that a DeepLinkedItem built from a link string sets its deepLinkType and the fields for
 * that screen: paper id or DOI, promotion and ecd query values, collection id, decoded search term
 * and nickname. The second test fixes which links fall back to NONE: an unknown screen, a paper
 * link with neither an id nor a doi, a share address with no id in its path, and a journal link.
 */
package com.obtador.readbyqxmd.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.obtador.readbyqxmd.model.DeepLinkedItem.DeepLinkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkedItemTest {

    @Test
    public void linksNameTheScreenAndItsItem() {
        // The path segment after paper becomes paperId, and the promotion and ecd query parameters
        // fill promotionId and ecd.
        DeepLinkedItem paper = new DeepLinkedItem("readbyqxmd://paper/12345?promotion=p7&ecd=mail");
        assertEquals(DeepLinkType.PAPER, paper.deepLinkType);
        assertEquals("12345", paper.paperId);
        assertEquals("p7", paper.promotionId);
        assertEquals("mail", paper.ecd);

        DeepLinkedItem share = new DeepLinkedItem("https://www.paper-share.example/r/678");
        assertEquals(DeepLinkType.PAPER, share.deepLinkType);
        assertEquals("678", share.paperId);

        // With no id in the path, a doi query parameter is enough for a PAPER link; paperId stays
        // null and the slash inside the DOI is kept.
        DeepLinkedItem byDoi = new DeepLinkedItem("readbyqxmd://paper?doi=10.1000/xyz");
        assertEquals(DeepLinkType.PAPER, byDoi.deepLinkType);
        assertNull(byDoi.paperId);
        assertEquals("10.1000/xyz", byDoi.doi);

        DeepLinkedItem collection = new DeepLinkedItem("https://app.example/collection/42");
        assertEquals(DeepLinkType.COLLECTION, collection.deepLinkType);
        assertEquals("42", collection.itemIdentifier);

        // The %20 in the query is decoded, so searchTerm holds a real space.
        assertEquals("heart failure", new DeepLinkedItem("readbyqxmd://search?q=heart%20failure").searchTerm);
        assertEquals("drsmith", new DeepLinkedItem("readbyqxmd://dashboard/drsmith").nickName);
        assertEquals(DeepLinkType.KEYWORD_EDIT, new DeepLinkedItem("readbyqxmd://keyword_edit").deepLinkType);
    }

    @Test
    public void unknownOrIncompleteLinksAreNone() {
        assertEquals(DeepLinkType.NONE, new DeepLinkedItem("readbyqxmd://nowhere/1").deepLinkType);
        // Same scheme and screen as the DOI case, but with neither an id nor a doi nothing
        // identifies the paper, so it is NONE.
        assertEquals(DeepLinkType.NONE, new DeepLinkedItem("readbyqxmd://paper").deepLinkType);
        assertEquals(DeepLinkType.NONE, new DeepLinkedItem("https://www.paper-share.example/").deepLinkType);
        assertEquals(DeepLinkType.NONE, new DeepLinkedItem("readbyqxmd://journal/cardiology").deepLinkType);
    }
}
