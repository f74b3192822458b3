// Written for this build (in no file): holds only what its callers use (CloudFileRestoreJob's mail recipients,
// read by ExchangeOnlineManager.sendMail; CloudSourceExplorer's post sender, getAddress).
package com.renronor.exchange;

/**
 * A mail recipient: its e-mail address.
 */
public class EmailAddress {

    private final String address;

    public EmailAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
