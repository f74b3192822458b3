// Written for this build: BackupSetResolver under the name the 007 AddBackupSet uses (same composed backup set IDs); members taken from its caller.
package com.ixdaria.cbs;

public class DefaultBackupSetUtil extends BackupSetResolver
{
	public static String toDefaultId(String backupSetID, String owner) { return joinParts(backupSetID, owner); }
}
