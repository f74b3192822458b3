/*
 * Wraps a FileBSetValidator through AbstractBSetValidator. The second constructor creates that
 * validator with a null iterator, leaving its hasNext false until setSource supplies files.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.cbs.GeneralEventManager;

/**
 * <p>
 * Title: SimpleFileBSetValidator
 * </p>
 */
public class SimpleFileBSetValidator extends AbstractBSetValidator
{
	public SimpleFileBSetValidator(FileBSetValidator fileValidator)
	{
		super(fileValidator);
	}

	public SimpleFileBSetValidator(String label, String correctionDetails, String excludedBackupJob, boolean reportOnly, GeneralEventManager reporter, BackupSetSystem fileSystem, String setName, boolean bReturnAll)
	{

		this(new FileBSetValidator(label, correctionDetails, excludedBackupJob, reportOnly, reporter, fileSystem, null, setName, bReturnAll));
	}

}
