// Replication path helper (written for this build, in no file): tells whether a change-log path lies in a backup set's folder.
package com.ixdaria.afc.cloud.local;

public class ReplicatePath
{
	/**
	 * Change-log paths are "parent/name" with the backup set ID as the first segment (an empty
	 * parent gives "/name"); true when the path is the backup set folder or lies below it.
	 */
	public static boolean isBackupSetPath(String sBackupSetId, String sPath)
	{
		if (sBackupSetId == null || sBackupSetId.length() == 0 || sPath == null)
			return false;
		int i = 0;
		while (i < sPath.length() && (sPath.charAt(i) == '/' || sPath.charAt(i) == '\\'))
			i++;
		String sRest = sPath.substring(i);
		if (!sRest.startsWith(sBackupSetId))
			return false;
		if (sRest.length() == sBackupSetId.length())
			return true;
		char c = sRest.charAt(sBackupSetId.length());
		return c == '/' || c == '\\';
	}
}
