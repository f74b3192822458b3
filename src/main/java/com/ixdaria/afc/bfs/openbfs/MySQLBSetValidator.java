// Written for this build (in no file): the validator BackupFileManager.createValidator picks for MySQL database backup sets.
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.cbs.GeneralEvent;

/**
 * Validator of MySQL database backup sets: the base file validation. The 006 server names a validator for
 * this type too, but no copy of it stands in any part, so no type-specific check is known; none is
 * added (as VMwareBSetValidator and WindowsSystemBackupBSetValidator).
 */
public class MySQLBSetValidator extends BaseBSetValidator
{
	public MySQLBSetValidator(ValidatorContext context)
	{
		super(context);
	}

	/** The open-BFS form (BackupFileManager.createValidator): the context of these arguments, with no backup file history. */
	public MySQLBSetValidator(String dataHome, String accountID, String backupID, boolean isSourceTypeDir,
			GeneralEvent listener, BackupSetBasic backupSet, String crossTarget, boolean validateCompressionStatus)
	{
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, null, crossTarget, validateCompressionStatus));
	}
}
