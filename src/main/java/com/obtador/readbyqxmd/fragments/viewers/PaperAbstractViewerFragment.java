/*
 * Drives the abstract screen for one paper. It builds the abstract rows in a RecyclerView, runs a
 * bottom download bar from PdfDownloadManager status callbacks, and shows a tappable top info
 * header that opens a status-specific dialog. It also embeds a comments fragment and places a
 * sticky banner ad. onCreate reads the account type, saved state and task registrations.
 * onCreateView wires the views, and onResume registers for download status and decides whether to
 * fetch links, resume or start a download. Background results arrive in dataManagerMethodFinished,
 * keyed by task ids built from the pmid and a per-instance uid. The show*Dialog flags are written
 * by updateDownloadBarStatus and read later by showTopBarDialog. The scroll container's bottom
 * margin is always the bottom bar height plus the ad height.
 */
package com.obtador.readbyqxmd.fragments.viewers;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.obtador.qxrecyclerview.QxRecyclerView;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.ItemViewerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.activities.galveren.GalverenContainerActivity;
import com.obtador.readbyqxmd.ads.IAdParamsFactory;
import com.obtador.readbyqxmd.ads.adapters.QxRecyclerViewAdsAdapter;
import com.obtador.readbyqxmd.fragments.PasswordDialogFragment;
import com.obtador.readbyqxmd.fragments.admin.LinkChooserDialogFragment;
import com.obtador.readbyqxmd.fragments.common.WebViewFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.CrashLogManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.IntentManager;
import com.obtador.readbyqxmd.managers.ItemLinkManager;
import com.obtador.readbyqxmd.managers.PdfDownloadManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIPotentialInstitution;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.api.response.APIRelatedPaper;
import com.obtador.readbyqxmd.model.db.DBChildPaper;
import com.obtador.readbyqxmd.model.db.DBDirectLink;
import com.obtador.readbyqxmd.model.db.DBInstitution;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.db.DBRelatedResource;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.download.DownloadFailedOption;
import com.obtador.readbyqxmd.model.download.PdfDownload;
import com.obtador.readbyqxmd.model.download.PdfDownloadStatusChangedListener;
import com.obtador.readbyqxmd.model.download.PdfLinkWrapper;
import com.obtador.readbyqxmd.model.headerItems.AbstractSectionHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DownloadFailedOptionsHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.horiontalScrollRowItems.CollectionHorizontalScrollRowItem;
import com.obtador.readbyqxmd.model.horiontalScrollRowItems.QxHorizontalScrollRowItem;
import com.obtador.readbyqxmd.model.horiontalScrollRowItems.RelatedTrendingPaperHorizontalScrollRowItem;
import com.obtador.readbyqxmd.model.horiontalScrollRowItems.ViewMoreHorizontalScrollRowItem;
import com.obtador.readbyqxmd.model.proxy.ProxyHelper;
import com.obtador.readbyqxmd.model.proxy.ProxyLogin;
import com.obtador.readbyqxmd.model.rowItems.common.LoadingMoreItemsRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.ViewPagerRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.AbstractEventRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.AbstractHtmlViewPaperRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.AbstractViewExpandCollapseRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.AbstractViewPaperAbstractRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.AbstractViewPaperDetailsRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.AbstractViewPaperTypeRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.DownloadFailedOptionRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.JumpLinkRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.OriginalStudyPaperRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.PopupImageRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.PreprintDisclaimerPaperRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.PrescribingInfoRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.RelatedResourcePaperRowItem;
import com.obtador.readbyqxmd.model.rowItems.paperAbstract.ThumbPaperRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.AppParameters;
import com.obtador.readbyqxmd.util.FirebaseEventsConstants;
import com.obtador.readbyqxmd.util.ReadTalsanoHelper;
import com.obtador.readbyqxmd.view.DisableableBottomSheetBehavior;
import com.dorvolia.src.fragments.previewcomments.VFPreviewCommentsFragment;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFNotificationPresentationAction;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.services.auth.VFAuthService;
import com.dorvolia.src.services.auth.VFAuthServiceImplementation;
import com.welrafen.ads.GlobalAdValues;
import com.welrafen.ads.IAdConversions;
import com.welrafen.ads.IAdParams;
import com.welrafen.ads.IAppEventListener;
import com.welrafen.ads.bidding.AdBiddingProvider;
import com.welrafen.ads.manager.AdManager;
import com.welrafen.ads.manager.IAdListener;
import com.welrafen.ads.manager.INativeAdEventListener;
import com.welrafen.ads.model.AdContainer;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Fragment that receives row and child clicks from two adapters, PDF download status and progress,
 * password dialog results, link chooser picks and comment-widget actions. It depends on fields
 * supplied by ItemViewerFragment (paper, promotion, screenType, searchTerm, collectionId,
 * collectionPromotionId, scrollToCommentSection, userProfileUUID). paper must be non-null, because
 * onCreate finishes the activity when it is missing and most methods dereference it without
 * checks.
 */
public class PaperAbstractViewerFragment extends ItemViewerFragment
        implements QxRecyclerViewAdapter.OnRecyclerViewRowItemChildItemClickedListener,
        QxRecyclerViewAdapter.OnRecyclerViewRowItemClickedListener,
        QxRecyclerViewAdapter.OnRecyclerViewRowItemAccessoryViewClickedListener,
        PdfDownloadStatusChangedListener,
        PasswordDialogFragment.OnPasswordDialogFragmentInteractionListener,
        LinkChooserDialogFragment.OnLinkChooserDialogFragmentInteractionListener, VFActionsInterface {

    /**
     * States passed to linkFetchStatusChanged. NONE leaves the bar untouched. FETCHING shows a
     * spinner. DONE branches on whether the paper now has any links. FAILED offers PubMed and a
     * retry.
     */
    public enum LinkFetchStatus {
        NONE,
        FETCHING,
        DONE, // may be 0 links found
        FAILED
    }

    /**
     * Bundle key for the list of extra DataManager task ids. The list is re-registered in onCreate
     * and deregistered in onDestroy, so results keep reaching a recreated instance.
     */
    private static final String KEY_EXTRA_TASK_IDS_REGISTERED = "KEY_EXTRA_TASK_IDS_REGISTERED";
    /**
     * Passed as the task id to both markAbstractRead and markAbstractReadDuration exactly as
     * written, with no pmid or uid added, so the two calls share one id.
     */
    private static final String TASK_ID_MARK_READ_PREFIX = "PaperAbstractViewerFragment.TASK_ID_MARK_READ.";
    /**
     * Collection-fetch prefix. Unlike the link prefix it has no trailing dot, so
     * getTaskIdForCollectionFetch joins it straight to the pmid: pmid 123 with uid 1700 gives the
     * prefix followed by "123.1700".
     */
    private static final String TASK_ID_FETCH_COLLECTIONS_PREFIX = "PaperAbstractViewerFragment.TASK_ID_FETCH_COLLECTIONS";
    private static final String TASK_ID_UPDATE_LIBRARY_CONTACT_DATE = "PaperAbstractViewerFragment.TASK_ID_UPDATE_LIBRARY_CONTACT_DATE";
    /**
     * One fixed id shared by every tracking-URL call from any instance, because
     * getTaskIdForTrackingHtmlPdf returns it unchanged.
     */
    private static final String TASK_ID_TRACK_HTML_PDF_CLICK = "PaperAbstractViewerFragment.TASK_ID_TRACK_HTML_PDF_CLICK";

    // tasks
    private static String TASK_ID_FETCH_LINKS_PREFIX = "PdfDownload.TASK_ID_FETCH_LINKS.";

    /**
     * Bundle key for proxyIdForPasswordDialog, which is saved in onSaveInstanceState and read back
     * in onCreate.
     */
    private static final String KEY_PROXY_ID = "PaperAbstractViewerFragment.KEY_PROXY_ID";
    private static final String KEY_HAS_STARTED_DOWNLOAD = "PaperAbstractViewerFragment.KEY_HAS_STARTED_DOWNLOAD";
    /**
     * The stored key string is what a restore matches against; changing it makes an earlier saved
     * bundle restore the image as collapsed, because the default is false.
     */
    private static final String KEY_IS_IMAGE_EXPANDED = "KET_IS_IMAGE_EXPANDED";
    private static final String KEY_IS_PROCESSING_PERMISSION = "KEY_IS_PROCESSING_PERMISSION";
    /**
     * The uid is saved under this key so that, after recreation, the rebuilt link and collection
     * task ids match the ones already running in DataManager.
     */
    private static final String KEY_UID = "KEY_UID";

    /**
     * This one string serves as the local broadcast action that broadcastReceiver listens for and
     * as the bundle key for shouldShowSavedCollectionOverlay.
     */
    private static final String KEY_SAVED_COLLECTION = "PaperAbstractViewerFragment.KEY_SAVED_COLLECTION";

    /**
     * Passed to Snackbar.make as a duration in milliseconds, so the CME snackbar stays up for
     * three seconds.
     */
    private static int SNACKBAR_DURATION = 3000;


    /**
     * UI
     */
    protected QxRecyclerView listView;
    /**
     * Built only when null in onCreate. It keeps its rows across view recreation, and onResume
     * rebuilds them only while getHasBeenInitialized reports false.
     */
    protected QxRecyclerViewAdsAdapter adapter;
    protected LinearLayoutManager layoutManager;
    /**
     * Scroll snapshot refreshed by the listener added in onCreateView, only for regular accounts
     * and only when the list goes idle or settles.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItemPosition;

    /**
     * Outer scroller for the whole screen. The list inside it has nested scrolling turned off, and
     * updateViewsBottomMargin moves its bottom constraint to clear the bar and the ad.
     */
    private NestedScrollView nestedScrollContainer;
    private ConstraintLayout containerView;
    private View bottomBar;
    private ProgressBar downloadProgressBarSpinner;
    private TextView downloadStatusTextView;
    private TextView proxyLoginDebugTextView;
    private View viewPdfButton;
    private View viewHtmlButton;
    private View viewHtmlSeparatorView;
    private TextView viewPdfTextView;
    private TextView viewHtmlTextView;
    /**
     * List of recovery options under the status text. It gets its adapter and layout manager
     * lazily, the first time updateDownloadBarViews is given a non-empty option list.
     */
    private QxRecyclerView downloadFailedListView;
    private QxRecyclerViewAdapter downloadFailedAdapter;
    private ConstraintLayout bottomRowStatusContainer;
    private LinearLayout webViewContainerForDebugging;
    private ConstraintLayout topInfoHeader;
    /**
     * Changed only through updateBottomSheetBehavior, which applies the new state after a 100 ms
     * delay rather than at once.
     */
    private DisableableBottomSheetBehavior bottomSheetBehavior;
    /**
     * The most recent top-bar or unlock dialog. showTopBarDialog checks isShowing on it so that
     * repeated header taps do not stack dialogs.
     */
    private AlertDialog dialog;
    private FrameLayout galverenFragmentLayout;
    private FrameLayout adRootView;
    private BlurView blurOverlay;
    private View paperInstructionsFirstStep;
    /**
     * Flat mirror of the rows that rebuildRowItems hands to the adapter, recreated on every
     * rebuild.
     */
    private List<QxRecyclerViewRowItem> rowItems;

    /**
     * Models
     */
    private PdfLinkWrapper htmlLink;
    /**
     * Collections the paper appears in. They are seeded from the database in onCreate or restored
     * from the bundle, and replaced by the fetch result. Child positions in the collections pager
     * index straight into this list.
     */
    private ArrayList<APILabelCollection> apiLabelCollections;
    /**
     * Both pager rows are kept as fields so a later fetch result can update their children or view
     * mode in place, without rebuilding the adapter.
     */
    private ViewPagerRowItem publicCollectionViewPagerRowItem;
    private ViewPagerRowItem relatedOrTrendingPapersViewPagerRowItem;
    private AbstractViewPaperDetailsRowItem paperDetailsRowItem;
    private PopupImageRowItem popUpImageRowItem;
    /**
     * Tri-state flag from shouldUseDirectLinks(). A null or empty link type gives false, "direct"
     * gives true, and "none" gives null. Any other link type also stays null, because no branch
     * assigns it. Null stops automatic downloads and hides the bar for regular accounts.
     */
    private Boolean shouldUseDirectLinks;

    /**
     * Variables
     */
    private int adRootVewHeight = 0;
    /**
     * Pixel height reserved for the bottom bar. updateViewsBottomMargin resets it from the bar's
     * visibility and adds it to adRootVewHeight.
     */
    private int bottomRowBarHeight = 0;
    /**
     * Proxy whose password is being asked for. It is saved across recreation so the restored
     * dialog refers to the same proxy.
     */
    private long proxyIdForPasswordDialog;
    private ArrayList<String> extraTaskIdsRegistered;
    /**
     * Saved and restored with the instance state; nothing else in this class reads it.
     */
    private boolean hasStartedPdfDownload;
    private boolean isImageExpanded;
    /**
     * True while the storage-permission flow is open. It blocks
     * startDownloadOrAskForFilePrivledges and stops onResume from showing the first instructional
     * overlay.
     */
    private boolean isProcessingPermissionRequest;
    /**
     * Creation time in milliseconds, appended to the link and collection task ids. Two instances
     * showing the same paper therefore do not pick up each other's results.
     */
    private long uid;
    private URL commentsUrl;
    /**
     * Sixteen dp turned into pixels in onCreateView; at density 2.0 that is 32 px.
     */
    private int createCommentsFabMargins = 0;

    private IAdParamsFactory adParamsFactory;
    private GlobalAdValues globalAdValues;
    private AdManager adManager;

    /**
     * Launcher for the PDF and HTML viewers. Whatever result code comes back, its callback sends
     * an abstract_view event with the pmid and whether the paper is promoted.
     */
    private ActivityResultLauncher<Intent> startActivityWithResults;

    private AbstractViewExpandCollapseRowItem expandCollapseRowItem;
    private ArrayList<APIRelatedPaper> relatedPapers;
    private ArrayList<APIPaper> trendingPapers;
    /**
     * True only for the REGULAR account type. It gates the scroll listener, admin long clicks,
     * related and collection sections, and all of the download logic in onResume.
     */
    private boolean regulatAccountActive;
    /**
     * Context captured in onCreate. The comment callbacks and intent builders use it instead of
     * calling getContext at the time they run.
     */
    private Context context;
    private boolean shouldShowSavedCollectionOverlay;

    /**
     * Chooses what a header tap opens. Every status branch that sets one of these flags clears the
     * other seven. showTopBarDialog tests them in a fixed order, and with all flags false a tap
     * only scrolls the list.
     */
    private boolean showRequestAccessDialog;
    private boolean showInstitutionalAccessDialog;
    private boolean showViewPubMedDialog;
    private boolean showViewWebDialog;
    private boolean showManualLoginToLibraryDialog;
    private boolean showLoginToLibraryFailedDialog;
    private boolean showNeedPasswordDialog;
    private boolean showUnlockPaywalledPapers;

    /**
     * Arguments come from ItemViewerFragment.buildArgs, so the keys match what the base class
     * reads back into paper, promotion and the other inherited fields.
     */
    public static PaperAbstractViewerFragment newInstance(Long itemId,
                                                          APIPromotion promotion,
                                                          String searchTerm,
                                                          int screenType,
                                                          Long collectionId,
                                                          String collectionPromotionId,
                                                          boolean shouldShowCommentsSection) {
        PaperAbstractViewerFragment fragment = new PaperAbstractViewerFragment();
        Bundle args = ItemViewerFragment.buildArgs(itemId, promotion, searchTerm, screenType, collectionId, collectionPromotionId, shouldShowCommentsSection);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The result launcher has to be registered before the fragment reaches the created state, so
     * it is done here. The callback reads paper and promotion when the viewer returns, not when it
     * is registered.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        startActivityWithResults = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            HashMap<String, String> event_data = new HashMap<String, String>();
            event_data.put("pmid", paper.getPmid().toString());
            event_data.put("promoted", String.valueOf(promotion != null));
            ReadTalsanoHelper.INSTANCE.invokeEvent("abstract_view", event_data);
        });
    }

    /**
     * Order matters. The adapter is built before the paper check, and saved state is read before
     * tasks are re-registered. The comments URL is built before the login callback can call
     * galverenLoadComments, which reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final UserManager.AccountType accountType = UserManager.getInstance().getActiveUserAccountType();
        setHasOptionsMenu(true);
        context = getContext();

        // Stored once per creation. Later code reads this flag instead of querying UserManager
        // again.
        if (accountType == UserManager.AccountType.REGULAR) {
            regulatAccountActive = true;
        } else {
            regulatAccountActive = false;
        }

        // Ad parameters come from a static field on MainActivity. loadBottomBannerAd returns early
        // when it is null.
        adParamsFactory = MainActivity.adParamsFactory;

        globalAdValues = GlobalAdValues.Companion.getInstance();
        adManager = new AdManager(globalAdValues.getGlobalAppEventListener(), globalAdValues.getGlobalAdConversions(), globalAdValues.getGlobalNativeAdEventListener());

        // handleExpandCollapse is false, so the adapter leaves expand and collapse alone.
        // onRecyclerViewRowItemClicked toggles AbstractViewExpandCollapseRowItem itself and
        // updates the details row.
        if (adapter == null) {
            final IAdParams inlineAdParams = this.adParamsFactory.getAdParams(getContext(), IAdParamsFactory.AdType.INLINE, promotion);
            adapter = new QxRecyclerViewAdsAdapter(adManager, inlineAdParams);
            adapter.setHasStableIds(false);
            adapter.setOnClickListener(this);
            adapter.setOnAccessoryViewClickListener(this);
            adapter.setLoadingMoreRowItem(new LoadingMoreItemsRowItem());
            adapter.setOnChildClickListener(this);
            adapter.handleExpandCollapse = false;
        }

        // Without a paper the activity is finished and nothing else runs. No listener, receiver or
        // task is registered in that case.
        if (paper == null) {
            getActivity().finish();
            return;
        }
        DataManager.getInstance().setCurrentlyViewingPaper(paper);

        // A restore reuses the saved collections, task ids, flags and uid. A fresh start seeds
        // collections from the database and takes a new uid, so task ids from a previous instance
        // are not reused.
        if (savedInstanceState != null) {
            apiLabelCollections = savedInstanceState.getParcelableArrayList("KEY_API_LABEL_COLLECTIONS");
            extraTaskIdsRegistered = savedInstanceState.getStringArrayList(KEY_EXTRA_TASK_IDS_REGISTERED);
            hasStartedPdfDownload = savedInstanceState.getBoolean(KEY_HAS_STARTED_DOWNLOAD, false);
            proxyIdForPasswordDialog = savedInstanceState.getLong(KEY_PROXY_ID);
            isProcessingPermissionRequest = savedInstanceState.getBoolean(KEY_IS_PROCESSING_PERMISSION);
            uid = savedInstanceState.getLong(KEY_UID);
        } else {
            // Each database collection is wrapped in an APILabelCollection with the flag true. The
            // list keeps the database order, which the collections pager relies on for child
            // positions.
            if (this.paper.getLabelCollections() != null && !this.paper.getLabelCollections().isEmpty()) {
                apiLabelCollections = new ArrayList<>(this.paper.getLabelCollections().size());
                for (DBLabelCollection collection : this.paper.getLabelCollections()) {
                    apiLabelCollections.add(new APILabelCollection(collection, true));
                }
            }

            uid = (new Date()).getTime();
        }

        // A bundle without the key, or a fresh start, leaves the list null; it is replaced so the
        // loops here and in onDestroy can iterate it.
        if (extraTaskIdsRegistered == null) {
            extraTaskIdsRegistered = new ArrayList<>();
        }

        for (String taskId : extraTaskIdsRegistered) {
            DataManager.getInstance().registerDataManagerListener(this, taskId);
        }

        if (this.paper != null) {
            sendFirebaseEventForAbstractPaper(FirebaseEventsConstants.ABSTRACT_VIEWED, FirebaseEventsConstants.ABSTRACT_VIEWED_PMID_KEY, String.valueOf(this.paper.getPmid()));
        }

        // Computed once from the paper's link type. Every later branch reads this cached value, so
        // a link type changed after creation is not picked up.
        shouldUseDirectLinks = shouldUseDirectLinks();

        // The receiver listens for the saved-collection action. It is registered here and
        // unregistered in onDestroyView.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_SAVED_COLLECTION);

        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(broadcastReceiver, intentFilter);

        // The comments URL is built from the configured site domain, a read path with the pmid and
        // a conversation suffix. A malformed result is rethrown unchecked, so creation fails
        // instead of continuing without a URL.
        try {
            commentsUrl = new URL("https://" + AppParameters.getGalverenSiteDomain(getContext()) + "/read/" + this.paper.getPmid() + "/@conversation");
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        // Started early so the related or trending section can fill in. The fetch is skipped while
        // a task with the same shared id is still running.
        fetchRelatedOrTrendingPapers();

        // check and update the local list of read papers
        List<String> tempReadPapersList = DataManager.getInstance().getReadPapersList();

        // Adds this pmid once. A null or empty stored list becomes a new list holding only this
        // pmid. With a stored list ["11", "12"], pmid 12 leaves it unchanged and pmid 13 gives
        // ["11", "12", "13"].
        if (tempReadPapersList == null || tempReadPapersList.isEmpty()) {
            tempReadPapersList = new ArrayList<>();
            tempReadPapersList.add(paper.getPmid().toString());
        } else {
            if (!tempReadPapersList.contains(paper.getPmid().toString())) {
                tempReadPapersList.add(paper.getPmid().toString());
            }
        }

        // The list is written back even when it did not change.
        DataManager.getInstance().setReadPapersList(tempReadPapersList);

        // Retrieve user Galveren profile status
        VFAuthServiceImplementation authServiceImplementation = VFAuthServiceImplementation.getInstance();

        // The callback may run after the view is gone, so it checks the context captured earlier.
        // The comments section loads only while a context was available at creation.
        authServiceImplementation.getUserLoginStatus(new VFAuthService.UserLoginStatusCallback() {
            @Override
            public void onSuccess(boolean isLoggedIn, String userUuid) {
                // context is the value captured in onCreate. Comments load unless a promotion
                // explicitly disables them, and galverenLoadComments itself needs the user id set
                // just above.
                if (context != null) {
                    userProfileUUID = userUuid;
                    if (promotion != null) {
                        if (!promotion.disableComments) {
                            galverenLoadComments();
                        }
                    } else {
                        galverenLoadComments();
                    }
                }
            }
        });
    }

    /**
     * Marks entry to the abstract screen for ReadTalsanoHelper; onDestroyView marks the exit.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ReadTalsanoHelper.INSTANCE.enterScreen("abstract_screen");

        // When the screen was opened to show comments, the scroll is posted a second later instead
        // of run now. The offsets it reads come from the layout.
        if (scrollToCommentSection) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToGalverenCommentsSection();
                }
            }, 1000);
        }
    }

    /**
     * Attaches the activity-level blur view to the content root, using the window background as
     * the clear drawable. Blur starts disabled with a radius of 2 and auto-update on;
     * openInstructionalOverlays enables it when a tip is shown.
     */
    private void setupBlurOverlay() {
        blurOverlay = getActivity().findViewById(R.id.blur_view);
        View rootView = getActivity().getWindow().getDecorView();
        ViewGroup rootViewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        Drawable windowBackground = rootView.getBackground();

        blurOverlay.setupWith(rootViewGroup, new RenderScriptBlur(getContext()))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(2f)
                .setBlurEnabled(false)
                .setBlurAutoUpdate(true);
        blurOverlay.invalidate();
    }

    /**
     * Inflates the layout and wires the bar, the buttons, the header and the bottom sheet. It also
     * restores view state from the bundle and starts the banner ad load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_paper_abstract_viewer, container, false);

        webViewContainerForDebugging = v.findViewById(R.id.web_view_container);
        // PdfDownloadManager is given the debug container. AUTHENTICATING in
        // updateDownloadBarStatus moves the proxy WebView into it when debug mode is on.
        PdfDownloadManager.getInstance().setFrameLayoutForDebug(webViewContainerForDebugging);

        proxyLoginDebugTextView = webViewContainerForDebugging.findViewById(R.id.proxy_login_debug_text_view);
        proxyLoginDebugTextView.setMovementMethod(new ScrollingMovementMethod());
        webViewContainerForDebugging.setVisibility(View.GONE);

        galverenFragmentLayout = (FrameLayout) v.findViewById(R.id.galveren_fragment_view);
        nestedScrollContainer = (NestedScrollView) v.findViewById(R.id.nested_scroll_view);

        listView = (QxRecyclerView) v.findViewById(R.id.recycler_view);
        setContentView(listView);
        listView.setAdapter(adapter);

        // The override applies only to TextView children; any other child gets the default
        // scroll-into-view behaviour.
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
                // don't scroll the list to bring a focused text view on screen
                if (child instanceof TextView) {
                    return false;
                }

                return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        containerView = (ConstraintLayout) v.findViewById(R.id.container_view);

        // With nested scrolling off, the outer NestedScrollView does all the scrolling. Turning
        // off change animations means notifyItemChanged redraws rows without a cross-fade.
        listView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) listView.getItemAnimator())
                .setSupportsChangeAnimations(false);

        // Only regular accounts track scroll positions; other accounts get no listener.
        if (regulatAccountActive) {
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Counts are taken only when scrolling stops or settles, not on each
                    // onScrolled call.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        visibleItemCount = listView.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        // The bar container is also the bottom-sheet view. Its visibility and minimum height feed
        // bottomRowBarHeight.
        bottomBar = v.findViewById(R.id.download_bar_container);
        downloadProgressBarSpinner = (ProgressBar) v.findViewById(R.id.download_progress_bar);
        // Tints the indeterminate spinner through a color filter so it matches the bar icons.
        downloadProgressBarSpinner.getIndeterminateDrawable().setColorFilter(
                new PorterDuffColorFilter(ContextCompat.getColor(this.getContext(), R.color.bottom_bar_ic_tint), PorterDuff.Mode.SRC_IN));

        downloadStatusTextView = (TextView) v.findViewById(R.id.download_status_text_view);
        downloadStatusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadStatusTextViewClicked();
            }
        });

        // long click to choose a link is only enabled for regular admin users
        if (regulatAccountActive) {
            // Long click opens the PDF link chooser. It is wired only when the account is both
            // regular and admin.
            if (UserManager.getInstance().isAdminAccount()) {
                    downloadStatusTextView.setLongClickable(true);
                    downloadStatusTextView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            downloadStatusTextViewLongClicked();
                            return true;
                        }
                    });
            }
        }
        viewPdfButton = v.findViewById(R.id.view_pdf_button);
        viewPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPdfButtonClicked();
            }
        });
        viewHtmlButton = v.findViewById(R.id.view_html_button);
        viewHtmlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHtmlButtonClicked();
            }
        });

        if (regulatAccountActive) {
            if (UserManager.getInstance().isAdminAccount()) {
                    viewHtmlButton.setLongClickable(true);
                    viewHtmlButton.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            viewHtmlButtonLongClicked();
                            return true;
                        }
                    });
            }
        }

        viewHtmlSeparatorView = v.findViewById(R.id.view_paper_button_separator);
        viewHtmlTextView = (TextView) v.findViewById(R.id.view_html_text_view);
        viewPdfTextView = (TextView) viewPdfButton.findViewById(R.id.view_pdf_text_view);
        downloadFailedListView = (QxRecyclerView) v.findViewById(R.id.download_options_recycler_view);
        bottomRowStatusContainer = (ConstraintLayout) v.findViewById(R.id.bottom_row_status_container);
        bottomRowStatusContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadBarClicked();
            }
        });

        // Only the status row animates its layout changes. With animateParentHierarchy off, the
        // parent views do not animate too.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setAnimateParentHierarchy(false);
        bottomRowStatusContainer.setLayoutTransition(layoutTransition);

        // The bar is hidden for non-regular accounts and for link types that map to null.
        // bottomSheetBehavior is assigned a few lines below, which works because
        // updateBottomSheetBehavior reads it only after its 100 ms post.
        if (!regulatAccountActive || shouldUseDirectLinks == null) {
            updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);
        }

        // Both rows are created per view. When a bundle exists, their expanded state is set from
        // it below, and rebuildRowItems places them next to each other.
        paperDetailsRowItem = new AbstractViewPaperDetailsRowItem(paper, getActivity());

        expandCollapseRowItem = new AbstractViewExpandCollapseRowItem();

        // The cast needs the layout to give the bar a DisableableBottomSheetBehavior; a plain
        // behaviour would throw ClassCastException here.
        bottomSheetBehavior = (DisableableBottomSheetBehavior) BottomSheetBehavior.from(v.findViewById(R.id.download_bar_container));
        // Hideable lets the HIDDEN state be used. User dragging is turned off, so only code
        // changes the sheet.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setAllowUserDragging(false);

        // Each state change recomputes the margins. A hidden sheet reserves no space; otherwise
        // the bar's minimum height is reserved.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                com.obtador.readbyqxmd.util.Log.d("CHAN", "new state " + newState);

                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomRowBarHeight = 0;
                } else {
                    bottomRowBarHeight = bottomSheet.getMinimumHeight();
                }

                updateViewsBottomMargin();
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                com.obtador.readbyqxmd.util.Log.d("CHAN", "new state " + slideOffset);
            }
        });

        // The ad container has not been laid out yet, so its height is normally 0 here. The
        // onGlobalLayout listener in loadBottomBannerAd supplies the real height.
        adRootView = v.findViewById(R.id.ad_root_container);
        bottomRowBarHeight = bottomBar.getMinimumHeight();
        adRootVewHeight = adRootView.getHeight();

        // The restore covers the details expansion, the password dialog's link back to this
        // fragment, the saved bar and ad heights, the image state and the saved-collection tip
        // flag.
        if (savedInstanceState != null) {
            boolean areDetailsExpanded = savedInstanceState.getBoolean("KEY_ABSTRACT_DETAILS_EXPANDED", false);
            paperDetailsRowItem.extraDetailsVisible = areDetailsExpanded;
            expandCollapseRowItem.isExpanded = areDetailsExpanded;

            // A recreated PasswordDialogFragment loses its listener. If the paper still has a
            // download the listener is set again; if not, the dialog is dismissed because there is
            // nothing to answer.
            DialogFragment frag = (DialogFragment) getChildFragmentManager().findFragmentByTag(TAG_PROXY_PASSWORD);
            if (frag != null) {
                if (PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper) == null) {
                    frag.dismiss();
                } else {
                    ((PasswordDialogFragment) frag).setOnPasswordDialogFragmentInteractionListener(this);
                }
            }
            // Saved heights replace the values read from the views above. updateViewsBottomMargin
            // later resets the bar height from visibility.
            bottomRowBarHeight = savedInstanceState.getInt("KEY_BOTTOM_BAR_HEIGHT");
            adRootVewHeight = savedInstanceState.getInt("KEY_AD_VIEW_HEIGHT");
            isImageExpanded = savedInstanceState.getBoolean(KEY_IS_IMAGE_EXPANDED, false);
            shouldShowSavedCollectionOverlay = savedInstanceState.getBoolean(KEY_SAVED_COLLECTION, false);
        }

        // The ad load runs after adRootView and the heights are known, because its layout callback
        // writes adRootVewHeight and reapplies the margins.
        loadBottomBannerAd();

        topInfoHeader = containerView.findViewById(R.id.top_info_header);
        // A header tap scrolls the list to the top and then opens the dialog chosen by the
        // show*Dialog flags.
        topInfoHeader.setOnClickListener(headerButton -> {
            if (this.listView != null) {
                this.listView.smoothScrollToPosition(0);
            }

            showTopBarDialog();
        });

        // The value is in pixels and depends on display density; at density 3.0 the 16 dp margin
        // is 48 px.
        createCommentsFabMargins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());

        // Applies the first margins using the restored or measured heights. The banner's layout
        // callback and the sheet callback apply them again later.
        updateViewsBottomMargin();

        // Only screens opened from search show the CME snackbar.
        if (screenType == DBPromotion.ScreenType.SEARCH) {
            showCmeClaimToast();
        }

        return v;
    }

    /**
     * The snackbar action is HTML rendered in legacy mode; tapping it opens the CME web view.
     */
    private void showCmeClaimToast() {
        Snackbar snackBar = Snackbar.make(containerView, getContext().getString(R.string.cme_claim_title), SNACKBAR_DURATION);
        snackBar.setAction(HtmlCompat.fromHtml(getString(R.string.cme_claim_action), HtmlCompat.FROM_HTML_MODE_LEGACY), view -> {
            launchCmeWebview();
        });
        snackBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.bkg_onboarding_answer_placeholder));
        snackBar.show();
    }

    /**
     * Opens the CME page in a container activity. The stored flag is set after launch, so only the
     * first launch adds the anchor: launch one opens the page with "#about-cme", and launch two
     * opens it without.
     */
    public void launchCmeWebview() {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_CME");
        String cmeUrl = DataManager.getInstance().getCmePageUrl(getContext());

        if (!UserManager.getInstance().getIsCmeLaunchedFirstTime()) {
            cmeUrl += "#about-cme";
        }

        intent.putExtra("WebViewFragment.KEY_URL", cmeUrl);
        intent.putExtra("KEY_WEBVIEW_CONTENT_TYPE", WebViewFragment.WebViewContentType.CME.ordinal());
        startActivity(intent);
        UserManager.getInstance().setIsCmeLaunchedFirstTime(true);
    }

    /**
     * Checks the flags in the order institutional access, library login failed, PubMed, web,
     * request access, manual login, password, unlock paywalled papers, and opens the first match.
     * Most branches skip while dialog is still showing.
     */
    private void showTopBarDialog() {
        final DBUser dbUser = UserManager.getInstance().getDbUser();

        // Every way out of this dialog, plus each checkbox tap, writes the checkbox state to the
        // user's never-show-again field and saves the user.
        if (showInstitutionalAccessDialog) {
            final View instistutionView = LayoutInflater.from(getActivity()).inflate(R.layout.view_never_show_again_checkbox, null);
            final CheckBox institutionCheckbox = instistutionView.findViewById(R.id.skip_check_box);

            institutionCheckbox.setText(getString(R.string.dont_ask_again));

            institutionCheckbox.setOnClickListener(view -> {
                dbUser.setNeverShowProxyPromptAgain(institutionCheckbox.isChecked());
                dbUser.update();
            });

            // The stored value is a nullable Boolean. The checkbox is set only when a value
            // exists, so null leaves it unchecked.
            if (dbUser.getNeverShowProxyPromptAgain() != null) {
                institutionCheckbox.setChecked(dbUser.getNeverShowProxyPromptAgain());
            }

            if (dialog == null || !dialog.isShowing()) {
                this.dialog = (new AlertDialog.Builder(getActivity()))
                        .setTitle(R.string.institutional_access_prompt_title)
                        .setOnCancelListener(button -> {
                            dbUser.setNeverShowProxyPromptAgain(institutionCheckbox.isChecked());
                            dbUser.update();
                        })
                        .setMessage(R.string.institutional_access_prompt_message)
                        .setView(instistutionView)
                        .setPositiveButton(R.string.institutional_access_prompt_add_library, (button, which) -> {
                            startAddProxyActivity();
                            dbUser.setNeverShowProxyPromptAgain(institutionCheckbox.isChecked());
                            dbUser.update();
                        })
                        .setNegativeButton(R.string.not_now, (dailog, which) -> {
                            dbUser.setNeverShowProxyPromptAgain(institutionCheckbox.isChecked());
                            dbUser.update();
                        })
                        .show();
            }
        } else if (showLoginToLibraryFailedDialog) {
            if (dialog == null || !dialog.isShowing()) {
                this.dialog = (new AlertDialog.Builder(getActivity()))
                        .setTitle(getString(R.string.dialog_login_to_library_failed))
                        .setMessage(getString(R.string.dialog_library_failed_tap_view_error))
                        .setPositiveButton(R.string.institutional_access_prompt_edit_institutional_access, (button, which) -> {
                            startAddProxyActivity();
                        })
                        .setNeutralButton(getString(R.string.view_error), (button, which) -> {
                            openErrorWebView();
                        })
                        .setNegativeButton(R.string.close, (button, which) -> {
                            button.dismiss();
                        })
                        .show();
            }
        } else if (showViewPubMedDialog) {
            if (dialog == null || !dialog.isShowing()) {
                // Only the first institution counts. The library support address decides which
                // buttons the dialog gets.
                List<DBInstitution> institutionProxies = UserManager.getInstance().getDbUser().getInstitutionProxies();
                DBInstitution proxyInstitution = null;
                if (institutionProxies != null && !institutionProxies.isEmpty()) {
                    proxyInstitution = institutionProxies.get(0);
                }
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setMessage(getString(R.string.top_bar_item_your_library_doesnt_subscribe));


                // With no institution or no support email, the dialog offers Close and PubMed.
                // With an email, request-from-library is the positive button and PubMed moves to
                // neutral.
                if (proxyInstitution == null || proxyInstitution.getLibrarySupportEmailAddress() == null || proxyInstitution.getLibrarySupportEmailAddress().isEmpty()) {
                    alert.setNegativeButton(R.string.close, (button, which) -> {
                        button.dismiss();
                    });
                    alert.setPositiveButton(R.string.download_fail_option_view_pubmed, (button, which) -> {
                        startViewPubMedActivity();
                    });
                } else {
                    alert.setPositiveButton(getString(R.string.download_fail_option_request_from_library), (button, which) -> {
                        requestCopyFromLibrary();
                    });
                    alert.setNegativeButton(R.string.close, (button, whichButton) -> {
                        button.dismiss();
                    });
                    alert.setNeutralButton(R.string.download_fail_option_view_pubmed, (button, which) -> {
                        startViewPubMedActivity();
                    });
                }

                alert.show();
                this.dialog = alert.create();
            }
        } else if (showViewWebDialog) {
            if (dialog == null || !dialog.isShowing()) {
                // When an HTML link exists the dialog offers the web view. Without one it falls
                // back to PubMed.
                if (htmlLink != null) {
                    this.dialog = (new AlertDialog.Builder(getActivity()))
                            .setTitle(getString(R.string.dialog_pdf_for_this_item_cannot_be_found))
                            .setMessage(getString(R.string.top_bar_item_pdf_not_found_still_access))
                            .setPositiveButton(R.string.view_on_web, (button, which) -> {
                                viewHtmlButtonClicked();
                            })
                            .setNegativeButton(R.string.close, (button, which) -> {
                                button.dismiss();
                            })
                            .show();
                } else {
                    this.dialog = (new AlertDialog.Builder(getActivity()))
                            .setMessage(getString(R.string.top_bar_item_pdf_not_found_pubmed))
                            .setPositiveButton(R.string.download_fail_option_view_pubmed, (button, which) -> {
                                startViewPubMedActivity();
                            })
                            .setNegativeButton(R.string.close, (button, which) -> {
                                button.dismiss();
                            })
                            .show();
                }
            }
        } else if (showRequestAccessDialog) {
            if (dialog == null || !dialog.isShowing()) {
                this.dialog = (new AlertDialog.Builder(getActivity()))
                        .setTitle(getString(R.string.top_bar_item_full_text_for_item_not_found))
                        .setMessage(getString(R.string.top_bar_item_full_text_integration_with_read))
                        .setPositiveButton(R.string.send_a_request, (DialogInterface button, int which) -> {
                            requestCopyFromInstitution();
                        })
                        .setNegativeButton(R.string.close, (DialogInterface button, int which) -> {
                            button.dismiss();
                        })
                        .show();
            }
        } else if (showManualLoginToLibraryDialog) {
            if (dialog == null || !dialog.isShowing()) {
                // This builder is shown directly and is not stored in dialog, so later isShowing
                // checks do not see it.
                new AlertDialog.Builder(getActivity())
                    .setMessage(getString(R.string.item_download_failed_login_manualy))
                    .setPositiveButton(R.string.login_manually, (button, which) -> {
                        // Uses the first institution's manual proxy id, or 0 when there is no
                        // manual proxy or it has no identifier.
                        startManualLoginActivityNoPrompt(getInstitutionProxy() != null && getInstitutionProxy().getIdentifier() != null ? getInstitutionProxy().getIdentifier() : 0);
                    })
                    .setNeutralButton(getString(R.string.download_fail_option_view_pubmed), (button, which) -> {
                        startViewPubMedActivity();
                    })
                    .setNegativeButton(R.string.close, (button, which) -> {
                        button.dismiss();
                    })
                    .show();
           }
        } else if (showNeedPasswordDialog) {
            // Asks for the password of the proxy used by the current link attempt. It needs a
            // download object for the paper, and promptForProxyPassword itself prevents a second
            // password dialog.
            promptForProxyPassword(PdfDownloadManager.getInstance().downloadObjectForPaper(paper).proxyForCurrentLinkAttempt().getIdentifier());
        } else if (showUnlockPaywalledPapers) {
            if (dialog == null || !dialog.isShowing()) {
                showUnlockPaywalledPapersDialog();
            }
        }
    }

    /**
     * A WebView cannot travel inside an Intent, so the download's proxy login WebView is handed
     * over through a static setter on FragmentContainerActivity before the activity starts.
     */
    private void openErrorWebView() {
        WebView errorWebViewTemp = PdfDownloadManager.getInstance().downloadObjectForPaper(paper).proxyLogin.webView;
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
        intent.putExtra("KEY_WEBVIEW_CONTENT_TYPE", WebViewFragment.WebViewContentType.VIEW_ERROR.ordinal());
        FragmentContainerActivity.Companion.setViewErrorWebView(errorWebViewTemp);
        startActivity(intent);
    }

    /**
     * Returns the first proxy of the user's first institution whose login type matches MANUAL,
     * ignoring case, or null when there is no institution, no proxy list or no match.
     */
    @Nullable
    private DBProxy getInstitutionProxy() {
        List<DBInstitution> institutionProxies = UserManager.getInstance().getDbUser().getInstitutionProxies();
        DBProxy returnProxy = null;
        if (institutionProxies != null && !institutionProxies.isEmpty()) {
            List<DBProxy> proxyList = institutionProxies.get(0).getProxies();
            if (proxyList != null) {
                for (DBProxy proxy : proxyList) {
                    if (proxy.getLoginType().equalsIgnoreCase(ProxyHelper.ProxyLoginType.MANUAL.getValue())) {
                        returnProxy = proxy;
                        break;
                    }
                }

            }
        }
        return returnProxy;
    }

    /**
     * Saves what the restore in onCreate and onCreateView expects. Heights are zeroed when the
     * sheet is hidden or the ad is gone, so a restore does not reserve space for views that are
     * not shown.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Collects the ids of adapter rows marked expanded and stores them under KEY_EXPANDED_IDS.
        ArrayList<String> ids = new ArrayList<>();
        for (QxRecyclerViewRowItem item : adapter.getRowItems()) {
            if (item.isExpanded) {
                ids.add(item.getId());
            }
        }

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomRowBarHeight = 0;
        }

        if (adRootView == null || adRootView.getVisibility() == View.GONE) {
            adRootVewHeight = 0;
        }

        outState.putInt("KEY_BOTTOM_BAR_HEIGHT", bottomRowBarHeight);
        outState.putInt("KEY_AD_VIEW_HEIGHT", adRootVewHeight);
        outState.putStringArrayList("KEY_EXPANDED_IDS", ids);
        outState.putBoolean(KEY_SAVED_COLLECTION, shouldShowSavedCollectionOverlay);

        if (popUpImageRowItem != null) {
            outState.putBoolean(KEY_IS_IMAGE_EXPANDED, popUpImageRowItem.isImageExpanded());
        }

        // paperDetailsRowItem is created in onCreateView, so this line needs a view to have been
        // built.
        outState.putBoolean("KEY_ABSTRACT_DETAILS_EXPANDED", paperDetailsRowItem.extraDetailsVisible);

        if (apiLabelCollections != null) {
            outState.putParcelableArrayList("KEY_API_LABEL_COLLECTIONS", apiLabelCollections);
        }

        outState.putStringArrayList(KEY_EXTRA_TASK_IDS_REGISTERED, extraTaskIdsRegistered);
        outState.putBoolean(KEY_HAS_STARTED_DOWNLOAD, hasStartedPdfDownload);
        outState.putLong(KEY_PROXY_ID, proxyIdForPasswordDialog);
        outState.putBoolean(KEY_IS_PROCESSING_PERMISSION, isProcessingPermissionRequest);
        outState.putLong(KEY_UID, uid);
    }

    /**
     * Builds a Firebase App Indexing view action from the title and a pmid-based address. onStart
     * starts it and onStop ends an equal, newly built action.
     */
    private Action getAbstractViewAction() {
        return Actions.newView(paper.getTitle(), "http://www.papers.example/read/" + paper.getPmid());
    }

    /**
     * Starts indexing the view while the fragment is visible, and skips when it is detached.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getContext() == null) {
            return;
        }

        FirebaseUserActions.getInstance(getContext()).start(getAbstractViewAction());
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "ViewAbstract";
    }

    /**
     * Sends page analytics, registers for download status and builds the rows if needed. Regular
     * accounts then either resume an existing download, fetch links, auto-start a download or show
     * a pdf already on disk. Finally it decides which overlay tip to show and re-fetches related
     * papers when none are loaded.
     */
    @Override
    public void onResume() {
        super.onResume();

        CrashLogManager.getInstance().leaveBreadcrumb("paper abs view fragment onResume");

        // The collection promotion id is sent as extra page data, wrapped as a vendor tag: id
        // "abc" becomes "vendor [abc]".
        if (this.collectionPromotionId != null && !this.collectionPromotionId.isEmpty()) {
            HashMap map = new HashMap<String, String>();
            // pass the collection promotion id along with the page data
            String cID = "vendor [" + this.collectionPromotionId + "]";
            map.put("wapp.sptr", cID);
            ReadOmnitureHelper.INSTANCE.setAdditionalData(map);
        }

        // The page-view context is sent in the order pmid, article label, abstract label, title.
        if (this.paper != null) {
            List<String> contextData = new ArrayList<String>();
            contextData.add(String.valueOf(this.paper.getPmid()));
            contextData.add(getString(R.string.article));
            contextData.add(getString(R.string.abstract_omniture));
            contextData.add(this.paper.getTitle());
            ReadOmnitureHelper.sendPageView(contextData);
        }

        // Registered on each resume; onDestroyView removes it.
        PdfDownloadManager.getInstance().addDownloadStatusChangedListener(paper, this);

        // Rows are built only while the adapter reports it has not been initialized, so returning
        // to the screen keeps the existing rows.
        if (!adapter.getHasBeenInitialized()) {
            rebuildRowItems();
        }

        // Non-regular accounts get no download bar logic at all.
        if (!regulatAccountActive) {
            return;
        }

        // This branch runs when there is no pdf on disk or the link type is direct or maps to
        // null. A pdf already stored is deleted first, so a direct-link paper always downloads
        // again.
        if (!paper.doesPdfFileExist() || shouldUseDirectLinks == null || (shouldUseDirectLinks)) {
            // does not have an existing pdf downloaded
            CrashLogManager.getInstance().leaveBreadcrumb("pdf file doesn't exist");
            paper.deletePdf();

            // While a link fetch for this instance is running, the bar just shows the fetching
            // state and dataManagerMethodFinished finishes the flow.
            if (DataManager.getInstance().isTaskCurrentlyRunning(getTaskIdForLinkFetch())) {
                linkFetchStatusChanged(LinkFetchStatus.FETCHING);
            } else {
                // An existing download for this paper, possibly started by an earlier screen, is
                // reflected in the bar without starting a new one.
                PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(paper);
                if (download != null) {
                    // The HTML link is refreshed during LOADING so the HTML button can show next
                    // to the progress text.
                    if (download.getStatus() == PdfDownloadManager.PdfDownloadStatus.LOADING) {
                        // this will allow the html link button to show while the pdf is loading
                        updateHtmlLink();
                    }

                    updateDownloadBarStatus(download.getStatus(), download.getFailType());
                } else {
                    // Automatic start requires the user's auto-start setting to be true, a link
                    // type that is not null-mapped, and a paper type that is null or not 0.
                    // Otherwise the bar is left idle.
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    if (dbUser.getAutoStartDownload() != null && dbUser.getAutoStartDownload()
                            && shouldUseDirectLinks != null
                            && (paper.getPaperType() == null || paper.getPaperType() != 0)) {

                        // For direct links the HTML link is resolved first. Then the first direct
                        // link with a pdf URL starts the download.
                        if (shouldUseDirectLinks != null && shouldUseDirectLinks) {
                            updateHtmlLink();

                            if (shouldUseDirectLinks != null && shouldUseDirectLinks) {
                                if (paper.getDirectLinks() != null && paper.getDirectLinks().size() > 0) {
                                    // Links without a pdf URL before the first usable one each
                                    // reset the bar to idle. With [A: no pdf, B: pdf], A resets
                                    // the bar and B starts the download.
                                    for (DBDirectLink dbDirectLink : paper.getDirectLinks()) {
                                        if(dbDirectLink.getPdfUrl() != null && ! dbDirectLink.getPdfUrl().isEmpty()) {
                                            startDownloadOrAskForFilePrivledges();
                                            break;
                                        } else {
                                            updateDownloadBarViews(false, null, false, htmlLink != null, htmlLink == null);
                                            updateDownloadBarStatus(PdfDownloadManager.PdfDownloadStatus.NONE, PdfDownloadManager.PdfDownloadFailType.NONE);
                                        }
                                    }
                                } else {
                                    updateDownloadBarViews(false, null, false, htmlLink != null, htmlLink == null);
                                    updateDownloadBarStatus(PdfDownloadManager.PdfDownloadStatus.NONE, PdfDownloadManager.PdfDownloadFailType.NONE);
                                }
                            }
                        } else {
                            // Non-direct link types go straight to the permission check and
                            // download.
                            startDownloadOrAskForFilePrivledges();
                        }
                    } else {
                        updateDownloadBarStatus(PdfDownloadManager.PdfDownloadStatus.NONE, PdfDownloadManager.PdfDownloadFailType.NONE);
                    }
                }
            }
        } else {
            // has an existing pdf downloaded
            CrashLogManager.getInstance().leaveBreadcrumb("pdf file exists");
            // A pdf already on disk shows the PDF button. Links are fetched in the background when
            // the paper has none stored and no fetch is running, so the HTML button can appear
            // later.
            updateHtmlLink();

            updateDownloadBarForPdfAvailable();

            if (!DataManager.getInstance().isTaskCurrentlyRunning(getTaskIdForLinkFetch()) && (paper.getLinks() == null || paper.getLinks().isEmpty())) {
                getLinksForPaper();
            }
        }

        // The main tip wins unless a permission request is in progress. The saved-collection tip
        // shows only when its flag was set by the broadcast or restored from the bundle.
        if (!isProcessingPermissionRequest && DataManager.getInstance().getIsPaperMainInstuructionsEnabled()) {
            openInstructionalOverlays(1);
        } else if (shouldShowSavedCollectionOverlay && DataManager.getInstance().getIsPaperInstuructionsEnabled()) {
            openInstructionalOverlays(2);
        }

        // Fetches again when related papers were never loaded or both lists came back empty. For
        // example, related [] and trending null triggers a fetch, while related [] and trending
        // [p] does not.
        if (relatedPapers == null || (relatedPapers.size() == 0 && (trendingPapers == null || trendingPapers.size() == 0))) {
            fetchRelatedOrTrendingPapers();
        }
    }

    /**
     * The view-comments menu item scrolls to the embedded comments; other items go to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        switch (itemId) {
            case R.id.paper_action_view_comments:
                scrollToGalverenCommentsSection();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * The offset is the comment container's top inside its grandparent plus that grandparent's
     * top: 1200 + 40 gives 1240. It depends on the container sitting exactly two levels below the
     * scroll content.
     */
    private void scrollToGalverenCommentsSection() {
        if (nestedScrollContainer != null) {
            int yOffset = ((View) galverenFragmentLayout.getParent().getParent()).getTop() + galverenFragmentLayout.getTop();
            nestedScrollContainer.smoothScrollTo(0, yOffset);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (getContext() == null) {
            return;
        }

        FirebaseUserActions.getInstance(getContext()).end(getAbstractViewAction());
    }

    /**
     * Does nothing while a permission request is in progress. When storage permission is missing
     * the bar is reset to idle before asking. On API 33 and above, requestFileStoragePermission
     * skips the request and starts the download.
     */
    private void startDownloadOrAskForFilePrivledges() {
        if (isProcessingPermissionRequest) {
            return;
        }

        if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            updateDownloadBarStatus(PdfDownloadManager.PdfDownloadStatus.NONE, PdfDownloadManager.PdfDownloadFailType.NONE);
            requestFileStoragePermission();
        } else {
            initPdfDownload();
        }
    }

    /**
     * Undoes the view-level registrations: the download status listener, the screen tracking and
     * the local broadcast receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (paper != null) {
            PdfDownloadManager.getInstance().removeDownloadStatusChangedListener(paper, this);
        }

        ReadTalsanoHelper.INSTANCE.leaveScreen("abstract_screen");

        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(broadcastReceiver);
    }

    /**
     * Deregisters every extra task id. A null list is replaced by an empty one, so this also works
     * after onCreate returned early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        for (String id : extraTaskIdsRegistered != null ? extraTaskIdsRegistered : new ArrayList<String>()) {
            DataManager.getInstance().deRegisterDataManagerListener(this, id);
        }
    }

    /**
     * Cancels an in-flight download through cancelDownloadIfNotDownloading, then finishes the
     * activity with the pmid as its result.
     */
    @Override
    public boolean onBackButtonPressed() {
        if (PdfDownloadManager.getInstance().isItemDownloading(paper)) {
            PdfDownloadManager.getInstance().cancelDownloadIfNotDownloading(paper);
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("KEY_ITEM_ID", paper.getPmid());

        ((QxMDActivity) this.getActivity()).finishWithResults(Activity.RESULT_OK, resultIntent);

        return false;
    }

    /**
     * Request codes map to the activities started below: 1 institutional setup, 5 manual login, 7
     * proxy list, 8 two-factor, 10 captcha. Codes 2, 3 and 6 have no branch, so those returns do
     * nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Code 1 downloads only on RESULT_OK, passing whether the paper is promoted.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                PdfDownloadManager.getInstance().downloadPaper(this.paper, this.promotion != null);
                updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                PdfDownloadManager.getInstance().restartDownload(this.paper);
                updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);
                setTopBarView("", false);
            }
        } else if (requestCode == 7) {
            // After the proxy list closes, any existing download is cancelled and the flow starts
            // over, whatever the result code, so new proxy settings are picked up.
            if (PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper) != null) {
                PdfDownloadManager.getInstance().cancelDownloadIfNotDownloading(this.paper);
            }

            initPdfDownload();
            updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);
        } else if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                PdfDownloadManager.getInstance().restartDownload(this.paper);
                updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                setTopBarView(getString(R.string.top_bar_item_auth_failed_more_info), true);
            }
        } else if (requestCode == 10) {
            PdfDownloadManager.getInstance().restartDownload(this.paper);
            updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Rows from the abstract adapter handle expand and jump links. Rows from the failure-options
     * adapter run the chosen recovery option.
     */
    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (getActivity() == null) {
            return;
        }

        if (adapter == this.adapter) {
            if (rowItem instanceof AbstractViewExpandCollapseRowItem) {
                AbstractViewExpandCollapseRowItem item = (AbstractViewExpandCollapseRowItem) rowItem;
                boolean expanding = !item.isExpanded;
                item.setExpanded(getActivity(), view, expanding);
                paperDetailsRowItem.extraDetailsVisible = expanding;

                // position - 1 is the details row, because rebuildRowItems adds it directly before
                // the expand/collapse row. Inserting a row between them would refresh the wrong
                // item.
                adapter.notifyItemChanged(position - 1);
            } else if (rowItem instanceof JumpLinkRowItem) {
                for (QxRecyclerViewRowItem item : adapter.getRowItems()) {
                    if (item instanceof AbstractEventRowItem) {
                        if (listView != null && nestedScrollContainer != null) {
                            View eventRowView = listView.getChildAt(adapter.getPositionForRowItem(item));

                            float y = eventRowView.getY();
                            nestedScrollContainer.smoothScrollTo(0, (int) y);
                            break;
                        }
                    }
                }
            }
        } else if (adapter == downloadFailedAdapter) {
            if (rowItem instanceof DownloadFailedOptionRowItem) {
                handleDownloadFailedOptionSelected(((DownloadFailedOptionRowItem) rowItem).downloadFailedOption);
            }
        }
    }

    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {

    }

    /**
     * Collection children open a preview for the collection at the same index in
     * apiLabelCollections. The view-more child opens the full list. Related or trending children
     * open a new abstract screen for that pmid.
     */
    @Override
    public void onRecyclerViewRowItemChildItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter initialAdapter, View view, int position, int adapterPosition, int childPosition) {
        if (getActivity() == null) {
            return;
        }
        if (rowItem instanceof ViewPagerRowItem) {
            ViewPagerRowItem item = (ViewPagerRowItem) rowItem;
            QxHorizontalScrollRowItem childItem = item.getItemAtIndex(childPosition);

            if (childItem instanceof CollectionHorizontalScrollRowItem) {
                APILabelCollection apiLabelCollection = this.apiLabelCollections.get(childPosition);
                Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW");
                intent.putExtra("ARG_API_COLLECTION_ID", apiLabelCollection.identifier);
                intent.putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", true);
                startActivity(intent);
            } else if (childItem instanceof ViewMoreHorizontalScrollRowItem) {
                Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_COLLECTIONS_LIST");
                intent.putExtra("CollectionsListForPaperFragment.KEY_PAPER_ID", this.paper.getPmid());
                intent.putExtra("CollectionsListForPaperFragment.KEY_API_COLLECTIONS", apiLabelCollections);
                startActivity(intent);
            } else if (childItem instanceof RelatedTrendingPaperHorizontalScrollRowItem) {
                Long pmid = ((RelatedTrendingPaperHorizontalScrollRowItem) childItem).apiPaper.pmid;

                Intent intent = new Intent(getContext(), ItemViewerActivity.class);
                intent.putExtra("KEY_ITEM_ID", pmid);
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT");
                startActivity(intent);
            }
        }
    }

    /**
     * Rebuilds with no expanded ids, so no sections are re-expanded.
     */
    protected void rebuildRowItems() {
        rebuildRowItems(null);
    }

    /**
     * Clears the adapter and adds sections in a fixed order: the main abstract section, related
     * resources, original study, paper summary, promotion footer or likes, and then, for regular
     * accounts, related or trending papers, collections and the event row.
     */
    protected void rebuildRowItems(List<String> expandedIds) {
        adapter.reset();
        rowItems = new ArrayList<>();

        List<QxRecyclerViewRowItem> sectionItems = new ArrayList<>();

        // prescribing info
        if (promotion != null) {
            if (promotion.disclaimerHeaderAbstract != null && !promotion.disclaimerHeaderAbstract.isEmpty()) {
                sectionItems.add(new PrescribingInfoRowItem(promotion, PrescribingInfoRowItem.PromotionPosition.ABSTRACT_HEADER, getActivity()));
            }
        }

        // The type row is added when the publication type maps to nonzero or, failing that, when
        // the paper has a paper type.
        if (DBPaper.getPublicationType(this.paper.getPublicationTypes()) != 0) {
            AbstractViewPaperTypeRowItem abstractViewPaperTypeRowItem = new AbstractViewPaperTypeRowItem(paper, getActivity());
            sectionItems.add(abstractViewPaperTypeRowItem);
        } else if (this.paper.getPaperType() != null) {
            AbstractViewPaperTypeRowItem abstractViewPaperTypeRowItem = new AbstractViewPaperTypeRowItem(paper, getActivity());
            sectionItems.add(abstractViewPaperTypeRowItem);
        }

        // The event date is parsed as an ISO local date. A date of today or earlier gets the
        // past-event jump label, and a later date the future label.
        if (paper.getJournalClub() != null) {
            LocalDate eventDate = LocalDate.parse(this.paper.getJournalClub().getEventDate());
            if (eventDate.isBefore(LocalDate.now()) || eventDate.isEqual(LocalDate.now())) {
                sectionItems.add(new JumpLinkRowItem(getString(R.string.jumplink_event_in_past)));
            } else {
                sectionItems.add(new JumpLinkRowItem(getString(R.string.jumplink_event_in_future)));
            }
        }

        // The details row must come immediately before the expand/collapse row; the click handler
        // refreshes position - 1.
        sectionItems.add(paperDetailsRowItem);
        sectionItems.add(expandCollapseRowItem);

        if (paper.getPreprintDisclaimer() != null && !paper.getPreprintDisclaimer().isEmpty()) {
            sectionItems.add(new PreprintDisclaimerPaperRowItem(paper, getContext()));
        }

        // The image row is kept in a field so its expanded state can be saved. A restored expanded
        // flag reopens it with the caption.
        if (paper.getImageUrl() != null && !paper.getImageUrl().isEmpty()) {
            this.popUpImageRowItem = new PopupImageRowItem(paper.getImageUrl(), this.paper.getImageText(), getContext());
            sectionItems.add(this.popUpImageRowItem);

            if (this.isImageExpanded) {
                this.popUpImageRowItem.expandImage(this.paper.getImageText());
            }
        }

        // HTML abstract text gets the HTML row; otherwise the plain abstract row is used.
        if (this.paper.getAbstractHtml() != null && !this.paper.getAbstractHtml().isEmpty()) {
            sectionItems.add(new AbstractHtmlViewPaperRowItem(this.paper, getContext()));
        } else {
            sectionItems.add(new AbstractViewPaperAbstractRowItem(this.paper));
        }

        rowItems.addAll(sectionItems);
        adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), sectionItems);

        // related items
        if (this.promotion == null || (this.promotion.hideRelatedResources != null && !this.promotion.hideRelatedResources)) {
            // Related resources show when there is no promotion or when the promotion sets
            // hideRelatedResources to false. A null flag on a promotion hides them.
            List<DBRelatedResource> relatedResources = this.paper.getRelatedResources();
            if (relatedResources != null && relatedResources.size() > 0) {
                sectionItems = new ArrayList<>();

                for (DBRelatedResource relatedResource : relatedResources) {
                    sectionItems.add(new RelatedResourcePaperRowItem(relatedResource, getContext()));

                    rowItems.addAll(sectionItems);
                }

                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.header_related_resources)), sectionItems);
            }
        }

        // parent/child items
        if (this.paper.getParentPaper() != null) {
            sectionItems = new ArrayList<>();
            sectionItems.add(new OriginalStudyPaperRowItem(this.paper.getParentPaper(), getContext()));

            rowItems.addAll(sectionItems);

            AbstractSectionHeaderItem item = new AbstractSectionHeaderItem(getString(R.string.header_original_study));
            adapter.addSectionWithHeaderItem(item, sectionItems);
        }

        // Only the first child paper whose type is 0 or 99 gets a summary section; the break stops
        // after it.
        if (this.paper.getChildPapers() != null && this.paper.getChildPapers().size() > 0) {
            for (DBChildPaper childPaper : this.paper.getChildPapers()) {
                if (childPaper.getPaperType() != null && (childPaper.getPaperType() == 0 || childPaper.getPaperType() == 99)) {
                    sectionItems = new ArrayList<>();
                    sectionItems.add(new OriginalStudyPaperRowItem(childPaper, this.paper, getContext()));

                    rowItems.addAll(sectionItems);

                    AbstractSectionHeaderItem item = new AbstractSectionHeaderItem(getString(R.string.header_paper_summary));
                    adapter.addSectionWithHeaderItem(item, sectionItems);
                    break;
                }
            }
        }

        // For promoted papers the footer disclaimer and likes each have their own condition, and
        // likes need hideLikes to be explicitly false. The section is added even when both are
        // absent.
        if (this.promotion != null) {
            sectionItems = new ArrayList<>();

            if (this.promotion.disclaimerFooterAbstract != null && !this.promotion.disclaimerFooterAbstract.isEmpty()) {
                sectionItems.add(new PrescribingInfoRowItem(promotion, PrescribingInfoRowItem.PromotionPosition.ABSTRACT_FOOTER, getActivity()));
            }

            if (this.promotion.hideLikes != null && !this.promotion.hideLikes) {
                sectionItems.add(new ThumbPaperRowItem(this.paper, getContext()));
            }

            rowItems.addAll(sectionItems);

            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), sectionItems);
        } else {
            // show like and unlike buttons for non-promoted items
            sectionItems = new ArrayList<>();
            sectionItems.add(new ThumbPaperRowItem(this.paper, getContext()));

            rowItems.addAll(sectionItems);

            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), sectionItems);
        }

        // Related, collection and event sections, and re-expansion of saved ids, happen only for
        // regular accounts.
        if (regulatAccountActive) {
            // Related papers come from the first related group only. The section is built when
            // that group has papers or when trending papers exist.
            if ((relatedPapers != null && !relatedPapers.isEmpty() && this.relatedPapers.get(0).papers != null && !this.relatedPapers.get(0).papers.isEmpty()) || (!(trendingPapers == null) && !trendingPapers.isEmpty())) {
                sectionItems = new ArrayList<>();

                List<QxHorizontalScrollRowItem> sectionChildItems = new ArrayList<>();

                String relatedTitle = null;
                // Related papers take priority, and trending papers are shown only when the first
                // related group is empty. The header title follows the list that was used.
                if (relatedPapers != null && !relatedPapers.isEmpty() && this.relatedPapers.get(0).papers != null && !this.relatedPapers.get(0).papers.isEmpty()) {
                    for (APIPaper apiPaper : this.relatedPapers.get(0).papers) {
                        sectionChildItems.add(new RelatedTrendingPaperHorizontalScrollRowItem(apiPaper));
                    }

                    relatedTitle = getString(R.string.header_found_in_related_papers);

                } else if (!(trendingPapers == null) && !trendingPapers.isEmpty()) {
                    for (APIPaper apiPaper : this.trendingPapers) {
                        sectionChildItems.add(new RelatedTrendingPaperHorizontalScrollRowItem(apiPaper));
                    }

                    relatedTitle = getString(R.string.header_found_in_trending_papers);
                }

                // The final false is passed through to ViewPagerRowItem; the collections pager
                // below is built without that argument.
                relatedOrTrendingPapersViewPagerRowItem = new ViewPagerRowItem(
                        getActivity(),
                        sectionChildItems,
                        getResources()
                                .getDisplayMetrics().widthPixels,
                        false);

                if ((relatedPapers == null || relatedPapers.isEmpty()) && (trendingPapers == null || trendingPapers.isEmpty())) {
                    relatedOrTrendingPapersViewPagerRowItem.setViewMode(ViewPagerRowItem.ViewMode.LOADING);
                } else {
                    relatedOrTrendingPapersViewPagerRowItem.setViewMode(ViewPagerRowItem.ViewMode.IDLE);
                }

                sectionItems.add(relatedOrTrendingPapersViewPagerRowItem);

                adapter.addSectionWithHeaderItem(new AbstractSectionHeaderItem(relatedTitle, ContextCompat.getDrawable(getContext(), R.drawable.ic_paper_section)), sectionItems);
                rowItems.addAll(sectionItems);
            }

            // collections
            if (this.paper.getNbLabelCollection() != null && this.paper.getNbLabelCollection() > 0) {
                // The cached collections are used only when their count equals the paper's
                // collection count. Count 3 with 2 cached starts a fetch, unless one is running,
                // and the pager shows LOADING until dataManagerMethodFinished fills it.
                sectionItems = new ArrayList<>();

                List<QxHorizontalScrollRowItem> sectionChildItems = new ArrayList<>();
                if (this.apiLabelCollections != null && this.apiLabelCollections.size() == this.paper.getNbLabelCollection()) {
                    for (APILabelCollection apiLabelCollection : this.apiLabelCollections) {
                        sectionChildItems.add(new CollectionHorizontalScrollRowItem(apiLabelCollection));
                    }
                } else if (!DataManager.getInstance().isTaskCurrentlyRunning(getTaskIdForCollectionFetch())) {
                    DataManager.getInstance().fetchLabelCollectionsForPaper(this.paper.getPmid(), getTaskIdForCollectionFetch());
                }

                this.publicCollectionViewPagerRowItem = new ViewPagerRowItem(
                        getActivity(),
                        sectionChildItems,
                        getResources()
                                .getDisplayMetrics().widthPixels);

                if (sectionChildItems.isEmpty()) {
                    this.publicCollectionViewPagerRowItem.setViewMode(ViewPagerRowItem.ViewMode.LOADING);
                } else {
                    this.publicCollectionViewPagerRowItem.setViewMode(ViewPagerRowItem.ViewMode.IDLE);
                }

                // Under a promotion the collections section is added only when
                // hideRelatedCollections is explicitly false.
                if (this.promotion != null) {
                    if (this.promotion.hideRelatedCollections != null && !this.promotion.hideRelatedCollections) {
                        sectionItems.add(this.publicCollectionViewPagerRowItem);
                        adapter.addSectionWithHeaderItem(new AbstractSectionHeaderItem(getString(R.string.header_found_in_collection), ContextCompat.getDrawable(getContext(), R.drawable.ic_collection_section)), sectionItems);
                    }
                } else {
                    sectionItems.add(this.publicCollectionViewPagerRowItem);
                    adapter.addSectionWithHeaderItem(new AbstractSectionHeaderItem(getString(R.string.header_found_in_collection), ContextCompat.getDrawable(getContext(), R.drawable.ic_collection_section)), sectionItems);
                }

                rowItems.addAll(sectionItems);
            }

            // The event row goes last; the jump link near the top scrolls the outer container to
            // it.
            if (this.paper.getJournalClub() != null) {
                sectionItems = new ArrayList<>();
                sectionItems.add(new AbstractEventRowItem(this.paper, getContext()));
                adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), sectionItems);
                rowItems.addAll(sectionItems);
            }

            // Restores sections whose ids were saved as expanded, only for regular accounts.
            if (expandedIds != null) {
                adapter.expandChildrenContainedInExpandedIds(null, expandedIds);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Routes actions from the comments widget. Write-comment and profile actions open the comments
     * container activity. Notifications open either a profile or the article view, depending on
     * their presentation type.
     */
    @Override
    public void onNewAction(VFActionType actionType, VFActionData vfActionData) {
        // a notification opens either a profile or the article itself
        if (actionType == VFActionType.writeNewCommentPressed) {
            galverenAddNewComment(vfActionData);

        } else if (actionType == VFActionType.openProfilePressed) {
            galverenOpenProfilePressed(vfActionData);

        } else if (actionType == VFActionType.notificationPressed) {
            if (vfActionData.getNotificationPresentationAction().notificationPresentationType == VFNotificationPresentationAction.VFNotificationPresentationType.profile) {
                galverenOpenProfilePressed(vfActionData);

            } else if (vfActionData.getNotificationPresentationAction().notificationPresentationType == VFNotificationPresentationAction.VFNotificationPresentationType.content) {
                galverenLoadArticle(vfActionData);
            }
        }
    }

    /**
     * Returns until the user id has been set by the login-status callback. It then embeds a
     * comments preview for this paper, using the comments URL as both the article and content
     * address.
     */
    private void galverenLoadComments() {
        if (userProfileUUID == null)
            return;

        VFArticleMetadata vfArticleMetadata = new VFArticleMetadata(commentsUrl, paper.getTitle(),
                "",
                commentsUrl);
        // The widget identifier is "vfid-" plus the pmid; pmid 123 gives "vfid-123".
        String identifier = "vfid-" + paper.getPmid();

        VFColors colorsGalveren = new VFColors(
                ContextCompat.getColor(context, R.color.onboarding_setup_later_color),
                ContextCompat.getColor(context, R.color.highlight)
        );

        VFSettings settingGalveren = new VFSettings(colorsGalveren);

        VFPreviewCommentsFragment fragmentGalveren = VFPreviewCommentsFragment.newInstance(
                identifier,
                vfArticleMetadata,
                settingGalveren,
                10,
                VFSortType.newest,
                1,
                1,
                null,
                VFCommentsContainerType.conversations,
                null);

        // The widget theme follows the hosting activity's dark mode. The activity must be a
        // QxMDActivity.
        fragmentGalveren.setTheme(((QxMDActivity) getActivity()).isInDarkMode() ? VFTheme.dark : VFTheme.light);

        // Please make sure to set up the VFActionsInterface Fragment callback
        fragmentGalveren.setActionCallback(this);

        // The fragment is placed with the activity's fragment manager, not the child manager, and
        // its back-stack entry is tagged with the class name.
        String tag = fragmentGalveren.getClass().getName();
        FragmentManager fragmentManager = (getActivity()).getSupportFragmentManager();

        // One back-stack entry is popped before the new transaction, so calling this again does
        // not pile up comment fragments.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.galveren_fragment_view, fragmentGalveren, tag);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * The presentation type is passed on only when it is profile or feed; any other value is
     * dropped. The user id must be present, since it is read without a null check.
     */
    private void galverenOpenProfilePressed(VFActionData actionData) {
        Intent galverenIntent = new Intent(context, GalverenContainerActivity.class);
        galverenIntent.putExtra("paper_pmid", paper.getPmid());
        galverenIntent.putExtra("action", "action_open_profile");

        if (actionData.getOpenProfileAction().presentationType != null) {
            String presentationType = actionData.getOpenProfileAction().presentationType.toString();

            if (presentationType.equals(VFProfilePresentationType.profile.toString())) {
                presentationType = VFProfilePresentationType.profile.toString();
            } else if (presentationType.equals(VFProfilePresentationType.feed.toString())) {
                presentationType = VFProfilePresentationType.feed.toString();
            } else {
                presentationType = null;
            }

            if (presentationType != null) {
                galverenIntent.putExtra("presentation_data", presentationType);
            }
        }

        galverenIntent.putExtra("user_id", actionData.getOpenProfileAction().userUUID.toString());
        startActivity(galverenIntent);
    }

    private void galverenLoadArticle(VFActionData actionData) {
        Intent galverenIntent = new Intent(context, GalverenContainerActivity.class);
        galverenIntent.putExtra("action", "action_load_article");
        galverenIntent.putExtra("paper_pmid", paper.getPmid());
        galverenIntent.putExtra("comments_url", commentsUrl.toString());

        // Opening an article from a notification also reads the new-comment action from the action
        // data, the same as adding a comment.
        galverenIntent.putExtra("comment_action", actionData.getNewCommentAction().type.toString());
        galverenIntent.putExtra("paper_title", paper.getTitle());

        if (actionData.getNewCommentAction().content != null) {
            galverenIntent.putExtra("new_comment_content", actionData.getNewCommentAction().content.toString());
        }

        startActivity(galverenIntent);
    }

    /**
     * Differs from galverenLoadArticle only in the action string, so the container activity
     * decides between showing the article and opening the composer.
     */
    private void galverenAddNewComment(VFActionData actionData) {
        Intent galverenIntent = new Intent(context, GalverenContainerActivity.class);
        galverenIntent.putExtra("action", "action_add_new_comment");
        galverenIntent.putExtra("paper_pmid", paper.getPmid());
        galverenIntent.putExtra("comments_url", commentsUrl.toString());

        galverenIntent.putExtra("comment_action", actionData.getNewCommentAction().type.toString());
        galverenIntent.putExtra("paper_title", paper.getTitle());

        if (actionData.getNewCommentAction().content != null) {
            galverenIntent.putExtra("new_comment_content", actionData.getNewCommentAction().content.toString());
        }

        startActivity(galverenIntent);
    }

    /**
     * A sticky banner is loaded only for promotions whose sponsor value is present and not "0". A
     * separate AdManager is created for it; the instance built in onCreate serves the inline list
     * ads.
     */
    public void loadBottomBannerAd() {
        if (adParamsFactory == null) {
            return;
        }

        if (promotion != null && promotion.spon != null && !promotion.spon.equalsIgnoreCase("0")) {
            IAdParams adParams = adParamsFactory.getAdParams(getContext(), IAdParamsFactory.AdType.STICKY, promotion);
            IAppEventListener appEventListener = globalAdValues.getGlobalAppEventListener();
            IAdConversions adConversions = globalAdValues.getGlobalAdConversions();
            AdBiddingProvider[] biddingProviders = globalAdValues.getBiddingProviders();
            INativeAdEventListener nativeAdEventListener = globalAdValues.getGlobalNativeAdEventListener();
            // A missing bidding provider array is replaced by an empty one, so loadAd always gets
            // an array.
            if (biddingProviders == null) {
                biddingProviders = new ArrayList<AdBiddingProvider>().toArray(new AdBiddingProvider[0]);
            }

            AdManager adManager = new AdManager(appEventListener, adConversions, nativeAdEventListener);

            adManager.loadAd(getContext(), adParams, biddingProviders, new IAdListener() {
                @Override
                public void onAdLoaded(@NonNull AdContainer adContainer) {
                    com.obtador.readbyqxmd.util.Log.d("abstract_screen", "onAdLoaded");
                    // The result is ignored when the fragment has no context, the view is gone or
                    // the container holds no ad.
                    if (getContext() == null || adRootView == null || adContainer.getAd() == null) {
                        return;
                    }

                    // Old views are removed and the container is made visible before the new ad
                    // view is added.
                    adRootView.removeAllViews();
                    adRootView.setVisibility(View.VISIBLE);

                    // Wait for the bottom banner ad view to be laid out to get its height
                    adRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is registered before addView, so the first layout after
                            // the ad is added records its measured height. It then removes itself,
                            // so later layouts do not change the margins.
                            adRootVewHeight = adRootView.getMeasuredHeight();
                            updateViewsBottomMargin();

                            // Remove the listener to avoid multiple calls
                            adRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    adRootView.addView(adContainer.getAd().adView(getContext()));
                }

                @Override
                public void onAdFailed(@NonNull AdContainer adContainer, int errorCode) {
                    com.obtador.readbyqxmd.util.Log.d("abstract_screen", "onAdFailed");

                }
            });
        }
    }

    /**
     * Sets the scroll container's bottom constraint to the bar height plus the ad height. A bar at
     * 56 px and an ad at 150 px give a 206 px margin. A gone bar counts as 0, and its top stays
     * attached to the info header.
     */
    private void updateViewsBottomMargin() {
        if (bottomBar.getVisibility() == View.GONE) {
            bottomRowBarHeight = 0;
        } else {
            bottomRowBarHeight = bottomBar.getMinimumHeight();
        }

        // The container's current constraints are cloned first, so only the four connections set
        // below change.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(containerView);
        constraintSet.connect(nestedScrollContainer.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomRowBarHeight + adRootVewHeight);
        constraintSet.connect(nestedScrollContainer.getId(), ConstraintSet.TOP, topInfoHeader.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(nestedScrollContainer.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        constraintSet.connect(nestedScrollContainer.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);

        constraintSet.applyTo(containerView);
    }

    /**
     * Handles the saved-collection broadcast. It sets the flag that onResume and
     * onSaveInstanceState read, and shows the second tip at once if that tip is still enabled.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("BROADCAST", "receive " + intent.getAction());

            if (intent.getAction().equals(KEY_SAVED_COLLECTION)) {
                shouldShowSavedCollectionOverlay = true;
                if (DataManager.getInstance().getIsPaperInstuructionsEnabled()) {
                    openInstructionalOverlays(2);
                }
            }
        }
    };

    /**
     * The password is stored in DataManager first. A proxy login waiting for it is told the value
     * changed; otherwise the whole download restarts. With no download for the paper, only the
     * stored password changes.
     */
    @Override
    public void onPasswordEntered(DialogFragment fragment, String password) {
        DataManager.getInstance().setProxyPassword(password);

        PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper);
        if (download != null) {
            if (download.proxyLogin != null && download.proxyLogin.getStatus() == ProxyLogin.ProxyLoginStatus.NEEDS_PASSWORD) {
                download.proxyLogin.proxyPasswordEntryValueChanged();
            } else {
                PdfDownloadManager.getInstance().restartDownload(this.paper);
            }
            topInfoHeader.setVisibility(View.GONE);
            updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Cancelling hides the bar; the download stays in its waiting state.
     */
    @Override
    public void onPasswordEntryCancelled(DialogFragment fragment) {
        updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Every status change is rendered by updateDownloadBarStatus, which ignores it when there is
     * no view.
     */
    @Override
    public void onStatusChanged(PdfDownload pdfDownload, PdfDownloadManager.PdfDownloadStatus status, PdfDownloadManager.PdfDownloadFailType failType) {
        com.obtador.readbyqxmd.util.Log.d(this, "onStatusChanged, status: " + status + "; failType: " + failType);
        updateDownloadBarStatus(status, failType);
    }

    /**
     * Shows progress as a percentage with one decimal when the length is known: 1234 of 5000 bytes
     * gives round(246.8) / 10 = 24.7%. Otherwise it shows kilobytes: 153600 bytes gives 154 kB.
     */
    @Override
    public void onProgressChanged(PdfDownload pdfDownload, long bytesRead, long contentLength) {
        String msg;

        if (contentLength > 0) {
            double percentage = bytesRead / (double) contentLength;
            double percentageRounded = Math.round(percentage * 1000.0) / 10.0;

            msg = getString(R.string.item_download_downloading_progress, String.valueOf(percentageRounded) + "%");
        } else {
            msg = getString(R.string.item_download_downloading_progress, String.valueOf(Math.round(bytesRead / 1000.0)) + "kB");
        }

        downloadStatusTextView.setText(msg);
    }

    /**
     * Does nothing without a view, because it writes to the bar's views.
     */
    private void linkFetchStatusChanged(LinkFetchStatus status) {
        if (getView() == null) {
            return;
        }

        switch (status) {
            case NONE:
                break;
            case FETCHING:
                updateDownloadBarViews(true, getString(R.string.item_download_fetching_links), false, false, false);
                break;
            case DONE:
                // With links, regular admins auto-start only when their auto-start setting is true
                // and otherwise get an idle bar. All other users start the download at once.
                if (paper.getLinks() != null && !paper.getLinks().isEmpty()) {

                    // admin users only auto-start the download when it is enabled in their settings
                    if (regulatAccountActive && UserManager.getInstance().isAdminAccount()) {
                        DBUser dbUser = UserManager.getInstance().getDbUser();
                        if (dbUser.getAutoStartDownload() != null && dbUser.getAutoStartDownload()) {
                            initPdfDownload();
                        } else {
                            updateDownloadBarStatus(PdfDownloadManager.PdfDownloadStatus.NONE, PdfDownloadManager.PdfDownloadFailType.NONE);
                        }
                    } else {
                        initPdfDownload();
                    }
                } else {
                    // No links were found. A PubMed paper gets a no-links message plus options,
                    // and any other paper gets a full-text-unavailable message with no options.
                    List<DownloadFailedOption> downloadFailedOptions = new ArrayList<>();

                    String message;

                    if (paper.getIsPubmedPaper()) {
                        message = getString(R.string.item_download_no_links_found);

                        // Request-from-library is offered only when institutional holdings are
                        // known, availability is -1 and the first institution has a support email.
                        // View PubMed is always added.
                        if (DataManager.getInstance().getInstitutionalHoldingsKnown()) {
                            if (paper.getAvailability() != null && paper.getAvailability().equals(-1L)) {
                                List<DBInstitution> institutionProxies = UserManager.getInstance().getDbUser().getInstitutionProxies();
                                DBInstitution proxyInstitution = null;

                                if (institutionProxies != null && !institutionProxies.isEmpty()) {
                                    proxyInstitution = institutionProxies.get(0);
                                }

                                if (proxyInstitution != null && proxyInstitution.getLibrarySupportEmailAddress() != null && !proxyInstitution.getLibrarySupportEmailAddress().isEmpty()) {
                                    downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.REQUEST_COPY_FROM_LIBRARY, getActivity()));
                                }
                            }
                        }

                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.VIEW_PUBMED, getActivity()));

                        updateDownloadBarViews(false, message, false, htmlLink != null, htmlLink == null, downloadFailedOptions);
                    } else {
                        message = getString(R.string.full_text_not_available);

                        updateDownloadBarViews(false, message, false, htmlLink != null, htmlLink == null, null);
                    }
                }
                break;
            // A failed link fetch hides both buttons and offers PubMed and a retry, which restarts
            // the download.
            case FAILED:
                List<DownloadFailedOption> downloadFailedOptions = new ArrayList<>();
                downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.VIEW_PUBMED, getActivity()));
                downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.TRY_AGAIN, getActivity()));
                updateDownloadBarViews(false, getString(R.string.item_download_fetching_links_error), false, false, false, downloadFailedOptions);
                break;
        }
    }

    /**
     * Maps a download status and failure type onto the bar, the bottom sheet, the top header and
     * the dialog flags. It does nothing without a view.
     */
    private void updateDownloadBarStatus(PdfDownloadManager.PdfDownloadStatus status, PdfDownloadManager.PdfDownloadFailType failType) {
        if (getView() == null) {
            return;
        }

        switch (status) {
            case NONE:
                // Paper type 0 never offers a download, only an HTML button when a link exists.
                // Other papers show the tap-to-download text.
                if (paper.getPaperType() != null && paper.getPaperType() == 0) {
                    updateHtmlLink();
                    boolean htmlLinkAvailable = (htmlLink != null);
                    updateDownloadBarViews(false, null, false, htmlLinkAvailable, true);
                } else {
                    // Admin regular accounts see the link count appended after a colon, such as
                    // the tap text followed by ": 3". This reads paper.getLinks() without a null
                    // check.
                    String message;

                    if (regulatAccountActive) {
                        if (UserManager.getInstance().isAdminAccount()) {
                            message = getString(R.string.item_download_tap_to_download) + ": " + paper.getLinks().size();
                        } else {
                            message = getString(R.string.item_download_tap_to_download);
                        }
                    } else {
                        message = getString(R.string.item_download_tap_to_download);
                    }

                    boolean htmlLinkAvailable = (htmlLink != null);
                    updateDownloadBarViews(false, message, false, htmlLinkAvailable, true);
                }
                break;
            // Checking access clears the header; setTopBarView also rebuilds the rows.
            case CHECKING_ACCESS_STATUS:
                setTopBarView("", false);

                String message = getString(R.string.item_download_checking_links);
                boolean htmlLinkAvailable = (htmlLink != null);
                updateDownloadBarViews(true, message, false, htmlLinkAvailable, true);
                break;
            case WAITING_FOR_TWO_FACTOR_AUTH:
                updateDownloadBarViews(false, getString(R.string.item_download_failed_needs_two_factor_auth), false, htmlLink != null, true, null);
                break;
            case WAITING_FOR_CAPTCHA_CHALLENGE:
                updateDownloadBarViews(false, getString(R.string.item_download_failed_needs_captcha_challenge), false, htmlLink != null, true, null);
                break;
            case AUTHENTICATING:
                // In debug mode the proxy login WebView is moved into the debug container. It is
                // removed from that container first, so repeated AUTHENTICATING updates do not add
                // it twice, and the login's debug text view is set.
                if (UserManager.getInstance().getDbUser().getDebugEnabled() != null && UserManager.getInstance().getDbUser().getDebugEnabled() == true) {
                    webViewContainerForDebugging.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);

                    PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper);
                    WebView webView = download.proxyLogin.webView;
                    webViewContainerForDebugging.removeView(webView);
                    webView.setWillNotDraw(false);
                    webViewContainerForDebugging.addView(webView, layoutParams);
                    download.proxyLogin.debugTextView = proxyLoginDebugTextView;
                }

                message = getString(R.string.item_download_authenticating);
                htmlLinkAvailable = (htmlLink != null);

                updateDownloadBarViews(true, message, false, htmlLinkAvailable, true);
                break;
            // Loading hides the debug WebView and refreshes the HTML link so its button can show
            // beside the progress text.
            case LOADING:
                webViewContainerForDebugging.setVisibility(View.GONE);

                updateHtmlLink();

                message = getString(R.string.item_download_downloading_start);
                htmlLinkAvailable = (htmlLink != null);

                updateDownloadBarViews(true, message, false, htmlLinkAvailable, true);
                break;
            case WAITING_PROXY_PASSWORD:
                // auto-add stored password if available
                String storedProxyPassword = DataManager.getInstance().getProxyPassword();

                // With no stored password the header and the password dialog are shown, and the
                // need-password flag is set. A stored password is handed straight to a login that
                // is waiting for one.
                if (storedProxyPassword == null || storedProxyPassword.isEmpty()) {
                    setTopBarView(getString(R.string.top_bar_item_auth_failed_more_info), true);

                    promptForProxyPassword(PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper).proxyForCurrentLinkAttempt().getIdentifier());
                    showNeedPasswordDialog = true;
                    showLoginToLibraryFailedDialog = false;
                    showInstitutionalAccessDialog = false;
                    showManualLoginToLibraryDialog = false;
                    showViewPubMedDialog = false;
                    showViewWebDialog = false;
                    showRequestAccessDialog = false;
                    showUnlockPaywalledPapers = false;
                } else {
                    PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper);

                    if (download != null) {
                        if (download.proxyLogin != null && download.proxyLogin.getStatus() == ProxyLogin.ProxyLoginStatus.NEEDS_PASSWORD) {
                            download.proxyLogin.proxyPasswordEntryValueChanged();
                        }
                    }
                }
                break;
            // Updates the bar and then prompts at once. The prompt needs the current link
            // attempt's proxy, and it returns early unless the fragment is resumed.
            case WAITING_BAD_SSL_PROCEED_PERMISSION:
                message = getString(R.string.item_download_needs_bad_ssl_proceed_permission);
                htmlLinkAvailable = (htmlLink != null);
                updateDownloadBarViews(false, message, false, htmlLinkAvailable, true);
                promptForBadSslProceedPermission(PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper).proxyForCurrentLinkAttempt().getIdentifier());
                break;
            // The completion sound plays only when the fragment is resumed and the user's alert
            // setting is true, at 15% volume. The player releases itself when it finishes.
            case FINISHED:
                if (isResumed()) {
                    if (UserManager.getInstance().getDbUser().getPlayDownloadNotificationAlert() != null && UserManager.getInstance().getDbUser().getPlayDownloadNotificationAlert() == true) {
                        MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.alert_download_complete);
                        player.setVolume(0.15f, 0.15f);

                        player.start();
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                    }
                }

                // A finished download always expands the bar and switches it to the PDF button.
                updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);

                updateDownloadBarForPdfAvailable();
                break;
            // Failures refresh the HTML link first, so each option list and button reflects it.
            // Each failure type then builds its own options, message, header text and dialog flag.
            case FAILED: {
                String subMessage;
                DBProxy manualProxy = null;
                DBInstitution proxyInstitution = null;

                updateHtmlLink();

                switch (failType) {
                    // Offers PubMed and manual login for the proxy of the current link attempt,
                    // and leaves the dialog flags as they were.
                    case MANUAL_AUTHENTICATING_FAILED: {
                        // can't assume the current proxy login is for the right one here, but must query for it
                        PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper);

                        List<DownloadFailedOption> downloadFailedOptions = new ArrayList<>();
                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.VIEW_PUBMED, getActivity()));
                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.MANUAL_LOGIN, download.proxyForCurrentLinkAttempt().getIdentifier(), getActivity()));

                        // Hiding the bar here makes the header the way to reach the options.
                        updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);

                        updateDownloadBarViews(false,
                                getString(R.string.item_download_failed_authenticating),
                                false,
                                htmlLink != null,
                                true,
                                getString(R.string.institutional_access_prompt_edit_institutional_access),
                                downloadFailedOptions);

                        setTopBarView(getString(R.string.top_bar_item_auth_failed_more_info), true);

                        break;
                    }
                    // Looks for a manual-login proxy in the first institution; manual login is
                    // offered only when one exists. A password change for the current proxy is
                    // always offered.
                    case AUTO_LOGIN_AUTHENTICATING_FAILED: {
                        PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper);

                        List<DownloadFailedOption> downloadFailedOptions = new ArrayList<>();
                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.VIEW_PUBMED, getActivity()));

                        List<DBInstitution> institutionProxies = UserManager.getInstance().getDbUser().getInstitutionProxies();

                        if (institutionProxies != null && !institutionProxies.isEmpty()) {
                            proxyInstitution = institutionProxies.get(0);
                        }

                        // The loop stops at the first proxy whose login type is MANUAL; if none
                        // matches, manualProxy ends up null.
                        if (proxyInstitution != null) {
                            if (proxyInstitution.getProxies() != null) {
                                for (DBProxy proxy : proxyInstitution.getProxies()) {
                                    if (proxy.getLoginType().equalsIgnoreCase(ProxyHelper.ProxyLoginType.MANUAL.getValue())) {
                                        manualProxy = proxy;
                                        break;
                                    } else {
                                        manualProxy = null;
                                    }
                                }
                            }
                        }

                        if (manualProxy != null) {
                            downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.MANUAL_LOGIN, manualProxy.getIdentifier(), getActivity()));
                        }

                        showLoginToLibraryFailedDialog = true;
                        showInstitutionalAccessDialog = false;
                        showManualLoginToLibraryDialog = false;
                        showViewPubMedDialog = false;
                        showViewWebDialog = false;
                        showRequestAccessDialog = false;
                        showNeedPasswordDialog = false;
                        showUnlockPaywalledPapers = false;

                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.CHANGE_PROXY_PASSWORD, download.proxyForCurrentLinkAttempt().getIdentifier(), getActivity()));

                        updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);

                        updateDownloadBarViews(false,
                                getString(R.string.item_download_failed_authenticating),
                                false,
                                htmlLink != null,
                                false,
                                getString(R.string.institutional_access_prompt_edit_institutional_access),
                                downloadFailedOptions);

                        setTopBarView(getString(R.string.top_bar_item_auth_failed_more_info), true);
                        break;
                    }
                    // When the app knows of potential institutions and the user has no proxies,
                    // the unlock-paywalled-papers dialog is chosen. Otherwise the
                    // institutional-access prompt is used.
                    case NEEDS_PROXY_SETUP: {
                        DBUser user = UserManager.getInstance().getDbUser();

                        // first connection to one of the potential institutions
                        if ((!(DataManager.getInstance().potentialInstitutions.isEmpty()) && user.getProxies().isEmpty())) {
                            showUnlockPaywalledPapers = true;
                            showLoginToLibraryFailedDialog = false;
                            showInstitutionalAccessDialog = false;
                            showManualLoginToLibraryDialog = false;
                            showViewPubMedDialog = false;
                            showViewWebDialog = false;
                            showRequestAccessDialog = false;
                            showNeedPasswordDialog = false;
                        } else {
                            showInstitutionalAccessDialog = true;
                            showLoginToLibraryFailedDialog = false;
                            showManualLoginToLibraryDialog = false;
                            showViewPubMedDialog = false;
                            showViewWebDialog = false;
                            showRequestAccessDialog = false;
                            showNeedPasswordDialog = false;
                            showUnlockPaywalledPapers = false;
                        }

                        if (showUnlockPaywalledPapers && ((user.getNeverShowProxyPromptAgain() == null) || !user.getNeverShowProxyPromptAgain())) {
                            showUnlockPaywalledPapers = true;
                            showInstitutionalAccessDialog = false;
                        }

                        List<DownloadFailedOption> downloadFailedOptions = new ArrayList<>();
                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.VIEW_PUBMED, getActivity()));
                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.SETUP_PROXY, getActivity()));

                        updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);

                        // Unless the user opted out, the chosen dialog opens right away instead of
                        // waiting for a header tap.
                        if (user.getNeverShowProxyPromptAgain() == null || !user.getNeverShowProxyPromptAgain()) {
                            showTopBarDialog();
                        }

                        subMessage = getString(R.string.item_download_failed_needs_proxy_sub_message);
                        updateDownloadBarViews(false,
                                getString(R.string.item_download_failed_needs_proxy),
                                false,
                                htmlLink != null,
                                false,
                                subMessage,
                                downloadFailedOptions);

                        setTopBarView(getString(R.string.top_bar_item_need_to_login_more_info), true);
                        break;
                    }
                    // Offers PubMed and manual login for the current attempt's proxy, and sets the
                    // manual-login flag so a header tap opens that dialog.
                    case NEEDS_MANUAL_LOGIN: {
                        // can't assume the current proxy login is for the right one here, but must query for it
                        PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper);

                        List<DownloadFailedOption> downloadFailedOptions = new ArrayList<>();
                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.VIEW_PUBMED, getActivity()));
                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.MANUAL_LOGIN, download.proxyForCurrentLinkAttempt().getIdentifier(), getActivity()));

                        updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);

                        showManualLoginToLibraryDialog = true;
                        showLoginToLibraryFailedDialog = false;
                        showInstitutionalAccessDialog = false;
                        showViewPubMedDialog = false;
                        showViewWebDialog = false;
                        showRequestAccessDialog = false;
                        showNeedPasswordDialog = false;
                        showUnlockPaywalledPapers = false;

                        subMessage = getString(R.string.item_download_failed_needs_manual_login_sub_message);
                        updateDownloadBarViews(false,
                                getString(R.string.item_download_failed_needs_manual_login), false,
                                htmlLink != null,
                                true,
                                subMessage,
                                downloadFailedOptions);
                        setTopBarView(getString(R.string.item_download_failed_needs_manual_login), true);
                        break;
                    }
                    // Reads the first institution's alert texts. This needs at least one
                    // institution proxy, since proxyInstitution is dereferenced without a check.
                    case REACHED_PAYWALL_DOWNLOAD_LIMIT: {
                        List<DownloadFailedOption> downloadFailedOptions = new ArrayList<>();
                        List<DBInstitution> dbInstitutions = UserManager.getInstance().getDbUser().getInstitutionProxies();

                        if (dbInstitutions != null && !dbInstitutions.isEmpty()) {
                            proxyInstitution = dbInstitutions.get(0);
                        }

                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.VIEW_PUBMED, getActivity()));
                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.REQUEST_INSTITUTIONAL_ACCESS, getActivity()));

                        updateDownloadBarViews(false,
                                proxyInstitution.getMaxPaperReadAlertMessageShort() + "\n" + getString(R.string.tap_for_more_info),
                                false,
                                htmlLink != null,
                                true,
                                proxyInstitution.getMaxPaperReadAlertMessageShortSubTitle(),
                                downloadFailedOptions);

                        // The limit dialog shows only while DataManager's shown flag is false.
                        // Every way out records the library contact date and restarts the
                        // download.
                        if (!DataManager.getInstance().hasShownMaxPaywallLimitReached) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(proxyInstitution.getMaxPaperReadAlertTitle())
                                    .setMessage(proxyInstitution.getMaxPaperReadAlertMessage())
                                    .setPositiveButton(R.string.contact_library, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            DataManager.getInstance().updateLibraryContactDate(TASK_ID_UPDATE_LIBRARY_CONTACT_DATE);
                                            PdfDownloadManager.getInstance().restartDownload(paper);
                                            startEmailContactLibraryForSubscriptionActivity();
                                        }
                                    })
                                    .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            DataManager.getInstance().updateLibraryContactDate(TASK_ID_UPDATE_LIBRARY_CONTACT_DATE);
                                            PdfDownloadManager.getInstance().restartDownload(paper);
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            DataManager.getInstance().updateLibraryContactDate(TASK_ID_UPDATE_LIBRARY_CONTACT_DATE);
                                            PdfDownloadManager.getInstance().restartDownload(paper);
                                        }
                                    })
                                    .show();
                        }
                        break;
                    }
                    // Non-PubMed papers just get a full-text-unavailable header. For PubMed papers
                    // the title, sub-message, dialog flag and options depend on holdings and
                    // availability.
                    case PDF_NOT_FOUND: {
                        List<DownloadFailedOption> downloadFailedOptions = new ArrayList<>();

                        if (!paper.getIsPubmedPaper()) {
                            updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);
                            String title = getString(R.string.full_text_not_available);
                            updateDownloadBarViews(false, title, false, htmlLink != null, false, null, null);
                            setTopBarView(title, true);
                        } else {
                            boolean institutionalHoldingsKnown = DataManager.getInstance().getInstitutionalHoldingsKnown();
                            String title;

                            // With holdings known and availability -1, the PubMed dialog is
                            // chosen, plus request-from-library when a support email exists.
                            // Holdings known with any other availability chooses the web dialog.
                            // Unknown holdings choose request access.
                            if (institutionalHoldingsKnown && paper.getAvailability() != null && paper.getAvailability().equals(-1L)) {
                                subMessage = getString(R.string.item_download_failed_pdf_not_available_sub_message);
                                title = getString(R.string.top_bar_item_unavailable_via_institution_more_info);

                                List<DBInstitution> institutionProxies = UserManager.getInstance().getDbUser().getInstitutionProxies();

                                if (institutionProxies != null && !institutionProxies.isEmpty()) {
                                    proxyInstitution = institutionProxies.get(0);
                                }

                                if (proxyInstitution != null
                                        && proxyInstitution.getLibrarySupportEmailAddress() != null && !proxyInstitution.getLibrarySupportEmailAddress().isEmpty()) {
                                    downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.REQUEST_COPY_FROM_LIBRARY, getActivity()));
                                }

                                showViewPubMedDialog = true;
                                showLoginToLibraryFailedDialog = false;
                                showInstitutionalAccessDialog = false;
                                showManualLoginToLibraryDialog = false;
                                showViewWebDialog = false;
                                showRequestAccessDialog = false;
                                showNeedPasswordDialog = false;
                                showUnlockPaywalledPapers = false;
                            } else if (institutionalHoldingsKnown) {
                                title = getString(R.string.top_bar_item_pdf_not_found);
                                subMessage = getString(R.string.item_download_failed_pdf_not_found_but_available_w_subscription_sub_message);

                                showViewWebDialog = true;
                                showLoginToLibraryFailedDialog = false;
                                showInstitutionalAccessDialog = false;
                                showManualLoginToLibraryDialog = false;
                                showViewPubMedDialog = false;
                                showRequestAccessDialog = false;
                                showNeedPasswordDialog = false;
                                showUnlockPaywalledPapers = false;
                            } else {
                                title = getString(R.string.top_bar_item_full_text_not_found);
                                subMessage = getString(R.string.item_download_failed_pdf_not_available_no_subscription_sub_message);

                                showRequestAccessDialog = true;
                                showLoginToLibraryFailedDialog = false;
                                showInstitutionalAccessDialog = false;
                                showManualLoginToLibraryDialog = false;
                                showViewPubMedDialog = false;
                                showViewWebDialog = false;
                                showNeedPasswordDialog = false;
                                showUnlockPaywalledPapers = false;
                            }

                            // For availability null, 0 or 1, the user's first proxy adds setup
                            // help: VPN style adds VPN setup with the proxy attached, and intranet
                            // style adds intranet setup; each is followed by a retry. Both need a
                            // login URL.
                            if ((paper.getAvailability() == null || paper.getAvailability().equals(0L) || paper.getAvailability().equals(1L)) && UserManager.getInstance().getDbUser().getProxies() != null && !UserManager.getInstance().getDbUser().getProxies().isEmpty()) {
                                DBProxy proxyVPNOrIntranet = UserManager.getInstance().getDbUser().getProxies().get(0);

                                if (proxyVPNOrIntranet.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.VPN.getValue())) {
                                    if (proxyVPNOrIntranet.getLoginURL() != null && !proxyVPNOrIntranet.getLoginURL().isEmpty()) {
                                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.VPN_SETUP, proxyVPNOrIntranet, getActivity()));
                                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.TRY_AGAIN, getActivity()));
                                    }
                                } else if (proxyVPNOrIntranet.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.INTRANET.getValue())) {
                                    if (proxyVPNOrIntranet.getLoginURL() != null && !proxyVPNOrIntranet.getLoginURL().isEmpty()) {
                                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.INTRANET_SETUP, getActivity()));
                                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.TRY_AGAIN, getActivity()));
                                    }
                                }
                            }

                            // Unknown holdings also offer a request for institutional access.
                            if (!institutionalHoldingsKnown) {
                                downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.REQUEST_INSTITUTIONAL_ACCESS, getActivity()));
                            }

                            // The bar stays expanded only when there is an HTML link to show.
                            if (htmlLink != null) {
                                updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);
                            } else {
                                updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);
                            }

                            // The message is null, so the status text is hidden and only the
                            // sub-message header and the options show.
                            updateDownloadBarViews(false, null, false, htmlLink != null, false, subMessage, downloadFailedOptions);

                            setTopBarView(title, true);
                        }
                        break;
                    }
                    // A file creation error offers PubMed and a retry.
                    case FILE_CREATION_ERROR: {
                        List<DownloadFailedOption> downloadFailedOptions = new ArrayList<>();
                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.VIEW_PUBMED, getActivity()));
                        downloadFailedOptions.add(new DownloadFailedOption(DownloadFailedOption.FailOption.TRY_AGAIN, getActivity()));

                        updateDownloadBarViews(false, getString(R.string.item_download_pdf_download_error), false, htmlLink != null, true, downloadFailedOptions);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Names the potential institutions and offers to connect one. Every way out, and each checkbox
     * tap, writes the never-show-again choice to the user.
     */
    private void showUnlockPaywalledPapersDialog() {
        final DBUser user = UserManager.getInstance().getDbUser();

        View netiquetteView = LayoutInflater.from(getActivity()).inflate(R.layout.view_never_show_again_checkbox, null);
        final CheckBox checkbox = netiquetteView.findViewById(R.id.skip_check_box);

        checkbox.setText(getString(R.string.dont_ask_again));

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user.setNeverShowProxyPromptAgain(checkbox.isChecked());
                user.update();
            }
        });

        // The checkbox starts from the stored Boolean when one exists; otherwise it stays
        // unchecked.
        if (user.getNeverShowProxyPromptAgain() != null) {
            checkbox.setChecked(user.getNeverShowProxyPromptAgain());
        }
        dialog = (new AlertDialog.Builder(getActivity()))
                .setTitle(R.string.header_paywalled_title)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        user.setNeverShowProxyPromptAgain(checkbox.isChecked());
                        user.update();
                    }
                })
                .setMessage(posibleInstitutionsHeaderDescription(DataManager.getInstance().potentialInstitutions))
                .setPositiveButton(R.string.dialog_paywalled_connect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        user.setNeverShowProxyPromptAgain(checkbox.isChecked());
                        user.update();
                        startAddProxyActivity();
                    }
                })
                .setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        user.setNeverShowProxyPromptAgain(checkbox.isChecked());
                        user.update();
                    }
                })
                .setView(netiquetteView)
                .show();

    }

    /**
     * Shows the PDF button and no status text, plus the HTML button when a link exists.
     */
    private void updateDownloadBarForPdfAvailable() {
        boolean htmlLinkAvailable = (htmlLink != null);
        updateDownloadBarViews(false, null, true, htmlLinkAvailable, false);
    }

    /**
     * Used when no pdf link exists but an HTML link does: only the HTML button is shown.
     */
    private void updateDownloadBarOnlyHtmlAvailable() {
        updateDownloadBarViews(false, null, false, true, false);
    }

    /**
     * Every call rebuilds all rows, including calls that only hide the header.
     */
    private void setTopBarView(String message, boolean isVisible) {
        rebuildRowItems();
        // show the top bar, with a warning icon for some of the dialogs it opens
        if (isVisible) {
            topInfoHeader.setVisibility(View.VISIBLE);

            TextView topInfoTextView = topInfoHeader.findViewById(R.id.top_info_header_tv);
            topInfoTextView.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));

            // The warning icon is added for the web, request-access and manual-login dialogs;
            // other messages keep whatever icon was set before.
            if (showViewWebDialog || showRequestAccessDialog || showManualLoginToLibraryDialog) {
                topInfoTextView.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_warning_exclamation),
                        null,
                        null,
                        null);
            }
        } else {
            topInfoHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Shortest form: no failure options and no sub-message.
     */
    private void updateDownloadBarViews(boolean showProgressSpinner, String message, boolean showPdfButton, boolean showHtmlButton, boolean addTapToDownloadListener) {
        updateDownloadBarViews(showProgressSpinner, message, showPdfButton, showHtmlButton, addTapToDownloadListener, null);
    }

    private void updateDownloadBarViews(boolean showProgressSpinner, String message, boolean showPdfButton, boolean showHtmlButton, boolean addTapToDownloadListener, List<DownloadFailedOption> downloadFailedOptions) {
        updateDownloadBarViews(showProgressSpinner, message, showPdfButton, showHtmlButton, addTapToDownloadListener, null, downloadFailedOptions);
    }

    /**
     * Applies the spinner, message, PDF button and HTML button-with-separator visibilities. It
     * then either fills the failure-options list or clears it and sets the PDF button's label from
     * a direct link.
     */
    private void updateDownloadBarViews(boolean showProgressSpinner, String message, boolean showPdfButton, boolean showHtmlButton, boolean addTapToDownloadListener, String subMessage, List<DownloadFailedOption> downloadFailedOptions) {
        // show progress spinner
        downloadProgressBarSpinner.setVisibility(showProgressSpinner ? View.VISIBLE : View.GONE);

        // show message
        if (message != null) {
            downloadStatusTextView.setVisibility(View.VISIBLE);
            downloadStatusTextView.setText(message);
        } else {
            downloadStatusTextView.setVisibility(View.GONE);
        }

        // pdf button
        viewPdfButton.setVisibility(showPdfButton ? View.VISIBLE : View.GONE);

        // add separator
        viewHtmlSeparatorView.setVisibility(showHtmlButton ? View.VISIBLE : View.GONE);

        // html link
        viewHtmlButton.setVisibility(showHtmlButton ? View.VISIBLE : View.GONE);

        // With options, the status text gets a selectable background. The list adapter and layout
        // manager are created once and reused on later calls.
        if (downloadFailedOptions != null && !downloadFailedOptions.isEmpty()) {
            downloadStatusTextView.setClickable(true);
            downloadStatusTextView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.selector_paper_download_bar_background, null));

            if (downloadFailedAdapter == null) {
                downloadFailedAdapter = new QxRecyclerViewAdapter();
                downloadFailedAdapter.setHasStableIds(false);
                downloadFailedAdapter.setOnClickListener(this);
            }

            if (downloadFailedListView.getAdapter() == null) {
                downloadFailedListView.setAdapter(downloadFailedAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                downloadFailedListView.setLayoutManager(layoutManager);
            }

            // The option list is rebuilt from scratch each time, under a header holding the
            // sub-message or an empty string when there is none.
            downloadFailedAdapter.reset();

            List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();
            for (DownloadFailedOption option : downloadFailedOptions) {
                rowItems.add(new DownloadFailedOptionRowItem(option));
            }

            DownloadFailedOptionsHeaderItem headerItem = new DownloadFailedOptionsHeaderItem((subMessage == null) ? "" : subMessage);

            downloadFailedAdapter.addSectionWithHeaderItem(headerItem, rowItems);

            downloadFailedAdapter.notifyDataSetChanged();
        } else {
            // Without options the list is emptied. The status text stays clickable, so a tap can
            // still start or resume a download.
            downloadStatusTextView.setClickable(true);
            downloadStatusTextView.setBackground(null);

            if (downloadFailedAdapter != null) {
                downloadFailedAdapter.reset();
                downloadFailedAdapter.notifyDataSetChanged();
            }

            // For direct-link papers the PDF button takes the label of the first direct link that
            // has both a pdf URL and a pdf label.
            if (shouldUseDirectLinks != null && shouldUseDirectLinks && paper.getDirectLinks() != null) {
                for (DBDirectLink dbDirectLink : paper.getDirectLinks()) {
                    if (dbDirectLink.getPdfUrl() != null && !dbDirectLink.getPdfUrl().isEmpty() && dbDirectLink.getPdfLabel() != null && !dbDirectLink.getPdfLabel().isEmpty()) {
                        viewPdfTextView.setText(dbDirectLink.getPdfLabel());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Admin-only chooser for pdf links; the pick arrives in
     * OnLinkChooserDialogFragmentLinkSelected.
     */
    private void downloadStatusTextViewLongClicked() {
        LinkChooserDialogFragment dialogFragment = LinkChooserDialogFragment.newInstance(this.paper.getPmid(), LinkChooserDialogFragment.LinkType.PDF.ordinal());
        dialogFragment.setOnLinkChooserDialogFragmentInteractionListener(this);
        dialogFragment.show(getChildFragmentManager(), "linkchooser");
    }

    /**
     * A picked PDF link downloads from that exact link. An HTML pick opens its URL in a web view.
     */
    @Override
    public void OnLinkChooserDialogFragmentLinkSelected(LinkChooserDialogFragment dialogFragment, PdfLinkWrapper link) {
        if (dialogFragment.linkType == LinkChooserDialogFragment.LinkType.PDF) {
            PdfDownloadManager.getInstance().downloadPaper(this.paper, link);
        } else {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
            intent.putExtra("WebViewFragment.KEY_URL", link.url);
            startActivity(intent);
        }
    }

    /**
     * Admin-only chooser for HTML links, handled by the same callback as the PDF chooser.
     */
    private void viewHtmlButtonLongClicked() {
        LinkChooserDialogFragment dialogFragment = LinkChooserDialogFragment.newInstance(this.paper.getPmid(), LinkChooserDialogFragment.LinkType.HTML.ordinal());
        dialogFragment.setOnLinkChooserDialogFragmentInteractionListener(this);
        dialogFragment.show(getChildFragmentManager(), "linkchooser");
    }

    private void downloadBarClicked() {

    }

    /**
     * What a tap does depends on the download state. An active download is queried for its status.
     * With no download object, a tap starts one for papers whose link type is empty and whose
     * paper type is not 0.
     */
    private void downloadStatusTextViewClicked() {
        if (PdfDownloadManager.getInstance().isItemDownloading(this.paper)) {
            PdfDownload download = PdfDownloadManager.getInstance().downloadPaper(this.paper, this.promotion != null);

            PdfDownloadManager.PdfDownloadStatus status = download.getStatus();
            // For a failed download the tap toggles the bar: hidden or collapsed expands it, and
            // any other state hides it.
            if (status == PdfDownloadManager.PdfDownloadStatus.FAILED) {
                if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);
                }
            } else if (status != PdfDownloadManager.PdfDownloadStatus.NONE) {
                // Waiting states reopen the step the download needs: the password dialog, the SSL
                // prompt, two-factor login or the captcha solver.
                if (status == PdfDownloadManager.PdfDownloadStatus.WAITING_PROXY_PASSWORD) {
                    promptForProxyPassword(download.proxyForCurrentLinkAttempt().getIdentifier());
                } else if (status == PdfDownloadManager.PdfDownloadStatus.WAITING_BAD_SSL_PROCEED_PERMISSION) {
                    promptForBadSslProceedPermission(download.proxyForCurrentLinkAttempt().getIdentifier());
                } else if (status == PdfDownloadManager.PdfDownloadStatus.WAITING_FOR_TWO_FACTOR_AUTH) {
                    final DBUser dbUser = UserManager.getInstance().getDbUser();
                    // In dark mode, unless the user opted out, the dark-mode web view alert is
                    // shown first, and its button continues to the web activity.
                    if (((QxMDActivity) getActivity()).isInDarkMode() && (dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain() == null || !dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain())) {
                        UserManager.getInstance().showWebViewInDarkModeAlert(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startTwoFactorAuthActivity(download.proxyForCurrentLinkAttempt().getIdentifier());
                            }
                        });
                    } else {
                        startTwoFactorAuthActivity(download.proxyForCurrentLinkAttempt().getIdentifier());
                    }
                } else if (status == PdfDownloadManager.PdfDownloadStatus.WAITING_FOR_CAPTCHA_CHALLENGE) {
                    final DBUser dbUser = UserManager.getInstance().getDbUser();
                    if (((QxMDActivity) getActivity()).isInDarkMode() && (dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain() == null || !dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain())) {
                        UserManager.getInstance().showWebViewInDarkModeAlert(getContext(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startCaptchaSolveActivity(download.captchaChallengeUrl);
                            }
                        });
                    } else {
                        startCaptchaSolveActivity(download.captchaChallengeUrl);
                    }
                }
            }
        } else {
            if (PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper) == null) {
                if (shouldUseDirectLinks == null || !shouldUseDirectLinks) {
                    if (paper.getPaperType() == null || paper.getPaperType() != 0) {
                        startDownloadOrAskForFilePrivledges();
                    }
                }
            }
        }
    }

    /**
     * Opens the pdf viewer with the screen context. For a promotion it fires the pdf-click
     * tracking URL first and passes the promotion along. The launcher's callback sends an event
     * when the viewer returns.
     */
    private void viewPdfButtonClicked() {
        Intent intent = new Intent(getActivity(), ItemViewerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_ITEM_PDF_VIEWER");
        intent.putExtra("KEY_ITEM_ID", this.paper.getPmid());
        intent.putExtra("KEY_ORIGINATING_SCREEN_TYPE_ORDINAL", screenType.ordinal());
        intent.putExtra("KEY_SEARCH_TERM", this.searchTerm);
        intent.putExtra("KEY_COLLECTION_ID", this.collectionId);
        intent.putExtra("KEY_COLLECTION_PROMOTION_ID", this.collectionPromotionId);
        if (this.promotion != null) {
            intent.putExtra("KEY_PROMOTION", this.promotion);

            // The tracking URL is sent before the viewer opens, and it goes through the single
            // shared tracking task id.
            if (this.promotion.trackingUrlPdfClick != null && !this.promotion.trackingUrlPdfClick.isEmpty()) {
                trackHtmlUrl(this.promotion.trackingUrlPdfClick);
            }
        }

        startActivityWithResults.launch(intent);
    }

    /**
     * Applies the same dark-mode alert as the other web screens before the HTML viewer opens.
     */
    private void viewHtmlButtonClicked() {
        final DBUser dbUser = UserManager.getInstance().getDbUser();

        if (((QxMDActivity) getActivity()).isInDarkMode() && (dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain() == null || !dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain())) {
            UserManager.getInstance().showWebViewInDarkModeAlert(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openHtmlViewer();
                }
            });
        } else {
            openHtmlViewer();
        }
    }

    /**
     * Mirrors viewPdfButtonClicked but opens the HTML viewer and fires the HTML-click tracking
     * URL.
     */
    private void openHtmlViewer() {
        Intent intent = new Intent(getActivity(), ItemViewerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_ITEM_HTML_VIEWER");
        intent.putExtra("KEY_ITEM_ID", this.paper.getPmid());
        intent.putExtra("KEY_ORIGINATING_SCREEN_TYPE_ORDINAL", screenType.ordinal());
        intent.putExtra("KEY_SEARCH_TERM", this.searchTerm);
        intent.putExtra("KEY_COLLECTION_ID", this.collectionId);
        intent.putExtra("KEY_COLLECTION_PROMOTION_ID", this.collectionPromotionId);
        if (this.promotion != null) {
            intent.putExtra("KEY_PROMOTION", this.promotion);

            if (this.promotion.trackingUrlHtmlClick != null && !this.promotion.trackingUrlHtmlClick.isEmpty()) {
                trackHtmlUrl(this.promotion.trackingUrlHtmlClick);
            }
        }

        startActivityWithResults.launch(intent);
    }

    /**
     * All tracking calls share TASK_ID_TRACK_HTML_PDF_CLICK; this fragment does not observe its
     * result.
     */
    private void trackHtmlUrl(String url) {
        DataManager.getInstance().trackHtmlUrl(url, getTaskIdForTrackingHtmlPdf());
    }

    /**
     * Logs the chosen option to Firebase, then runs it. The payload casts follow how each option
     * was built: a Long proxy id for manual login and password change, a DBProxy for VPN and
     * intranet setup.
     */
    private void handleDownloadFailedOptionSelected(DownloadFailedOption downloadFailedOption) {
        sendFirebaseEventForAbstractPaper(FirebaseEventsConstants.NO_DOWNLOAD_OTHER, FirebaseEventsConstants.FAIL_TYPE_KEY, downloadFailedOption.failOptionString);

        switch (downloadFailedOption.failOption) {
            case TRY_AGAIN:
                PdfDownloadManager.getInstance().restartDownload(this.paper);
                break;
            case SETUP_PROXY:
                startAddProxyActivity();
                break;
            case MANUAL_LOGIN:
                startManualLoginActivity((Long) downloadFailedOption.payload);
                break;
            case VIEW_PUBMED:
                startViewPubMedActivity();
                break;
            case REQUEST_INSTITUTIONAL_ACCESS:
                startRequestInstitutionalSetupActivity();
                break;
            case CHANGE_PROXY_PASSWORD:
                promptForProxyPassword((Long) downloadFailedOption.payload);
                break;
            case VPN_SETUP:
                startShowVpnSetupInstructionsActivity((DBProxy) downloadFailedOption.payload);
                break;
            case INTRANET_SETUP:
                startShowIntranetSetupInstructionsActivity((DBProxy) downloadFailedOption.payload);
                break;
            case REQUEST_COPY_FROM_LIBRARY:
                requestCopyFromLibrary();
                break;
            default:
                break;
        }
    }

    /**
     * Dark-mode wrapper: the alert is shown only in dark mode when the user has not opted out, and
     * its button runs the same method that the other branch calls directly.
     */
    private void startRequestInstitutionalSetupActivity() {
        final DBUser dbUser = UserManager.getInstance().getDbUser();

        if (((QxMDActivity) getActivity()).isInDarkMode() && (dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain() == null || !dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain())) {
            UserManager.getInstance().showWebViewInDarkModeAlert(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startRequestInstitutionalSetupActivityNoPrompt();
                }
            });
        } else {
            startRequestInstitutionalSetupActivityNoPrompt();
        }
    }

    private void startRequestInstitutionalSetupActivityNoPrompt() {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
        intent.putExtra("WebViewFragment.KEY_URL", "http://papers.example/request");
        // Request code 1: onActivityResult downloads the paper again only if this returns
        // RESULT_OK.
        startActivityForResult(intent, 1);
    }

    /**
     * Same dark-mode wrapper as startRequestInstitutionalSetupActivity, around the VPN
     * instructions.
     */
    private void startShowVpnSetupInstructionsActivity(final DBProxy proxy) {
        final DBUser dbUser = UserManager.getInstance().getDbUser();

        if (((QxMDActivity) getActivity()).isInDarkMode() && (dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain() == null || !dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain())) {
            UserManager.getInstance().showWebViewInDarkModeAlert(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startShowVpnSetupInstructionsActivityNoPrompt(proxy);
                }
            });
        } else {
            startShowVpnSetupInstructionsActivityNoPrompt(proxy);
        }
    }

    private void startShowVpnSetupInstructionsActivityNoPrompt(DBProxy proxy) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
        intent.putExtra("WebViewFragment.KEY_URL", proxy.getLoginURL());
        // Opens the proxy's login URL with request code 2, which onActivityResult does not handle.
        startActivityForResult(intent, 2);
    }

    /**
     * Same dark-mode wrapper, around the intranet instructions.
     */
    private void startShowIntranetSetupInstructionsActivity(final DBProxy proxy) {
        final DBUser dbUser = UserManager.getInstance().getDbUser();

        if (((QxMDActivity) getActivity()).isInDarkMode() && (dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain() == null || !dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain())) {
            UserManager.getInstance().showWebViewInDarkModeAlert(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startShowIntranetSetupInstructionsActivityNoPrompt(proxy);
                }
            });
        } else {
            startShowIntranetSetupInstructionsActivityNoPrompt(proxy);
        }
    }

    private void startShowIntranetSetupInstructionsActivityNoPrompt(DBProxy proxy) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
        intent.putExtra("WebViewFragment.KEY_URL", proxy.getLoginURL());
        // Request code 3 has no branch in onActivityResult, so nothing runs when this screen
        // closes.
        startActivityForResult(intent, 3);
    }

    /**
     * Emails the first institution's support address with a body naming the user, and no subject.
     * It needs at least one institution proxy.
     */
    private void requestCopyFromInstitution() {
        DBInstitution proxyInstitution = UserManager.getInstance().getDbUser().getInstitutionProxies().get(0);

        String emailBody = getString(R.string.request_copy_email, UserManager.getInstance().getDbUser().getFirstName() + " " + UserManager.getInstance().getDbUser().getLastName());
        String emailAddress = proxyInstitution.getLibrarySupportEmailAddress();

        IntentManager.sendEmail(getActivity(), new String[]{emailAddress}, null, emailBody, null);
    }

    /**
     * Fills placeholders in the first institution's subject and body. For pmid 123, "Copy of
     * $PMID" becomes "Copy of 123", and title and journal are wrapped in single quotes. Missing
     * names become empty strings.
     */
    private void requestCopyFromLibrary() {
        List<DBInstitution> institutionProxies = UserManager.getInstance().getDbUser().getInstitutionProxies();
        DBInstitution proxyInstitution = institutionProxies.get(0);
        String emailSubject = proxyInstitution.getLibrarySupportEmailSubject();
        String emailAddress = proxyInstitution.getLibrarySupportEmailAddress();
        String emailBody = proxyInstitution.getLibrarySupportEmailBody();

        String firstName = UserManager.getInstance().getDbUser().getFirstName();
        String lastName = UserManager.getInstance().getDbUser().getLastName();

        if (emailSubject != null && !emailSubject.isEmpty()) {
            emailSubject = emailSubject.replace("$PMID", paper.getPmid().toString())
                    .replace("$PAPER_TITLE", "'" + paper.getTitle() + "'")
                    .replace("$PAPER_JOURNAL", "'" + paper.getJournalTitle() + "'")
                    .replace("$FIRST_NAME", firstName != null ? firstName : "")
                    .replace("$LAST_NAME", lastName != null ? lastName : "");
        }

        if (emailBody != null && !emailBody.isEmpty()) {
            emailBody = emailBody.replace("$PMID", paper.getPmid().toString())
                    .replace("$PAPER_TITLE", "'" + paper.getTitle() + "'")
                    .replace("$PAPER_JOURNAL", "'" + paper.getJournalTitle() + "'")
                    .replace("$FIRST_NAME", firstName != null ? firstName : "")
                    .replace("$LAST_NAME", lastName != null ? lastName : "");

            // Only the body gets the proxy user name, taken from the first proxy that has
            // settings, or an empty string when none does.
            List<DBProxy> proxies = UserManager.getInstance().getDbUser().getProxies();
            DBProxy p = null;
            String userName = null;
            if (proxies != null && !proxies.isEmpty()) {
                for (DBProxy proxy : proxies) {
                    if (proxy.getProxySetting() != null) {
                        p = proxy;
                        userName = p.getProxySetting().getUsername();
                        break;
                    }
                }
            }

            emailBody = emailBody.replace("$PROXY_USER_NAME", userName != null ? userName : "");
        }

        IntentManager.sendEmail(getActivity(), new String[]{emailAddress}, emailSubject, emailBody, null);
    }

    /**
     * Same dark-mode wrapper, around the PubMed viewer.
     */
    private void startViewPubMedActivity() {
        final DBUser dbUser = UserManager.getInstance().getDbUser();

        if (((QxMDActivity) getActivity()).isInDarkMode() && (dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain() == null || !dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain())) {
            UserManager.getInstance().showWebViewInDarkModeAlert(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startViewPubMedActivityNoPrompt();
                }
            });
        } else {
            startViewPubMedActivityNoPrompt();
        }
    }

    private void startViewPubMedActivityNoPrompt() {
        Intent intent = new Intent(getActivity(), ItemViewerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PUBMED_VIEWER");
        intent.putExtra("KEY_ITEM_ID", this.paper.getPmid());
        // Request code 6 has no branch in onActivityResult.
        startActivityForResult(intent, 6);
    }

    /**
     * Same dark-mode wrapper, around manual proxy login.
     */
    private void startManualLoginActivity(final long proxyId) {
        final DBUser dbUser = UserManager.getInstance().getDbUser();

        if (((QxMDActivity) getActivity()).isInDarkMode() && (dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain() == null || !dbUser.getNeverShowWebViewInDarkModeAlertPromptAgain())) {
            UserManager.getInstance().showWebViewInDarkModeAlert(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startManualLoginActivityNoPrompt(proxyId);
                }
            });
        } else {
            startManualLoginActivityNoPrompt(proxyId);
        }
    }

    private void startManualLoginActivityNoPrompt(long proxyId) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_MANUAL_PROXY_LOGIN");
        intent.putExtra("ManualLoginFragment.KEY_PROXY_ID", proxyId);
        // Request code 5: on RESULT_OK the download restarts and the header is cleared.
        startActivityForResult(intent, 5);
    }

    /**
     * Hides the header before opening the proxy list. Request code 7 restarts the download flow on
     * return, whatever the result.
     */
    private void startAddProxyActivity() {
        topInfoHeader.setVisibility(View.GONE);
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_MY_PROXIES");
        startActivityForResult(intent, 7);
    }

    /**
     * Request code 8: success restarts the download, and anything else puts back the auth-failed
     * header.
     */
    private void startTwoFactorAuthActivity(long proxyId) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_TWO_FACTOR_AUTHENTICATION");
        intent.putExtra("TwoFactorAuthFragment.KEY_PROXY_ID", proxyId);

        startActivityForResult(intent, 8);
    }

    /**
     * Request code 10: the download restarts on return whatever the result code.
     */
    private void startCaptchaSolveActivity(String url) {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_CAPTCHA_SOLVER");
        intent.putExtra("CaptchaChallengeSolverFragment.KEY_URL", url);
        startActivityForResult(intent, 10);
    }

    /**
     * Addresses are split on commas with no trimming, so "a,b" gives two recipients and "a, b"
     * leaves a leading space on the second. It needs at least one institution proxy.
     */
    private void startEmailContactLibraryForSubscriptionActivity() {
        List<DBInstitution> institutionProxies = UserManager.getInstance().getDbUser().getInstitutionProxies();
        DBInstitution proxyInstitution = null;

        if (institutionProxies != null && !institutionProxies.isEmpty()) {
            proxyInstitution = institutionProxies.get(0);
        }

        String emailSubject = proxyInstitution.getContactLibraryRequestSubscriptionEmailSubject();
        String emailBody = proxyInstitution.getContactLibraryRequestSubscriptionEmailBody();
        String contactLibraryEmailAddress = proxyInstitution.getContactLibraryRequestSubscriptionEmailAddresses();

        IntentManager.sendEmail(getActivity(), contactLibraryEmailAddress.split(","), emailSubject, emailBody, null);
    }

    /**
     * Pmid 123 with uid 1700 gives the links prefix followed by "123.1700", so each fragment
     * instance observes only its own fetch.
     */
    private String getTaskIdForLinkFetch() {
        return TASK_ID_FETCH_LINKS_PREFIX + this.paper.getPmid().toString() + "." + uid;
    }

    private String getTaskIdForCollectionFetch() {
        return TASK_ID_FETCH_COLLECTIONS_PREFIX + this.paper.getPmid() + "." + uid;
    }

    private String getTaskIdForTrackingHtmlPdf() {
        return TASK_ID_TRACK_HTML_PDF_CLICK;
    }

    /**
     * Adds the collection, link, contact-date and related-papers ids to the base list, replacing a
     * null base list with a new one.
     */
    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();

        if (taskIds == null) {
            taskIds = new ArrayList<>();
        }

        taskIds.add(getTaskIdForCollectionFetch());
        taskIds.add(getTaskIdForLinkFetch());
        taskIds.add(TASK_ID_UPDATE_LIBRARY_CONTACT_DATE);
        taskIds.add(TASK_ID_FETCH_RELATED_OR_TRENDING_PAPERS);

        return taskIds;
    }

    /**
     * The base class gets the first chance. Returning true marks a task as handled here, and
     * unknown ids return false.
     */
    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle bundle) {
        if (!super.dataManagerMethodFinished(taskId, success, errors, bundle)) {
            // Collections: a non-empty success refills the pager in place, and an empty success
            // deletes two rows starting one above the pager, so its header goes too. A failure
            // shows the error mode. A collections section must exist for this.
            if (taskId.equals(getTaskIdForCollectionFetch())) {
                if (success) {
                    apiLabelCollections = bundle.getParcelableArrayList("DataManager.KEY_LABEL_COLLECTIONS_RESPONSE");
                    List<QxHorizontalScrollRowItem> sectionChildItems;

                    if (apiLabelCollections != null && !apiLabelCollections.isEmpty()) {
                        sectionChildItems = new ArrayList<>(apiLabelCollections.size());

                        for (APILabelCollection apiLabelCollection : apiLabelCollections) {
                            sectionChildItems.add(new CollectionHorizontalScrollRowItem(apiLabelCollection));
                        }

                        this.publicCollectionViewPagerRowItem.updateChildItems(sectionChildItems);
                        this.publicCollectionViewPagerRowItem.setViewMode(ViewPagerRowItem.ViewMode.IDLE);
                    } else {
                        int position = adapter.getPositionForRowItem(this.publicCollectionViewPagerRowItem);
                        int sectionNumber = adapter.getSectionForRowItemAtPosition(position);
                        adapter.deleteRowsAtIndex(position - 1, 2, sectionNumber);
                    }
                } else {
                    this.publicCollectionViewPagerRowItem.setViewMode(ViewPagerRowItem.ViewMode.ERROR);
                }
                return true;
            } else if (taskId.equals(getTaskIdForLinkFetch())) {
                // Links: with a pdf on disk, only the HTML button is refreshed. Otherwise DONE
                // either starts the download or shows the no-links options, and a failure shows
                // the retry options.
                if (success) {
                    if (paper.doesPdfFileExist()) {
                        updateHtmlLink();
                        if (htmlLink != null) {
                            updateDownloadBarForPdfAvailable();
                        }
                    } else {
                        linkFetchStatusChanged(LinkFetchStatus.DONE);
                    }
                } else {
                    linkFetchStatusChanged(LinkFetchStatus.FAILED);
                }
                return true;
            } else if (taskId.equals(TASK_ID_UPDATE_LIBRARY_CONTACT_DATE)) {
                return true;

            } else if (taskId.equals(TASK_ID_FETCH_RELATED_OR_TRENDING_PAPERS)) {
                // A failed fetch keeps the previous lists, but the rows are rebuilt either way.
                if (success) {
                    this.relatedPapers = bundle.getParcelableArrayList("DataManager.KEY_API_RELATED_PAPERS_RESPONSE");
                    this.trendingPapers = bundle.getParcelableArrayList("DataManager.KEY_API_TRENDING_PAPERS_RESPONSE");
                }

                rebuildRowItems();
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Shows the fetching state before starting the refresh. The result comes back under this
     * instance's link task id.
     */
    private void getLinksForPaper() {
        linkFetchStatusChanged(LinkFetchStatus.FETCHING);

        DataManager.getInstance().refreshLinksForPaper(this.paper.getPmid(), getTaskIdForLinkFetch());
    }

    /**
     * Clears and then recomputes the HTML link. Promoted papers always take the manager's HTML
     * link with no paywall check. A null link type with no promotion leaves it null.
     */
    private void updateHtmlLink() {

        htmlLink = null;
        if (promotion != null) {
            htmlLink = ItemLinkManager.getInstance().getHtmlUrlForPaper(paper);
        } else if (shouldUseDirectLinks != null && !shouldUseDirectLinks) {
            htmlLink = ItemLinkManager.getInstance().getHtmlUrlForPaper(paper);

            // For an empty link type, a link routed through an institution with paywall
            // restrictions is dropped when DataManager says paywalled downloads are restricted
            // there.
            if (htmlLink != null) {
                if (htmlLink.proxy != null) {
                    DBInstitution i = htmlLink.proxy.getInstitution();

                    // restricted paywall access, do not load the html link
                    if (DataManager.getInstance().paywallRestrictionsInPlaceForInstitution(i)) {
                        if (DataManager.getInstance().shouldRestrictPaywalledDownloadForInstitution(i)) {
                            htmlLink = null;
                        }
                    }
                }
            } else {
                // With no HTML link, the bar is expanded only if a pdf is already on disk.
                if (paper.doesPdfFileExist()) {
                    updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        } else {
            if (shouldUseDirectLinks != null && shouldUseDirectLinks) {
                htmlLink = ItemLinkManager.getInstance().getHtmlUrlForPaper(paper);

                if (htmlLink != null) {
                    // For direct links the HTML button takes the label of the direct link whose
                    // HTML URL matches the chosen link, ignoring case.
                    for (DBDirectLink dbDirectLink : paper.getDirectLinks()) {
                        if (dbDirectLink.getHtmlUrl() != null && !dbDirectLink.getHtmlUrl().isEmpty()
                                && dbDirectLink.getHtmlLabel() != null && !dbDirectLink.getHtmlLabel().isEmpty()) {
                            if (dbDirectLink.getHtmlUrl().equalsIgnoreCase(htmlLink.url)) {
                                viewHtmlTextView.setText(dbDirectLink.getHtmlLabel());
                                break;
                            }
                        }
                    }
                } else {
                    if (paper.doesPdfFileExist()) {
                        updateBottomSheetBehavior(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }
            }
        }
    }

    /**
     * Empty or missing link type gives false, "direct" gives true, and "none" gives null, all
     * ignoring case. Any other value also returns null.
     */
    private Boolean shouldUseDirectLinks() {
        Boolean shouldUseDirectLinks = null;
        if (paper.getLinkType() == null || paper.getLinkType().isEmpty()) {
            shouldUseDirectLinks = false;
        } else if (paper.getLinkType().equalsIgnoreCase("direct")) {
            shouldUseDirectLinks = true;
        } else if (paper.getLinkType().equalsIgnoreCase("none")) {
            shouldUseDirectLinks = null;
        }

        return shouldUseDirectLinks;
    }

    /**
     * Fetches links when the paper has none stored, or an empty list with an empty link type.
     * Otherwise, unless the link type maps to null, it downloads or falls back to the HTML button
     * or the PDF_NOT_FOUND state.
     */
    private void initPdfDownload() {
        if (paper.getLinks() == null || (paper.getLinks().isEmpty() && shouldUseDirectLinks != null && !shouldUseDirectLinks)) {
            getLinksForPaper();
        } else {
            // shouldUseDirectLinks is null when the link type is neither empty nor direct, no download is started then
            if (shouldUseDirectLinks != null) {
                // No pdf link means HTML only when an HTML link exists, and otherwise the
                // pdf-not-found failure display without a download attempt.
                if (ItemLinkManager.getInstance().getPdfLinksForPaper(paper).isEmpty()) {
                    updateHtmlLink();
                    if (htmlLink != null) {
                        updateDownloadBarOnlyHtmlAvailable();
                    } else {
                        updateDownloadBarStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.PDF_NOT_FOUND);
                    }
                } else {
                    // The second argument tells the download manager whether the paper is
                    // promoted.
                    if (promotion != null) {
                        PdfDownloadManager.getInstance().downloadPaper(this.paper, true);
                    } else {
                        PdfDownloadManager.getInstance().downloadPaper(this.paper, false);
                    }
                }
            }
        }
    }

    /**
     * The tag lets this class find an open password dialog: to avoid showing a second one, and to
     * reattach or dismiss it after recreation.
     */
    private static final String TAG_PROXY_PASSWORD = "TAG_PROXY_PASSWORD";

    private void promptForProxyPassword(long proxyId) {
        // Showing a dialog fragment after state has been saved throws, so the prompt is skipped
        // unless the fragment is resumed.
        if (!isResumed()) {
            return;
        }

        // A second request while the dialog is open is ignored. Otherwise the bar is hidden and
        // the proxy id is kept for the dialog's lifetime.
        if (getChildFragmentManager().findFragmentByTag(TAG_PROXY_PASSWORD) == null) {
            updateBottomSheetBehavior(BottomSheetBehavior.STATE_HIDDEN);

            proxyIdForPasswordDialog = proxyId;
            DBProxy proxy = DataManager.getInstance().getProxy(proxyId);
            // The message includes the proxy user name and the field shows the proxy's
            // placeholder, so the proxy must exist and have settings.
            PasswordDialogFragment dialog = PasswordDialogFragment.newInstance(getString(R.string.unable_to_retrieve_password, proxy.getProxySetting().getUsername()), proxy.getPasswordPlaceholder());

            dialog.setOnPasswordDialogFragmentInteractionListener(this);
            dialog.show(getChildFragmentManager(), TAG_PROXY_PASSWORD);
        }
    }

    /**
     * Asks whether to continue past a certificate error on the failed URL. It needs a resumed
     * fragment and a download with a proxy login, and returns silently otherwise.
     */
    private void promptForBadSslProceedPermission(long proxyId) {
        if (!isResumed()) {
            return;
        }

        PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(this.paper);
        ProxyLogin proxyLogin = download.proxyLogin;

        if (proxyLogin == null) {
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setTitle(getActivity().getResources().getString(R.string.ssl_cert_error_title));
        alert.setMessage(getActivity().getResources().getString(R.string.ssl_cert_error, proxyLogin.currentFailedUrl));

        // If the download rejects the proceed answer, this is logged as a handled exception and
        // the download restarts from the beginning.
        alert.setPositiveButton(getActivity().getString(R.string.proceed), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (!download.userResponseForBadSslPrompt(true)) {
                    Exception e = new Exception("False returned to abstract viewer after prompting for SSL");
                    CrashLogManager.getInstance().logHandledException(e);

                    PdfDownloadManager.getInstance().restartDownload(download.paper);
                }
            }
        });

        alert.setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                download.userResponseForBadSslPrompt(false);
            }
        });

        alert.create().show();
    }

    /**
     * Records how long the abstract was read, with the screen and search context, under the shared
     * mark-read id.
     */
    @Override
    public void markReadDuration(long duration) {
        DataManager.getInstance().markAbstractReadDuration(paper, promotion, duration, screenType, searchTerm, TASK_ID_MARK_READ_PREFIX);
    }

    /**
     * Being static final, this is initialized when the class loads, so onCreate can use it before
     * this line.
     */
    private static final String TASK_ID_FETCH_RELATED_OR_TRENDING_PAPERS = "PaperAbstractViewerFragment.TASK_ID_FETCH_RELATED_OR_TRENDING_PAPERS";

    /**
     * The id contains no pmid or uid, so a fetch running for any instance of this fragment causes
     * this call to skip.
     */
    private void fetchRelatedOrTrendingPapers() {
        if (!DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_FETCH_RELATED_OR_TRENDING_PAPERS)) {
            DataManager.getInstance().fetchRelatedOrTrendingPapers(this.paper.getPmid(), TASK_ID_FETCH_RELATED_OR_TRENDING_PAPERS);
        }
    }

    /**
     * Fires the promotion's abstract-view tracking URL when there is one, then marks the abstract
     * read with the screen, search and collection context.
     */
    @Override
    public void markViewed() {
        if (this.promotion != null && this.promotion.trackingUrlAbstractView != null && !this.promotion.trackingUrlAbstractView.isEmpty()) {
            trackHtmlUrl(this.promotion.trackingUrlAbstractView);
        }

        DataManager.getInstance().markAbstractRead(this.paper, this.promotion, screenType, searchTerm, TASK_ID_MARK_READ_PREFIX, collectionId, collectionPromotionId);
    }

    private void requestFileStoragePermission() {
        // From API 33 on, no storage permission is requested. The download starts at once, and if
        // a request had been in progress, the main tip is shown when enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // no storage permission request from API 33 on, continue with the pdf download
            if( isProcessingPermissionRequest){
                // show the main instructions if the paper instructions are enabled
                if(DataManager.getInstance().getIsPaperMainInstuructionsEnabled()) {
                    openInstructionalOverlays(1);
                }
            }
            isProcessingPermissionRequest = false;
            initPdfDownload();
            return;
        }
        // Request code 99 ties the answer to onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
    }

    /**
     * The flag is set as soon as an answer arrives. Granting clears it and downloads. A denial
     * with a rationale shows a dialog whose every choice clears it. A permanent denial clears it
     * and attempts the download anyway.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 99: {
                isProcessingPermissionRequest = true;
                // start the download if the permission has been granted
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isProcessingPermissionRequest = false;
                    initPdfDownload();
                } else {

                    // if they have selected 'don't ask again' this will return false
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        (new AlertDialog.Builder(getActivity()))
                                .setTitle(R.string.dialog_permission_rational_external_storage_title)
                                .setMessage(R.string.dialog_permission_rational_external_storage_body)
                                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isProcessingPermissionRequest = false;
                                        initPdfDownload();
                                    }
                                })
                                .setPositiveButton(R.string.ask_again, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isProcessingPermissionRequest = false;
                                        requestFileStoragePermission();
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        isProcessingPermissionRequest = false;
                                        initPdfDownload();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        isProcessingPermissionRequest = false;
                        initPdfDownload();
                    }
                }
                // The flag is still set only while the rationale dialog is open; in that case the
                // main tip is shown behind it when enabled.
                if(isProcessingPermissionRequest) {
                    // show the main instructions if the paper instructions are enabled
                    if(DataManager.getInstance().getIsPaperMainInstuructionsEnabled()) {
                        openInstructionalOverlays(1);
                    }
                }
            }
        }
    }

    /**
     * Puts one string value under the given key and sends it as a Firebase event through
     * AnalyticsManager.
     */
    private void sendFirebaseEventForAbstractPaper(String firebaseEvent, String firebaseKey, String failType) {
        Bundle bundle = new Bundle();
        bundle.putString(firebaseKey, failType);
        AnalyticsManager.getInstance().trackFirEvent(firebaseEvent, bundle);
    }

    /**
     * Appends institution names to the subtitle. No names leaves the subtitle alone, one gives "
     * A.", two give " A", the joining word and "B.", and three or more give " A, B" followed by
     * the joining word and "C.".
     */
    private StringBuilder posibleInstitutionsHeaderDescription(ArrayList<APIPotentialInstitution> potentialInstitutions) {
        StringBuilder institutionsNames = new StringBuilder();
        institutionsNames.append(getString(R.string.header_paywalled_sub_title));

        // The list must be non-null, because isEmpty is called on it directly.
        if (potentialInstitutions.isEmpty()) {
            return institutionsNames;
        } else if (potentialInstitutions.size() < 2) {
            institutionsNames.append(" ");
            institutionsNames.append(potentialInstitutions.get(0).name);
            institutionsNames.append(".");
            return institutionsNames;
        } else if (potentialInstitutions.size() < 3) {
            institutionsNames.append(" ");
            institutionsNames.append(potentialInstitutions.get(0).name);
            institutionsNames.append(" ");
            institutionsNames.append(getString(R.string.search_text_entry_concatenator));
            institutionsNames.append(" ");
            institutionsNames.append(potentialInstitutions.get(1).name);
            institutionsNames.append(".");
        } else {
            // Each name but the last is followed by a comma. Before the last name, the character
            // at length - 2, which is the previous comma, is deleted: " A, B, " becomes " A, B "
            // and then gets the joining word.
            for (Iterator<APIPotentialInstitution> it = potentialInstitutions.iterator(); it.hasNext(); ) {
                APIPotentialInstitution apiPotentialInstitution = it.next();

                institutionsNames.append(" ");

                if (!it.hasNext()) {
                    // drop the comma after the previous name before the concatenator
                    institutionsNames.delete(institutionsNames.length() - 2, institutionsNames.length() - 1);
                    institutionsNames.append(getString(R.string.search_text_entry_concatenator));
                    institutionsNames.append(" ");
                    institutionsNames.append(apiPotentialInstitution.name);
                    institutionsNames.append(".");
                } else {
                    institutionsNames.append(apiPotentialInstitution.name);
                    institutionsNames.append(",");
                }
            }
        }

        return institutionsNames;
    }

    /**
     * Shows tip 1 (the main tip) or tip 2 (the saved-collection tip) over a blurred screen after
     * one second. It skips when the activity is gone or the blur is already visible, so a tip
     * already on screen is not replaced.
     */
    public void openInstructionalOverlays(int tipNumber) {

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getActivity() == null || (blurOverlay != null && blurOverlay.getVisibility() == View.VISIBLE)) {
                return;
            }

            // The blur is set up again on each call before it is shown and enabled.
            setupBlurOverlay();
            blurOverlay.setVisibility(View.VISIBLE);
            blurOverlay.setBlurEnabled(true);

            View blurLayout = getActivity().findViewById(R.id.main_blur_layout);
            blurLayout.setVisibility(View.VISIBLE);
            View subtitleTextView = getActivity().findViewById(R.id.subtitle_text);
            paperInstructionsFirstStep = getActivity().findViewById(R.id.paper_first_step_layout);
            View paperSecondStepLayout = getActivity().findViewById(R.id.paper_second_step_layout);

            // Each tip is shown only when it is currently gone, and the other tip is hidden, so
            // one tip shows at a time.
            if (tipNumber == 1 && paperInstructionsFirstStep.getVisibility() == View.GONE) {
                paperInstructionsFirstStep.setVisibility(View.VISIBLE);
                subtitleTextView.setVisibility(View.VISIBLE);

                TextView firstStepTextView = paperInstructionsFirstStep.findViewById(R.id.first_step_textview);
                firstStepTextView.setText(HtmlCompat.fromHtml(getString(R.string.paper_tap_on_star_to_save_overlay), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                paperInstructionsFirstStep.setVisibility(View.GONE);
            }

            if (tipNumber == 2 && paperSecondStepLayout.getVisibility() == View.GONE) {
                paperSecondStepLayout.setVisibility(View.VISIBLE);
                subtitleTextView.setVisibility(View.VISIBLE);
            } else {
                paperSecondStepLayout.setVisibility(View.GONE);
            }

            // Tapping the overlay hides the tip and disables it in DataManager for good, then
            // removes the blur and its layout.
            blurOverlay.setOnClickListener(view -> {
                if (tipNumber == 1) {
                    paperInstructionsFirstStep.setVisibility(View.GONE);
                    subtitleTextView.setVisibility(View.GONE);
                    DataManager.getInstance().setIsPaperMainInstuructionsEnabled(false);
                } else if (tipNumber == 2) {
                    paperSecondStepLayout.setVisibility(View.GONE);
                    subtitleTextView.setVisibility(View.GONE);
                    DataManager.getInstance().setIsPaperInstuructionsEnabled(false);
                }
                blurLayout.setVisibility(View.GONE);
                blurOverlay.setBlurEnabled(false);
                blurOverlay.setVisibility(View.GONE);
            });
        }, 1000);
    }


    /**
     * Changes the sheet after 100 ms on the bar's handler. Expanded makes the bar visible and any
     * other state hides it. A "none" link type always ends hidden. The margins are reapplied
     * afterwards.
     */
    private void updateBottomSheetBehavior(int bottomSheetHiddenExpanded) {
        // Update with a short delay
        bottomBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The requested state is applied first and may be overridden below: asking for
                // EXPANDED on a paper whose link type is "none" still leaves the bar hidden.
                bottomSheetBehavior.setState(bottomSheetHiddenExpanded);

                if (bottomSheetHiddenExpanded == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomBar.setVisibility(View.VISIBLE);
                } else {
                    bottomBar.setVisibility(View.GONE);
                }

                if (paper.getLinkType() != null && paper.getLinkType().equalsIgnoreCase("none")) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    bottomBar.setVisibility(View.GONE);
                }

                updateViewsBottomMargin();
            }
        }, 100);
    }


}
