/*
 * Specialises CloudConnection for an Exchange server reached through a list of server URLs and a
 * RequestServerVersion, and reports the ExchangeServer cloud type. Its base is built through the
 * ten-argument constructor with null user name, account id and credential, and with legacy access
 * allowed.
 */
package com.ixdaria.afc.cloud;

import com.renronor.exchange.RequestServerVersion;

import java.util.List;

public class ExchangeServerAccessInfo extends CloudConnection {

    private final List<String> serverUrls;

    private final RequestServerVersion serverVersion;

    public ExchangeServerAccessInfo(List<String> serverUrls,
            RequestServerVersion serverVersion,
            String principal,
            String tenantId,
            List<IConstant$ExchangeObjectType> exchangeObjectTypes,
            ListAllUsersStatus listUsersStatus,
            String sourceId,
            ProxyConfig store) {
        // This route ends in the constructor that leaves the site and mailbox URLs empty and the
        // app values null. As a result, isSharePoint, hasClientSecret and hasFullAuthCode all
        // start out false.
        super(principal,
                tenantId,
                null,
                null,
                null,
                exchangeObjectTypes,
                true,
                listUsersStatus,
                sourceId,
                store);
                
        this.serverUrls = serverUrls;
        this.serverVersion = serverVersion;
    }
    
    @Override
    public String getCloudType() {
        return IConstant$Cloud.ExchangeServer.name();
    }    

    public RequestServerVersion getServerVersion() {
        return serverVersion;
    }

    public List<String> getServerUrls() {
        return serverUrls;
    }
    
}
