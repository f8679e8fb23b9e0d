/*
 * Holds an event's name and its string properties, compared by value.
 */
package com.talsano.surveys.targeting

data class ActiveEvent(val name: String, val properties: Map<String, String>)
