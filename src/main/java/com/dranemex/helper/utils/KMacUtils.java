/*
 * Finds a network hardware address and formats it as colon-separated, lower-case hex pairs. It
 * prefers wlan0, falls back to the first other non-loopback interface that has an address, and
 * gives an empty string when none is found or enumeration fails.
 */
package com.dranemex.helper.utils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class KMacUtils {

    /**
     * The hardware address of wlan0, else of the first other non-loopback interface that has one,
     * as "aa:bb:cc:dd:ee:ff"; "" when there is none.
     */
    public static String getMac() {
        byte[] address = null;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Loopback interfaces are skipped, and a virtual interface may give a null or
                // empty address, so both cases are passed over.
                byte[] hardware = nif.isLoopback() ? null : nif.getHardwareAddress();
                if (hardware == null || hardware.length == 0) {
                    continue;
                }
                if ("wlan0".equals(nif.getName())) {
                    address = hardware;
                    // wlan0 wins outright, even over an interface that was kept earlier, so the
                    // search stops here.
                    break;
                }
                if (address == null) {
                    address = hardware;
                }
            }
        } catch (SocketException e) {
            Logger.e("can not read the mac address : " + e);
        }
        if (address == null) {
            return "";
        }
        StringBuilder mac = new StringBuilder();
        for (byte b : address) {
            if (mac.length() > 0) {
                mac.append(':');
            }
            // %02x pads and masks each signed byte: -1 prints as ff and 10 prints as 0a.
            mac.append(String.format("%02x", b));
        }
        return mac.toString();
    }
}
