package com.talsano.surveys.entities.survey.theme

import java.io.Serializable

class Theme(val settings: ThemeSettings?, val colorScheme: MicroColorScheme?) : Serializable

class ThemeSettings(val logoUrl: String?) : Serializable
