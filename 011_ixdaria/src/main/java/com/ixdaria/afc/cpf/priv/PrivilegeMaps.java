/*
 * Builds, once when the class loads, four sorted tables of Privilege objects keyed by definition
 * id: full and read-only variants for backup users and for system users. Each definition from
 * PrivilegeDefinition.getAll is routed by its user type, and definitions of any other type are
 * skipped.
 */
package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.cpf.User;

public class PrivilegeMaps
{
	/**
	 * These fields must stay above the static block, because static initializers run in text order
	 * and moving them below would leave the maps null when the block fills them.
	 */
	private static final java.util.TreeMap backupPrivileges = createMap();
	private static final java.util.TreeMap backupReadOnlyPrivileges = createMap();
	private static final java.util.TreeMap systemPrivileges = createMap();
	private static final java.util.TreeMap systemReadOnlyPrivileges = createMap();

	static
	{
		for (PrivilegeDefinition pd : PrivilegeDefinition.getAll())
		{
			if (User.Type.BACKUP_USER == pd.getUserType())
			{
				// A later definition whose id is already present replaces the earlier entry.
				backupPrivileges.put(pd.getId(), new Privilege(pd.getId(),
				                                               pd.getName(),
				                                               pd.getGroup(),
				                                               pd.getResourceKey(),
				                                               pd.getAccessMode()));

				// read-only variant: read enabled, write shown only if the definition shows it
				backupReadOnlyPrivileges.put(pd.getId(), new Privilege(pd.getId(),
				                                                       pd.getName(),
				                                                       pd.getGroup(),
				                                                       pd.getResourceKey(),
				                                                       128 + ((pd.getAccessMode() & 0x10L) >> 4 == 1L ? 16
				                                                                       : 0)));
			}
			else if (User.Type.SYSTEM_USER == pd.getUserType())
			{
				systemPrivileges.put(pd.getId(), new Privilege(pd.getId(),
				                                               pd.getName(),
				                                               pd.getGroup(),
				                                               pd.getResourceKey(),
				                                               pd.getAccessMode()));

				// The read-only mode is 128, plus 16 when bit 4 of the definition's mode is set,
				// so a mode of 48 gives 144 and a mode of 32 gives 128.
				systemReadOnlyPrivileges.put(pd.getId(), new Privilege(pd.getId(),
				                                                       pd.getName(),
				                                                       pd.getGroup(),
				                                                       pd.getResourceKey(),
				                                                       128 + ((pd.getAccessMode() & 0x10L) >> 4 == 1L ? 16
				                                                                       : 0)));
			}
		}

	}

	private static java.util.TreeMap createMap()
	{
		// The comparator casts each key to String, so a key of another type throws
		// ClassCastException and a null key throws NullPointerException.
		return new java.util.TreeMap(new StringComparator());
	}

}
