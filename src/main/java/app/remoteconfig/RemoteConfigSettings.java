/*
 * Immutable remote config settings built through Builder. The builder starts with a fetch timeout
 * of 60 and Firebase's default minimum fetch interval in seconds, and build copies both into a new
 * instance. Only the minimum fetch interval can be changed on the builder.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Class representing settings for remote config instance
 */
public class RemoteConfigSettings {
    private final long fetchTimeout;
    private final long minimumFetchInterval;

    private RemoteConfigSettings(Builder builder) {
        fetchTimeout = builder.fetchTimeout;
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }


    public static class Builder {

        private long fetchTimeout;
        private long minimumFetchInterval;

        public Builder() {
            fetchTimeout = 60L;
            minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this);
        }

        /**
         * Negative values are rejected with IllegalArgumentException and zero is accepted; the
         * builder is returned for chaining.
         */
        public Builder setMinimumFetchInterval(long minimumFetchInterval) {
            if (minimumFetchInterval < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + minimumFetchInterval
                                + " is an invalid argument");
            }
            this.minimumFetchInterval = minimumFetchInterval;
            return this;
        }
    }
}
