/*
 * Loads the bootstrap config and exposes its loading state and result.
 */
package com.dorvolia.src.services.bootstrap;

import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;

public interface BootstrapService {
    void initializeConfig();
    boolean isLoadingConfig();
    BootstrapResponse.BootstrapResult getBootstrapResponse();
}
