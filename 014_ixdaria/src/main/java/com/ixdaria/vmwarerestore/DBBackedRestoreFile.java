package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;

import java.io.File;

/**
 * A restore file set backed by block databases.
 */
public class DBBackedRestoreFile extends BaseRestoreFileSet
{
	/**
	 * Constructor for RestoreFile.
	 * 
	 * @param restoreContext -
	 *        The restore context.
	 * @param fileSet -
	 *        The file set identifying the restore content.
	 * @param targetFile
	 *        The file where to restore the file.
	 * @param targetName
	 *        The file name where to restore the file as.
	 * @param blockDB -
	 *        The associated block DB.
	 * @param checkSumBlockDB -
	 *        The associated block DB for checksum of the restored file.
	 */
	public DBBackedRestoreFile(com.ixdaria.obx.core.restore.file.RestoreContext restoreContext, DownloadFileSet fileSet, File targetFile, String targetName, BlockDB blockDB,
	    BlockDB checkSumBlockDB)
	{
		// Both block DBs go to the base set as given. This class adds no behaviour beyond exposing
		// the six-argument constructor with its block DB and checksum DB.
		super(restoreContext, fileSet, targetFile, targetName, blockDB, checkSumBlockDB);
	}
}
