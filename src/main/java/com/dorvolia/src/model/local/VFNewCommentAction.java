package com.dorvolia.src.model.local;

import java.io.Serializable;
import java.util.UUID;

/**
 * What the new-comment screen does: create, reply to content, or edit content.
 */
public class VFNewCommentAction implements Serializable {

    public enum VFNewCommentActionType {
        create,
        reply,
        edit
    }

    public VFNewCommentActionType type;
    public UUID content;

    public VFNewCommentAction(VFNewCommentActionType type) {
        this.type = type;
    }

    public VFNewCommentAction(VFNewCommentActionType type, UUID content) {
        this.type = type;
        this.content = content;
    }
}
