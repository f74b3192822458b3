/*
 * Marker interface for Exchange-specific cloud options; it adds no members.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.CloudOptions;

public interface ExchangeOptions extends CloudOptions
{

}
