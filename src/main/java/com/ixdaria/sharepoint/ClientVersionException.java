/*
 * Signals an incompatible client version. The two-argument form builds its message from the
 * version alone and records the version. The one-argument form keeps the given message and leaves
 * the version null.
 */
package com.ixdaria.sharepoint;

import java.text.MessageFormat;

public class ClientVersionException extends FtpAccessException {

    private String clientVersion;

    public ClientVersionException(String msg) {
        super(msg);
        clientVersion = null;
    }

    public ClientVersionException(String clientVersion, String msg) {
        super(MessageFormat.format(
                "Client version incompatible, please upgrade to {0} to continue the operation",
                clientVersion));
        this.clientVersion = clientVersion;
    }
}
