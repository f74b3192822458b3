// Written for this build (in no file): holds only what its callers use (CloudFileRestoreJob's mail recipients,
// read by ExchangeOnlineManager.sendMail).
package com.renronor.exchange;

/**
 * A mail recipient: its e-mail address.
 */
public class aI {

    private final String address;

    public aI(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
