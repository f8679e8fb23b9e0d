/*
 * Subclasses pass their arguments through buildArgs; onCreate unpacks them and loads the paper by
 * its id. onResume calls markViewed once per fragment, a flag that survives recreation, and starts
 * a timer. onPause turns the time since the last resume into seconds and passes it to
 * markReadDuration. Both hooks are empty here and are filled in by the subclasses.
 */
package com.obtador.readbyqxmd.fragments.viewers;

import android.os.Bundle;
import android.os.SystemClock;

import com.obtador.readbyqxmd.fragments.common.DataObserverFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;

/**
 * Base of the screens that show one paper. It reads the paper and where it was opened from out of
 * its arguments (see buildArgs), marks the paper viewed once it shows, and reports how long it was
 * read each time it leaves the screen.
 */
public class ItemViewerFragment extends DataObserverFragment {

    private static final String ARG_ITEM_ID = "ItemViewerFragment.ARG_ITEM_ID";
    private static final String ARG_PROMOTION = "ItemViewerFragment.ARG_PROMOTION";
    private static final String ARG_SEARCH_TERM = "ItemViewerFragment.ARG_SEARCH_TERM";
    private static final String ARG_SCREEN_TYPE = "ItemViewerFragment.ARG_SCREEN_TYPE";
    private static final String ARG_COLLECTION_ID = "ItemViewerFragment.ARG_COLLECTION_ID";
    private static final String ARG_COLLECTION_PROMOTION_ID = "ItemViewerFragment.ARG_COLLECTION_PROMOTION_ID";
    private static final String ARG_SCROLL_TO_COMMENTS = "ItemViewerFragment.ARG_SCROLL_TO_COMMENTS";

    protected DBPaper paper;
    protected APIPromotion promotion;
    /** The comments user of the paper's screen, set once the comments SDK reports the login status. */
    protected String userProfileUUID;
    protected String searchTerm;
    protected Long collectionId;
    protected String collectionPromotionId;
    /**
     * Stays NOT_SET when the argument is missing or names no constant.
     */
    protected DBPromotion.ScreenType screenType = DBPromotion.ScreenType.NOT_SET;
    protected boolean scrollToCommentSection;

    /**
     * Saved in the state bundle so a recreated fragment does not report the view again.
     */
    private boolean hasMarkedViewed = false;
    /**
     * Zero means no timing is running; onPause reports only after a resume has set it.
     */
    private long resumedAt = 0;

    public static Bundle buildArgs(Long itemId, APIPromotion promotion, String searchTerm, int screenType, Long collectionId, String collectionPromotionId, boolean scrollToCommentSection) {
        Bundle args = new Bundle();
        // A null id leaves the key out, so onCreate loads no paper.
        if (itemId != null) {
            args.putLong(ARG_ITEM_ID, itemId);
        }
        args.putParcelable(ARG_PROMOTION, promotion);
        args.putString(ARG_SEARCH_TERM, searchTerm);
        // Stored as the constant's ordinal and turned back into ScreenType in onCreate.
        args.putInt(ARG_SCREEN_TYPE, screenType);
        if (collectionId != null) {
            args.putLong(ARG_COLLECTION_ID, collectionId);
        }
        args.putString(ARG_COLLECTION_PROMOTION_ID, collectionPromotionId);
        args.putBoolean(ARG_SCROLL_TO_COMMENTS, scrollToCommentSection);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        if (args.containsKey(ARG_ITEM_ID)) {
            // The item id is used as a PMID for the lookup.
            paper = DataManager.getInstance().getPaperWithPmid(args.getLong(ARG_ITEM_ID));
        }
        promotion = args.getParcelable(ARG_PROMOTION);
        searchTerm = args.getString(ARG_SEARCH_TERM);
        int screenTypeOrdinal = args.getInt(ARG_SCREEN_TYPE, DBPromotion.ScreenType.NOT_SET.ordinal());
        // e.g. an ordinal of 99, or any negative one, is outside values() and leaves NOT_SET.
        if (screenTypeOrdinal >= 0 && screenTypeOrdinal < DBPromotion.ScreenType.values().length) {
            screenType = DBPromotion.ScreenType.values()[screenTypeOrdinal];
        }
        // containsKey tells a missing id, read as null, from a stored 0.
        collectionId = args.containsKey(ARG_COLLECTION_ID) ? args.getLong(ARG_COLLECTION_ID) : null;
        collectionPromotionId = args.getString(ARG_COLLECTION_PROMOTION_ID);
        scrollToCommentSection = args.getBoolean(ARG_SCROLL_TO_COMMENTS, false);
        if (savedInstanceState != null) {
            hasMarkedViewed = savedInstanceState.getBoolean("ItemViewerFragment.KEY_HAS_MARKED_VIEWED", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ItemViewerFragment.KEY_HAS_MARKED_VIEWED", hasMarkedViewed);
    }

    @Override
    public void onResume() {
        super.onResume();
        // elapsedRealtime keeps counting regardless of wall-clock changes, so durations are not
        // skewed by them.
        resumedAt = SystemClock.elapsedRealtime();
        if (paper != null && !hasMarkedViewed) {
            hasMarkedViewed = true;
            markViewed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // e.g. resumed at 10,000 ms and paused at 73,500 ms reports 63 seconds; the integer
        // division drops the rest.
        if (paper != null && resumedAt != 0) {
            markReadDuration((SystemClock.elapsedRealtime() - resumedAt) / 1000);
            // Cleared so a second pause without a resume reports nothing.
            resumedAt = 0;
        }
    }

    /** Records that the paper was opened. */
    public void markViewed() {
    }

    /** Records how long, in seconds, the paper was on screen. */
    public void markReadDuration(long duration) {
    }
}
