/*
 * Uploads data read from a pipe into a OneDrive folder, then stores the resulting attribute in the
 * manager's cache under the full path. Any failure is turned into an IOException and set on the
 * pipe, so the other side of the pipe receives it. The upload input is released in every case.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.restclient.HttpResponseException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.UploadInputStream;
import com.ixdaria.afc.io.PipedStream;
import com.ixdaria.cbs.FileUploader;
import com.ixdaria.cbs.LogUtil;

import java.io.IOException;

class OneDriveUploadTask implements Runnable
{
	final OneDriveManager manager;
	final PipedStream pipe;
	private UploadInputStream input;
	final String className;
	final String parentFileId;
	final String name;
	final long size;
	final String fullPath;

	OneDriveUploadTask(OneDriveManager manager, PipedStream pipe, String className, String parentFileId, String name, long size, String fullPath)
	{
		this.manager = manager;
		this.pipe = pipe;
		this.className = className;
		this.parentFileId = parentFileId;
		this.name = name;
		this.size = size;
		this.fullPath= fullPath;
		this.input= new UploadInputStream(pipe.getPipedInputStream());
	}

	public void run()
	{
		String logPrefix = className + "$Runnable.run()";
		boolean success=false;
		int retry=0;
		boolean lastRetryFail=false;
		IOException ex=null;
		try
		{
			do
			{
				try
				{
					StorageObject object = (new FileUploader(this.manager, this.manager.client, this.manager.getUploadOptions())).upload(this.parentFileId, this.name, this.input, this.size);
					OneDriveFileAttribute attribute = new OneDriveFileAttribute(this.parentFileId, object, this.fullPath, this.name);
					// The cache entry is added only after the upload returns, keyed by the full
					// path and holding the new item's ID.
					this.manager.attributeCache.put(this.fullPath, attribute);
					success=true;
				}
				catch (Exception exception)
				{
					lastRetryFail=true;
					// Setting retry to 4 together with lastRetryFail ends the loop after this one
					// attempt, because the finally block then rethrows ex.
					retry=4;
					String msg = "Failed to get OutputStream of file: " + this.fullPath;
					this.manager.logError(logPrefix, msg, exception);

					// HTTP 507 with the error code "resource_quota_exceeded" becomes a
					// QuotaExceededException; every other failure becomes a CloudException with a
					// prefixed message.
					if (exception instanceof HttpResponseException && ((HttpResponseException)exception).getStatusCode() == 507 && "resource_quota_exceeded".equals(((HttpResponseException)exception).getErrorCode()))
					{
						ex=new QuotaExceededException(this.manager.getCloudType().name(), "OneDrive quota exceeded", exception);
					}
					else
					{
						String str1 = LogUtil.prefixMessage(logPrefix, CloudStorage.formatErrorMessage(msg, exception));
						ex=new CloudException(str1, exception);
					}
				}
				finally
				{
					if (!success && retry != 0)
					{
						if (lastRetryFail || retry >= 4)
							throw ex;
						this.manager.logInfo(logPrefix, "This request will be retry soon, sPath: " + this.fullPath);
					}
				}
			} while (!success && retry < 4);
		}
		catch (Throwable t)
		{
			// An exception already built in the catch above is kept as it is; only a Throwable
			// raised elsewhere is used, directly if it is an IOException or wrapped in one
			// otherwise.
			if (ex == null)
				if (t instanceof IOException)
				{
					ex = (IOException)t;
				}
				else
				{
					ex = new IOException(t);
				}
		}
		finally
		{
			// run() itself reports no failure; the exception set on the pipe is what carries it.
			if (ex != null)
				this.pipe.setIOException(ex);
			try
			{
				// Errors from release are ignored so they cannot hide the upload's own outcome.
				this.input.release();
			}
			catch (Exception e)
			{
			}
		}
	}
}
