package com.talsano.surveys.entities.survey.theme

import java.io.Serializable

/**
 * The colors of one survey design.
 */
abstract class ColorScheme : Serializable
