/*
 * Declares no members, so it behaves exactly as BackupComponentXml under its own type name.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class BackupComponentDescriptor extends BackupComponentXml
{
}
