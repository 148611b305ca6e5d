package com.britevio.player.fetch.fetch2;

/** The download manager; it keeps the configuration it was made with. */
public class Fetch {
    public final FetchConfiguration configuration;

    Fetch(FetchConfiguration configuration) {
        this.configuration = configuration;
    }

    public static final class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }
}
