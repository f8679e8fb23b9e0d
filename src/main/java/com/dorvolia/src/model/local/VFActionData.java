/*
 * Plain holder for up to five optional action values, one per kind, each stored and returned
 * through its own setter and getter without checks.
 */
package com.dorvolia.src.model.local;

public class VFActionData {

    /**
     * All five fields start null and stay null until their setter runs, so any getter can return
     * null. A later set replaces the earlier value.
     */
    private VFAuthPromptType authPromptType;
    private VFNotificationPresentationAction notificationPresentationAction;
    private VFOpenProfileAction openProfileAction;
    private VFTrendingPressedAction trendingPressedAction;
    private VFNewCommentAction newCommentAction;

    public VFNotificationPresentationAction getNotificationPresentationAction() {
        return notificationPresentationAction;
    }

    public void setAuthPromptType(VFAuthPromptType authPromptType) {
        this.authPromptType = authPromptType;
    }

    public VFAuthPromptType getAuthPromptType() {
        return authPromptType;
    }

    public void setNotificationPresentationAction(VFNotificationPresentationAction notificationPresentationAction) {
        this.notificationPresentationAction = notificationPresentationAction;
    }

    public VFOpenProfileAction getOpenProfileAction() {
        return openProfileAction;
    }

    public void setOpenProfileAction(VFOpenProfileAction openProfileAction) { this.openProfileAction = openProfileAction; }

    public VFTrendingPressedAction getTrendingPressedAction() {
        return trendingPressedAction;
    }

    public void setTrendingPressedAction(VFTrendingPressedAction trendingPressedAction) { this.trendingPressedAction = trendingPressedAction; }

    public void setNewCommentAction(VFNewCommentAction newCommentAction) {
        this.newCommentAction = newCommentAction;
    }

    public VFNewCommentAction getNewCommentAction() {
        return newCommentAction;
    }

}
