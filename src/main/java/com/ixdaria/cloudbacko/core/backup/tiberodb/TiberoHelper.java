package com.ixdaria.cloudbacko.core.backup.tiberodb;

import java.util.List;

/**
 * Written for this build (in no file; from TiberoRestoreState's calls): small lookups of the
 * local Tibero installation for the restore of a Tibero database set.
 */
public class TiberoHelper
{
	private TiberoHelper()
	{
	}

	/**
	 * The database (tbr) name when it is one of the databases installed under the Tibero home
	 * (TiberoSidFinder's cached listing of this platform); "" when the home or name is empty, the
	 * database is not installed here or the listing fails (the caller then takes the name from the
	 * backed-up database info).
	 */
	public static String findDatabaseName(String home, String name)
	{
		if (home == null || "".equals(home) || name == null || "".equals(name))
			return "";
		try
		{
			List<String> sids = TiberoSidFinder.getInstance(home).getCachedSids();
			if (sids != null)
			{
				for (String sid : sids)
				{
					if (name.equalsIgnoreCase(sid))
						return sid;
				}
			}
		}
		catch (Throwable t)
		{
			// not found
		}
		return "";
	}

	/**
	 * The default Tibero SID of this machine: the TB_SID environment variable Tibero's tools read
	 * (as OracleDefaults.getDefaultSid reads ORACLE_SID); "" when unset.
	 */
	public static String getDefaultSid()
	{
		String sid = System.getenv("TB_SID");
		return sid == null ? "" : sid.trim();
	}
}
