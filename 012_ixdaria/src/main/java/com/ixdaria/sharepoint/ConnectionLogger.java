/*
 * Debug logger for connections and flow control; adds nothing to BackupSession.
 */
package com.ixdaria.sharepoint;

public class ConnectionLogger extends BackupSession {
}
