// Written for this build (in no file): holds only what its callers use (CloudSourceExplorer's post
// folder labels: the sender).
package com.renronor.exchange;

import com.ixdaria.sharepoint.ExchangeItem;

/**
 * A post item: its sender (d).
 */
public class bl extends ExchangeItem {

    private final aI sender;

    public bl(aI sender) {
        this.sender = sender;
    }

    /** The sender. */
    public aI d() {
        return sender;
    }
}
