/*
 * Wraps a NetworkInterface with a display label and an OS-dependent identifier. The identifier is
 * the interface name on FreeBSD and Linux, the numeric index as text on Windows (index 12 gives
 * "12"), and null elsewhere.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.afc.SystemInfo;

import java.net.NetworkInterface;

public final class NetworkInterfaceInfo
{
    public final NetworkInterface networkInterface;
    public final String label;
    public final String interfaceId;

    public NetworkInterfaceInfo(NetworkInterface networkInterface)
    {
        String name = networkInterface.getName();
        String label = networkInterface.getDisplayName();

        this.networkInterface = networkInterface;

        if (SystemInfo.IS_FREEBSD || SystemInfo.IS_LINUX)
            interfaceId = name;
        else if (SystemInfo.IS_WINDOWS)
            interfaceId = String.valueOf(networkInterface.getIndex());
        else
            interfaceId = null;

        // The local label shadows the field, so the field is set through this.label. The display
        // name is appended only when it is non-empty and differs from the name ignoring case: eth0
        // with display name "ETH0" gives "[eth0]", and with "Ethernet adapter" gives "[eth0]
        // Ethernet adapter".
        this.label = "[" + name + "]" + ((label != null && !"".equals(label) && !label.equalsIgnoreCase(name)) ? " " + label : "");
    }

}
