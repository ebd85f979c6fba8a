/*
 * Reads addresses from the device's network interfaces as display strings. Both methods walk the
 * interfaces in the order NetworkInterface lists them and return at the first match, so that order
 * decides the answer; when nothing matches, or any exception occurs, they return "Unavailable".
 */
package com.jaldenia.batterysaverpluspro;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkAddressHelper {
    /**
     * With a null interfaceName the first listed interface is used; a matching interface with no
     * hardware address yields an empty string, not "Unavailable".
     */
    public static String getMacAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null && !intf.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }

                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    return "";
                }

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // Each byte becomes two uppercase hex digits plus a colon, and negative bytes
                    // still print as two digits, so a six-byte address gives 17 characters once
                    // the last colon is removed.
                    buf.append(String.format("%02X:", aMac));
                }

                // drop the trailing separator
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }

                return buf.toString();
            }
        } catch (Exception exception) {
            // any failure falls back to "Unavailable"
        }

        return "Unavailable";
    }

    public static String getIpAddress(boolean useIpv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());

                for (InetAddress addr : addrs) {
                    // Loopback addresses are skipped; the first address of the requested family
                    // wins, and IPv6 results are uppercased.
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // IPv6 addresses contain ':'
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIpv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else if (!isIPv4) {
                            // strip the IPv6 zone suffix after '%'
                            int delim = sAddr.indexOf('%');
                            return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // any failure falls back to "Unavailable"
        }

        return "Unavailable";
    }
}
