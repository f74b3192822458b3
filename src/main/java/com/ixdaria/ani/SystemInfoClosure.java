/*
 * Sorts network interfaces by name in natural string order and puts any interface with a null name
 * after all named ones.
 */
package com.ixdaria.ani;

import java.net.NetworkInterface;
import java.util.Comparator;

/**
 * Orders network interfaces by name; interfaces without a name come last.
 */
class SystemInfoClosure implements Comparator<NetworkInterface> {
    SystemInfoClosure() {
    }

    @Override
    public int compare(NetworkInterface first, NetworkInterface second) {
        String firstName = first.getName();
        String secondName = second.getName();
        
        // Two unnamed interfaces compare equal, and an unnamed first one sorts after a named
        // second one.
        if (firstName == null)
            return (secondName == null) ? 0 : 1;
        
        return (secondName == null) ? -1 : firstName.compareTo(secondName);
    }
}
