/*
 * Holds connection settings with host, user, password and domain trimmed on construction. Only
 * host has a getter.
 */
package com.ixdaria.sharepoint;

public class ConnectionParams
{
    private String host;

    private String user;

    private String password;

    private String domain;

    private boolean secure;

    public ConnectionParams(String host, String user, String password, String domain, boolean secure)
    {
        // A null string argument makes trim throw NullPointerException.
        this.host = host.trim();
        this.user = user.trim();
        this.password = password.trim();
        this.domain = domain.trim();
        this.secure = secure;
    }

    public String getHost()
    {
        return host;
    }
}
