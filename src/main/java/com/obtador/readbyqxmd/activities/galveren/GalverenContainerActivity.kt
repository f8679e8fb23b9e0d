/*
 * Hosts the comments, new-comment and profile fragments, choosing which to show from an "action"
 * string that comes from the launching intent or from saved state. onCreate fills the state fields
 * (pmid, title, comment action, user id, comments URL, content id, presentation type), builds the
 * colors and settings, then calls one builder. Each builder creates a fragment, makes this
 * activity its action callback, sets its theme and records its action string. Fragments then call
 * onNewAction, which either builds another fragment through the same builders or goes back.
 * replaceFragment stacks fragments in a back stack keyed by class name, and onSaveInstanceState
 * writes the fields back for the next onCreate.
 */
package com.obtador.readbyqxmd.activities.galveren

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.obtador.readbyqxmd.R
import com.obtador.readbyqxmd.activities.QxMDActivity
import com.dorvolia.src.fragments.newcomment.VFNewCommentFragment
import com.dorvolia.src.fragments.previewcomments.VFPreviewCommentsFragment
import com.dorvolia.src.fragments.profile.VFProfileFragment
import com.dorvolia.src.interfaces.VFActionsInterface
import com.dorvolia.src.model.local.VFActionData
import com.dorvolia.src.model.local.VFActionType
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.src.model.local.VFColors
import com.dorvolia.src.model.local.VFCommentsContainerType
import com.dorvolia.src.model.local.VFNewCommentAction
import com.dorvolia.src.model.local.VFNotificationPresentationAction
import com.dorvolia.src.model.local.VFProfilePresentationType
import com.dorvolia.src.model.local.VFSettings
import com.dorvolia.src.model.local.VFSortType
import com.dorvolia.src.model.local.VFTheme
import com.dorvolia.src.services.auth.VFAuthService
import com.dorvolia.src.services.auth.VFAuthServiceImplementation
import java.net.URL
import java.util.UUID

class GalverenContainerActivity constructor() : QxMDActivity(), VFActionsInterface {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // setSupportActionBar returns Unit, so the with block has no useful receiver and runs in
        // the activity's scope; because with is inline, each return inside it leaves onCreate.
        with(setSupportActionBar(toolbar)) {

            // The bar was just set from the toolbar, so it is present here; the !! would throw if
            // the layout had no toolbar bar to install.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)

            if (intent == null) {
                finish()
                return
            }

            // A saved bundle means the activity is being recreated, so its keys win over the
            // intent; both branches read the same key names that onSaveInstanceState writes.
            if (savedInstanceState != null) {
                // A missing key yields 0, which gives the container id "vfid-0" below.
                paperPmid = savedInstanceState.getLong("paper_pmid")
                // getString(...).toString() turns a missing key into the text "null", not "". A
                // "null" commentActionType is not empty, so galverenAddNewComment keeps the
                // default create action.
                action = savedInstanceState.getString("action").toString()
                paperTitle = savedInstanceState.getString("paper_title").toString()
                commentActionType = savedInstanceState.getString("comment_action").toString()

                // An empty id, which onSaveInstanceState stores when no id ever came in, sends the
                // lookup to the auth service; then uuid is assigned only inside onSuccess and
                // userId stays empty.
                val userUUID = savedInstanceState.getString("user_id")
                if (userUUID != null && userUUID.isNotEmpty()) {
                    userId = userUUID
                    // UUID.fromString throws IllegalArgumentException for text that is not in UUID
                    // form, so a malformed saved id stops onCreate here.
                    uuid = UUID.fromString(userId)
                } else {
                    VFAuthServiceImplementation.getInstance()
                        .getUserLoginStatus(object : VFAuthService.UserLoginStatusCallback {
                            override fun onSuccess(userIsLoggedIn: Boolean, userUUID: String) {
                                uuid = UUID.fromString(userUUID)
                            }
                        })
                }

                // url is assigned only when a non-empty address is present; galverenOpenComments,
                // galverenAddNewComment and galverenLoadArticle all read it, and reading the
                // lateinit before assignment throws.
                val url = savedInstanceState.getString("comments_url")
                if (url != null && url.isNotEmpty()) {
                    commentsUrl = url
                    this@GalverenContainerActivity.url = URL(url)
                }


                // This text is later passed to UUID.fromString in galverenAddNewComment, so any
                // non-empty value must be UUID text.
                val newCommentContent = savedInstanceState.getString("new_comment_content")
                if (newCommentContent != null && newCommentContent.isNotEmpty()) {
                    this@GalverenContainerActivity.newCommentContent = newCommentContent
                }

                val presentationData = savedInstanceState.getString("presentation_data")
                if (presentationData != null && presentationData.isNotEmpty()) {
                    presentationTypeString = presentationData

                    // A string matching neither type leaves the lateinit presentationType
                    // unassigned. Only galverenOpenProfilePressed reads it.
                    if (presentationTypeString == VFProfilePresentationType.profile.toString()) {
                        presentationType = VFProfilePresentationType.profile
                    } else if (presentationTypeString == VFProfilePresentationType.feed.toString()) {
                        presentationType = VFProfilePresentationType.feed
                    }
                } else {
                    // With no presentation data the profile type is used, and
                    // presentationTypeString stays "", so a save and restore lands here again.
                    presentationType = VFProfilePresentationType.profile
                }
            } else {
                // From here the intent path mirrors the restore path above, with the same defaults
                // and the same parse rules.
                paperPmid = intent.getLongExtra("paper_pmid", 0L)
                action = intent.getStringExtra("action").toString()
                // A profile's intent has no title or comment action: as after a restore, they
                // become the text "null".
                paperTitle = intent.extras?.getString("paper_title").toString()
                commentActionType = intent.extras?.getString("comment_action").toString()

                val userUUID = intent.getStringExtra("user_id")
                if (userUUID != null && userUUID.isNotEmpty()) {
                    userId = intent.getStringExtra("user_id").toString()
                    uuid = UUID.fromString(intent.getStringExtra("user_id"))
                } else {
                    VFAuthServiceImplementation.getInstance()
                        .getUserLoginStatus(object : VFAuthService.UserLoginStatusCallback {
                            override fun onSuccess(userIsLoggedIn: Boolean, userUUID: String) {
                                uuid = UUID.fromString(userUUID)
                            }
                        })
                }

                val url = intent.getStringExtra("comments_url")
                if (url != null && url.isNotEmpty()) {
                    commentsUrl = intent.getStringExtra("comments_url").toString()
                    this@GalverenContainerActivity.url = URL(intent.getStringExtra("comments_url"))
                }

                val newCommentContent = intent.getStringExtra("new_comment_content")
                if (newCommentContent != null && newCommentContent.isNotEmpty()) {
                    this@GalverenContainerActivity.newCommentContent =
                        intent.getStringExtra("new_comment_content").toString()
                }

                val presentationData = intent.getStringExtra("presentation_data")
                if (presentationData != null && presentationData.isNotEmpty()) {
                    presentationTypeString = intent.getStringExtra("presentation_data").toString()

                    if (presentationTypeString == VFProfilePresentationType.profile.toString()) {
                        presentationType = VFProfilePresentationType.profile
                    } else if (presentationTypeString == VFProfilePresentationType.feed.toString()) {
                        presentationType = VFProfilePresentationType.feed
                    }
                } else {
                    presentationType = VFProfilePresentationType.profile
                }
            }

            // The container id is derived from the pmid alone, for example pmid 12345 gives
            // "vfid-12345"; the comments and new-comment fragments all receive it.
            containerId = "vfid-" + paperPmid
            vfColors = VFColors(
                ContextCompat.getColor(this@GalverenContainerActivity, R.color.onboarding_setup_later_color),
                ContextCompat.getColor(this@GalverenContainerActivity, R.color.highlight)
            )
            // vfColors must be set before vfSettings, which wraps it, and both must exist before
            // any builder runs.
            vfSettings = VFSettings(vfColors)

            // On restore with a default fragment present, the fragment manager has brought the
            // retained fragments back: they get this activity as their callback in place of the
            // destroyed one, and setup stops here.
            if (savedInstanceState != null && getDefaultFragment() != null) {
                for (restored in supportFragmentManager.fragments) {
                    when (restored) {
                        is VFPreviewCommentsFragment -> restored.setActionCallback(this@GalverenContainerActivity)
                        is VFNewCommentFragment -> restored.setActionCallback(this@GalverenContainerActivity)
                        is VFProfileFragment -> restored.setActionCallback(this@GalverenContainerActivity)
                    }
                }
                return
            }

            var fragment: Fragment? = null
            // Only these four action strings build a fragment; any other text, including "null"
            // from a missing extra, leaves fragment null.
            when (action) {
                "action_open_profile" -> fragment =
                    galverenOpenProfilePressed(VFActionData())

                "action_open_comments" -> fragment =
                    galverenOpenComments(VFActionData())

                "action_add_new_comment" -> fragment =
                    galverenAddNewComment(VFActionData())

                "action_load_article" -> fragment =
                    galverenLoadArticle(VFActionData())

                else -> {}
            }

            // Nothing to show means the activity closes instead of presenting an empty container.
            if (fragment == null) {
                finish()
                return
            }

            this@GalverenContainerActivity.fragment = fragment

            // Add the new fragment to the back stack
            replaceFragment(fragment)
        }
    }

    /**
     * Fields still at their defaults are stored as "", which the isNotEmpty checks in onCreate
     * treat as absent; title and comment action may hold the text "null" set in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            putLong("paper_pmid", paperPmid)
            putString("action", action)
            putString("paper_title", paperTitle)
            putString("comment_action", commentActionType)
            putString("user_id", userId)
            putString("comments_url", commentsUrl)
            putString("new_comment_content", newCommentContent)
            putString("presentation_data", presentationTypeString)
            putString("container_id", containerId)
        }
    }

    companion object

    /**
     * The fragment most recently built; onNewAction clears it at the start of every call.
     */
    private var fragment: Fragment? = null

    /**
     * Each builder overwrites this with its own action string, so a save records the screen built
     * last and a fresh recreation rebuilds that one.
     */
    private var action: String = ""

    private var paperPmid: Long = 0

    private var paperTitle: String = ""

    private var commentActionType: String = ""

    private var userId: String = ""
    private var commentsUrl: String = ""
    private var newCommentContent: String = ""
    private var presentationTypeString: String = ""
    /**
     * The lateinit fields below throw UninitializedPropertyAccessException if read before
     * assignment; url and presentationType are assigned only on some paths in onCreate.
     */
    private lateinit var url: URL
    private lateinit var uuid: UUID
    private lateinit var vfColors: VFColors
    private lateinit var vfSettings: VFSettings
    private lateinit var presentationType: VFProfilePresentationType
    private var containerId: String = ""

    /**
     * Starts as a create action and persists across calls; galverenAddNewComment replaces it only
     * when commentActionType names create, reply or edit, otherwise the previous object, with any
     * content set on it, is reused.
     */
    private var newCommentAction: VFNewCommentAction =
        VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.create)

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_galveren_container
    }

    /**
     * Settings are fixed: ten comments per page, newest first, indent range 1 to 1, the
     * conversations container type and no topic id.
     */
    private fun galverenOpenComments(actionData: VFActionData): Fragment {
        if (actionData != null && actionData.openProfileAction != null) {

            // A user id carried in the action data replaces the one read in onCreate, so later
            // profile and comment screens use it too.
            if (actionData.openProfileAction.userUUID != null) {
                uuid = actionData.openProfileAction.userUUID
            }
        }

        // The same URL fills both URL slots of the metadata, with an empty third argument.
        val metadata =
            VFArticleMetadata(this@GalverenContainerActivity.url, paperTitle, "", this@GalverenContainerActivity.url)

        val topicId: String? = null
        val commentsContainerType: VFCommentsContainerType = VFCommentsContainerType.conversations
        val defaultSortType: VFSortType = VFSortType.newest
        val numOfCommentsPerPage = 10
        val minIndent = 1
        val maxIndent = 1
        // The dark theme is chosen whenever isInDarkMode returns true, and the light theme
        // otherwise; every builder repeats this.
        val theme = if (isInDarkMode()) VFTheme.dark else VFTheme.light

        val fragment = VFPreviewCommentsFragment.newInstance(
            containerId, metadata, vfSettings, numOfCommentsPerPage,
            defaultSortType, minIndent, maxIndent, uuid, commentsContainerType, topicId
        )

        fragment.setActionCallback(this)
        fragment.setTheme(theme)
        // Recorded so onSaveInstanceState stores the comments screen as the current action.
        action = "action_open_comments"

        return fragment
    }

    private fun galverenAddNewComment(actionData: VFActionData): Fragment {
        val metadata =
            VFArticleMetadata(this@GalverenContainerActivity.url, paperTitle, "", this@GalverenContainerActivity.url)

        // The action data's type and content, set by the comment pressed, win. Without them the
        // type and content passed in the intent or saved state are used.
        actionData.newCommentAction?.let {
            commentActionType = it.type.toString()
            newCommentContent = it.content?.toString() ?: ""
        }

        // The type is matched by comparing its name text; for example "reply" builds a fresh reply
        // action without content, while "null" or any other text keeps the existing object.
        with(commentActionType) {
            if (commentActionType == VFNewCommentAction.VFNewCommentActionType.create.toString()) {
                newCommentAction = VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.create)
            } else if (commentActionType == VFNewCommentAction.VFNewCommentActionType.reply.toString()) {
                newCommentAction = VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.reply)
            } else if (commentActionType == VFNewCommentAction.VFNewCommentActionType.edit.toString()) {
                newCommentAction = VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.edit)
            }
        }

        // Content is applied only when non-empty; a value that is not UUID text makes
        // UUID.fromString throw here.
        if (newCommentContent.length > 0) {
            newCommentAction.content = UUID.fromString(newCommentContent)
        }

        val fragment = VFNewCommentFragment.newInstance(newCommentAction, containerId, metadata, vfSettings)
        fragment.setActionCallback(this)
        val theme = if (isInDarkMode()) VFTheme.dark else VFTheme.light
        fragment.setTheme(theme)
        // Recorded so a later save and restore rebuilds the new-comment screen.
        action = "action_add_new_comment"

        return fragment
    }

    /**
     * Builds the same preview-comments fragment as galverenOpenComments, but records
     * "action_load_article" as the current action.
     */
    private fun galverenLoadArticle(actionData: VFActionData): Fragment {

        // As in galverenOpenComments, a user id in the action data replaces the stored one before
        // the fragment is built.
        if (actionData != null && actionData.openProfileAction != null) {

            if (actionData.openProfileAction.userUUID != null) {
                uuid = actionData.openProfileAction.userUUID
            }
        }

        val metadata =
            VFArticleMetadata(this@GalverenContainerActivity.url, paperTitle, "", this@GalverenContainerActivity.url)

        val topicId: String? = null
        var presentation: VFProfilePresentationType = VFProfilePresentationType.profile

        if (actionData.openProfileAction?.presentationType != null) {
            if (actionData.openProfileAction.presentationType.toString() == VFProfilePresentationType.profile.toString()) {
                presentation = VFProfilePresentationType.profile
            } else if (actionData.openProfileAction.presentationType.toString() == VFProfilePresentationType.feed.toString()) {
            }
        }

        val commentsContainerType: VFCommentsContainerType = VFCommentsContainerType.conversations
        val defaultSortType: VFSortType = VFSortType.newest
        val numOfCommentsPerPage = 10
        val minIndent = 1
        val maxIndent = 1
        val theme = if (isInDarkMode()) VFTheme.dark else VFTheme.light

        val fragment = VFPreviewCommentsFragment.newInstance(
            containerId, metadata, vfSettings, numOfCommentsPerPage,
            defaultSortType, minIndent, maxIndent, uuid, commentsContainerType, topicId
        )

        fragment.setActionCallback(this)
        fragment.setTheme(theme)
        // Unlike galverenOpenComments, this stores "action_load_article", which onCreate also maps
        // to this same builder.
        action = "action_load_article"
        return fragment
    }

    private fun galverenOpenProfilePressed(actionData: VFActionData): Fragment {
        if (actionData != null && actionData.openProfileAction != null) {
            if (actionData.openProfileAction.userUUID != null) {
                uuid = actionData.openProfileAction.userUUID
            }
        }

        // The presentation comes from the field set in onCreate, not from the action data, so
        // every profile opened here shares it.
        val presentationType = this.presentationType
        // The profile fragment gets no container id or metadata, only the user id, presentation
        // and settings.
        val fragment = VFProfileFragment.newInstance(uuid, presentationType, vfSettings)
        fragment.setActionCallback(this)
        val theme = if (isInDarkMode()) VFTheme.dark else VFTheme.light
        fragment.setTheme(theme)
        action = "action_open_profile"

        return fragment
    }

    /**
     * A null action sets fragment to null for write or profile requests, so nothing is shown.
     * Types with no branch leave fragment null, so nothing is shown.
     */
    override fun onNewAction(actionType: VFActionType, action: VFActionData?) {
        fragment = null
        if (actionType == VFActionType.writeNewCommentPressed) {
            fragment = action?.let { galverenAddNewComment(it) }
        } else if (actionType == VFActionType.openProfilePressed) {
            fragment = action?.let { galverenOpenProfilePressed(it) }
        } else if (actionType == VFActionType.closeNewCommentPressed || actionType == VFActionType.closeProfilePressed) {
            // Close actions go back through onBackPressed below, which finishes the activity when
            // only one entry remains.
            onBackPressed()
            return
        } else if (actionType == VFActionType.notificationPressed) {
            if (action != null) {
                // A profile notification opens the profile fragment; a content notification
                // rebuilds the preview comments through galverenLoadArticle; other notification
                // types show nothing.
                if (action.notificationPresentationAction.notificationPresentationType == VFNotificationPresentationAction.VFNotificationPresentationType.profile) {
                    fragment = galverenOpenProfilePressed(action)
                } else if (action.notificationPresentationAction?.notificationPresentationType == VFNotificationPresentationAction.VFNotificationPresentationType.content) {
                    fragment = galverenLoadArticle(action)
                }
            }
        }

        // Only a non-null result is shown; the close branches have already returned.
        fragment?.run {
            replaceFragment(this)
        }
    }

    /**
     * Adds rather than replaces, so earlier fragments stay in the container beneath the new one
     * and return when the back stack pops.
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // A retained instance survives activity recreation, which is what lets onCreate rebind
        // restored fragments instead of building new ones.
        fragment.retainInstance = true
        val supportFragmentManager = supportFragmentManager
        val fragmentTagName = fragment.javaClass.name
        // The back stack name is the fragment's class name, so only one fragment per class is ever
        // stacked; for example, with a VFPreviewCommentsFragment already stacked, a content
        // notification's new preview fragment is not added and the current screen stays.
        val fragmentPopped = isFragmentInBackstack(supportFragmentManager, fragmentTagName)
        if (fragmentPopped) {
            // Returning here leaves the begun transaction uncommitted, so nothing changes on
            // screen.
            return
        }
        transaction.add(R.id.fragment_container, fragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }

    private fun isFragmentInBackstack(fragmentManager: FragmentManager, fragmentTagName: String): Boolean {
        // A linear scan over all entries, comparing each entry's name to the class name; an empty
        // stack returns false.
        for (entry in 0 until fragmentManager.backStackEntryCount) {
            if (fragmentTagName == fragmentManager.getBackStackEntryAt(entry).name) {
                return true
            }
        }
        return false
    }

    /**
     * With one entry, for example only the comments screen, the activity finishes; with two, say a
     * profile over comments, super pops the profile and the comments show again.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) finish()
        super.onBackPressed()
    }
}
