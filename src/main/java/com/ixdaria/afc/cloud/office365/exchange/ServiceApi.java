// Written for this build: the type EwsManager declares it implements (no file holds it); its callers use no member of it.
package com.ixdaria.afc.cloud.office365.exchange;

/**
 * Marks the EWS mailbox manager as a service API of the Exchange client.
 */
public interface ServiceApi
{
}
