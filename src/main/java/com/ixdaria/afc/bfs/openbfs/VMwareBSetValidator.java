package com.ixdaria.afc.bfs.openbfs;

/**
 * Validator of "VMware Virtualization" backup sets (RemoteBDB.getValidator, 003 RemoteBdbIndex): the base
 * file validation. The 006 server picks a VMwareBSetValidator for this type too, but no copy of it stands in any
 * part, so no type-specific check is known; none is added.
 */
public class VMwareBSetValidator extends BaseBSetValidator
{
	public VMwareBSetValidator(ValidatorContext context)
	{
		super(context);
	}

	/** The open-BFS form (BackupFileManager.createValidator): the context of these arguments, with no backup file history. */
	public VMwareBSetValidator(String dataHome, String accountID, String backupID, boolean isSourceTypeDir,
			com.ixdaria.cbs.GeneralEvent listener, BackupSetBasic backupSet, String crossTarget, boolean validateCompressionStatus)
	{
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, null, crossTarget, validateCompressionStatus));
	}
}
