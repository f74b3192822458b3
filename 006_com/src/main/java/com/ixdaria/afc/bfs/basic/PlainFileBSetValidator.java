/*
 * Binds a FileBSetValidator to the AbstractBSetValidator base. The settings constructor builds one
 * with no source iterator, so it yields no files until a source is set.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.cbs.GeneralEventManager;

/**
 * <p>
 * Title: PlainFileBSetValidator
 * </p>
 */
public class PlainFileBSetValidator extends AbstractBSetValidator
{
	public PlainFileBSetValidator(FileBSetValidator fileValidator)
	{
		super(fileValidator);
	}

	public PlainFileBSetValidator(String label, String correctionDetails, String excludedBackupJob, boolean reportOnly, GeneralEventManager reporter, BackupSetSystem fileSystem, String setName, boolean bReturnAll)
	{

		this(new FileBSetValidator(label, correctionDetails, excludedBackupJob, reportOnly, reporter, fileSystem, null, setName, bReturnAll));
	}

}
