// Written for this build: BackupSetResolver under the name the 009 DeleteBackupSet uses (same composed backup set IDs); members taken from its caller.
package com.ixdaria.cbs;

public class BackupSetParamParser extends BackupSetResolver
{
	public static String parseBackupSetId(String composedID) { return getBasePart(composedID); }

	public static String parseBackupSetOwner(String composedID) { return getSuffixPart(composedID); }
}
