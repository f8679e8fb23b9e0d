package com.talsano.surveys.infrastructure.environment

import android.content.Context
import com.talsano.surveys.helpers.ManifestMetaData

/**
 * The workspace key is the app's meta-data "com.talsano.surveys.workspaceKey".
 */
class WorkspaceKeyProvider(private val context: Context) {
    fun getWorkspaceKey(): String =
        ManifestMetaData.obtainOrNull(WORKSPACE_KEY, context)
            ?: throw IllegalStateException("No meta-data $WORKSPACE_KEY: surveys are off")

    companion object {
        const val WORKSPACE_KEY = "com.talsano.surveys.workspaceKey"
    }
}
