package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;

import com.ixdaria.afc.io.BufferedFilterInputStream;
import com.ixdaria.afc.io.buffer.BufferPool;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
 * Support functions for multipart uploading in OneDrive.
 */
public class MultipartUploader implements CloudConstants
{
	/**
	 * Debug logging is on when the shared flag is set or when this system property equals "true",
	 * ignoring case.
	 */
	private static final boolean DEBUG = CloudConstants.debug
			|| "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.onedrive.multipart.MultipartUtil.debug"));
	// For debugging purpose, the incoming data is dumped to this folder and kept there if the upload fails.
	// The default behavior is giving null, meaning DO-NOT-dump.
	// The value can be any directory, please make sure the dest has write permission.
	private static final File uploadFailDumpDir;
	static {
		// The dump directory is resolved once at class load, so changing the property later has no
		// effect.
		String sDebugUploadFailDumpDir = System.getProperty("com.ixdaria.afc.cloud.onedrive.multipart.MultipartUtil.uploadFailDumpDir");
		File x = null;
		if (sDebugUploadFailDumpDir != null) {
			try {
				x = new File(sDebugUploadFailDumpDir);
				FileUtil.createDirectory(x);
				FileUtil.checkWritable(x);
			} catch (Throwable t) {
				// Any failure to create or write the directory turns dumping off rather than
				// failing class loading.
				x = null;
			}
		}
		uploadFailDumpDir = x;
	}

	private final ProgressListener2 log;

	private final OneDriveServiceProxy service;

	// parent client, provides the logger, the cipher key and the temporary folder
	private final OneDriveManager parent;

	private final boolean encrypt;

	/**
	 * Constructor of MultipartUploader
	 *
	 * @param po       The parent client
	 * @param oc       The service used for uploading
	 * @param bEncrypt Whether the data is encrypted before uploading
	 */
	public MultipartUploader(OneDriveManager po, final OneDriveServiceProxy oc, final boolean bEncrypt)
	{
		parent = po;
		log = po.getLogger();

		service = oc;
		encrypt = bEncrypt;
	}

	/**
	 * Upload InputStream. If data is bigger than 4M, upload as multipart.
	 *
	 * @param sParentHex         The parent ID
	 * @param sName              The file name
	 * @param is                 The data to upload
	 * @param lPreExtendFileSize The data length, 0 or less if unknown
	 * @return The uploaded object
	 * @throws ServiceException
	 * @throws BackupException
	 */
	public ObjectInfo upload(final String sParentHex, final String sName, final InputStream is, final long lPreExtendFileSize)
			throws ServiceException, BackupException
	{
		// With no dump directory the stream goes straight to the upload with no extra copy.
		if (uploadFailDumpDir == null) { // normal route
			return uploadSingle(sParentHex, sName, is, lPreExtendFileSize);
		}

		// The timestamp suffix keeps repeated dumps of the same name from overwriting each other.
		String sDump = sName + '.' + System.currentTimeMillis();

		try {
			// first, we write everything to the dump file, which is kept if the upload fails.
			File fTemp = new File(uploadFailDumpDir, sDump);

			byte[] cache = BufferPool.getBuffer(8192);
			try {
				FileOutputStream fos = new FileOutputStream(fTemp);
				try {
					// The whole input is copied to disk before uploading, so the upload always
					// reads from the dump file.
					IOUtils.copyLarge(is, fos, cache);
				} finally {
					fos.close();
				}

				FileInputStream fis = new FileInputStream(fTemp);
				try {
					ObjectInfo oi = uploadSingle(sParentHex, sName, fis, lPreExtendFileSize);
					// The dump is deleted only on success; on any failure it stays in the dump
					// directory.
					FileUtil.delete(fTemp);
					return oi;
				} finally {
					try { fis.close(); } catch (IOException e) { /* ignore */ }
				}
			} finally {
				BufferPool.releaseBuffer(cache);
			}
		} catch (Throwable e) {
			if (DEBUG) {
				// we got an exception, log a message
				logMessage("[MultipartUtil.uploadInputStreamMaybeAsMultipart] sParentId="
						+ sParentHex + ", sName=" + sName
						+ ". Dumped as " + sDump
						+ ". Reason=" + e);
			}
			// Service and backup exceptions keep their type; anything else is wrapped as a
			// BackupException.
			if (e instanceof ServiceException) {
				throw (ServiceException) e;
			}
			if (e instanceof BackupException) {
				throw (BackupException) e;
			}
			throw new BackupException(e.getMessage(), e);
		}
	}

	/**
	 * Uploads in one request when the data is at most 4194304 bytes, otherwise through an upload
	 * session in 5242880-byte fragments.
	 */
	private ObjectInfo uploadSingle(final String sParentHex, final String sName, final InputStream is, final long lPreExtendFileSize)
			throws ServiceException, BackupException
	{
		String sInfo = "[MultipartUtil.uploadInputStreamMaybeAsMultipart] ";
		try {
			if (DEBUG)
			{
				logMessage(sInfo + "file name: " + sName + ", sParentId: " + sParentHex + ", lPreExtendFileSize: " + lPreExtendFileSize);
			}

			byte[] cache = null;
			byte[] buf = null;
			byte[] data = null;
			ByteArrayInputStream memIn = null;
			try {
				cache = BufferPool.getBuffer(8192);
				InputStream singleIn = null;
				long lSingleStreamLength = -1;
				// An unknown length is probed by reading up to 4194305 bytes; reading all of them
				// proves the stream is larger than 4194304.
				if (lPreExtendFileSize <= 0) {
					// read up to 4M + 1 bytes, more than 4M read means the stream is uploaded as multipart
					data = BufferPool.getBuffer(4194305);
					int idx = IOUtils.read(is, data);

					if (idx <= 4194304) {
						// The buffer may be larger than requested, so only the first idx bytes are
						// wrapped.
						singleIn = new ByteArrayInputStream(data, 0, idx);
						lSingleStreamLength = idx;
					} else { // the length of input stream > 4M bytes
						// The bytes already read from the probe must be written first, ahead of
						// the rest of the stream.
						memIn = new ByteArrayInputStream(data, 0, idx);
					}
				} else if (lPreExtendFileSize <= 4194304) {
					// A known small length streams the input directly without buffering.
					singleIn = is;
					lSingleStreamLength = lPreExtendFileSize;
				}

				if (singleIn != null) {
					if (encrypt) {
						// first encrypt, then chunk the input stream
						TypedInputStream cis = new TypedInputStream(singleIn, parent.getCipherKey());
						ChunkedOutputStream2 cos = new ChunkedOutputStream2(cis, parent.getLogger(), lSingleStreamLength);
						return service.uploadObject(sParentHex, sName, new BufferedFilterInputStream(cos, 262144));
					}
					else {
						ChunkedOutputStream2 cos = new ChunkedOutputStream2(singleIn, parent.getLogger(), lSingleStreamLength);
						return service.uploadObject(sParentHex, sName, cos);
					}
				}

				File fTemp = null;
				long lTotalLength = lPreExtendFileSize;
				// An unknown length is resolved by spooling the data to a temp file and taking its
				// size.
				if (lPreExtendFileSize <= 0)
				{
					if (DEBUG){
						logMessage(sInfo + "file name: " + sName + ", sParentId: " + sParentHex + ", stream length need to be determined");
					}
					// encode the temp file name to URL-safe BASE64 format to avoid the filename has the invalid char.
					String sTempName = new String(Base64.encodeBase64URLSafe((sParentHex + "-" + sName).getBytes()));

					//write the data to tempfile.
					fTemp = new File(parent.getTempDir(), sTempName);
					FileOutputStream fos = new FileOutputStream(fTemp);
					try {
						// Order matters: the probed bytes come first, then the remainder of the
						// original stream.
						IOUtils.copyLarge(memIn, fos, cache);
						IOUtils.copyLarge(is, fos, cache);
						if (DEBUG){
							logMessage("[MultipartUtil.uploadInputStreamMaybeAsMultipart] File size: " + fTemp.length());
						}
					} catch (IOException e) {
						if (DEBUG){
							logMessage("[MultipartUtil.uploadInputStreamMaybeAsMultipart] Failed to write data to temporary file ");
							e.printStackTrace();
						}
						try { fos.close(); } catch (Exception e2) { /* ignore */ }
						try { FileUtil.delete(fTemp); } catch (Exception e2) { /* ignore */ }
						throw e;
					} finally {
						try { fos.close(); } catch (Exception e) { /* ignore */ }
					}
					// check the temp file
					if (!fTemp.isFile()) {
						sInfo += " Failed to create tmp file from the inputstream, upload file name: " + sName + ", parent id: " + sParentHex;
						if (DEBUG) {
							logMessage(sInfo);
						}
						throw new BackupException(sInfo);
					}
					// The temp file size becomes the total used in every Content-Range header.
					lTotalLength = fTemp.length();
					if (DEBUG) {
						logMessage(sInfo + "file name: " + sName + ", sParentId: " + sParentHex + ", totoal stream length: " + lTotalLength);
					}
				}

				InputStream fis = null;
				UploadSession session = null;

				// the chunk size (5M) is a multiple of 320KB
				buf = BufferPool.getBuffer(5242880);
				try {
					session = service.createMultipartUploadSession(sParentHex, sName);

					if (fTemp != null) {
						fis = new FileInputStream(fTemp);
					} else {
						fis = is;
					}
					// lDone is the offset of the next fragment; lLeft counts down to zero to end
					// the loop.
					long lDone = 0L;
					long lLeft = lTotalLength;

					// Loop upload each slice of data.
					UploadFragmentResult obj;
					do {
						// consume the buf data from left
						int bytesRead = IOUtils.read(fis, buf);
						ByteArrayInputStream unChunkStream = new ByteArrayInputStream(buf, 0, bytesRead);
						try {
							FilterInputStream in;
							if (encrypt) {
								// encrypt the stream
								TypedInputStream encIn = new TypedInputStream(unChunkStream, parent.getCipherKey());
								// chunk the buffer
								ChunkedOutputStream2 chunkIn = new ChunkedOutputStream2(encIn, parent.getLogger(), bytesRead);
								// buffer in and out streams
								in = new BufferedFilterInputStream(chunkIn, 262144);
							} else {
								// just chunk the buffer
								in = new ChunkedOutputStream2(unChunkStream, parent.getLogger(), bytesRead);
							}

							// Content-Range: bytes [first]-[last]/[total]
							long lLimit = (lDone + bytesRead - 1);
							Map mHeaders = new HashMap<>();
							String sRange = lDone + "-" + lLimit + "/" + lTotalLength;
							if (DEBUG)
							{
								logMessage(sInfo + "Uploading file name: " + sName + " of parent ID: " + sParentHex + ", byte range: " + sRange);
							}
							mHeaders.put("Content-Range", "bytes " + sRange);
							obj = service.uploadMultipartFragments(session, mHeaders, in, unChunkStream);
						} finally {
							unChunkStream.close();
						}
						lDone += bytesRead;
						lLeft -= bytesRead;
					} while (lLeft > 0);

					// Clearing the session here stops the finally block from deleting a completed
					// session.
					session = null; // Clear it.
					String sObjectId = obj.getId();
					return service.getObjectDetailsById(sObjectId);
				} catch (ServiceException se) {
						if (DEBUG)
						{
							sInfo += "Failed in uploading file (multipart): " + sName + ", parent ID: " + sParentHex + ", HTTP code: " + se.getHttpCode() + ", error code: " + se.getErrorCode() + ", error message: " + se.getMessage();
							logMessage(sInfo);
						}
						throw se;
				} catch (Throwable t) {
						if (DEBUG)
						{
							sInfo += "Failed in uploading file (multipart): " + sName + ", parent ID: " + sParentHex + ", " + t.getMessage();
							logMessage(sInfo);
						}
						throw t;
				} finally {
					BufferPool.releaseBuffer(buf);

					if (fis != null) {
						try { fis.close(); } catch (Exception e) { /* ignore */ }
					}

					// only the temp file created above is deleted
					if (lPreExtendFileSize <= 0 && FileUtil.exists(fTemp)) {
						try { FileUtil.delete(fTemp); } catch (Exception e) { /* ignore */ }
					}

					// A session left over after any failure is deleted; errors while deleting are
					// only logged.
					if (session != null) {
						try {
							if (DEBUG){ logMessage(sInfo + "Delete session for file: " + sName + ", parent ID: " + sParentHex); }
							service.deleteMultipartUploadSession(session);
						} catch (Throwable t) {
							if (DEBUG) { logMessage(sInfo + "Failed in deleting session for file: " + sName + ", parent ID: " + sParentHex + ", " + t); }
						}
					}
				}
			} finally {
				if (memIn != null) memIn.close();
				if (cache != null) { BufferPool.releaseBuffer(cache);}
				if (data != null) { BufferPool.releaseBuffer(data); }
			}
		} catch (ServiceException se) {
				throw se;
		} catch (BackupException be) {
				throw be;
		} catch (Throwable t) {
				sInfo += "Fail to upload file name: " + sName + ", parent id: " + sParentHex + " (" + t.getMessage() + ")";
				throw new BackupException(sInfo, t);
		}
	}

	/**
	 * Messages always go to standard output, and also to the logger when one is set.
	 */
	private void logMessage(String sMsg)
	{
		if (log != null)
		{
			log.logDebug(sMsg);
		}

		System.out.println(sMsg);
	}
}
