/*
 * Finds a host address of this device by walking every network interface and each of its addresses
 * in the order the platform lists them, returning the first address that matches.
 */
package Wifi;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class Utils {

    // First non-loopback address of the network interfaces (IPv4 only when useIPv4 is true),
    // or the loopback address "127.0.0.1" when there is none.
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && (!useIPv4 || addr instanceof Inet4Address)) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "127.0.0.1";
    }
}
