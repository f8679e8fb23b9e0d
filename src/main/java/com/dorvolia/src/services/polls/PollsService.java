/*
 * Polls service contract with a single setup step and no operations.
 */
package com.dorvolia.src.services.polls;

public interface PollsService {
    void initialize();
}
