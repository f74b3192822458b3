/*
 * Gives download-file-set restores a cloud backup file system client whose constructor fixes four
 * boolean options to true.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BfsListener;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

/**
 * Cloud client for DownloadFileSet restores, created with a fixed set of options.
 */
public class CloudFileSetWriter extends com.ixdaria.afc.bfs.cloud.CloudBfsClient
{		
	public CloudFileSetWriter(BackupFileSystem bfs, String accessToken, String cloudBaseUrl, String baseDirectory, String cloudCrpId, Writer stdoutErrWriter, boolean debug, File file, BfsListener listener)
	throws IOException
	{		
		// Caller arguments pass through unchanged and in order; only the four literal true values
		// around debug and file are chosen here.
		super(bfs, accessToken, cloudBaseUrl, baseDirectory, cloudCrpId, stdoutErrWriter, true, true, debug, file, true, true, listener);
	}						
}
