/*
 * Wraps opening an upload as an FtpCallable: execute passes the path and size fixed at
 * construction to owner.storeFileStreamNow and returns the OutputStream it gives.
 */
package com.ixdaria.cbs;

import java.io.OutputStream;

class StoreFileStreamCall extends FtpCallable {

    final String path;

    final long size;

    StoreFileStreamCall(FtpService owner, String path, long size) {
        super();

        this.owner = owner;

        this.path = path;
        this.size = size;
    }

    public OutputStream openOutputStream() {
        return owner.storeFileStreamNow(path, size);
    }

    @Override
    public Object execute() {
        return openOutputStream();
    }
    final FtpService owner;

}
