/*
 * Adapts a FileBSetValidator to AbstractBSetValidator. When built from settings, the inner
 * validator starts without a source and returns no files until setSource is called on it.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.cbs.GeneralEventManager;

/**
 * <p>
 * Title: StrictFileBSetValidator
 * </p>
 */
public class StrictFileBSetValidator extends AbstractBSetValidator
{
	public StrictFileBSetValidator(FileBSetValidator fileValidator)
	{
		super(fileValidator);
	}

	public StrictFileBSetValidator(String label, String correctionDetails, String excludedBackupJob, boolean reportOnly, GeneralEventManager reporter, BackupSetSystem fileSystem, String setName, boolean bReturnAll)
	{

		this(new FileBSetValidator(label, correctionDetails, excludedBackupJob, reportOnly, reporter, fileSystem, null, setName, bReturnAll));
	}

}
