// Written for this build (in no file): holds only what its callers use (CloudSourceExplorer's post
// folder labels: the sender).
package com.renronor.exchange;

import com.ixdaria.sharepoint.ExchangeItem;

/**
 * A post item: its sender (getSender).
 */
public class PostItem extends ExchangeItem {

    private final EmailAddress sender;

    public PostItem(EmailAddress sender) {
        this.sender = sender;
    }

    /** The sender. */
    public EmailAddress getSender() {
        return sender;
    }
}
