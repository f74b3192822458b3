/*
 * Wraps the owner's login2 call as an FtpCallable; execute always returns null.
 */
package com.ixdaria.cbs;

class LoginCall extends FtpCallable {
    final FtpService owner;

    LoginCall(FtpService owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object execute() {

        return runTask();
    }
    public Void runTask() {
        owner.login2();
        return null;
    }

}
