/*
 * Wraps the creation of an FTP list parse engine for one path as an FtpTask; the owning FtpStore
 * builds it on the supplied FTPClient, and call returns it.
 */
package com.ixdaria.sharepoint;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPListParseEngine;

class FtpListTask extends FtpTask {
    final FTPClient client;
    final String path;
    final FtpStore owner;

    FtpListTask(FtpStore owner, FTPClient client, String path)
    {
        this.owner = owner;
        this.client = client;
        this.path = path;
    }

    @Override
    public Object call()
    {
        return invoke();
    }

    public FTPListParseEngine invoke()
    {
        return this.owner.createListParseEngine(this.client, this.path);
    }
}
