/*
 * Adds no members; it is a BackupComponentDescriptor, and so a BackupComponentXml, under another
 * type name.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class ExtendedBackupComponentDescriptor extends BackupComponentDescriptor
{
}
