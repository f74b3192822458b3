package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.restore.file.RestoreResultQueue;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.FileSourceProvider;
import com.ixdaria.obx.core.restore.file.ifdv3.io.BoundedInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @(#)V2FileSource.java
 * 
 * Download data from V2 file for IFDv3 restore.
 */
public class V2FileSource extends AbstractDownloadSource
{
	private RestoreFile restoreFile;

	// Record the delta merge task of v2 file and get result later
	private RestoreResultQueue deltaMergeTask = null;
	private File tempFile = null;
	
	public V2FileSource(DownloadLogger logger, CloudBackupFileIndex storage, RestoreFile rfile, FileSourceProvider sourceProvider)
	{
		super(logger, storage);
		
		// An IFDv3 entry is resolved to its IFDv2 BackupFile, and everything after this uses the
		// V2 entry.
		if (rfile.isIFDv3())
		{
			try
			{
				// Get the IFDv2 file id from current IFDv3 file entry
				long fid = storage.getV2FileId(rfile, false);

				if (fid == -1)
				{
					throw new Exception("Unable to find IFDv2 Reference.");
				}

				BackupFile file = storage.getBackupFile(rfile.getIndexKey(), fid, false, false);

				if (file == null)
				{
					throw new Exception("Unable to find BackupFile with V2 file ID.");
				}

				rfile = new RestoreFile(file); // use IFDv2 rfile from here on.

				// Plain files are only marked for download, while delta and link-to-delta files
				// need a merge whose result is read later.
				if (!rfile.isDeltaFile() && !rfile.isLink2Delta())
				{
					// Not a delta file or link file, mark file to be downloaded.
					sourceProvider.markFile(rfile, true);
				}
				else
				{
					deltaMergeTask = sourceProvider.createOutput(rfile);
				}
			}
			catch (Exception ex)
			{
				// Every lookup failure surfaces as an unchecked exception, so construction fails
				// as soon as the V2 reference cannot be resolved.
				throw new RuntimeException("[" + getSourceName() + "] Failed to get V2 source RestoreFile. rf=" + rfile + ". Reason=" + ex);
			}
		}

		// Assign the new IFDv2 rfile for reference
		this.restoreFile = rfile;
	}

	@Override
	protected String getSourceName()
	{
		return "V2FileSource";
	}

	@Override
	public String getPath()
	{
		return restoreFile.getFullPath();
	}
	
	@Override
	protected PositionalStream openStream(DeltaBase delta, String mainSrcId) throws Exception
	{
		// In this mode no storage or merge result is touched, and zeros of the original file size
		// are returned.
		if (IRestoreManagerConstants.TEST_MODE_SKIP_READ)
		{
			// Return a zero data stream of the file size instead of reading data
			return new BoundedInputStream(restoreFile.getActualOrgFileSizeLong());
		}
		
		if (deltaMergeTask != null)
		{
			// Wait delta merge result of V2 file and throw exception if needed
			Object result = deltaMergeTask.takeResult();
			String errMsg = null;
			
			if (result instanceof File)
			{
				// The temp file is kept so close can delete it.
				this.tempFile = (File)result;	// delete temp file after finish using this source
	
				InputStream bis = new BufferedInputStream(new FileInputStream(tempFile), 256 * 1024);
				
				return new SourceInputStream(bis);
			}
			else if (result instanceof Throwable)
			{
				Throwable t = (Throwable)result;
				Exception err = t instanceof Exception ? (Exception)t : new Exception(t.getMessage(), t);
				
				errMsg = DebugLog.getErrorMessage(err, true);
			}
			else
			{
				// A null result would throw a NullPointerException here instead.
				errMsg = "Unknown result: " + result.toString();
			}
			
			if (errMsg != null)
			{
				throw new Exception("[" + getSourceName() + "] Failed to wait delta merging of V2 RestoreFile. rf=" + restoreFile + ". Reason=" + errMsg);
			}
		}

		// Open the V2 file data stream
		return new SourceInputStream(wrapEncryption(storage.getInputStreamInJob(restoreFile.getInBackupJob(), restoreFile.getFullPath(), restoreFile.getType(),
				restoreFile.getBackupJob()), Long.toString(delta.getId()), mainSrcId));
	}
	
	@Override
	protected InputStream wrapStream(InputStream stream, DeltaBase delta, String mainSrcId)
	{
		// Returns the stream unchanged
		return stream;
	}
	  
	@Override
	public void close() throws IOException
	{
		try 
		{
			super.close();
		}
		finally
		{
			// Delete the merged V2 temp file after finish using this source
			if (tempFile != null)
			{
				FileUtil.delete(tempFile);
			}
		}
	}
}
