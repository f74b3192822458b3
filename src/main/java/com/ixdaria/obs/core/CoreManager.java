// Written for this build : in no copy; JobSummaryDB.getBackupJobSummary names it to
// canonicalise a login name before the summary lookup: the name as the user store holds it (the
// stored user's long login name when that is the form given, else its login name); a name of no
// stored user is kept as given.
package com.ixdaria.obs.core;

import com.ixdaria.obs.core.cxp.User;

public class CoreManager
{
	private static final CoreManager instance = new CoreManager();

	private CoreManager()
	{
	}

	public static CoreManager getInstance()
	{
		return instance;
	}

	public String getCanonicalLoginName(String loginName)
	{
		if (loginName == null)
			return null;
		User user = ServerConfig.getUserStore().getUserByLoginName(loginName, null);
		if (user == null)
			return loginName;
		String longName = user.getLongLoginName();
		return longName != null && longName.equalsIgnoreCase(loginName) ? longName : user.getName();
	}
}
