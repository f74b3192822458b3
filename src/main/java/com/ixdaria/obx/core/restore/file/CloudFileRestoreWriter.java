/*
 * Builds a cloud restore writer by passing the connection, host, paths, job names, log writer and
 * index request to RestoreXmlWriter.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFileRequest;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.RestoreXmlWriter;

import java.io.File;
import java.io.Writer;

public class CloudFileRestoreWriter extends RestoreXmlWriter
{
	public CloudFileRestoreWriter(CloudBasic wout, String backupToHost, String tempPath, String backupJobName, String restoreJobName, Writer logWriter, boolean forManager, File rootTempDir, RestoreFileRequest idx)
	{
		// Every boolean argument except forManager is fixed to true for all instances, so callers
		// can vary only that one flag.
		super(wout, backupToHost, tempPath, backupJobName, restoreJobName, logWriter, true, true, forManager, rootTempDir, true, true, idx);
	}
}
