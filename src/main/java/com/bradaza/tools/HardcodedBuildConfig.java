package com.bradaza.tools;

/**
 * Build settings fixed at compile time rather than read from the generated build config.
 */
public class HardcodedBuildConfig
{
    public static final boolean Debug = false;

    /**
     * The system property iap.verifyServer, where set, points the purchase check elsewhere.
     */
    public static final String VerifyServer = System.getProperty("iap.verifyServer", "https://iap-verify.example/api/iap/google_verify");

    /**
     * Selects the store environment, matching the production Adjust setting below.
     */
    public static final Environment env = Environment.Store;
    public static final String AdjustEnvironment = "production";
}
