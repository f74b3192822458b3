/*
 * Supplies chunk data from the V2 form of a restore file. For an IFDv3 file, the constructor looks
 * up its V2 file id through the cloud, loads that BackupFile and swaps the restore file for it.
 * Delta or delta-linked files go to the resolver's mergeDelta, which returns a ResultWaiter; other
 * files are registered with the resolver. openStream either waits on that result and streams the
 * merged temp file, or opens the remote stream at the file's cloud path. cleanup deletes any temp
 * file after the base cleanup.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.restore.file.ResultWaiter;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileResolver;
import com.ixdaria.obx.core.restore.file.ifdv3.io.BoundedInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class V2FileSource extends AbstractChunkSource
{
	private RestoreFile restoreFile;

	private ResultWaiter v2Result = null;
	private File tempFile = null;

	public V2FileSource(DownloadLogger context, CloudBasic cloud, RestoreFile restoreFile, RestoreFileResolver provider)
	{
		super(context, cloud);

		// Files that are not IFDv3 skip the lookup and are read as given.
		if (restoreFile.isIFDv3()) // resolve the V2 source of an IFDv3 file
		{
			try
			{
				// For V2 reference
				long v2Reference = cloud.findV2FileId(restoreFile, false);
				// A -1 id means no V2 reference was found. It is thrown here, as is a null
				// BackupFile below, and the catch rethrows both as a RuntimeException naming the
				// file.
				if (v2Reference == -1)
				{
					throw new Exception("Unable to find IFDv2 Reference.");
				}

				BackupFile bf = cloud.getBackupFile(restoreFile.getIndexKey(), v2Reference, false, false);
				if (bf == null)
				{
					throw new Exception("Unable to find BackupFile with V2 file ID.");
				}

				// The parameter is reassigned so that the field set at the end holds the V2 file,
				// not the IFDv3 one.
				restoreFile = new RestoreFile(bf);
				if (restoreFile.isDeltaFile() || restoreFile.isLink2Delta())
				{
					v2Result = provider.mergeDelta(restoreFile);
				}
				else
				{
					provider.register(restoreFile, true);
				}
			}
			catch (Exception ex)
			{
				String msg = "[" + getName() + "] Failed to get V2 source RestoreFile. rf=" + restoreFile + ". Reason=" + ex;
				throw new RuntimeException(msg);
			}
		}

		this.restoreFile = restoreFile;
	}

	@Override
	protected String getName()
	{
		return "V2FileSource";
	}

	@Override
	public String getPath()
	{
		return restoreFile.getFullPath();
	}

	@Override
	protected SourceStream openStream(ChunkHeader header, String poolKey) throws Exception
	{
		// With this test switch on, a BoundedInputStream built from the original file size is
		// returned and no source is opened.
		if (IRestoreManagerConstants.TEST_MODE_SKIP_READ)
		{
			return new BoundedInputStream(restoreFile.getActualOrgFileSizeLong());
		}

		if (v2Result != null)
		{
			// Blocks until the delta merge ends. A File result means success; a Throwable or any
			// other object becomes the failure reason.
			Object output = v2Result.waitForResult();
			if (output instanceof File)
			{
				// Delta merge
				tempFile = (File)output;
				// The temp file is kept in a field so that cleanup can delete it; reads go through
				// a 256 KiB buffer.
				return new ChunkedInputStream(new BufferedInputStream(new FileInputStream(tempFile), 256 * 1024));
			}

			String reason;
			if (output instanceof Throwable)
			{
				reason = ThrowableFormatter.format((output instanceof Exception) ? (Exception) output : new Exception(((Throwable) output).getMessage(), (Throwable) output), true);
			}
			else
			{
				reason = "Unknown result: " + output.toString();
			}

			if (reason != null)
			{
				String msg = "[" + getName() + "] Failed to wait delta merging of V2 RestoreFile. rf=" + restoreFile + ". Reason=" + reason;
				throw new Exception(msg);
			}
		}

		// The non-delta path reads the remote copy at the file's cloud path, under the chunk
		// header id.
		return new ChunkedInputStream(openRemoteStream(BakFileSource.getCloudPath(restoreFile.getInBackupJob(), restoreFile.getFullPath(), restoreFile.getType(), restoreFile.getBackupJob()), Long.toString(header.getId()), poolKey));
	}

	@Override
	protected InputStream wrapStream(InputStream stream, ChunkHeader header, String poolKey)
	{
		return stream;
	}

	@Override
	public void cleanup()
	{
		try
		{
			super.cleanup();
		}
		finally
		{
			if (tempFile != null)
			{
				FileUtil.delete(tempFile);
			}
		}
	}
}
