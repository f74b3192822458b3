// Written for this build (in no file): holds only what its callers use (CloudSourceExplorer's post
// folder labels: the sender).
package com.renronor.exchange;

import com.ixdaria.sharepoint.ExchangeItem;

/**
 * A post item: its sender (d).
 */
public class bl extends ExchangeItem {

    private final EmailAddress sender;

    public bl(EmailAddress sender) {
        this.sender = sender;
    }

    /** The sender. */
    public EmailAddress d() {
        return sender;
    }
}
