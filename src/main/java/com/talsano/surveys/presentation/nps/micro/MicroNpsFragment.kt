/*
 * Shows the score options in a RecyclerView and turns a tap into a submission. bindData reads the
 * colorScheme field that applyColorScheme sets, so applyColorScheme must run first. bindData also
 * needs the recycler that findViews assigns. A tap stores the option in selected and calls
 * submitListener.onSubmit(null). getAnswer then reports that option as one answer.
 */
package com.talsano.surveys.presentation.nps.micro

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.ContentFragment
import com.talsano.surveys.presentation.nps.micro.adapters.BaseNpsAdapter
import com.talsano.surveys.presentation.nps.micro.adapters.NpsHorizontalAdapter
import com.talsano.surveys.presentation.nps.micro.adapters.NpsVerticalAdapter

/**
 * The 0 to 10 scale: a row in landscape, a list with the end texts in portrait. A tap submits the
 * score.
 */
class MicroNpsFragment : ContentFragment<MicroColorScheme>() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var colorScheme: MicroColorScheme
    /**
     * Stays null until a tap. It is a plain field and is not written to savedInstanceState.
     */
    private var selected: TalsanoNpsAnswerOption? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_nps, container, false)

    override fun findViews(view: View) {
        recyclerView = view.findViewById(R.id.fragment_micro_nps_recycler)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun bindData(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val point = requireArguments().getParcelable<SurveyNpsSurveyPoint>(SURVEY_POINT)
        // The orientation is read once per bind and picks both the adapter and the layout
        // direction, so the two always agree.
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val adapter: BaseNpsAdapter<*> =
            if (landscape) NpsHorizontalAdapter(colorScheme) else NpsVerticalAdapter(colorScheme, point?.settings)
        // Selecting and submitting happen in one step; there is no separate confirmation.
        adapter.onNpsItemClick = { option ->
            selected = option
            submitListener.onSubmit(null)
        }
        recyclerView.layoutManager = LinearLayoutManager(
            context, if (landscape) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false
        )
        recyclerView.adapter = adapter
    }

    /**
     * A tap on an option whose value is 7 yields one SurveyAnswer with content "7". Before any
     * tap, the list is empty.
     */
    override fun getAnswer(): List<SurveyAnswer> = listOfNotNull(selected).map { option ->
        SurveyAnswer().apply { content = option.value.toString() }
    }

    object Factory {
        @JvmStatic
        fun newInstance(point: SurveyNpsSurveyPoint) =
            MicroNpsFragment().apply { arguments = bundleOf(SURVEY_POINT to point) }
    }

    private companion object {
        const val SURVEY_POINT = "SURVEY_POINT"
    }
}
