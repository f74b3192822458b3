// Written for this build: in no file. The base of the 006 NamedEntry, the address-book user entry
// the native MAPI user scan puts in MapiExchangeBackupManager's user map; MapiExchangeBackupManager
// .resolveName reads its common name through getName (the only member any caller uses).
package com.ixdaria.afc.microsoft;

/**
 * An address-book entry; name is its common name (CN), filled by the native user listing.
 */
public class DirectoryEntry
{
	protected String name;

	/** May return null or blank; resolveName then takes the CN from the canonical path. */
	public String getName()
	{
		return name;
	}
}
