/*
 * Runs SettingsViewModel through one edit-then-apply cycle under Robolectric. A copy of the
 * current options is edited and passed to updateOptions, and the state is checked for an enabled
 * save and for the menu labels of the new values. applyOptions then commits it, which clears
 * saveEnabled and yields a theme. A second apply with continuous scrolling expects the layout mode
 * to come back as AUTO, although the copied options still ask for DOUBLE.
 */
package com.melsaro.presentation.settings

import android.app.Application
import com.pspdfkit.R
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.configuration.theming.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {

    @Test
    fun settingsMenuChangesLayoutScrollingAndTheme() {
        val viewModel = SettingsViewModel()
        // The edits go onto a copy of the state's options, not onto the state's own object, so
        // they reach the view model only through updateOptions and applyOptions.
        val changed = viewModel.state.value.options.copy().apply {
            layoutMode = PageLayoutMode.DOUBLE
            scrollDirection = PageScrollDirection.HORIZONTAL
            scrollMode = PageScrollMode.PER_PAGE
            themeMode = ThemeMode.NIGHT
        }

        viewModel.updateOptions(changed)
        val shown = viewModel.state.value
        assertTrue(shown.saveEnabled)
        assertEquals(R.string.pspdf__settings_menu_double, shown.getMenuItemLabel(SettingsMenuItemType.PAGE_LAYOUT))
        assertEquals(R.string.pspdf__settings_menu_horizontal, shown.getMenuItemLabel(SettingsMenuItemType.SCROLL_DIRECTION))
        // PER_PAGE scrolling is expected to show under the page transition item as the jump label.
        assertEquals(R.string.pspdf__settings_menu_jump, shown.getMenuItemLabel(SettingsMenuItemType.PAGE_TRANSITION))

        // Even with null as the second argument, the assertions below expect the applied state to
        // carry a theme with an item tint.
        viewModel.applyOptions(changed, null, RuntimeEnvironment.getApplication())
        assertFalse(viewModel.state.value.saveEnabled)
        assertEquals(ThemeMode.NIGHT, viewModel.state.value.options.themeMode)
        assertNotNull(viewModel.state.value.theme?.itemTint)

        // continuous scrolling always lays pages out automatically
        val continuous = changed.copy().apply { scrollMode = PageScrollMode.CONTINUOUS }
        viewModel.applyOptions(continuous, null, RuntimeEnvironment.getApplication())
        // changed asked for DOUBLE, so AUTO here can only come from applyOptions replacing the
        // layout mode when scrolling is CONTINUOUS.
        assertEquals(PageLayoutMode.AUTO, viewModel.state.value.options.layoutMode)
        assertEquals(R.string.pspdf__settings_menu_auto, viewModel.state.value.getMenuItemLabel(SettingsMenuItemType.PAGE_LAYOUT))
    }
}
