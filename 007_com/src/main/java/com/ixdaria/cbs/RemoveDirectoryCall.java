/*
 * Wraps removing one directory as an FtpCallable: execute returns the Integer that
 * owner.removeDirectoryNow gives for the stored path.
 */
package com.ixdaria.cbs;

class RemoveDirectoryCall extends FtpCallable {
    final FtpService owner;

    public Integer getReplyCode() {
        return owner.removeDirectoryNow(path);
    }

    RemoveDirectoryCall(FtpService owner, String path) {
        super();
        this.owner = owner;
        this.path = path;
    }

    @Override
    public Object execute() {
        return getReplyCode();
    }
    final String path;

}
