/*
 * A backup set validator whose behaviour comes wholly from BaseBSetValidator; the second
 * constructor packs its arguments into a ValidatorContext and hands it to the first.
 */
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.cbs.GeneralEvent;

public class BackupFileSystemH extends BaseBSetValidator {

	

	public BackupFileSystemH(ValidatorContext pValidatorContext)
	{
		super(pValidatorContext);
	}
	public BackupFileSystemH(String dataHome, String backupSetId, String backupSetName, boolean exclusive, GeneralEvent pGeneralEvent, BackupSetBasic pBackupSetBasic, String pBackupJob, boolean pShouldFlagVersionFile){
		// The context's seventh argument is always null when built through this constructor.
		this(new ValidatorContext(dataHome, backupSetId, backupSetName, exclusive, pGeneralEvent, pBackupSetBasic, null, pBackupJob, pShouldFlagVersionFile));
	}
}
