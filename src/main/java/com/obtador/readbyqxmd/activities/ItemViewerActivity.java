/*
 * Shows one paper in one of four viewer fragments, chosen by the "EXTRA_FRAGMENT_TYPE" intent
 * extra. The paper comes from local data when it is there; otherwise it is fetched by PubMed id or
 * DOI. onCreate and onResume either add the fragment at once or start a fetch. Its result returns
 * through dataManagerMethodFinished, which stores the paper, registers for that paper's label and
 * vote tasks, and then adds the fragment. The fields paper, paperId and promotion are shared by
 * the fetch callback, the toolbar menu and the copy and share actions. Every task id ends in the
 * current paperId.
 */
package com.obtador.readbyqxmd.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.EditPaperLabelsFragment;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.fragments.viewers.ItemHtmlViewerFragment;
import com.obtador.readbyqxmd.fragments.viewers.ItemPdfViewerFragment;
import com.obtador.readbyqxmd.fragments.viewers.PaperAbstractViewerFragment;
import com.obtador.readbyqxmd.fragments.viewers.PubMedViewerFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.CrashLogManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.IntentManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.util.FileStorageManager;
import com.obtador.readbyqxmd.util.FirebaseEventsConstants;

import java.util.ArrayList;
import java.util.List;

public class ItemViewerActivity extends DataObserverActivity {

    /**
     * Task ids get "." and the paper id appended, so each paper has its own tasks; with paperId
     * 12345 the fetch runs as "ItemViewerActivity.TASK_ID_FETCH_PAPER.12345".
     */
    private static final String TASK_ID_FETCH_PAPER = "ItemViewerActivity.TASK_ID_FETCH_PAPER";
    private static final String TASK_ID_THUMB_VOTE_UP = "ItemViewerActivity.TASK_ID_THUMB_VOTE_UP";
    private static final String TASK_ID_THUMB_VOTE_DOWN = "ItemViewerActivity.TASK_ID_THUMB_VOTE_DOWN";
    /**
     * Share reports use this fixed id with no paper suffix, and this class neither observes it nor
     * handles it in dataManagerMethodFinished.
     */
    private static final String TASK_ID_SHARE_PAPER = "ItemViewerActivity.TASK_ID_SHARE_PAPER";
    /**
     * Request code passed when the label editor is started; in this class, label results arrive
     * through the label-edit task callback instead.
     */
    private static final int ACTIVITY_RESULT_CODE_ITEM_LABELS_UPDATED = 1;

    /**
     * Null until it is found in local data or fetched; the menu methods and the fetch logic in
     * onResume branch on this null.
     */
    private DBPaper paper;
    /**
     * Read from "KEY_ITEM_ID", defaulting to 0, and replaced by the fetched paper's pmid after a
     * successful fetch, which also changes every task id built from it.
     */
    long paperId;
    /**
     * Comes from the intent and may be replaced by a promotion returned with the fetch; it drives
     * comment and share visibility, the minified share text and the identifier sent with fetches
     * and share reports.
     */
    private APIPromotion promotion;
    /**
     * When non-empty, the paper is fetched by DOI instead of by paperId.
     */
    private String doi;
    private String collectionPromotionId;
    /**
     * Shown only for the PDF viewer type and hidden in onCreate otherwise.
     */
    public ToolbarCoordinatorLayout toolbarCoordinatorLayout;
    public ProgressBar webLoadingProgressBar;

    /**
     * Wraps the error text from the base class into the paper-fetch error message.
     */
    @Override
    protected String textForErrorView(String errorString) {
        return getString(R.string.error_fetching_paper, errorString);
    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.status_bar_color_default);
    }

    @Override
    public int getActionBarColor() {
        return ContextCompat.getColor(this, R.color.action_bar_color_default);
    }

    /**
     * @return A list of tags from the DataManager that this activity would like to receive callbacks for.
     * Subclasses should call super.getDataChangeTaskIdsToObserve, obtain the super array, add to it and return it.
     * When a data change occurs for a registered data tag, this Activity will receive a callback.
     */
    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // The base list may be null, so a fresh list is used in that case before ids are added.
        List<String> ids = super.getDataChangeTaskIdsToObserve();
        if (ids == null) {
            ids = new ArrayList<>();
        }
        // Label and vote ids are added only if the paper is already known here; after a fetch, the
        // callback registers them directly instead.
        if (paper != null) {
            ids.add(EditPaperLabelsFragment.getPaperLabelEditTaskId(paperId));
            ids.add(getTaskIdForThumbVoteUp());
            ids.add(getTaskIdForThumbVoteDown());
        }
        // The fetch id is always observed and is built from paperId as it is at the time of this
        // call.
        ids.add(getFetchPaperTaskId());
        return ids;
    }

    /**
     * Built per paper, matching the suffix scheme of the other task ids.
     */
    private String getTaskIdForThumbVoteUp() {
        return TASK_ID_THUMB_VOTE_UP + "." + paperId;
    }

    private String getTaskIdForThumbVoteDown() {
        return TASK_ID_THUMB_VOTE_DOWN + "." + paperId;
    }

    /**
     * Called from DataManager after a method completes.
     */
    @Override
    public boolean dataManagerMethodFinished(String tag, boolean isSuccess, List<QxError> errors, Bundle returnData) {
        // The base class gets the first chance; if it reports the tag as handled, nothing below
        // runs.
        if (super.dataManagerMethodFinished(tag, isSuccess, errors, returnData)) {
            return true;

        } else {
            // This checks against the label-edit id of the current paperId, so it only matches
            // edits of this paper.
            if (tag.equals(EditPaperLabelsFragment.getPaperLabelEditTaskId(paperId))) {
                // Labels updated
                if (isSuccess) {
                    Toast.makeText(this, R.string.labels_updated, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.labels_updated_error, Toast.LENGTH_SHORT).show();
                }

                // Update toolbar's star button
                invalidateOptionsMenu();

                return true;

            } else if (tag.equals(getFetchPaperTaskId())) {
                if (isSuccess) {
                    // The fetched paper comes back under "KEY_API_FETCHED_PAPER". A successful
                    // task with no paper is treated as "not found" and shown in the error view.
                    APIPaper apiPaper = returnData.getParcelable("KEY_API_FETCHED_PAPER");
                    if (apiPaper != null) {
                        // addActivePaper turns the API result into the stored paper. paperId then
                        // takes its pmid, so a DOI launch that began with paperId 0 continues
                        // under the real pmid.
                        paper = DataManager.getInstance().addActivePaper(apiPaper);
                        if (paper != null) {
                            paperId = paper.getPmid().longValue();
                        }

                        // The promotion is only replaced when the response carries one; otherwise
                        // the one from the intent stays.
                        APIPromotion apiPromotion = returnData.getParcelable("KEY_API_FETCHED_PROMOTION");
                        if (apiPromotion != null) {
                            promotion = apiPromotion;
                        }

                        // These registrations are needed here because the ids depend on the
                        // updated paperId and the paper only now exists.
                        DataManager.getInstance().registerDataManagerListener(this, EditPaperLabelsFragment.getPaperLabelEditTaskId(paperId));
                        DataManager.getInstance().registerDataManagerListener(this, getTaskIdForThumbVoteDown());
                        DataManager.getInstance().registerDataManagerListener(this, getTaskIdForThumbVoteUp());
                        // This may return without adding anything if the activity is in the
                        // background; onResume then adds the fragment because none is present.
                        addFragmentToContainer();
                    } else {
                        List<QxError> err = new ArrayList<>(1);
                        // A one-element error list is built so the error view has something to
                        // show.
                        err.add(new QxError(QxError.ErrorType.NOT_SET, 0, getString(R.string.paper_not_found)));
                        setViewMode(ViewMode.ERROR, err);
                    }

                } else {
                    // When the fetch failed, the data manager's errors are passed straight to the
                    // error view.
                    setViewMode(ViewMode.ERROR, errors);
                }
            }

        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initializeForceUp();

        // There is nothing to show without an intent or a fragment type, so the activity closes
        // before any view setup.
        if (getIntent() == null) {
            finish();
            return;
        }

        String fragType = getIntent().getStringExtra("EXTRA_FRAGMENT_TYPE");
        if (fragType == null) {
            finish();
            return;
        }

        // The content, loading and error views must be set before any setViewMode call, including
        // those from the fetch callback.
        setQxContentView(findViewById(R.id.container_view));
        setLoadingView(findViewById(R.id.refreshing_view));
        setErrorView(findViewById(R.id.error_view));

        registerForceupReceiver();

        toolbarCoordinatorLayout = findViewById(R.id.toolbarCoordinatorLayout);
        if (!fragType.equals("EXTRA_FRAGMENT_TYPE_ITEM_PDF_VIEWER")) {
            // hide the pspdfkit toolbar outside the pdf viewer
            toolbarCoordinatorLayout.setVisibility(View.GONE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        webLoadingProgressBar = findViewById(R.id.web_loading_progress_bar);

        // paperId defaults to 0 and doi may be null, so a DOI-only launch fetches with paperId 0
        // in its task id.
        paperId = getIntent().getLongExtra("KEY_ITEM_ID", 0L);
        doi = getIntent().getStringExtra("KEY_DOI_ITEM_ID");
        CrashLogManager.getInstance().leaveBreadcrumb("pmid: " + paperId);
        paper = DataManager.getInstance().getPaperWithPmid(paperId);
        promotion = getIntent().getParcelableExtra("KEY_PROMOTION");
        collectionPromotionId = getIntent().getStringExtra("KEY_COLLECTION_PROMOTION_ID");

        setTitle("");

        // A promotion whose type is null discards the cached paper, so the fetch below runs even
        // though a local copy exists.
        if (paper != null && promotion != null) {
            if (promotion.type == null) {
                // promotion without a type: fetch the paper again
                paper = null;
            }
        }

        if (paper == null) {
            // A non-empty DOI takes priority; otherwise the fetch is by paperId together with the
            // promotion identifier, or null when there is no promotion.
            if (doi == null || doi.isEmpty()) {
                DataManager.getInstance().fetchPaper(paperId, promotion != null ? promotion.identifier : null, getFetchPaperTaskId());
            } else {
                DataManager.getInstance().fetchPaper(doi, getFetchPaperTaskId());
            }
        }

        if (paper != null) {
            // paper info found in db, set up fragment
            if (savedInstanceState == null || getDefaultFragment() == null) {
                addFragmentToContainer();
            }
        }
    }

    /**
     * Builds the viewer fragment named by the intent from paperId, promotion and further extras,
     * then switches to the idle view. Callers are onCreate, onResume and the fetch callback.
     */
    private void addFragmentToContainer() {
        // only add fragments while the activity is in the foreground
        if (!isActivityForeground) {
            return;
        }
        
        String fragType = getIntent().getStringExtra("EXTRA_FRAGMENT_TYPE");

        QxMDFragment f = null;

        switch (fragType) {
            case "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT":
                // Missing extras fall back to 0, 0L or false; only the abstract viewer gets the
                // "KEY_TO_COMMENT_SECTION" flag.
                f = PaperAbstractViewerFragment.newInstance(
                        paperId,
                        promotion,
                        getIntent().getStringExtra("KEY_SEARCH_TERM"),
                        getIntent().getIntExtra("KEY_ORIGINATING_SCREEN_TYPE_ORDINAL", 0),
                        getIntent().getLongExtra("KEY_COLLECTION_ID", 0L),
                        getIntent().getStringExtra("KEY_COLLECTION_PROMOTION_ID"),
                        getIntent().getBooleanExtra("KEY_TO_COMMENT_SECTION", false));
                break;

            case "EXTRA_FRAGMENT_TYPE_PUBMED_VIEWER":
                f = PubMedViewerFragment.newInstance(paperId);
                break;

            case "EXTRA_FRAGMENT_TYPE_ITEM_HTML_VIEWER":
                f = ItemHtmlViewerFragment.newInstance(
                        paperId,
                        promotion,
                        getIntent().getStringExtra("KEY_SEARCH_TERM"),
                        getIntent().getIntExtra("KEY_ORIGINATING_SCREEN_TYPE_ORDINAL", 0),
                        getIntent().getLongExtra("KEY_COLLECTION_ID", 0L),
                        getIntent().getStringExtra("KEY_COLLECTION_PROMOTION_ID"));
                break;

            case "EXTRA_FRAGMENT_TYPE_ITEM_PDF_VIEWER":
                f = ItemPdfViewerFragment.newInstance(
                        paperId,
                        promotion,
                        getIntent().getStringExtra("KEY_SEARCH_TERM"),
                        getIntent().getIntExtra("KEY_ORIGINATING_SCREEN_TYPE_ORDINAL", 0),
                        getIntent().getLongExtra("KEY_COLLECTION_ID", 0L),
                        getIntent().getStringExtra("KEY_COLLECTION_PROMOTION_ID"));
                break;
        }

        // An unknown fragment type leaves f null, and the activity closes instead of showing an
        // empty container.
        if (f == null) {
            finish();
            return;
        }

        addFragmentToContainer(f, R.id.fragment_container);

        // The idle mode replaces any loading or error view once the fragment is in place.
        setViewMode(ViewMode.IDLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The menu is rebuilt on every start, so the star colour and visible items match the paper
        // after returning from the label editor or another screen.
        invalidateOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the paper is still missing, the loading view is shown while the fetch is reported as
        // running. Otherwise the fetch is started again, using the same DOI-or-pmid choice as
        // onCreate.
        if (paper == null) {
            if (DataManager.getInstance().isTaskCurrentlyRunning(getFetchPaperTaskId())) {
                setViewMode(ViewMode.LOADING);
            } else {
                if (doi == null || doi.isEmpty()) {
                    DataManager.getInstance().fetchPaper(paperId, promotion != null ? promotion.identifier : null, getFetchPaperTaskId());
                } else {
                    DataManager.getInstance().fetchPaper(doi, getFetchPaperTaskId());
                }
            }
        } else if (getDefaultFragment() == null) {
            // This covers a paper that arrived while the activity was in the background, when
            // addFragmentToContainer returned early.
            addFragmentToContainer();
        }
    }

    @Override
    public void onToolbarBackPressed() {
        // html and pubmed viewers handle toolbar back through onBackPressed
        String fragType = getIntent().getStringExtra("EXTRA_FRAGMENT_TYPE");
        if (fragType.equals("EXTRA_FRAGMENT_TYPE_ITEM_HTML_VIEWER") ||
                fragType.equals("EXTRA_FRAGMENT_TYPE_PUBMED_VIEWER")) {
            super.onBackPressed(true);
        } else {
            super.onToolbarBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // This only delegates; the abstract cleanup happens in onBackConfirmed.
        super.onBackPressed();
    }

    @Override
    protected void onBackConfirmed() {

        // abstract viewer: remove the active paper
        String fragType = getIntent().getStringExtra("EXTRA_FRAGMENT_TYPE");

        // Only the abstract viewer removes the active paper, undoing the addActivePaper done after
        // a fetch.
        if (fragType != null && fragType.equals("EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT")) {
            DataManager.getInstance().removeActivePaper(paperId);
        }
    }

    /**
     * Built from the current paperId, so it changes once a fetch replaces paperId.
     */
    private String getFetchPaperTaskId() {
        return TASK_ID_FETCH_PAPER + "." + paperId;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without a paper no items are inflated, and returning true still shows the empty menu.
        if (paper == null)
            return true;

        if (UserManager.getInstance().getActiveUserAccountType() != UserManager.AccountType.REGULAR) {
            // don't let promoted users/anon users favourite items etc
            return true;
        }

        // onPrepareOptionsMenu applies the same two guards, so the findItem lookups there only run
        // after this inflate has happened.
        getMenuInflater().inflate(R.menu.menu_paper_options, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (paper == null)
            return true;

        if (UserManager.getInstance().getActiveUserAccountType() != UserManager.AccountType.REGULAR) {
            // don't let promoted users/anon users favourite items etc
            return true;
        }

        MenuItem openInItem = menu.findItem(R.id.paper_open_in);
        MenuItem exportItem = menu.findItem(R.id.paper_export);
        MenuItem copyItem = menu.findItem(R.id.paper_action_copy);
        MenuItem citeItem = menu.findItem(R.id.paper_cite);
        MenuItem shareItem = menu.findItem(R.id.paper_action_share);

        // hide comment and share buttons as set by the promotion
        if (promotion != null) {
            // These are Boolean objects, so null counts as false and leaves the items visible.
            if (promotion.disableComments != null && promotion.disableComments) {
                MenuItem commentItem = menu.findItem(R.id.paper_action_view_comments);
                commentItem.setVisible(false);
            }
            if (promotion.hideShares != null && promotion.hideShares) {
                shareItem.setVisible(false);
            }
        }
        // Open-in and export are only shown when the PDF file exists, so openPdf and exportPdf are
        // only reached with a file present.
        boolean hasPdf = paper.doesPdfFileExist();

        // Copy DOI is hidden for a null or empty DOI, which guards copyDoiToClipboard.
        menu.findItem(R.id.paper_action_copy_doi).setVisible(paper.getDoi() != null && !paper.getDoi().isEmpty());

        openInItem.setVisible(hasPdf);
        exportItem.setVisible(hasPdf);
        copyItem.setVisible(paper.getIsPubmedPaper());

        // color star based on favorite status
        ColorFilter colorFilter = null;
        // The star is tinted when the paper has at least one label. A null filter clears any
        // earlier tint, which matters because the same icon drawable can be reused.
        if (paper.getLabelCount() != null && paper.getLabelCount() > 0) {
            colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.menu_favorite), PorterDuff.Mode.SRC_IN);
        }
        MenuItem starItem = menu.findItem(R.id.paper_action_star);
        Drawable icon = starItem.getIcon();
        icon.setColorFilter(colorFilter);

        // While a label edit for this paper is running, the star is replaced by a tinted spinner;
        // the menu is rebuilt when the task finishes.
        boolean isRunning = DataManager.getInstance().isTaskCurrentlyRunning(EditPaperLabelsFragment.getPaperLabelEditTaskId(paperId));
        if (isRunning) {
            // show a spinner while labels are being saved
            starItem.setActionView(R.layout.view_progress_bar_in_toolbar);

            View spinner = starItem.getActionView().findViewById(R.id.progress_bar);
            // The spinner is only tinted if the view really is a ProgressBar.
            if (spinner instanceof ProgressBar) {
                ((ProgressBar) spinner).getIndeterminateDrawable()
                        .setColorFilter(ContextCompat.getColor(this, R.color.toolbar_tint), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        } else {
            // Clearing the action view brings back the star icon after a previous spinner.
            starItem.setActionView(null);
        }

        // open the cite viewer when the cite item is clicked
        citeItem.setOnMenuItemClickListener(menuItem -> {
            // Returning false lets the click continue to onOptionsItemSelected, which has no cite
            // case and passes it to super.
            openCiteViewer(paperId);
            return false;
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returning true consumes the click; unknown ids fall through to super.
        switch (id) {
            case R.id.paper_export:
                exportPdf();
                return true;
            case R.id.paper_open_in:
                openPdf();
                return true;
            case R.id.paper_action_star:
                showEditLabelsDialog();
                return true;
            case R.id.paper_action_copy_full_abstract:
                copyAbstractToClipboard();
                return true;
            case R.id.paper_action_copy_title:
                copyTitleToClipboard();
                return true;
            case R.id.paper_action_copy_link:
                copyLinkToClipboard();
                return true;
            case R.id.paper_action_copy_pmid:
                copyPmidToClipboard();
                return true;
            case R.id.paper_action_copy_doi:
                copyDoiToClipboard();
                return true;
            case R.id.paper_action_share_email:
                emailPaper();
                return true;
            case R.id.paper_action_share_twitter:
                shareViaTwitter();
                return true;
            case R.id.paper_action_share_other:
                shareViaOther();
                return true;
            case R.id.paper_action_share_facebook:
                shareViaFacebook();
                return true;
            case R.id.paper_action_view_comments:
                // Returning false leaves the comments click unconsumed, so later handlers, such as
                // a fragment's onOptionsItemSelected, can act on it.
                sendFirebaseEventForPageAction(FirebaseEventsConstants.ABS_TOOLBAR_ACTION,
                        getString(R.string.comment));
                return false;
            case R.id.paper_action_share:
                // Only analytics is recorded here; the individual share choices are handled by
                // their own cases.
                sendFirebaseEventForPageAction(FirebaseEventsConstants.ABS_TOOLBAR_ACTION,
                        getString(R.string.share_firebase_action));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The parameter shadows the paperId field; the caller passes the field.
     */
    private void openCiteViewer(long paperId) {
        Intent i = new Intent(this, FragmentContainerActivity.class);
        i.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_CITE_VIEWER");
        i.putExtra("KEY_PAPER_PMID", paperId);
        startActivity(i);
    }

    /**
     * Opens the label editor for this paper; the result comes back through the label-edit task,
     * which triggers a toast and a menu rebuild.
     */
    private void showEditLabelsDialog() {
        Intent i = new Intent(this, FragmentContainerActivity.class);
        i.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_PAPER_LABELS");
        i.putExtra("KEY_PAPER_ID", paperId);
        startActivityForResult(i, ACTIVITY_RESULT_CODE_ITEM_LABELS_UPDATED);
    }

    private void copyLinkToClipboard() {
        // The address is built from the paper's pmid rather than the paperId field.
        String url = "https://www.paper-share.example/r/" + paper.getPmid();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(url, url);
        clipboard.setPrimaryClip(clip);

        showCopiedToClipboardToast();
    }

    private void copyTitleToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The title is used as both the clip label and its text.
        ClipData clip = ClipData.newPlainText(paper.getTitle(), paper.getTitle());
        clipboard.setPrimaryClip(clip);

        showCopiedToClipboardToast();
    }

    private void copyAbstractToClipboard() {
        // The clip has journal details, title, authors and pmid on separate lines, then a blank
        // line before the flat abstract text.
        String abstractText = paper.getJournalDetailsForAbstractView() + "\n"
                + paper.getTitle() + "\n"
                + paper.getAuthors() + "\n"
                + paper.getPmid() + "\n\n"
                + paper.getAbstracTextFlat();

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(paper.getTitle(), abstractText);
        clipboard.setPrimaryClip(clip);

        showCopiedToClipboardToast();
    }

    private void copyPmidToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The pmid is converted to text for both the label and the clip.
        ClipData clip = ClipData.newPlainText(paper.getPmid().toString(), paper.getPmid().toString());
        clipboard.setPrimaryClip(clip);

        showCopiedToClipboardToast();
    }

    private void copyDoiToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Only reachable when the DOI item is visible, which requires a non-empty DOI.
        ClipData clip = ClipData.newPlainText(paper.getDoi(), paper.getDoi());
        clipboard.setPrimaryClip(clip);

        showCopiedToClipboardToast();
    }

    private void showCopiedToClipboardToast() {
        Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each share channel has a one-letter code that is sent with share reach reports.
     */
    public enum ShareType {
        FACEBOOK("f"),
        TWITTER("t"),
        EMAIL("e"),
        LINK("l");

        private String typeCode;

        ShareType(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getCode() {
            return typeCode;
        }
    }

    private void emailPaper() {
        DBUser user = UserManager.getInstance().getDbUser();

        // A null auto-attach setting counts as false.
        boolean includeAttachment = user.getAutoAttachPDFs() == null ? false : user.getAutoAttachPDFs();

        Uri attachmentUri = null;
        boolean hasPdf = paper.doesPdfFileExist();
        // The PDF is attached only when the file exists and the user opted in; otherwise the email
        // is sent with a null attachment.
        if (hasPdf && includeAttachment) {
            attachmentUri = FileStorageManager.getInstance().getUri(paper.getPdfFilePath(), UserManager.getInstance().getDbUser(), this);
        }

        String bodyHtml = null;
        // The minified body uses only the pmid; the full body also has the title, journal and
        // authors.
        if (promotion != null && promotion.minifyShareText != null && promotion.minifyShareText) {
            bodyHtml = getString(R.string.share_paper_email_minify, paper.getPmid().toString());
        } else {
            bodyHtml = getString(R.string.share_paper_email, paper.getTitle(), paper.getJournalTitle(), paper.getAuthors(), paper.getPmid().toString(), paper.getPmid().toString());
        }

        IntentManager.sendEmail(
                this,
                null,
                getString(R.string.share_paper_email_subject, paper.getTitle()),
                bodyHtml,
                attachmentUri);

        // The reach report carries the email code and the promotion identifier, or null when there
        // is no promotion.
        DataManager.getInstance().reportShareReach(paper.getPmid(), ShareType.EMAIL.getCode(),
                promotion != null ? promotion.identifier : null,
                TASK_ID_SHARE_PAPER);
    }

    private void shareViaTwitter() {
        // The trailing space separates the title from the address that follows it.
        String title = paper.getTitle() + " ";
        String text = null;
        if (promotion != null && promotion.minifyShareText != null && promotion.minifyShareText) {
            text = String.format("https://www.paper-share.example/r/%s", paper.getPmid());
            text += " #ReadPapersApp";
        } else {
            // shorten long titles to keep the post short
            if (title.length() > 231) {
                // Long titles are capped at 231 characters: a 300-character title plus its space
                // makes 301, which is cut to 227 characters and then "... " is added, giving 231.
                title = title.substring(0, 227) + "... ";
            }
            // The default text uses the address without a scheme, while the minified text above
            // includes one.
            text = "Great article: " + title + String.format("www.paper-share.example/r/%s", paper.getPmid());
            text += " #ReadPapersApp";
        }
        IntentManager.shareToTwitter(this, text);

        DataManager.getInstance().reportShareReach(paper.getPmid(), ShareType.TWITTER.getCode(),
                promotion == null ? null : promotion.identifier,
                TASK_ID_SHARE_PAPER);
    }

    private void shareViaOther() {
        // Shares only the paper address through a general share intent; this method sends no reach
        // report.
        IntentManager.shareGeneral(this, "https://www.paper-share.example/r/" + paper.getPmid());
    }

    private void shareViaFacebook() {
        // The shared address is built from the pmid, and the report carries the Facebook code.
        IntentManager.shareToFacebook(this, String.format("https://www.paper-share.example/r/%s", paper.getPmid()));

        DataManager.getInstance().reportShareReach(
                paper.getPmid(),
                ShareType.FACEBOOK.getCode(),
                promotion == null ? null : promotion.identifier,
                TASK_ID_SHARE_PAPER);
    }

    private void openPdf() {
        // The menu shows this item only when the PDF file exists.
        IntentManager.openPdf(this, paper.getPdfFilePath());
    }

    private void exportPdf() {
        IntentManager.exportPdf(this, paper.getPdfFilePath());
    }

    private void sendFirebaseEventForPageAction(String eventName, String actionName) {
        // The clicked action name is stored under the toolbar-action key and tracked under the
        // given event name.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseEventsConstants.CLICKED_TOOLBAR_ACTION_KEY, actionName);
        AnalyticsManager.getInstance().trackFirEvent(eventName, bundle);
    }

    @Override
    protected boolean activityHasViewModes() {
        // Enables the loading, error and idle view switching that setViewMode uses throughout this
        // class.
        return true;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_item_viewer;
    }

    @Override
    public boolean shoudlRegisterForceupReceiver() {
        return true;
    }
}
