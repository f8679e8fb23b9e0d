/*
 * Declares an empty class in the citations model package, with no fields or methods.
 */
package com.obtador.readbyqxmd.model.citations;

public class CitationAuthorMarker {

}
