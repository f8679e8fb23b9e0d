package com.welrafen.ads.manager

/**
 * Marks a payload parsed from an ad's app event.
 */
interface WBMDAdAppEventSupport
