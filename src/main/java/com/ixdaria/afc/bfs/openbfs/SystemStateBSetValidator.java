package com.ixdaria.afc.bfs.openbfs;

/**
 * Validator of "System State" backup sets (RemoteBDB.getValidator, 003 RemoteBdbIndex): the base file
 * validation. The 006 server picks a SystemStateBSetValidator for this type too, but no copy of it stands in any
 * part, so no type-specific check is known; none is added.
 */
public class SystemStateBSetValidator extends BaseBSetValidator
{
	public SystemStateBSetValidator(ValidatorContext context)
	{
		super(context);
	}

	/** The open-BFS form (BackupFileManager.createValidator): the context of these arguments, with no backup file history. */
	public SystemStateBSetValidator(String dataHome, String accountID, String backupID, boolean isSourceTypeDir,
			com.ixdaria.cbs.GeneralEvent listener, BackupSetBasic backupSet, String crossTarget, boolean validateCompressionStatus)
	{
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, null, crossTarget, validateCompressionStatus));
	}
}
