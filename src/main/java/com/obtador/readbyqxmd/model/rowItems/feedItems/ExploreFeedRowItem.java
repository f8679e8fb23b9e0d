package com.obtador.readbyqxmd.model.rowItems.feedItems;

/**
 * The explore-your-feed card. Its kinds of personalisation are what an edit screen reports back
 * (FragmentContainerActivity.updatePersonalizationResults) after the user followed items from it.
 */
public class ExploreFeedRowItem {

    public enum PersonalizationType {
        JOURNALS,
        KEYWORS,
        COLLECTIONS
    }
}
