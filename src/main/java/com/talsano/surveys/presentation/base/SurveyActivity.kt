package com.talsano.surveys.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talsano.surveys.R
import com.talsano.surveys.Talsano

/**
 * The window a survey shows in, one point fragment at a time.
 */
class SurveyActivity : AppCompatActivity() {

    private var engine: DisplayEngine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_talsano_survey)
        val displayEngine = Talsano.displayEngine
        if (displayEngine == null) {
            finish()
            return
        }
        engine = displayEngine
        displayEngine.attach(this, restored = savedInstanceState != null)
    }

    internal fun showPointFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.talsano_survey_container, fragment)
            .commit()
    }

    override fun onDestroy() {
        engine?.detach(this)
        super.onDestroy()
    }
}
