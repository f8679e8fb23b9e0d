/*
 * Gson target for one subscribable topic: an id, a name, a TopicType of area, author or topic, and
 * a creation time.
 */
package com.dorvolia.src.model.network.notifications.topics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Topic {
    @SerializedName("topic_id")
    @Expose
    public String topicId;

    @SerializedName("topic_name")
    @Expose
    public String topicName;

    @SerializedName("topic_type")
    @Expose
    public TopicType topicType;

    @SerializedName("date_created")
    @Expose
    public Long dateCreated;

    /**
     * A type string matching none of these names parses as null rather than failing.
     */
    public enum TopicType {
        area,
        author,
        topic
    }
}
