/*
 * A shared contract for consent-category helpers: enable receives that category's on/off choice.
 */
package com.obtador.readbyqxmd.onetrust.sdkconfigurator

interface SDKConfigurator {
    fun enable(isEnabled : Boolean)
}
