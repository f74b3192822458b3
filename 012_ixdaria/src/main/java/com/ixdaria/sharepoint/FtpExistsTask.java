/*
 * Wraps an existence check on the owning FtpStore for one folder and name as an FtpTask; call
 * returns invoke's Boolean.
 */
package com.ixdaria.sharepoint;

class FtpExistsTask extends FtpTask {
    final String folder;
    final String name;
    final FtpStore owner;

    FtpExistsTask(FtpStore owner, String folder, String name)
    {
        this.owner = owner;
        this.folder = folder;
        this.name = name;
    }

    @Override
    public Object call()
    {
        return invoke();
    }

    public Boolean invoke()
    {
        return this.owner.exists(this.folder, this.name);
    }
}
