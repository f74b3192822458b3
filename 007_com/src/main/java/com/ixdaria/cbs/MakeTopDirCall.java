/*
 * Wraps owner.makeTopDir for one stored path as an FtpCallable; execute returns that Boolean
 * through the method named checkExists.
 */
package com.ixdaria.cbs;

class MakeTopDirCall extends FtpCallable {

    final String path;
    final FtpService owner;

    MakeTopDirCall(FtpService owner, String path) {
        super();
        this.owner = owner;

        this.path = path;
    }

    public Boolean checkExists() {
        return owner.makeTopDir(path);
    }

    @Override
    public Object execute() {
        return checkExists();
    }

}
