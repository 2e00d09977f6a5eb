package com.galsaza.model.config;

/** Settings of the app's behaviour. */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private final Features features = new Features();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public Features getFeatures() {
        return features;
    }

    public static final class Features {

        /**
         * Volume keys step a master and each of its slaves by 10 from their own levels, instead
         * of giving every speaker of the group the master's level. Off.
         */
        private boolean relativeSlaveVolume = false;

        public boolean isRelativeSlaveVolume() {
            return relativeSlaveVolume;
        }
    }
}
