/*
 * Streams a stored cloud file through CloudStorage.download into an output stream that a subclass
 * creates. Progress is reported only when the file has a positive size. If the first download
 * fails on a Synology host, or with a zip or gzip format error in its cause chain, a second owner
 * value is chosen and the download is retried once into a fresh stream. The current stream is kept
 * in a field, so getOutputStream returns whichever stream upload last set, possibly the progress
 * wrapper.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProgressOutputStream;
import com.ixdaria.afc.cloud.StreamCodec;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.util.SynologyUtil;
import com.ixdaria.obx.core.AbstractServerContext;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipException;

public abstract class CloudUploader
{
	private final RemoteBDB$Cloud cloud;

    private OutputStream outputStream = null;

	public CloudUploader(RemoteBDB bd, RemoteBDB$Cloud cloud)
	{
		this.cloud = cloud;
	}

	protected abstract OutputStream createOutputStream() throws IOException;

	public OutputStream getOutputStream()
	{
		return outputStream;
	}

	public void upload(CloudStorage cs, String file, FileAttribute attr,
					   boolean isGzip,  boolean isEncrypt, String encryptKey, StreamCodec streamCodec) throws IOException
	{
		BackupSet bs = cloud.getBackupSet();
		outputStream = createOutputStream();
		try
		{
			String owner = cs.getAccount().getUserName();
			try
			{
				long maxCount = attr.getSize();
				if (maxCount > 0)
				{
					String destinationID = CloudStorage.buildDestinationId(cs.getAccount().getId(), cs.getFullPath(file, attr), IConstant$Cloud.Local.name(), encryptKey);
					outputStream = new ProgressOutputStream(outputStream, maxCount, CloudStorage.transferProgressInterval, destinationID, cs.getProgressListener());
				}
				cs.download(file, attr, isGzip, isEncrypt, outputStream, encryptKey, owner, streamCodec, true);
			}
			catch (Throwable t)
			{
				// Retries only on Synology, where any failure qualifies, or when the cause chain
				// holds ZipException or NotInGZIPFormatException; everything else propagates
				// unchanged.
				if (!SynologyUtil.isSynology && !CloudStorage.hasCause(t, new Class[]{ZipException.class, UtilException.NotInGZIPFormatException.class}))
				{
					throw t;
				}
				// Retry with the fallback key
				String master = null;
				if (cloud.isServerMode())
				{
					if (cs instanceof LocalDiskManager)
					{
						master = "";
					}
					else
					{
						String username = cs.getAccount().getUserName();
						master = User.convert(AbstractServerContext.fileUtil, true, "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", username);
					}
				}
				else
				{
					master = bs != null ? bs.getNasEncryptionKey() : null;
					if (master == null || "".equals(master))
					{
						throw t;
					}
				}
				// The first stream is closed and replaced so the retry writes from the start into
				// a new stream; the new one is not wrapped for progress.
				outputStream.close();
				outputStream = createOutputStream();
				cs.download(file, attr, isGzip, isEncrypt, outputStream, encryptKey, master, streamCodec, true);
			}
		}
		finally
		{
			outputStream.close();
		}
	}
}
