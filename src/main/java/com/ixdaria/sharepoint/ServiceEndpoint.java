/*
 * Read-only host and path pair exposed through plain getters.
 */
package com.ixdaria.sharepoint;

public class ServiceEndpoint {
    private String host;
    private String path;

    public String getHost()
    {
        return host;
    }

    public String getPath()
    {
        return path;
    }
}
