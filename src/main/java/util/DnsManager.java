/*
 * Shared static state for the DNS choice: providerNames feeds the setting, dns holds the resolver
 * once it is built, and configureClient applies it to each OkHttp builder passed in.
 */
package util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * The DNS-over-HTTPS choice of the app: the provider names of the setting (App fills them), the
 * resolver App builds from the chosen provider, and the hook that gives a client builder that
 * resolver.
 */
public final class DnsManager {

    public static final List<String> providerNames = new ArrayList<>();
    public static Dns dns;

    private DnsManager() {
    }

    /** Gives the builder the app's resolver once there is one; the resolver's own client has none yet. */
    public static void configureClient(OkHttpClient.Builder builder) {
        // While dns is null the builder keeps OkHttp's default system resolver; clients built
        // earlier do not switch later.
        if (dns != null) {
            builder.dns(dns);
        }
    }
}
