/*
 * A one-element list holding the EWS host name for the region named by the credentials' region
 * code, resolved once at construction.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.Office365Constants;

import java.util.ArrayList;

class ExchangeOnlineManager$2 extends ArrayList<String> {
    final AppCredentials config;
    
    ExchangeOnlineManager$2(final AppCredentials obj) {
        super();
        this.config = obj;
        this.add(Office365Constants.Region.parse(this.config.getRegionCode()).getEwsHostname());
    }
}
