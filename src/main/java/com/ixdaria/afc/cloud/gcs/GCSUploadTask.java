// Written for this build (in no file): the thread body GCSManager.getOutputStream starts: uploads what the caller writes into the pipe to the bucket as a multipart upload, then records the file in the manager's cache.
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.gcs.entity.CompleteMultipartUpload;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Reads the pipe in parts of the manager's buffer size (at least one part, so an empty file is
 * uploaded too) and completes the upload; any failure aborts the upload and is handed to the
 * writer through the pipe.
 */
class GCSUploadTask implements Runnable
{
	final GCSManager manager;
	final String sBucketName;
	final String sActualPath;
	final String sName;
	final PipeOutputStream outputStream;
	final long lSize;
	final String sMimeType;

	GCSUploadTask(GCSManager manager, String sBucketName, String sActualPath, String sName, PipeOutputStream outputStream, long lSize, String sMimeType)
	{
		this.manager = manager;
		this.sBucketName = sBucketName;
		this.sActualPath = sActualPath;
		this.sName = sName;
		this.outputStream = outputStream;
		this.lSize = lSize;
		this.sMimeType = sMimeType;
	}

	@Override
	public void run()
	{
		final String sMethod = "[GCSUploadTask.run] ";
		String key = manager.toObjectKey(sActualPath);
		String sUploadID = null;
		try {
			sUploadID = manager.initiateMultipartUpload(sBucketName, key).getUploadId();

			InputStream in = outputStream.getInputStream();
			CompleteMultipartUpload parts = new CompleteMultipartUpload();
			byte[] buffer = new byte[manager.defaultBufferSize];
			long lTotal = 0;
			int iPart = 0;
			while (true) {
				int n = 0;
				while (n < buffer.length) {
					int r = in.read(buffer, n, buffer.length - n);
					if (r < 0)
						break;
					n += r;
				}
				if (n == 0 && iPart > 0)
					break;
				iPart++;
				String eTag = manager.apiClient.uploadPart(sBucketName, key, sUploadID, iPart, new ByteArrayInputStream(buffer, 0, n));
				parts.addPart(eTag, String.valueOf(iPart));
				lTotal += n;
				if (n < buffer.length)
					break;
			}
			manager.completeMultipartUpload(sBucketName, key, sUploadID, parts);

			GCSFileAttribute attr = new GCSFileAttribute(sActualPath, sName, FileSystemObjectType.FILE, System.currentTimeMillis(), lTotal, 0);
			manager.fileCache.writeFile(CloudStorage.getParentPath(sActualPath), attr, true);

			outputStream.closeInputStreamOnly();
		}
		catch (Throwable t) {
			if (sUploadID != null) {
				try {
					manager.abortMultipartUpload(sBucketName, key, sUploadID);
				}
				catch (Throwable t2) {
					// the upload failure is what the writer is told
				}
			}
			outputStream.closeInputStream(new CloudException(sMethod + "Failed to upload " + sActualPath + ": " + t.getMessage(), t));
		}
	}
}
