// Written for this build (in no file): holds only what its callers use (CloudFileRestoreJob's mail recipients,
// read by ExchangeOnlineManager.sendMail; CloudSourceExplorer's post sender, a).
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

    /** The address (the text a post's sender is shown by). */
    public String a() {
        return address;
    }
}
