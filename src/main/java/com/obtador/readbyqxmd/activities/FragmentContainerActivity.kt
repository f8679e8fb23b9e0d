/*
 * Hosts a single screen per launch. onCreate reads the "EXTRA_FRAGMENT_TYPE" string extra and
 * matches it in one when expression. Each branch builds a fragment from further intent extras, and
 * the result goes into R.id.fragment_container. A null intent, a missing or unknown type, or the
 * about-page type ends in finish() with nothing added. The companion object keeps static state
 * that callers set before launching: a WebView for the error web-view screen, and an SSO
 * completion/progress pair that onBackPressed uses to refresh the session when leaving account
 * details. updatePersonalizationResults hands a personalization type and count back to the
 * launching activity through setResult.
 */
package com.obtador.readbyqxmd.activities

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.obtador.readbyqxmd.R
import com.obtador.readbyqxmd.fragments.CaptchaChallengeSolverFragment
import com.obtador.readbyqxmd.fragments.DebugSettingsFragment
import com.obtador.readbyqxmd.fragments.EditPaperLabelsFragment
import com.obtador.readbyqxmd.fragments.ManualLoginFragment
import com.obtador.readbyqxmd.fragments.TwoFactorAuthFragment
import com.obtador.readbyqxmd.fragments.account.ConsentApprovalFragment
import com.obtador.readbyqxmd.fragments.account.EditEmailFragment
import com.obtador.readbyqxmd.fragments.account.EditNameDescriptionFragment
import com.obtador.readbyqxmd.fragments.account.EditNpiNumberFragment
import com.obtador.readbyqxmd.fragments.account.EditPasswordFragment
import com.obtador.readbyqxmd.fragments.account.EditProfessionSpecialtyLocationFragment
import com.obtador.readbyqxmd.fragments.account.EditZipWorkFragment
import com.obtador.readbyqxmd.fragments.account.MyDashboardFragment
import com.obtador.readbyqxmd.fragments.collections.CollectionPaperFollowersListFragment
import com.obtador.readbyqxmd.fragments.collections.CollectionPreviewPapersFragment
import com.obtador.readbyqxmd.fragments.collections.CollectionsListForPaperFragment
import com.obtador.readbyqxmd.fragments.comments.CommentsFragment
import com.obtador.readbyqxmd.fragments.common.ProfileDetailsWebviewFragment
import com.obtador.readbyqxmd.fragments.common.WebViewFragment
import com.obtador.readbyqxmd.fragments.feeds.CollectionFeedPapersFragment
import com.obtador.readbyqxmd.fragments.feeds.JournalFeedPapersFragment
import com.obtador.readbyqxmd.fragments.feeds.KeywordFeedPapersFragment
import com.obtador.readbyqxmd.fragments.feeds.PersonalCollectionPapersFragment
import com.obtador.readbyqxmd.fragments.feeds.RecentPapersFragment
import com.obtador.readbyqxmd.fragments.feeds_edit.EditFeedFragment
import com.obtador.readbyqxmd.fragments.feeds_edit.EditFollowedCollectionsFragment
import com.obtador.readbyqxmd.fragments.feeds_edit.EditFollowedJournalsFragment
import com.obtador.readbyqxmd.fragments.feeds_edit.EditFollowedKeywordsFragment
import com.obtador.readbyqxmd.fragments.feeds_edit.EditFollowedSpecialtiesFragment
import com.obtador.readbyqxmd.fragments.feeds_edit.HoorayFragment
import com.obtador.readbyqxmd.fragments.onboarding.ForgotPasswordFragment
import com.obtador.readbyqxmd.fragments.onboarding.LoginFragment
import com.obtador.readbyqxmd.fragments.onboarding.OnboardingAddAdditionalSpecialtiesFragment
import com.obtador.readbyqxmd.fragments.onboarding.OnboardingAddInstitutionFragment
import com.obtador.readbyqxmd.fragments.onboarding.OnboardingWelcomeScreenFragment
import com.obtador.readbyqxmd.fragments.policy.PolicyViewerFragment
import com.obtador.readbyqxmd.fragments.proxy.MyProxiesFragment
import com.obtador.readbyqxmd.fragments.proxy.ProxyInstitutionsFragment
import com.obtador.readbyqxmd.fragments.proxy.ProxySettingsFragment
import com.obtador.readbyqxmd.fragments.search.AdvancedSearchTermChooserFragment
import com.obtador.readbyqxmd.fragments.search.AdvancedSearchTermValueFragment
import com.obtador.readbyqxmd.fragments.search.SearchOptionsFragment
import com.obtador.readbyqxmd.fragments.search.SearchQuickFiltersFragment
import com.obtador.readbyqxmd.fragments.settings.AppSettingsFragment
import com.obtador.readbyqxmd.fragments.settings.DarkModeChangerFragment
import com.obtador.readbyqxmd.fragments.settings.GetHelpFragment
import com.obtador.readbyqxmd.fragments.settings.NotificationSettingsFragment
import com.obtador.readbyqxmd.fragments.settings.PdfManageFragment
import com.obtador.readbyqxmd.fragments.topics.TopicPapersFragment
import com.obtador.readbyqxmd.fragments.viewers.ItemCiteViewerFragment
import com.obtador.readbyqxmd.model.rowItems.feedItems.ExploreFeedRowItem.PersonalizationType
import com.obtador.readbyqxmd.util.SSOUtils

/**
 * onCreate is the only place a hosted fragment is chosen. The other methods here only read the
 * same launch intent or the companion state, so the intent extras decide this activity's behaviour
 * for its whole life.
 */
class FragmentContainerActivity : QxMDActivity() {

    /**
     * These fields are static, so every instance of this activity shares them. They outlive the
     * instance that used them and keep whatever was last assigned until a caller replaces them or
     * passes null.
     */
    companion object {
        /**
         * The listener and the progress callback are only used as a pair. onBackPressed refreshes
         * the session only when both are non-null, so setting just one of them has no effect.
         */
        private var profileUpdateListener: SSOUtils.SSOCompletion? = null
        private var profileUpdateProgress: SSOUtils.SSOProgress? = null
        /**
         * Read only by the EXTRA_FRAGMENT_TYPE_WEB_VIEW branch when the content type extra equals
         * VIEW_ERROR's ordinal. Reading it before any assignment throws
         * UninitializedPropertyAccessException, so it must be assigned before such an intent is
         * started.
         */
        lateinit var viewErrorWebView: WebView

        /**
         * Passing null clears the listener, which switches off the session refresh in
         * onBackPressed.
         */
        fun setProfileUpdateListener(completion: SSOUtils.SSOCompletion?) {
            profileUpdateListener = completion
        }

        fun setProfileUpdateProgress(progress: SSOUtils.SSOProgress?) {
            profileUpdateProgress = progress
        }
    }

    /**
     * Public and lateinit. It is assigned in onCreate before the restore early return, so it is
     * set after both first creation and recreation, and reading it before onCreate throws.
     */
    lateinit var webLoadingProgressBar: ProgressBar

    /**
     * The layout must contain R.id.toolbar, R.id.web_loading_progress_bar and
     * R.id.fragment_container, because onCreate looks up all three.
     */
    override fun getLayoutResourceId(): Int = R.layout.activity_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar is installed before any early return, so a restored activity also gets its
        // action bar.
        val toolBar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolBar)

        initializeForceUp()

        webLoadingProgressBar = findViewById(R.id.web_loading_progress_bar)

        // On configuration change, the saved instance state is not null.
        // Only replace the inner fragment for the first init
        if (savedInstanceState != null && defaultFragment != null) {
            // On the restore path only the registration-mode bar colors are reapplied, and the
            // fragment is left to the restored fragment state. If defaultFragment is null even
            // though a saved state exists, execution falls through and a fresh fragment is built
            // from the intent.
            setToolbarColors()
            return
        }

        // Without a launch intent there is no fragment type to dispatch on, so the activity
        // closes.
        if (intent == null) {
            finish()
            return
        }

        // A launch without the type extra closes at once. The run block lets the elvis branch both
        // finish and return from onCreate.
        val extraFragmentType = intent.getStringExtra("EXTRA_FRAGMENT_TYPE") ?: run {
            finish()
            return
        }

        // Both unknown types and the about page yield null here, and the null check below turns
        // either into finish(). Absent numeric ids default to 0, while absent strings and
        // parcelables arrive as null. COLLECTIONS_LIST throws if its collections list extra is
        // missing, because of the !! operator. POLICY_VIEWER indexes PolicyType.values() with an
        // int extra: a missing extra gives 0 and so the first constant, and a value of -1 or
        // values().size throws ArrayIndexOutOfBoundsException.
        val fragment: Fragment? = when (extraFragmentType) {
            "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS" -> {
                // KEY_IS_IN_REGISTRATION_MODE is also read by setToolbarColors, so one flag both
                // configures the fragment and selects registration toolbar colors. Keys are
                // matched by exact string and some are shared between types. KEY_PAPER_ID feeds
                // both EDIT_PAPER_LABELS and COMMENTS, and ARG_API_COLLECTION_ID feeds both the
                // collection preview and its followers list. The keyword feed reads its id from
                // "JournalFeedPapersFragment.KEY_KEYWORD_ID", so senders must use that exact key.
                EditFollowedJournalsFragment.newInstance(
                    intent.getBooleanExtra("KEY_IS_IN_REGISTRATION_MODE", false),
                    intent.getBooleanExtra("KEY_IS_FOLLOWING_JOURNALS", false),
                    intent.getSerializableExtra("KEY_SELECTED_JOURNALS"),
                    intent.getBooleanExtra("KEY_IS_FROM_CTA_CARD", false)
                )
            }
            "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_COLLECTIONS" -> {
                // The collection feed and collection preview branches read the same
                // ARG_IS_FOLLOWING and ARG_COMMIT_CHANGES_IMMEDIATELY keys but pass them in
                // different argument orders. Check the order whenever either newInstance signature
                // changes.
                EditFollowedCollectionsFragment.newInstance(
                    intent.getBooleanExtra("KEY_IS_IN_REGISTRATION_MODE", false),
                    intent.getBooleanExtra("KEY_IS_FROM_DISCOVER_MORE", false),
                    intent.getSerializableExtra("KEY_FOLLOWED_COLLECTIONS"),
                    intent.getBooleanExtra("KEY_IS_FROM_CTA_CARD", false)
                )
            }
            "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES" -> {
                // This type opens EditFeedFragment rather than EditFollowedSpecialtiesFragment,
                // which is reached only through EDIT_FOLLOWED_SELECTED_SPECIALTIES. The viewpager
                // index defaults to 0 when absent.
                EditFeedFragment.newInstance(
                    intent.getBooleanExtra("KEY_IS_FROM_ONBOARDING", false),
                    intent.getBooleanExtra("KEY_IS_FROM_DISCOVER_MORE", false),
                    intent.getIntExtra("KEY_VIEWPAGER_FOLLOWED", 0)
                )
            }
            "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_KEYWORDS" -> {
                EditFollowedKeywordsFragment.newInstance(
                    intent.getBooleanExtra("KEY_IS_IN_REGISTRATION_MODE", false),
                    intent.getBooleanExtra("KEY_IS_FROM_CTA_CARD", false)
                )
            }
            "EXTRA_FRAGMENT_TYPE_PROXY_SETTINGS" -> {
                // When KEY_INSTITUTION is absent, getParcelableExtra returns null and that null is
                // passed straight to the fragment.
                ProxySettingsFragment.newInstance(
                    intent.getParcelableExtra("KEY_INSTITUTION"),
                    intent.getBooleanExtra("KEY_ONBOARDING_SETUP", false)
                )
            }
            "EXTRA_FRAGMENT_TYPE_FEED_RECENT_PAPER" -> RecentPapersFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_FEED_TOPIC_PAPER" -> TopicPapersFragment.newInstance(
                intent.getLongExtra(
                    "ARG_TOPIC_ID",
                    0
                )
            )
            "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PAPER" -> CollectionFeedPapersFragment.newInstance(
                intent.getLongExtra(
                    "CollectionFeedPapersFragment.KEY_COLLECTION_ID",
                    0
                ),
                intent.getBooleanExtra(
                    "ARG_IS_FOLLOWING",
                    false
                ),
                intent.getBooleanExtra(
                    "ARG_COMMIT_CHANGES_IMMEDIATELY",
                    false
                )
            )
            "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW" -> CollectionPreviewPapersFragment.newInstance(
                intent.getLongExtra(
                    "ARG_API_COLLECTION_ID",
                    0
                ),
                intent.getBooleanExtra(
                    "ARG_COMMIT_CHANGES_IMMEDIATELY",
                    false
                ),
                intent.getBooleanExtra(
                    "ARG_IS_FOLLOWING",
                    false
                ),
                intent.getBooleanExtra(
                    "ARG_IS_DEEP_LINKED",
                    false
                ),
                intent.getStringExtra(
                    "ARG_PROMOTION_ID"
                ),
                intent.getBooleanExtra(
                    "ARG_PROMOTED_COLLECTION",
                    false
                )
            )
            "EXTRA_FRAGMENT_TYPE_FEED_JOURNAL_PAPER" -> JournalFeedPapersFragment.newInstance(
                intent.getLongExtra(
                    "JournalFeedPapersFragment.KEY_JOURNAL_ID",
                    0
                )
            )
            "EXTRA_FRAGMENT_TYPE_FEED_KEYWORD_PAPER" -> KeywordFeedPapersFragment.newInstance(
                intent.getLongExtra(
                    "JournalFeedPapersFragment.KEY_KEYWORD_ID",
                    0
                )
            )
            "EXTRA_FRAGMENT_TYPE_PERSONAL_COLLECTION" -> PersonalCollectionPapersFragment.newInstance(
                intent.getStringExtra(
                    "ARG_COLLECTION_ID"
                )
            )
            "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PAPERS_FOLLOWERS" -> CollectionPaperFollowersListFragment.newInstance(
                intent.getLongExtra(
                    "ARG_API_COLLECTION_ID",
                    0
                )
            )
            "EXTRA_FRAGMENT_TYPE_EDIT_PAPER_LABELS" -> EditPaperLabelsFragment.newInstance(
                intent.getLongExtra(
                    "KEY_PAPER_ID",
                    0
                )
            )
            "EXTRA_FRAGMENT_TYPE_COLLECTIONS_LIST" -> CollectionsListForPaperFragment.newInstance(
                intent.getLongExtra(
                    "CollectionsListForPaperFragment.KEY_PAPER_ID",
                    0
                ),
                intent?.getParcelableArrayListExtra(
                    "CollectionsListForPaperFragment.KEY_API_COLLECTIONS"
                )!!
            )
            "EXTRA_FRAGMENT_TYPE_COMMENTS" -> CommentsFragment.newInstance(
                intent.getLongExtra(
                    "KEY_PAPER_ID",
                    0
                )
            )
            "EXTRA_FRAGMENT_TYPE_CITE_VIEWER" -> ItemCiteViewerFragment.newInstance(intent.getLongExtra(
                "KEY_PAPER_PMID", 0))
            "EXTRA_FRAGMENT_TYPE_APP_SETTINGS" -> AppSettingsFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_SETTINGS_NOTIFICATIONS" -> NotificationSettingsFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_SETTINGS_DARK_MODE" -> DarkModeChangerFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_SETTINGS_MANAGE_PDFS" -> PdfManageFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_CME" -> {
                // CME uses the overload that takes a URL plus an int content type, which defaults
                // to 0 when absent. The WEB_VIEW branch below instead chooses between a WebView
                // overload and a URL-plus-title overload.
                WebViewFragment.newInstance(
                    intent.getStringExtra("WebViewFragment.KEY_URL"),
                    intent.getIntExtra(
                        "KEY_WEBVIEW_CONTENT_TYPE",
                        0
                    )
                )
            }
            "EXTRA_FRAGMENT_TYPE_WEB_VIEW" -> {
                // The int extra is compared with an enum ordinal, so senders must write the same
                // enum's ordinal. Reordering WebViewContentType changes which launches take the
                // error path.
                val contentType = WebViewFragment.WebViewContentType.VIEW_ERROR
                if (intent != null && intent.getIntExtra(
                        "KEY_WEBVIEW_CONTENT_TYPE",
                        0
                    ) ==
                    contentType.ordinal
                ) {
                    // The error screen receives the shared static WebView instead of a URL. This
                    // is the only reader of viewErrorWebView.
                    WebViewFragment.newInstance(
                        viewErrorWebView,
                        contentType.ordinal
                    )
                } else {
                    // Example: openAboutPage stores ABOUT's ordinal, which differs from
                    // VIEW_ERROR's. The about launch therefore lands here with the asset URL and a
                    // null title, since it sets no title extra.
                    WebViewFragment.newInstance(
                        intent.getStringExtra(
                            "WebViewFragment.KEY_URL"
                        ),
                        intent.getStringExtra(
                            "WebViewFragment.KEY_TITLE"
                        )
                    )
                }
            }
            "EXTRA_FRAGMENT_TYPE_ONBOARDING" -> OnboardingWelcomeScreenFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_EDIT_PROFESSION" -> EditProfessionSpecialtyLocationFragment.newInstance(
                intent.getIntExtra(
                    "KEY_EDIT_DETAIL_TYPE",
                    0
                ),
                intent.getLongExtra(
                    "KEY_SELECTED_IDENTIFIER",
                    -1L
                ),
                intent.getParcelableExtra(
                    "KEY_SELECTED_PROFESSION"
                ),
                intent.getBooleanExtra(
                    "KEY_IS_IN_REGISTRATION_MODE",
                    false
                )
            )
            "EXTRA_FRAGMENT_TYPE_GET_HELP" -> GetHelpFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_LOGIN" -> LoginFragment.newInstance(
                intent.getBooleanExtra(
                    "KEY_IS_REAUTHING",
                    false
                )
            )
            "EXTRA_FRAGMENT_TYPE_CONSENT_APPROVAL" -> ConsentApprovalFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_APP_INFORMATION" -> {
                // Starts a new instance of this activity for the about page, then yields null so
                // this instance finishes. The about screen takes this instance's place instead of
                // stacking above it.
                openAboutPage()
                null
            }
            "EXTRA_FRAGMENT_TYPE_ADD_INSTITUTION" -> OnboardingAddInstitutionFragment.newInstance(
                intent.getBooleanExtra(
                    "KEY_ONBOARDING_SETUP",
                    false
                )
            )
            "EXTRA_FRAGMENT_TYPE_EDIT_NAME" -> EditNameDescriptionFragment.newInstance(
                intent.getStringExtra(
                    "ARG_NAME_FIRST"
                ),
                intent.getStringExtra(
                    "ARG_NAME_LAST"
                ),
                intent.getStringExtra(
                    "ARG_NAME_DESCRIPTION"
                )
            )
            "EXTRA_FRAGMENT_TYPE_EDIT_NPI_NUMBER" -> EditNpiNumberFragment.newInstance(
                intent.getStringExtra(
                    "ARG_NPI"
                )
            )
            "EXTRA_FRAGMENT_TYPE_HOORAY" -> HoorayFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_FORGOT_PW" -> ForgotPasswordFragment.newInstance(
                intent.getStringExtra(
                    "KEY_EMAIL"
                )
            )
            "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SELECTED_SPECIALTIES" -> EditFollowedSpecialtiesFragment.newInstance(
                EditFeedFragment.EditFeedSpecialtiesTab.FOLLOWING,
                intent.getSerializableExtra("KEY_SELECTED_SPECIALTIES"),
                intent.getBooleanExtra(
                    "KEY_IS_FROM_ONBOARDING",
                    false
                )
            )
            "EXTRA_FRAGMENT_TYPE_EDIT_EMAIL" -> EditEmailFragment.newInstance(intent.getStringExtra(
                "ARG_EMAIL"))
            "EXTRA_FRAGMENT_TYPE_EDIT_ZIP_WORK" -> EditZipWorkFragment.newInstance(
                intent.getStringExtra(
                    "ARG_ZIP_WORK"
                )
            )
            "EXTRA_FRAGMENT_TYPE_MANUAL_PROXY_LOGIN" -> ManualLoginFragment.newInstance(intent.getLongExtra(
                "ManualLoginFragment.KEY_PROXY_ID",
                0L
            ))
            "EXTRA_FRAGMENT_TYPE_TWO_FACTOR_AUTHENTICATION" -> TwoFactorAuthFragment.newInstance(intent.getLongExtra(
                "TwoFactorAuthFragment.KEY_PROXY_ID",
                0L
            ))
            "EXTRA_FRAGMENT_TYPE_CAPTCHA_SOLVER" -> CaptchaChallengeSolverFragment.newInstance(intent.getStringExtra(
                "CaptchaChallengeSolverFragment.KEY_URL"
            ))
            "EXTRA_FRAGMENT_TYPE_ACCOUNT_DETAILS" -> ProfileDetailsWebviewFragment(
                intent.getStringExtra(
                    "WebViewFragment.KEY_URL"
                )
            )
            "EXTRA_FRAGMENT_TYPE_MY_DASHBOARD" -> MyDashboardFragment.newInstance(intent.getLongExtra(
                    "KEY_PROFILE_USER_ID", 0),
                intent.getStringExtra(
                    "KEY_PROFILE_NICKNAME"
                )
            )
            "EXTRA_FRAGMENT_TYPE_EDIT_PASSWORD" -> EditPasswordFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_MY_PROXIES" -> {
                // The overload depends only on whether the KEY_INSTITUTION key is present. With
                // it, institution, selected proxy, username, password and both extra inputs are
                // passed, each null when absent. Without it, only the onboarding flag is passed.
                if (intent.hasExtra("KEY_INSTITUTION")) {
                    MyProxiesFragment.newInstance(
                        intent.getParcelableExtra(
                            "KEY_INSTITUTION"
                        ),
                        intent.getParcelableExtra(
                            "KEY_SELECTED_PROXY"
                        ),
                        intent.getStringExtra(
                            "KEY_USERNAME"
                        ),
                        intent.getStringExtra(
                            "KEY_PASSWORD"
                        ),
                        intent.getStringExtra(
                            "KEY_EXTRA_INPUT_1"
                        ),
                        intent.getStringExtra(
                            "KEY_EXTRA_INPUT_2"
                        ),
                        intent.getBooleanExtra(
                            "KEY_ONBOARDING_SETUP",
                            false
                        )
                    )
                } else {
                    MyProxiesFragment.newInstance(
                        intent.getBooleanExtra(
                            "KEY_ONBOARDING_SETUP",
                            false
                        )
                    )
                }
            }
            "EXTRA_FRAGMENT_TYPE_PROXY_INSTITUTION_CHOOSER" -> ProxyInstitutionsFragment.newInstance(
                intent.getBooleanExtra(
                    "KEY_ONBOARDING_SETUP",
                    false
                )
            )
            "EXTRA_FRAGMENT_TYPE_ADD_ADDITIONAL_SPECIALTIES" -> OnboardingAddAdditionalSpecialtiesFragment.newInstance()
            "EXTRA_FRAGMENT_TYPE_POLICY_VIEWER" ->
                PolicyViewerFragment.newInstance(
                intent.getStringExtra(
                    "PolicyViewerFragment.KEY_URL"
                ),
                PolicyViewerFragment.PolicyType.values()[
                    intent.getIntExtra(
                        "PolicyViewerFragment.KEY_POLICY_TYPE",
                        0
                    )
                ]
            )
            "EXTRA_FRAGMENT_TYPE_DEBUG_SETTINGS" -> DebugSettingsFragment.newInstance()

            "EXTRA_FRAGMENT_TYPE_SEARCH_OPTIONS" -> SearchOptionsFragment.newInstance(
                intent.getParcelableExtra(
                    "SearchOptionsFragment.KEY_SEARCH_OPTIONS"
                )
            )

            "EXTRA_FRAGMENT_TYPE_SEARCH_QUICK_FILTERS" -> SearchQuickFiltersFragment.newInstance(
                intent.getParcelableExtra(
                    "SearchQuickFiltersFragment.KEY_SEARCH_QUICK_FILTER"
                ),
                intent.getStringExtra(
                    "KEY_TITLE"
                )
            )

            "EXTRA_FRAGMENT_TYPE_SEARCH_TERM_CHOOSER" -> AdvancedSearchTermChooserFragment.newInstance()

            "EXTRA_FRAGMENT_TYPE_SEARCH_TERM_VALUE" -> AdvancedSearchTermValueFragment.newInstance(
                intent.getParcelableExtra(
                    "EXTRA_CUSTOM_SEARCH_TERM"
                )
            )

            else -> null
        }

        // This covers unknown types, the about-page type and any branch returning null; nothing is
        // added to the container.
        if (fragment == null) {
            finish()
            return
        }

        // Applied before the fragment is added, using the same call as the restore path, so both
        // paths end with matching bar colors.
        setToolbarColors()

        addFragmentToContainer(
            fragment,
            R.id.fragment_container
        )
    }

    /**
     * Routes back into this same activity class. The three extras send the new instance through
     * the EXTRA_FRAGMENT_TYPE_WEB_VIEW branch.
     */
    private fun openAboutPage() {
        val openAboutIntent = Intent(this, FragmentContainerActivity::class.java)
        openAboutIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW")
        openAboutIntent.putExtra("WebViewFragment.KEY_URL", "file:///android_asset/read_about.html")
        // The ordinal is stored as an int. It must not equal VIEW_ERROR's ordinal, or the new
        // instance would read viewErrorWebView instead of the URL.
        openAboutIntent.putExtra("KEY_WEBVIEW_CONTENT_TYPE", WebViewFragment.WebViewContentType.ABOUT.ordinal)
        startActivity(openAboutIntent)
    }

    /**
     * Public, so code running inside this activity can report a result. setResult only records the
     * data, and the launcher receives it when this activity finishes; a later call overwrites an
     * earlier one. Example: calling with some type and itemsCount 3 yields RESULT_OK with
     * "ExploreFeedRowItem" set to that type and "ExploreFeedRowItemValue" set to 3.
     */
    fun updatePersonalizationResults(type: PersonalizationType, itemsCount: Int) {
        val data = Intent()
        data.putExtra(
            "ExploreFeedRowItem",
            type
        )
        data.putExtra(
            "ExploreFeedRowItemValue",
            itemsCount
        )
        setResult(RESULT_OK, data)
    }

    /**
     * Recolors only when the launch intent has KEY_IS_IN_REGISTRATION_MODE true and style reports
     * that a toolbar is used. In every other case the bars keep the colors they already had. The
     * true argument is passed to both the status bar and the action bar color lookups.
     */
    private fun setToolbarColors() {
        if (intent.getBooleanExtra(
                "KEY_IS_IN_REGISTRATION_MODE",
                false
            ) && style.isToolbarUsed(this)
        ) {
            setBarColors(
                style.statusBarColor(
                    this,
                    true
                ),
                style.actionBarColor(
                    this,
                    true
                )
            )
        }
    }

    override fun onBackPressed() {
        // Both values come from the launch intent rather than from fragment state, so the same
        // decision applies after recreation. The content type defaults to 5 when the extra is
        // absent.
        val fragmentType = intent.getStringExtra("EXTRA_FRAGMENT_TYPE")
        val contentType = intent.getIntExtra(
            "KEY_WEBVIEW_CONTENT_TYPE",
            5
        )

        /*
        Send callback for ProfileDetailsWebView, so we can refresh the account
         */
        if (fragmentType == "EXTRA_FRAGMENT_TYPE_ACCOUNT_DETAILS") {
            // The session is refreshed only when the launch was for account details, the content
            // type equals ACCOUNT_DETAILS's ordinal, and both companion callbacks are set.
            // Otherwise back navigation proceeds without a refresh. The !! operators rely on the
            // null checks on this same line.
            if (contentType == WebViewFragment.WebViewContentType.ACCOUNT_DETAILS.ordinal && profileUpdateListener != null && profileUpdateProgress != null) {
                // The refresh is requested before the activity's own back handling runs.
                SSOUtils.forceRefreshSession(this, profileUpdateListener!!, profileUpdateProgress!!)
            }
            // Account details leaves through the base class's Boolean overload of onBackPressed.
            // Every other fragment type uses the ordinary back handling below.
            super.onBackPressed(true)
        } else {
            super.onBackPressed()
        }
    }
}
