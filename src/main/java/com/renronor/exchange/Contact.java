// Written for this build (in no file): holds only what its callers use (CloudSourceExplorer's contact
// rows: the e-mail column).
package com.renronor.exchange;

import com.ixdaria.sharepoint.ExchangeItem;

/**
 * A contact: its e-mail address (getEmailAddress).
 */
public class Contact extends ExchangeItem {

    private final String email;

    public Contact(String email) {
        this.email = email;
    }

    /** The e-mail address. */
    public String getEmailAddress() {
        return email;
    }
}
