/*
 * Gives Exchange backups a separate event type that adds nothing to VSSDatabaseEvent.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;

public class MSExchangeBackupEvent extends VSSDatabaseEvent
{
}
