// Written for this build (in no file): the validator BackupFileManager.createValidator picks for Exchange mailbox (MAPI) backup sets.
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.cbs.GeneralEvent;

/**
 * Validator of Exchange mailbox (MAPI) backup sets: the base file validation. The 006 server uses
 * basic.StrictFileBSetValidator for this type, which adds nothing to its file validator (the v7
 * FileBSetValidator, whose role the openbfs base validation holds); none is added here either.
 */
public class ExMailMapiBSetValidator extends BaseBSetValidator
{
	public ExMailMapiBSetValidator(ValidatorContext context)
	{
		super(context);
	}

	/** The open-BFS form (BackupFileManager.createValidator): the context of these arguments, with no backup file history. */
	public ExMailMapiBSetValidator(String dataHome, String accountID, String backupID, boolean isSourceTypeDir,
			GeneralEvent listener, BackupSetBasic backupSet, String crossTarget, boolean validateCompressionStatus)
	{
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, null, crossTarget, validateCompressionStatus));
	}
}
