/*
 * Holds an authentication ticket and its CSRF token as a fixed pair; the constructor is protected,
 * so instances come only from subclasses or this package.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.backup.cmd.NamedItem;

public class PveApiTicket extends NamedItem {
    protected final String ticket;
    protected final String csrfToken;

    protected PveApiTicket(String ticket, String csrfToken) {
        this.ticket = ticket;
        this.csrfToken = csrfToken;
    }

    @Override
    protected String getName() {
        return "PveApiTicket";
    }
}
