/*
 * Holds a screen name; two instances with equal names are equal.
 */
package com.talsano.surveys.targeting

data class ActiveScreen(val name: String)
