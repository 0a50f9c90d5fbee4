package com.renroto.addams;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.renroto.addams";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "storeGoogleplayAllAbis";
    public static final int VERSION_CODE = 169;
    public static final String VERSION_NAME = "0.3.6";
    // Fields from product flavor: storeGoogleplayAllAbis
    public static final String FLAVOR_env = "store";
    public static final String FLAVOR_marketplace = "googleplay";
    public static final String FLAVOR_abi = "allAbis";
}
