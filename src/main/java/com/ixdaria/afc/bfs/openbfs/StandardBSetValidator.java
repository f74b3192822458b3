/*
 * A validator that keeps all of BaseBSetValidator's behavior and offers constructors with and
 * without a backup file history, each building a ValidatorContext.
 */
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
		// The history iterator is null here, unlike the form below.
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, null, crossTarget,
				validateCompressionStatus));
	}

	/** The form with a backup file history (BackupFileManager.createValidator passes the context's arguments). */
	public StandardBSetValidator(String dataHome, String accountID, String backupID, boolean isSourceTypeDir,
								 GeneralEvent listener, BackupSetBasic backupSet, java.util.Iterator<com.ixdaria.afc.bfs.BackupFile> backupFileHistoryIterator,
								 String crossTarget, boolean validateCompressionStatus) {
		// The given iterator goes into the context as is, and may be null.
		this(new ValidatorContext(dataHome, accountID, backupID, isSourceTypeDir, listener, backupSet, backupFileHistoryIterator, crossTarget,
				validateCompressionStatus));
	}
}
