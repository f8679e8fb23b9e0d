/*
 * Backs a screen for reporting one piece of content. The constructor restores the section,
 * comment-container and content identifiers and the colors from the SavedStateHandle, writes them
 * back, and builds the list of reporting reasons. The list holds seven translated built-in entries
 * plus up to two custom entries taken from the bootstrap settings. Picking a reason goes through
 * select, which also notifies reportStateInterface. submit then either logs a disagreement locally
 * or sends a flag through the live comments service. The bootstrap-based accessors return false or
 * an empty string when the bootstrap response or its settings are missing.
 */
package com.dorvolia.src.fragments.report;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.model.local.ReportingReason;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.translations.StringKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ReportViewModel extends BaseViewModel {

    /**
     * Must be assigned before select is called, because select calls it without checking for null.
     */
    public ReportStateInterface reportStateInterface;

    /**
     * Stays null until select runs, and submit returns early while it is null.
     */
    private ReportingReason selectedReason;

    /**
     * Filled once in the constructor: the seven built-in reasons in a fixed order, then custom_1
     * and custom_2 when enabled.
     */
    public List<ReportingReason> reportingReasons = new ArrayList<>();

    /**
     * These three identifiers are passed to flagComment in the order section, container, content;
     * contentUUID alone is also used for the local disagreement log.
     */
    private UUID sectionUUID;
    private UUID commentContainerUUID;
    private UUID contentUUID;

    /**
     * Not kept in saved state, so it must be set from outside before submit; it is forwarded
     * unchanged to flagComment.
     */
    public String syndicationKey;

    public VFSettings settings;

    /**
     * Each constant's name, through toString, is the key in the SavedStateHandle, so renaming a
     * constant stops previously saved values from being found.
     */
    private enum SavedInstanceKeys {
        sectionUUID,
        commentContainerUUID,
        contentUUID,
        settings,
    }

    /**
     * The constructor arguments act as defaults that saved values override, so a recreated model
     * keeps the identifiers it had before.
     */
    public ReportViewModel(Application application,
                           SavedStateHandle savedState,
                           UUID sectionUUID,
                           UUID commentContainerUUID,
                           UUID contentUUID,
                           VFSettings vfSettings
    ) {
        super(application);

        this.savedState = savedState;
        this.sectionUUID = sectionUUID;
        this.commentContainerUUID = commentContainerUUID;
        this.contentUUID = contentUUID;
        this.settings = vfSettings;

        // Fetch runs before persist so saved values win over the arguments; persist then stores
        // whatever values resulted, so the next restore sees them.
        this.fetchFromSavedState();
        this.persistToSavedState();

        loadReportingQuestions();
    }

    /**
     * Each field is replaced only if its key is present; on a first creation no keys exist, so the
     * arguments are kept.
     */
    private void fetchFromSavedState() {
        if (savedState.contains(SavedInstanceKeys.sectionUUID.toString())) this.sectionUUID = savedState.get(SavedInstanceKeys.sectionUUID.toString());
        if (savedState.contains(SavedInstanceKeys.contentUUID.toString())) this.contentUUID = savedState.get(SavedInstanceKeys.contentUUID.toString());
        if (savedState.contains(SavedInstanceKeys.commentContainerUUID.toString())) this.commentContainerUUID = savedState.get(SavedInstanceKeys.commentContainerUUID.toString());
        // Only the colors are stored, so the settings are rebuilt from them
        if (savedState.contains(SavedInstanceKeys.settings.toString())) this.settings = new VFSettings((VFColors)savedState.get(SavedInstanceKeys.settings.toString()));
    }

    /**
     * Only settings.colors is stored, which requires settings to be non-null at this point.
     */
    private void persistToSavedState() {
        savedState.set(SavedInstanceKeys.commentContainerUUID.toString(), this.commentContainerUUID);
        savedState.set(SavedInstanceKeys.contentUUID.toString(), this.contentUUID);
        savedState.set(SavedInstanceKeys.sectionUUID.toString(), this.sectionUUID);
        savedState.set(SavedInstanceKeys.settings.toString(), this.settings.colors);
    }

    /**
     * Counts as enabled only when the value is exactly 1; a missing response, missing settings,
     * null, 0 or any other number all give false.
     */
    public boolean isCustomTermsEnabled() {
        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse() != null ? bootstrapService.getBootstrapResponse().settings : null;
        if (settings == null) return false;
        if (settings.reportingReasonsTermsServiceEnabled == null) return false;

        return settings.reportingReasonsTermsServiceEnabled == 1;
    }

    /**
     * Returns an empty string instead of null when anything is missing, so callers can test for
     * emptiness.
     */
    public String termsUrl() {
        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse() != null ? bootstrapService.getBootstrapResponse().settings : null;
        if (settings == null) return "";
        if (settings.reportingReasonsTermsServiceUrl == null) return "";

        return settings.reportingReasonsTermsServiceUrl;
    }

    public boolean isCustomCommunityGuidelinesEnabled() {
        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse() != null ? bootstrapService.getBootstrapResponse().settings : null;
        if (settings == null) return false;
        if (settings.reportingReasonsCommunityGuidelinesEnabled == null) return false;

        return settings.reportingReasonsCommunityGuidelinesEnabled == 1;
    }

    public String communityUrl() {
        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse() != null ? bootstrapService.getBootstrapResponse().settings : null;
        if (settings == null) return "";
        if (settings.reportingReasonsCommunityGuidelinesUrl == null) return "";

        return settings.reportingReasonsCommunityGuidelinesUrl;
    }

    /**
     * Built-in ids are fixed strings while titles and descriptions are localized once, at
     * construction; changing the language later does not refresh them.
     */
    private void loadReportingQuestions() {
        reportingReasons.add(new ReportingReason(
                "disagree",
                DorvoLia.translationsService.getLocalizedString(StringKey.reportDisagreeTitle),
                DorvoLia.translationsService.getLocalizedString(StringKey.reportDisagreeDesc)
        ));
        reportingReasons.add(new ReportingReason(
                "harassment",
                DorvoLia.translationsService.getLocalizedString(StringKey.reportHarassmentTitle),
                DorvoLia.translationsService.getLocalizedString(StringKey.reportHarassmentDesc)
        ));
        reportingReasons.add(new ReportingReason(
                "spam",
                DorvoLia.translationsService.getLocalizedString(StringKey.reportSpamTitle),
                DorvoLia.translationsService.getLocalizedString(StringKey.reportSpamDesc)
        ));
        reportingReasons.add(new ReportingReason(
                "inappropriate",
                DorvoLia.translationsService.getLocalizedString(StringKey.reportInappropiateTitle),
                DorvoLia.translationsService.getLocalizedString(StringKey.reportInappropiateDesc)
        ));
        reportingReasons.add(new ReportingReason(
                "threatening",
                DorvoLia.translationsService.getLocalizedString(StringKey.reportThreateningTitle),
                DorvoLia.translationsService.getLocalizedString(StringKey.reportThreateningDesc)
        ));
        reportingReasons.add(new ReportingReason(
                "impersonation",
                DorvoLia.translationsService.getLocalizedString(StringKey.reportImpersonationTitle),
                DorvoLia.translationsService.getLocalizedString(StringKey.reportImpersonationDesc)
        ));
        reportingReasons.add(new ReportingReason(
                "private",
                DorvoLia.translationsService.getLocalizedString(StringKey.reportPrivateTitle),
                DorvoLia.translationsService.getLocalizedString(StringKey.reportPrivateDesc)
        ));

        BootstrapResponse.BootstrapResult.BootstrapSettings settings = null;
        if(bootstrapService.getBootstrapResponse() != null){
            settings = bootstrapService.getBootstrapResponse().settings;
        }
        if (settings != null) {
            // Each custom reason is added only when its flag equals 1; its name and description
            // come straight from the bootstrap settings.
            if (settings.enableReportingReasonsCustom1 == 1) {
                reportingReasons.add(new ReportingReason(
                        "custom_1",
                        settings.reportingReasonsCustom1Name,
                        settings.reportingReasonsCustom1Description
                ));
            }
            if (settings.enableReportingReasonsCustom2 == 1) {
                reportingReasons.add(new ReportingReason(
                        "custom_2",
                        settings.reportingReasonsCustom2Name,
                        settings.reportingReasonsCustom2Description
                ));
            }
        }
    }

    /**
     * Stores the choice for submit and passes the same reason to the view callback.
     */
    public void select(ReportingReason reason) {
        this.selectedReason = reason;
        this.reportStateInterface.reportReasonSelected(reason);
    }

    /**
     * A reason counts as a disagreement by comparing its localized title, not its id, with the
     * current translation of the disagree title.
     */
    public void submit() {
        if (selectedReason == null) return;

        // A plain disagreement is only recorded locally instead of being sent as a flag
        if (
                selectedReason.title.equals(DorvoLia.translationsService.getLocalizedString(StringKey.reportDisagreeTitle)) &&
                bootstrapService.getBootstrapResponse() != null &&
                bootstrapService.getBootstrapResponse().settings != null &&
                bootstrapService.getBootstrapResponse().settings.reportingReasonsEnableUserDisagree == 1
        ) {
            // Logging needs a known user; the stored user string is parsed with UUID.fromString,
            // which throws IllegalArgumentException on a malformed value.
            if (sessionManager.getUserUUID() != null) {
                persistenceService.logFlaggedComment(UUID.fromString(sessionManager.getUserUUID()), contentUUID);
            }

            // Returning here means a disagreement is never sent as a flag; with no user, nothing
            // happens at all.
            return;
        }

        // Any other reason, or a disagreement when the bootstrap flag is not 1, is sent using the
        // reason id; both callbacks are empty, so neither the outcome nor any error reaches the
        // view or changes state.
        liveCommentsService.flagComment(sectionUUID, commentContainerUUID, contentUUID, this.selectedReason.id, syndicationKey, new VFLiveCommentsService.FlagCommentCallback() {
            @Override
            public void onSuccess(Void result) {}

            @Override
            public void onError(NetworkError error) {}
        });
    }

    /**
     * Implemented by the view to react when a reason is chosen.
     */
    interface ReportStateInterface {
        void reportReasonSelected(ReportingReason reason);
    }
}
