package com.talsano.surveys.entities.models

/**
 * The answers of a net promoter score question, 0 to 10.
 */
enum class TalsanoNpsAnswerOption(val value: Int) {
    Zero(0), One(1), Two(2), Three(3), Four(4), Five(5), Six(6), Seven(7), Eight(8), Nine(9), Ten(10);

    companion object {
        /**
         * The order of the portrait grid, which fills row by row: 0 to 5 on the first row, 6 to 10
         * on the second.
         */
        @JvmStatic
        fun getPortraitHorizontalAnswers(): List<TalsanoNpsAnswerOption> = values().toList()
    }
}
