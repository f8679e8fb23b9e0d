/*
 * Shows the micro design's submit button and keeps it in step with whether the answer can be
 * submitted. Factory.newInstance stores the label, the footer flag and the validation type's name
 * as arguments. onViewCreated reads them back, styles the button from the display engine's color
 * scheme when there is one, and wires the click to submitListener.onSubmit(null).
 * updateSubmitState turns isSubmitEnabled and the validation type into visibility and enabled
 * state. It reads the lateinit button, so a call before onViewCreated has assigned it would throw.
 */
package com.talsano.surveys.presentation.base.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import com.talsano.surveys.R
import com.talsano.surveys.Talsano
import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.DebouncingOnClickListener
import com.talsano.surveys.presentation.base.DefaultSubmitFragment
import com.talsano.surveys.presentation.theming.button.TalsanoButtonDrawableFactory

/**
 * The submit button of the micro design. While the answer is incomplete it is hidden or disabled,
 * as the validation type says.
 */
internal class MicroDefaultSubmitFragment : DefaultSubmitFragment<MicroColorScheme>() {

    /**
     * Assigned in onViewCreated; updateSubmitState reads it on every call.
     */
    private lateinit var button: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_submit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        button = view.findViewById(R.id.fragment_micro_submit_button)
        button.text = requireArguments().getString(SUBMIT_TEXT)
        // With no display engine or no color scheme, the button keeps the background and text
        // color from its layout.
        Talsano.displayEngine?.colorScheme?.let {
            button.background = TalsanoButtonDrawableFactory.createMicroButtonDrawable(requireContext(), it)
            button.setTextColor(TalsanoButtonDrawableFactory.createMicroButtonTextColorStateList(it))
        }
        // The extra bottom padding is half the button's minimum height, so a 48 px minimum height
        // adds 24 px.
        if (requireArguments().getBoolean(HIDE_FOOTER)) {
            // no footer below: keep the button off the card's edge
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + button.minHeight / 2)
        }
        button.setOnClickListener(object : DebouncingOnClickListener() {
            // The null is the submit answer; the displayers shown here ignore their submitAnswer
            // argument and build the action from the content fragment's answers.
            override fun doClick(v: View) = submitListener.onSubmit(null)
        })
        // Sets the initial state now that the button exists.
        updateSubmitState()
    }

    override fun updateSubmitState() {
        // Hidden only when submit is disabled and the type is HIDDEN. With DISABLED and an
        // incomplete answer, the button stays visible but disabled. Once submit is enabled, the
        // button shows under either type.
        val hidden = !isSubmitEnabled && requireArguments().getString(VALIDATION_TYPE) == SubmitValidationType.HIDDEN.name
        button.visibility = if (hidden) View.GONE else View.VISIBLE
        button.isEnabled = isSubmitEnabled
    }

    object Factory {
        fun newInstance(submitText: String, hideFooter: Boolean, validationType: SubmitValidationType) =
            MicroDefaultSubmitFragment().apply {
                // The validation type is stored as its enum name, which is what updateSubmitState
                // compares against.
                arguments = bundleOf(SUBMIT_TEXT to submitText, HIDE_FOOTER to hideFooter, VALIDATION_TYPE to validationType.name)
            }
    }

    private companion object {
        const val SUBMIT_TEXT = "SUBMIT_TEXT"
        const val HIDE_FOOTER = "HIDE_FOOTER"
        const val VALIDATION_TYPE = "VALIDATION_TYPE"
    }
}
