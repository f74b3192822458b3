/*
 * Raised by ExternalNfsServer when the NFS server manager reports a state other than stopped.
 */
package com.ixdaria.sharepoint;

public class NfsServerInUseException extends Exception {
    final ExternalNfsServer nfsServer;

    public NfsServerInUseException(ExternalNfsServer nfsServer) {
        super("Internal NFS server is in used");
        this.nfsServer = nfsServer;
    }
}
