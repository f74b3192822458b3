/*
 * Exchange-specific CloudApi type that adds no members of its own.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudApi;

public interface ExchangeCloudApi extends CloudApi {

}
