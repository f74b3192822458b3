/*
 * Wraps opening a download as an FtpCallable: execute passes the path and size fixed at
 * construction to owner.retrieveFileStreamNow and returns the InputStream it gives.
 */
package com.ixdaria.cbs;

import java.io.InputStream;

class RetrieveFileStreamCall extends FtpCallable {

    final String path;

    final long size;

    RetrieveFileStreamCall(FtpService owner, String path, long size) {
        super();

        this.owner = owner;

        this.path = path;
        this.size = size;
    }

    public InputStream openInputStream() {
        return owner.retrieveFileStreamNow(path, size);
    }

    @Override
    public Object execute() {
        return openInputStream();
    }
    final FtpService owner;

}
