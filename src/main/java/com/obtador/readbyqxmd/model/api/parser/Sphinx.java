package com.obtador.readbyqxmd.model.api.parser;

/**
 * The search engine's summary of a search: how many results it found in all.
 */
public class Sphinx {
    public Long totalFound;
}
