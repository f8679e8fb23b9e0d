/*
 * The three kinds used to tag a ContainerSetting's text value.
 */
package com.dorvolia.src.model.local;

public enum ContainerSettingType {
    booleanValue,
    date,
    text
}
