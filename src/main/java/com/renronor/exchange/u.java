// Written for this build (in no file): holds only what its callers use (CloudSourceExplorer's contact
// rows: the e-mail column).
package com.renronor.exchange;

import com.ixdaria.sharepoint.ExchangeItem;

/**
 * A contact: its e-mail address (am).
 */
public class u extends ExchangeItem {

    private final String email;

    public u(String email) {
        this.email = email;
    }

    /** The e-mail address. */
    public String am() {
        return email;
    }
}
