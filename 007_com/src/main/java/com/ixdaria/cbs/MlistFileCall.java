/*
 * Wraps owner.mlistFileNow for one stored path as an FtpCallable; execute returns the resulting
 * Apache Commons Net FTPFile as it comes back.
 */
package com.ixdaria.cbs;

import org.apache.commons.net.ftp.FTPFile;

class MlistFileCall extends FtpCallable {

    final String path;

    final FtpService owner;

    MlistFileCall(FtpService owner, String path) {
        super();
        this.owner = owner;
        this.path = path;
    }

    public FTPFile fetchFtpFile() {
        return owner.mlistFileNow(path);
    }

    @Override
    public Object execute() {
        return fetchFtpFile();
    }

}
