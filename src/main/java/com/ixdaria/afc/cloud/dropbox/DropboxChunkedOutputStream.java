package com.ixdaria.afc.cloud.dropbox;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.DropboxMessageException;
import com.ixdaria.sharepoint.DropboxUploadStream;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.sharepoint.NonFatalException;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.UploadSessionCursor;
import com.dropbox.core.v2.files.UploadSessionFinishError;
import com.dropbox.core.v2.files.UploadSessionFinishErrorException;
import com.dropbox.core.v2.files.UploadSessionStartResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

/**
 * Dropbox uploader interface by using upload session implementation.
 *
 */
public class DropboxChunkedOutputStream extends OutputStream implements DropboxUploadStream
{
	private DropboxApiClient uploader;         	// Uploader
	private final String f_sPath;            	// Upload file path
	private long fp_lExpectedSize;            	// Expected upload file size

	private final String f_sSessionId;        	// Upload session id
	private long m_lUploadedOffset = 0L;     	// The offset for the next append uploader
	private int m_iBufferedCount = 0;        	// Buffered count

	private boolean m_bIsClosed = false;        // Flag determine stream close is called

	private FileMetadata m_fileMetadata;        // File metadata after finish the complete upload
	private DropboxManager f_listener;          // Need to know DropboxManager when pass upload success message

	private final boolean f_bForAppend;         // Append mode: close the session and register its cursor instead of finishing
	private final byte[] f_bMaxBuffer;          // Max buffer count for each upload session paging

	private boolean m_bFailed = false;

	/**
	 * Opens the Dropbox upload session up front, so every later append and the final finish or
	 * close share one session id.
	 */
	@SneakyThrows
	public DropboxChunkedOutputStream(DropboxApiClient fp_uploader, final String fp_sPath, final long fp_lFileLen, DropboxManager fp_listener, boolean fp_bForAppend)
	{
		uploader = fp_uploader;
		f_sPath = fp_sPath;
		fp_lExpectedSize = fp_lFileLen;

		UploadSessionStartResult startResult = uploader.uploadSessionStart2();

		// A null start result leaves no session id to append to, so construction fails here rather
		// than on the first flush.
		if (startResult == null)
		{
			throw new DbxException("[DropboxChunkedOutputStream] No startResult is returned by startUploader.finish().");
		}

		f_sSessionId = startResult.getSessionId();

		f_listener = fp_listener;

		f_bForAppend = fp_bForAppend;

		// Bytes are gathered into this pooled 64 MB array and sent as one append per full buffer;
		// close() hands it back to the pool.
		f_bMaxBuffer = com.ixdaria.afc.io.BufferPool.DEFAULT.allocate(67108864);        // 64 MB
	}

	@Override
	public void write(int fp_iByte)
	{
		write(new byte[] { (byte) fp_iByte }, 0, 1);
	}

	/**
	 * Writes are copied into the buffer piece by piece, and each full buffer is sent before the
	 * rest is copied. For example, with 60 MB already buffered, a 10 MB write copies 4 MB,
	 * flushes, then recurses on the remaining 6 MB.
	 */
	@Override
	public void write(final byte[] fp_bContent, final int fp_iOffset, final int fp_iLen)
	{
		if (fp_iLen == 0)
		{
			return;
		}

		// Get buffer length
		int iBufferLen = Math.min(fp_iLen, f_bMaxBuffer.length - m_iBufferedCount);

		// Copy the chunk fp_bContent[fp_iOffset...] into the buffer at m_iBufferedCount
		System.arraycopy(fp_bContent, fp_iOffset, f_bMaxBuffer, m_iBufferedCount, iBufferLen);

		// Reduce the buffered len from write len
		int iRemainingLen = fp_iLen - iBufferLen;

		// Re-adjust the offset to the remaining content before buffering
		int iOffset = fp_iOffset + iBufferLen;

		// Increase buffered count
		m_iBufferedCount += iBufferLen;

		// Check if buffer full
		if (m_iBufferedCount == f_bMaxBuffer.length)
		{
			// flush buffer
			flushBuffer();
		}

		// Recursion stops when iRemainingLen reaches zero, through the zero-length check at the
		// top.
		write(fp_bContent, iOffset, iRemainingLen);
	}

	/**
	 * Sends the buffered bytes at m_lUploadedOffset. Once an append has failed, every later flush
	 * does nothing, so no data can be sent at a gap in the offsets.
	 */
	@SneakyThrows
	private void flushBuffer()
	{
		if (m_bFailed)
		{
			return;
		}

		boolean blnIsSucc = false;

		ByteArrayInputStream inputStream = new ByteArrayInputStream(f_bMaxBuffer, 0, m_iBufferedCount);

		try
		{
			uploader.uploadSessionAppend(f_sSessionId, m_lUploadedOffset, inputStream);

			blnIsSucc = true;
		}
		catch (DbxException fp_e)
		{
			throw new IOException("[DropboxChunkedOutputStream.append] Error: " + fp_e.getMessage(), fp_e);
		}
		finally
		{
			IOUtils.closeQuietly(inputStream, null);

			if (!blnIsSucc)
			{
				m_bFailed = true;
			}
		}

		// The offset and count change only after a successful append, so they keep matching what
		// the server has accepted.
		m_lUploadedOffset += m_iBufferedCount;

		// Reset buffered count
		m_iBufferedCount = 0;
	}

	/**
	 * Sends the last partial buffer, then either closes the session and registers its cursor
	 * (append mode) or finishes the file and checks its size. Repeated calls do nothing.
	 */
	@Override
	@SneakyThrows
	public void close()
	{
		if (m_bIsClosed)
		{
			return;
		}

		try
		{
			// Continuous upload the rest of the content
			// Flush all the buffered content
			flushBuffer();

			// After a failed append the session is neither finished nor registered.
			if (!m_bFailed)
			{
				// if using cursor finish
				if (f_bForAppend)
				{
					// Close append
					uploader.uploadSessionAppendClose(f_sSessionId, m_lUploadedOffset);
					f_listener.queueUploadSessionFinish(new UploadSessionCursor(f_sSessionId, m_lUploadedOffset), f_sPath);
				}
				else 
				{
					m_fileMetadata = uploader.uploadSessionFinish2(f_sPath, f_sSessionId, m_lUploadedOffset);

					// An expected size of zero turns off the size check.
					if (fp_lExpectedSize != 0)
					{
						long lFileSize = m_fileMetadata.getSize();
						
						if (lFileSize != fp_lExpectedSize)
						{
							throw new DropboxMessageException("Uploaded Size of \"" + f_sPath + "\" is incorrect, uploaded size: " + lFileSize + ", expected file size: " + fp_lExpectedSize);
						}
					}
					
					f_listener.putFileAttribute(f_sPath, m_fileMetadata);
				}
			}
		}
		catch (Throwable fp_t)
		{
			// detect out of quota exception
			if (fp_t instanceof UploadSessionFinishErrorException)
			{
				UploadSessionFinishError errorValue = ((UploadSessionFinishErrorException) fp_t).errorValue;

				if (errorValue.isPath() && errorValue.getPathValue().isInsufficientSpace())
				{
					throw new QuotaExceededException(IConstant$Cloud.Dropbox.name(), "Dropbox quota exceeded", fp_t);
				}
			}

			// detect non-fatal exception
			if (fp_t instanceof DropboxMessageException)
			{
				throw new NonFatalException(fp_t.getClass().getName() + ": " + fp_t.getMessage());
			}

			// message for fatal error
			throw new IOException("[DropboxChunkedOutputStream.close] Error: " + fp_t.getMessage(), fp_t);
		}
		finally
		{
			m_bIsClosed = true;

			com.ixdaria.afc.io.BufferPool.DEFAULT.release(f_bMaxBuffer);
		}
	}
}
