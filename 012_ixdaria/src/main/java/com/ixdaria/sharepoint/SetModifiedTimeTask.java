/*
 * Wraps setting a path's modified time on the owning FtpStore as an FtpTask; invoke performs it
 * and returns null, which call passes on.
 */
package com.ixdaria.sharepoint;

import java.util.Date;

class SetModifiedTimeTask extends FtpTask {
    final String path;
    final Date modifiedDate;
    final FtpStore owner;

    SetModifiedTimeTask(FtpStore owner, String path, Date modifiedDate)
    {
        this.owner = owner;
        this.path = path;
        this.modifiedDate = modifiedDate;
    }

    @Override
    public Object call()
    {
        return invoke();
    }

    public Void invoke()
    {
        this.owner.setModifiedTime(this.path, this.modifiedDate);
        return null;
    }
}
