package com.dorvolia.src.services.polls;

import com.dorvolia.src.Constants;

/**
 * Polls have no screen in this SDK version; the service only knows where they are served.
 */
public class PollsServiceImplementation implements PollsService {

    private static PollsServiceImplementation instance;
    private String basePath;

    public static PollsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new PollsServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        basePath = Constants.pollsBasePath;
    }
}
