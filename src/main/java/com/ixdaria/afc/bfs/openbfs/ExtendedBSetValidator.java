/*
 * A thin validator that adds nothing to BaseBSetValidator and only bundles loose arguments into a
 * ValidatorContext.
 */
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.cbs.GeneralEvent;

public class ExtendedBSetValidator extends BaseBSetValidator
{
	public ExtendedBSetValidator(String dataHome, String accountID, String backupID, boolean isSourceTypeDir,
								 GeneralEvent listener, BackupSetBasic backupSet, String crossTarget,
								 boolean validateCompressionStatus) {
		// No backup file history is passed, so the context's history iterator is null.
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, null, crossTarget,
				validateCompressionStatus));
	}

	public ExtendedBSetValidator(ValidatorContext context) {
		super(context);
	}

}
