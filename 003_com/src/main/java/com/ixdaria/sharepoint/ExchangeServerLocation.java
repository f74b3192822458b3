/*
 * Connection settings that add a mailbox list and an ExchangeVersion to the credentials, URLs,
 * auth table, options and proxy held by CloudConnection. The provider name comes from
 * AccountContext.ExchangeServer.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import java.util.List;
import com.ixdaria.afc.cloud.ProxyConfig;

public class ExchangeServerLocation extends CloudConnection {
    
    /**
     * Stored as passed in, without a copy, so callers share the list.
     */
    private final List mailboxes;
    
    private final ExchangeVersion account;

    public ExchangeServerLocation(List mailboxes, ExchangeVersion account, String username, String password, List urls, AuthTable jbase64AuthTable, String optionsString, ProxyConfig proxyConfig) {
        super(username, password, null, null, null, urls, true, jbase64AuthTable, optionsString, proxyConfig);
        this.mailboxes = mailboxes;
        this.account = account;
    }

    @Override
    public String getProviderName() {
        return AccountContext.ExchangeServer.name();
    }
    
    public ExchangeVersion getAccount() {
        return this.account;
    }

    public List getMailboxes() {
        return mailboxes;
    }
}
