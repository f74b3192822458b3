/*
 * Service and NFS states parsed from query output, where unmatched values become Unknown.
 */
package com.ixdaria.sharepoint;

public enum ServiceStatus {
  Unknown, NotInstall, Stopped, Running
}
