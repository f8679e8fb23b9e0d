// Stand-in for comScore's Configuration (com.comscore analytics SDK): the publisher clients that measurement reports to.
package com.comscore;

import java.util.ArrayList;
import java.util.List;

public class Configuration {
    private final List<PublisherConfiguration> clients = new ArrayList<>();

    public void addClient(PublisherConfiguration client) {
        clients.add(client);
    }

    public List<PublisherConfiguration> getPublisherConfigurations() {
        return clients;
    }
}
