/*
 * Immutable settings for a Fetch download manager, built through a fluent Builder. Each Builder
 * setter stores one value and returns the builder so calls chain, and build() copies all five
 * values into a new configuration. Values never set stay at Java defaults: logging false, limit 0,
 * downloader null, interval 0.
 */
package com.britevio.player.fetch.fetch2;

import android.content.Context;

import unnamed.FetchHttpDownloader;

public final class FetchConfiguration {
    public final Context context;
    public final boolean loggingEnabled;
    public final int concurrentLimit;
    public final FetchHttpDownloader httpDownloader;
    public final long progressReportingInterval;

    /**
     * Package-private, so outside this package a configuration can only come from Builder.build().
     */
    FetchConfiguration(Builder builder) {
        context = builder.context;
        loggingEnabled = builder.loggingEnabled;
        concurrentLimit = builder.concurrentLimit;
        httpDownloader = builder.httpDownloader;
        progressReportingInterval = builder.progressReportingInterval;
    }

    public static final class Builder {
        final Context context;
        boolean loggingEnabled;
        int concurrentLimit;
        FetchHttpDownloader httpDownloader;
        long progressReportingInterval;

        public Builder(Context context) {
            // Keeps the application context rather than the one passed in, so an Activity given
            // here is not held; a null context throws NullPointerException.
            this.context = context.getApplicationContext();
        }

        public Builder enableLogging(boolean enabled) {
            loggingEnabled = enabled;
            return this;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(FetchHttpDownloader downloader) {
            httpDownloader = downloader;
            return this;
        }

        /**
         * The parameter name gives the unit as milliseconds; the value is stored as is, with no
         * range check.
         */
        public Builder setProgressReportingInterval(long millis) {
            progressReportingInterval = millis;
            return this;
        }

        /**
         * Each call makes a new configuration from the builder's current values, so later setter
         * calls on the same builder do not change configurations already built.
         */
        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
