// Stand-in for Firebase Remote Config's settings.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder b) { this.minimumFetchIntervalInSeconds = b.minimumFetchIntervalInSeconds; }

    public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

    public static final class Builder {
        private long minimumFetchIntervalInSeconds = 43200L;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}
