/*
 * Contract for reading a service's host, path and timeout.
 */
package com.ixdaria.sharepoint;

public interface ServiceInfo {
    public abstract String getHost();
    public abstract String getPath();
    public abstract long getTimeout();
}
