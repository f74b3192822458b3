package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.ContentStream;
import com.ixdaria.afc.cloud.onedrive.OneDriveFileService;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.ani.util.UtilException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;

/**
 * Uploads content to OneDrive either in one request or, when it exceeds one chunk, as consecutive
 * ranged fragments of an upload session.
 */
public class MultipartUploader
	implements com.ixdaria.afc.cloud.IConstant
{
	private final int chunkShift;
	private int chunkSize;
	private com.ixdaria.afc.cloud.onedrive.OneDriveManager manager;
	private OneDriveFileService fileService;
	private boolean encrypted;

	public MultipartUploader(OneDriveManager manager,
														OneDriveFileService fileService,
														boolean encrypted)
		throws com.ixdaria.afc.cloud.CloudException
	{
		this.manager = manager;
		this.fileService = fileService;
		this.encrypted = encrypted;

		try {
			this.chunkShift = com.ixdaria.afc.util.BitUtil
															.getBitSize(
																					com.ixdaria.afc.bfs.cloud.IConstant.maxChunkNoLimit,
																					false);
			// The chunk size is a power of two, so "lengthSoFar >> chunkShift == 0" below means
			// fewer than chunkSize bytes have been read.
			this.chunkSize = 1 << this.chunkShift;
		} catch (UtilException e) {
			throw new com.ixdaria.afc.cloud.CloudException(e);
		}
	}

	/**
	 * <p>Uploads the content of a stream as a file below the specified parent. Content that fits into one chunk
	 * is uploaded in a single request; larger content is uploaded chunk by chunk through an upload session.</p>
	 * @param sParentId the ID of an existing directory to which the source will be uploaded to
	 * @param sFileName the name of the file content to be uploaded
	 * @param stream a stream that contains the content of the file to be uploaded
	 * @param lStreamSize the size of the stream. If it is zero or less, it is unknown. If a file is to be uploaded,
	 *        lStreamSize can be set to the file size.
	 * @throws com.ixdaria.afc.cloud.CloudException in case of problem
	 */
	public StorageObject uploadStream(
                            String sParentId,
                            String sFileName,
                            InputStream stream,
                            long lStreamSize)
		throws com.ixdaria.afc.cloud.CloudException, com.ixdaria.afc.cloud.restclient.RestServiceException
	{
    String sMethod = "[MultipartUtil.uploadInputStreamMaybeAsMultipart] ";

    try // outer
    {
      if (DEBUG) System.out.println(sMethod + "file name: " + sFileName + ", sParentId: " + sParentId + ", lPreExtendFileSize: " + lStreamSize);

      byte[] buf = new byte[8192];  // 8K byte buffer
      InputStream is = null;
      long all = -1;
      ByteArrayOutputStream baos = null;
      if (lStreamSize <= 0)     // stream length unknown at this moment
      {

        // read at most one chunk; if the stream ends before that, it is uploaded as a complete file
        int lengthSoFar = 0;
        baos = new ByteArrayOutputStream();

        int cnt = 0;
        final int chunkShift = this.chunkShift;
        // The number of whole 8 KB buffers that fit before the chunk limit; the 13 is the shift
        // for the 8192-byte buffer.
        final int count4Chunk = ((this.chunkSize - 1) >> 13);  // 8Kbytes
        do
        {
          // In the last 8 KB block before the limit the read is capped, so at most chunkSize bytes
          // are ever buffered in memory.
          if (lengthSoFar >> 13 == count4Chunk)
          {
            cnt = stream.read(buf, 0, Math.min(buf.length, this.chunkSize - lengthSoFar));
          }
          else
          {
            cnt = stream.read(buf, 0, buf.length);
          }
          if (cnt > 0)
          {
            lengthSoFar += cnt;
            baos.write(buf, 0, cnt);
          }
        }
        while (cnt >= 0 && lengthSoFar >> chunkShift == 0); // when cnt < 0, there is nothing to read anymore
        // Content shorter than one chunk is uploaded from memory with its exact length; reaching
        // chunkSize falls through to the session path.
        if (lengthSoFar < this.chunkSize)
        {
          final byte[] b = baos.toByteArray();
          is = new ByteArrayInputStream(b);
          all = b.length;
        }
      }
      else if (lStreamSize > 0 && lStreamSize <= this.chunkSize)
      {
        is = stream;
        all = lStreamSize;
      }

      if (is != null)
      {
        ContentStream is2;
        if (this.encrypted)
        {
          // Encryption wraps the plain stream, while the length passed on stays the plaintext
          // length.
          com.ixdaria.afc.io.EncryptionInputStream is1 = new com.ixdaria.afc.io.EncryptionInputStream(is, this.manager.getEncryptionKey());
          is2 = new ContentStream(is1, this.manager.getContentType(), all);
        }
        else
        {
          is2 = new ContentStream(is, this.manager.getContentType(), all);
        }
        return this.fileService.uploadFile(sParentId, sFileName, is2);
      }

      // Here the content is larger than one chunk; when its size is unknown it is spooled to a
      // temporary file to learn the total for the Content-Range headers.
      File tmpFile = null;
      long lFileSize = lStreamSize;
      if (lStreamSize <= 0)
      {
        // the file is larget than the chunkSize, need the size to divide it
        if (DEBUG) System.out.println(sMethod + "file name: " + sFileName + ", sParentId: " + sParentId + ", stream length need to be determined");

        // The temp file name is random, so concurrent uploads do not share it.
        final String tmpFileName = UUID.randomUUID().toString();
        tmpFile = new File(manager.getTempDir(), tmpFileName);
        BufferedOutputStream lFile = new BufferedOutputStream(new FileOutputStream(tmpFile));
        try
        {
          // preadd the data already read into the tempfile too
          final int size = 8192;
          byte[] b = baos.toByteArray();
          // The buffered chunk is written first in 8 KB pieces; this relies on the buffer holding
          // exactly chunkSize bytes, a multiple of 8192.
          for (int i = 0; i < this.chunkSize; i += size)
          {
            lFile.write(b, i, size);
          }
          b = null;

          int cnt = 0;
          do
          {
            cnt = stream.read(buf, 0, buf.length);
            if (cnt > 0)
            {
              lFile.write(buf, 0, cnt);
            }
            // try to write as more as possible first, and assume that the data is more than chunkSize right now
          }
          while (cnt >= 0);
          lFile.close();
          if (DEBUG) System.out.println(sMethod + "File size: " + tmpFile.length());
        }
        catch (IOException e)
        {
          if (DEBUG)
          {
            System.out.println(sMethod + "Failed to write data to temporary file ");
            e.printStackTrace();
          }

          // The partly written temp file is removed here, since the cleanup further down is not
          // reached.
          try
          {
            lFile.close();
          }
          catch (Exception e2)
          {}
          tmpFile.delete();
          throw e;
        }
        finally
        {
          if (lFile != null)
          {
            try
            {
              lFile.close();
            }
            catch (Exception e)
            {}
          }
        }

        if (tmpFile == null || !tmpFile.isFile())
        {
          String msg = " Failed to create tmp file from the inputstream, upload file name: " + sFileName + ", parent id: " + sParentId;
          msg = sMethod + msg;
          if (DEBUG) System.out.println(msg);
          throw new com.ixdaria.afc.cloud.CloudException(msg);
        }
        // The file length becomes the total size used in every Content-Range header.
        lFileSize = tmpFile.length();

        if (DEBUG) System.out.println(sMethod + "file name: " + sFileName + ", sParentId: " + sParentId + ", totoal stream length: " + lFileSize);
      }

      InputStream fileis = null;
      UploadSession sess = null;
      try
      {
        sess = this.fileService.uploadMultipartCreateSession(sParentId, sFileName);
        if (lStreamSize <= 0)
        {
          fileis = new BufferedInputStream(new FileInputStream(tmpFile));
        }
        else
        {
          fileis = new BufferedInputStream(stream);
        }
        long lSendSize = 0;
        long lRemaining = lFileSize;
        byte[] bBuf;
        UploadPart part;
        do
        {
          // Each fragment is one chunk except the last, e.g. with 10 MB chunks and 25 MB total the
          // parts are 10, 10 and 5 MB.
          final int iPartLen = (int) Math.min(chunkSize, lRemaining);
          bBuf = new byte[iPartLen];
          int cnt = 0;
          int rc = 0; // return code
          // Reads repeat until the part is full or the stream ends, since one read may return
          // fewer bytes than asked.
          while (cnt < iPartLen && rc >= 0)
          {
            rc = fileis.read(bBuf, cnt, bBuf.length - cnt);
            if (rc > 0)
            {
              cnt += rc;
            }
          }

          final ByteArrayInputStream partIs = new ByteArrayInputStream(bBuf);

          ContentStream is3;
          if (this.encrypted)
          {
            com.ixdaria.afc.io.EncryptionInputStream is1 = new com.ixdaria.afc.io.EncryptionInputStream(partIs, this.manager.getEncryptionKey());
            is3 = new ContentStream(is1, this.manager.getContentType(), iPartLen);
          }
          else
          {
            is3 = new ContentStream(partIs, this.manager.getContentType(), iPartLen);
          }

          // Content-Range uses inclusive bounds, e.g. the first 10 MB part of 25 MB is
          // "0-10485759/26214400".
          final long lEnd = lSendSize + iPartLen - 1;
          Map<String, String> headers = new HashMap<String, String>();
                String sRange = String.valueOf(lSendSize) + "-" + String.valueOf(lEnd) + "/" + String.valueOf(lFileSize);
                if (DEBUG) System.out.println(sMethod + "Uploading file name: " + sFileName + " of parent ID: " + sParentId + "" + ", byte range: " + sRange);
                headers.put("Content-Range", "bytes " + sRange);
	              part = this.fileService.uploadMultipartUploadFragments(sess, headers, is3);

	              lSendSize = lSendSize + iPartLen;
	              lRemaining = lRemaining - iPartLen;
        }
        while (lRemaining > 0);

        // Clearing the session after the last fragment stops the finally block from deleting a
        // completed upload.
        sess = null;
        final String sObjId = part.getId();
        return this.fileService.getObjectDetailsById(sObjId);
      }
      catch (com.ixdaria.afc.cloud.restclient.RestServiceException e)
      {
        if (DEBUG)
        {
          String msg = "Failed in uploading file (multipart): " + sFileName + ", parent ID: " + sParentId + ", HTTP code: " + e.getStatusCode() + ", error code: " + e.getErrorCode() + ", error message: " + e.getMessage();
          sMethod = sMethod + msg;
          System.out.println(sMethod);
        }
        throw e;
      }
      catch (Exception e)
      {
        if (DEBUG)
        {
          String msg = "Failed in uploading file (multipart): " + sFileName + ", parent ID: " + sParentId + ", " + e.getMessage();
          sMethod = sMethod + msg;
          System.out.println(sMethod);
        }
        throw e;
      }
      finally
      {
        if (fileis != null)
        {
          try
          {
            fileis.close();
          }
          catch (Exception e)
          {}
        }

        // The temp file exists only when the size was unknown, so deletion is limited to that
        // case.
        if (lStreamSize <= 0 && tmpFile.exists())
        {
          try
          {
            tmpFile.delete();
          }
          catch (Exception e)
          {}
        }

        // A session still set here means the upload failed partway, so it is deleted to abandon
        // the partial upload.
        if (sess != null)
        {
          try
          {
            if (DEBUG) System.out.println(sMethod + "Delete session for file: " + sFileName + ", parent ID: " + sParentId);
            this.fileService.uploadMultipartDeleteSession(sess);
          }
          catch (Exception e)
          {}
        }
      }
    }
    catch (com.ixdaria.afc.cloud.restclient.RestServiceException e)
    {
      throw e;
    }
    catch (com.ixdaria.afc.cloud.CloudException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      String msg = "Fail to upload file name: " + sFileName + ", parent id: " + sParentId + " (" + e.getMessage() + ")";
      throw new com.ixdaria.afc.cloud.CloudException(sMethod + msg, e);
    }
	}

}
