package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.cbs.GeneralEvent;

public class StandardBSetValidator extends BaseBSetValidator
{
	public StandardBSetValidator(ValidatorContext context) {
		super(context);
	}

	public StandardBSetValidator(String dataHome, String accountID, String backupID, boolean isSourceTypeDir,
								 GeneralEvent listener, BackupSetBasic backupSet, String crossTarget,
								 boolean validateCompressionStatus) {
		// Passes null for the backup file history iterator, so sets built through this constructor
		// never receive one.
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, null, crossTarget,
				validateCompressionStatus));
	}

}
