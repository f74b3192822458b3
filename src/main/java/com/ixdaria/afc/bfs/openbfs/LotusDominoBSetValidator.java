package com.ixdaria.afc.bfs.openbfs;

/**
 * Validator of "Lotus Domino" backup sets (RemoteBDB.getValidator, 003 RemoteBdbIndex): the base file
 * validation with no type-specific checks, as the 006 afc.bfs.basic.SimpleFileBSetValidator that 006 BfsManager
 * uses for this type adds none.
 */
public class LotusDominoBSetValidator extends BaseBSetValidator
{
	public LotusDominoBSetValidator(ValidatorContext context)
	{
		super(context);
	}

	/** The open-BFS form (BackupFileManager.createValidator): the context of these arguments, with no backup file history. */
	public LotusDominoBSetValidator(String dataHome, String accountID, String backupID, boolean isSourceTypeDir,
			com.ixdaria.cbs.GeneralEvent listener, BackupSetBasic backupSet, String crossTarget, boolean validateCompressionStatus)
	{
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, null, crossTarget, validateCompressionStatus));
	}
}
