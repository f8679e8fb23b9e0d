/*
 * Declares no methods, so implementing it requires nothing, and it serves only as a type.
 */
package com.dorvolia.src.interfaces;

public interface VFLoginInterface {
}
