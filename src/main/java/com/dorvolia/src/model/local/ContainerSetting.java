/*
 * Editable container setting whose text value setValue replaces in place. getTitle turns its key
 * into a display label.
 */
package com.dorvolia.src.model.local;

/**
 * One editable container setting. value is kept as text: "true"/"false", epoch millis or a name.
 */
public class ContainerSetting {

    public ContainerSettingKey id;
    public ContainerSettingType type;
    public String value;

    public ContainerSetting(ContainerSettingKey id, ContainerSettingType type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        // A null id makes this enum switch throw NullPointerException. Any key not listed falls
        // back to its constant name through toString.
        switch (id) {
            case closeDate: return "Close date";
            case displayName: return "Display name";
            case expirationTime: return "Expiration time";
            case isHidden: return "Hidden";
            case premodEnabled: return "Pre-moderation";
            case startDate: return "Start date";
            default: return id.toString();
        }
    }
}
