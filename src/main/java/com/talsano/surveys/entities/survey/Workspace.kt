package com.talsano.surveys.entities.survey

class Workspace(val surveys: List<Survey>)
