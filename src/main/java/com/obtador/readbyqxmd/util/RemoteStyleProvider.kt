/*
 * Defines screen styling: bar colors by interaction state, optional bottom bar views, screen
 * titles and two behavior flags, with DefaultStyleProvider as the shown implementation.
 */
package com.obtador.readbyqxmd.util

import android.content.Context
import android.widget.FrameLayout

interface RemoteStyleProvider {

    fun statusBarColor(context: Context, userInteractionEnabled: Boolean): Int

    fun actionBarColor(context: Context, userInteractionEnabled: Boolean): Int

    /**
     * Declared nullable, so callers must handle a provider that builds no bar, even though
     * DefaultStyleProvider always returns one.
     */
    fun nextButton(context: Context): FrameLayout?

    fun nextButtonOnboarding(context: Context): FrameLayout?


    fun pagginationLayout(context: Context): FrameLayout?

    fun getProfessionTitle(context: Context, isInRegistrationMode: Boolean): String
    fun getSpecialtyTitle(context: Context, isInRegistrationMode: Boolean): String
    fun getLocationTitle(context: Context, isInRegistrationMode: Boolean): String

    fun getFollowedKeywordsTitle(context:Context): String
    fun getFollowedCollectionsTitle(context: Context, isInRegistrationMode: Boolean): String
    fun getFollowedJournalsTitle(context: Context): String

    fun getSearchCollections(context: Context,isInRegistrationMode:Boolean): String
    fun getSearchJournals(context: Context): String



    /**
     * Takes no context, so an implementation must answer without reading resources.
     */
    fun isPreselectAdditionalSpecialty(): Boolean

    fun isToolbarUsed(context: Context): Boolean

}
