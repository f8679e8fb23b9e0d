// Stand-in for comScore's PublisherConfiguration (com.comscore analytics SDK): a publisher id built by a Builder.
package com.comscore;

public class PublisherConfiguration {
    private final String publisherId;

    private PublisherConfiguration(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public static class Builder {
        private String publisherId;

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId);
        }
    }
}
