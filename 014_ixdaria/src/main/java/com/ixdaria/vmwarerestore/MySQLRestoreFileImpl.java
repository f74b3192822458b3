/*
 * Subclass of MySQLRestoreFile that adds no behaviour; its constructor passes every argument
 * unchanged to the parent.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.RestoreFileOwner;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class MySQLRestoreFileImpl extends MySQLRestoreFile
{

	public MySQLRestoreFileImpl(RestoreContext parent, RestoreFile rf, RestoreFileOwner rfs, File outputFile, File tempFile, String fileID, boolean fileDecrypt)
	{
		super(parent, rf, rfs, outputFile, tempFile, fileID, fileDecrypt);
	}

}
