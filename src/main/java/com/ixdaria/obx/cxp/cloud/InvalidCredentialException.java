package com.ixdaria.obx.cxp.cloud;

/**
 * The network share refused the user name or password (net use error 5, 86 or 1326); thrown by
 * NetworkSourceSettings.netUseAllowNoCredential, as InvalidNetworkAddressException for a missing path.
 */
public class InvalidCredentialException extends CloudStorageException {

    public InvalidCredentialException() {
        this("Invalid Credential");
    }

    public InvalidCredentialException(String msg) {
        super(msg);
    }
}
