/*
 * A status item that carries a path, a display name and an active server name, and works out its
 * status from the path.
 */
package com.ixdaria.cbs;

public class ExchangeEntry extends StatusItem {
    protected String path;
    protected String displayName;
    protected String activeServer;

    public ExchangeEntry() {

    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getStatus() {
        // Returns UNKNOWN for a null or empty path and ACTIVE when the path contains the active
        // server name, ignoring case; 'srv1\db' with server 'SRV1' is ACTIVE. Anything else is
        // PASSIVE.
        String status_path = getPath();
        if (status_path == null || "".equals(status_path)) {
            return "UNKNOWN";
        }

        if (status_path.toUpperCase().contains(activeServer.toUpperCase())) {
            return "ACTIVE";
        }

        return "PASSIVE";
    }

}
