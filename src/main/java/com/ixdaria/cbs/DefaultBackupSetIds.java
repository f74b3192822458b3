// Written for this build: BackupSetResolver under the name the 007 EditBackupSetHelper uses (same composed backup set IDs); members taken from its caller.
package com.ixdaria.cbs;

public class DefaultBackupSetIds extends BackupSetResolver
{
	public static String composeID(String backupSetID, String owner) { return joinParts(backupSetID, owner); }
}
