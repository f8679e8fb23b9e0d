/*
 * Keeps the settings dialog's state in a StateFlow and decides when saving is enabled.
 * applyOptions sets the baseline options and builds the dialog style. updateOptions then publishes
 * each edit, and saving stays enabled only while the edit differs from that baseline.
 */
package com.melsaro.presentation.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class SettingsViewModel : ViewModel() {

  private val _state = MutableStateFlow(SettingsState())
  val state = _state.asStateFlow()
  /**
   * Baseline for saveEnabled. It is held by reference, not copied, so in-place edits to that
   * object also change what edits are compared against.
   */
  private var lastOptions = state.value.options

  /**
   * Editing the values back to the baseline turns saving off again.
   */
  fun updateOptions(settingsOptions: SettingsOptions) {
    _state.update {
      state.value.copy(
          options = settingsOptions,
          saveEnabled = !lastOptions.isSameAs(settingsOptions),
      )
    }
  }

  /**
   * settingsOptions is changed in place and becomes the new baseline, while currentOptions, or
   * settingsOptions when it is null, is what the dialog shows. For example, a timeout of 30000 ms
   * drops SCREEN_AWAKE. With a null currentOptions, the shown options and the baseline are one
   * object, so saveEnabled is false.
   */
  fun applyOptions(settingsOptions: SettingsOptions, currentOptions: SettingsOptions?, context: Context) {
    val currentOptionsNotNull = currentOptions ?: settingsOptions
    if (!isNoTimeout(settingsOptions.screenTimeoutMillis)) {
      // Hide the screen-awake item unless the timeout is unset or infinite.
      settingsOptions.visibleItems.remove(SettingsMenuItemType.SCREEN_AWAKE)
    }

    resetLayoutIfContinuous(settingsOptions) // Reset layout mode to AUTO for continuous scrolling

    lastOptions = settingsOptions
    _state.update {
      state.value.copy(
          options = currentOptionsNotNull,
          saveEnabled = !lastOptions.isSameAs(currentOptionsNotNull),
          theme = SettingsDialogStyle(context),
      )
    }
  }

  private fun resetLayoutIfContinuous(options: SettingsOptions) {
    if (options.scrollMode === PageScrollMode.CONTINUOUS) {
      options.layoutMode = PageLayoutMode.AUTO
    }
  }

  private fun isNoTimeout(screenTimeoutMillis: Long): Boolean {
    return screenTimeoutMillis == 0L || screenTimeoutMillis == Long.MAX_VALUE
  }

  companion object {

    /**
     * Ignores modelClass and always builds a SettingsViewModel, so it should only be asked for
     * that class.
     */
    val factory: ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
          @Suppress("UNCHECKED_CAST")
          override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return SettingsViewModel() as T
          }
        }
  }
}
