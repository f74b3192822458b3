// Written for this build : in no copy; its caller (cbs.UserProfile's backup set sync) names
// it with the user's home, login, owner and the set's id, name, type and version: the set's info.xml
// written by cbs.InfoXmlWriter; a failure is logged, as DbsFunction.writeInfoXml logs it.
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.InfoXmlWriter;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

public class BackupSetInfoWriter
{
	private BackupSetInfoWriter()
	{
	}

	public static void writeInfoXml(String homeDir, String loginName, String owner, String bSetID, String bSetName, String type, String version)
	{
		try
		{
			new InfoXmlWriter().writeInfoXml(homeDir, bSetName, bSetID, type, version);
		}
		catch (Exception e)
		{
			String identifier = UserKeyBuilder.appendAdminSuffix(loginName, owner);
			ServerConfig.getSystemLogger().log("Writing info.xml error. Exception=" + e.getMessage(), identifier, "", SystemLog.Type.SystemInfo);
		}
	}
}
