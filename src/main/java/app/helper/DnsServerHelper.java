/*
 * Gets the active network's link properties from ConnectivityManager and joins their DNS server
 * addresses with slashes. getActiveNetwork exists from API 23.
 */
package app.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;

/**
 * The DNS servers of the device's active network, as "addr1/addr2"; empty when there is no
 * network.
 */
public final class DnsServerHelper {

    private DnsServerHelper() {
    }

    public static String getSystemDns(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "";
        }
        Network network = cm.getActiveNetwork();
        // No active network, or no link properties for it, gives "" rather than null.
        LinkProperties props = network == null ? null : cm.getLinkProperties(network);
        if (props == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The slash goes only between entries: servers A and B give "A/B", one server gives just
        // its address, and an empty list gives "".
        for (InetAddress address : props.getDnsServers()) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(address.getHostAddress());
        }
        return sb.toString();
    }
}
