/*
 * Names six container settings. ContainerSetting.getTitle maps each of them to a display title.
 */
package com.dorvolia.src.model.local;

public enum ContainerSettingKey {
    closeDate,
    displayName,
    expirationTime,
    isHidden,
    premodEnabled,
    startDate
}
