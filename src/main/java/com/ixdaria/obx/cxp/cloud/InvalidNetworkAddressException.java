/*
 * Signals an invalid network address as a cloud storage error, with a default message.
 */
package com.ixdaria.obx.cxp.cloud;

public class InvalidNetworkAddressException extends CloudStorageException {

    public InvalidNetworkAddressException() {
        this("Invalid Network Address");
    }

    public InvalidNetworkAddressException(String msg) {
        super(msg);
    }
}
