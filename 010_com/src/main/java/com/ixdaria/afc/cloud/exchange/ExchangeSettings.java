/*
 * Joins the cloud settings with the shared Constant members; it adds nothing itself.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.CloudSettings;

public interface ExchangeSettings extends CloudSettings, Constant
{

}
