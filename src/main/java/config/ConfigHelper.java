/*
 * Static holders filled during start-up and read wherever the configuration is needed; both stay
 * null until assigned.
 */
package config;

import app.model.InitResponse;

/**
 * The app configuration of this run: the init answer of the server, and the address play records
 * are reported to (none unless one is configured).
 */
public final class ConfigHelper {

    public static InitResponse initResponse;
    public static String reportUrl;

    /**
     * No instances; only the static fields are used.
     */
    private ConfigHelper() {
    }
}
