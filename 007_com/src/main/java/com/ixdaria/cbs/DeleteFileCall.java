/*
 * Wraps deleting one path as an FtpCallable: execute returns the Integer that owner.deleteFileNow
 * gives for the stored path.
 */
package com.ixdaria.cbs;

class DeleteFileCall extends FtpCallable {
    final FtpService owner;

    public Integer getResultCode() {
        return owner.deleteFileNow(path);
    }

    DeleteFileCall(FtpService owner, String path) {
        super();
        this.owner = owner;
        this.path = path;
    }

    @Override
    public Object execute() {
        return getResultCode();
    }
    final String path;

}
