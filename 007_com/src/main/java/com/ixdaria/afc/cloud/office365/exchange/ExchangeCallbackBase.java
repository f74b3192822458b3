/*
 * Declares no members; implementers take on exactly the CloudStorage contract.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudStorage;

public interface ExchangeCallbackBase extends CloudStorage
{

}
