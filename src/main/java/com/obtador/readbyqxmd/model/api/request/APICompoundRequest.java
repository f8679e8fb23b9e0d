package com.obtador.readbyqxmd.model.api.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Several calls made as one: APITask sends them in the order they were added and stops at the
 * first that fails. The answer of the last one is the answer of the whole. A compound request
 * with no calls succeeds without contacting the server.
 */
public class APICompoundRequest extends APIRequest {

    private final List<APIRequest> requests = new ArrayList<>();

    public APICompoundRequest() {
        super(null);
    }

    public void addRequest(APIRequest request) {
        requests.add(request);
    }

    public List<APIRequest> getRequests() {
        return Collections.unmodifiableList(requests);
    }
}
