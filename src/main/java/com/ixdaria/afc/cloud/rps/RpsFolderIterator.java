/*
 * Lists one RPS folder and feeds its entries into the inherited iterator and cache table. load
 * turns the path into a listing prefix, opens the listing stream through the owner's service and
 * parses it with JsonFileListParser. The parser's callback builds, prepares and pushes a
 * FileAttribute for each entry. A failure to open the stream ends the load at once, while a
 * failure during reading is retried under a RetryPolicy. createIterator makes a sibling iterator
 * over the same table and flags with a new row iterator.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudUnknownException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.IListFileEvent;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.WrappedInputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.RetryPolicy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.TreeMap;

import javax.net.ssl.SSLException;

public class RpsFolderIterator extends FileAttributeIterator<FileAttribute, RpsFolderIterator> implements IRpsRequestBase {	
	private RpsManager owner;

	public RpsFolderIterator(RpsManager owner, String sPath, boolean bGzip, boolean bEncrypt) {
		super(NO_FILE_ID, sPath, owner, bGzip, bEncrypt, FileAttribute.class, false);
		this.owner = owner;
	}

	private RpsFolderIterator(RpsManager owner, String sRootPath, String sPath, String sDataDirKeyword, Class<FileAttribute> entryClass, boolean bGzip, boolean bEncrypt,
			TemporaryTable<FileAttribute> table, RowIterator<FileAttribute> iterator, boolean bCacheTableReady) {
		super(sRootPath, sPath, sDataDirKeyword, owner, entryClass, bGzip, bEncrypt, table, iterator, bCacheTableReady);
		this.owner = owner;
	}

	protected RpsFolderIterator createIterator(RowIterator<FileAttribute> iterator) {
		// fileId goes into the root-path slot of the private constructor and filter into the
		// data-dir keyword slot. The table and the cached flag are shared with the new iterator.
		return new RpsFolderIterator(owner, fileId, path, filter, attributeClass, gzip, encrypt, table, iterator, cached);
	}

	@Override
	protected void load() throws CloudException {
		String sMethod = "RpsFolderIterator.load";
		String sLogPrefix = "[" + sMethod + "] ";
		
		if(infoDebug)
			System.out.println(sLogPrefix + path + ", RpsFolderIterator = " + hashCode());
		
		long t0 = 0L;

		if(performDebug)
			t0 = System.nanoTime();

		String sDataFolder = owner.rootPath;
		// A null or empty prefix falls back to the owner's root path. A prefix that ends with the
		// root path, without being equal to it, loses only its last character.
		String sPathPrefix = owner.getPathResolver().validatePath(path);
		
		if(sPathPrefix == null || sPathPrefix.equals("")){
			sPathPrefix = sDataFolder;
		} else if(!sPathPrefix.equals(sDataFolder) && sPathPrefix.endsWith(sDataFolder)) {
			sPathPrefix = sPathPrefix.substring(0, sPathPrefix.length()-1);
		} 
		
		try {
			String sPrefix = Thread.currentThread().getName() + sLogPrefix;
			String sDetailPrefix = sPrefix + "[path = " + path + ", gzip = " + gzip + ", encrypt = " + encrypt + "]";

			// retry policy
			RetryPolicy retryPolicy = new RetryPolicy(RetryPolicy.DEFAULT_INTERVAL, 2, 6);
			int RETRY_COUNT = 6;
			// set when the listing could not be opened; such a failure is not retried
			boolean bOpenFailed = false;
			
			// An interrupt before or between attempts throws JobInterruptedException.
			while (true) {
				// Interruption is checked before each attempt. The JobInterruptedException thrown
				// here is also caught by the outer handler below, which wraps it in a
				// CloudException.
				boolean isUserAborted = isInterrupted2();
				if(isUserAborted){
					String e_message = "[" + sMethod + "] has been interrupted";
					throw new JobInterruptedException(e_message);
				}
				try {
					InputStream stream;
					try {
						// Opening is kept in its own try so the catch below can tell an open
						// failure apart from a read failure.
						stream = owner.getService().listFiles(sPathPrefix, new TreeMap<>());
					} catch (Throwable t) {
						bOpenFailed = true;
						throw t;
					}
					// Try-with-resources closes the wrapper and then the raw stream, in that
					// order, even when parse throws.
					try (InputStream is = stream) {
						try(WrappedInputStream sis = new WrappedInputStream(is)) {
							JsonFileListParser dlp = new JsonFileListParser(sis, sPathPrefix, gzip, encrypt);
							
							if(owner.isCacheEnabled())
								System.out.println(sDetailPrefix + DateUtil.getTimestamp(Locale.US) + "Start dlp.parse");
							
							// Each listed entry is turned into a FileAttribute, prepared and
							// pushed into the iterator's store before the next entry is read. The
							// listener's bHasDiff and bEncrypted take the gzip and encrypt flags
							// by position.
							dlp.parse(new IListFileEvent() {
								@Override
								public void process(String sPathPrefix, String sName, FileSystemObjectType fsoType, long tLastModified,
										long lSize, int iCrc, boolean bHasDiff, boolean bEncrypted) throws IOException {
									FileAttribute fa = new FileAttribute(sName, fsoType, tLastModified, lSize, iCrc, bHasDiff, bEncrypted);
									prepareAttribute(fa);
									push(fa);
								}
							});
							
							if(owner.isCacheEnabled())
								System.out.println(sDetailPrefix + DateUtil.getTimestamp(Locale.US) + "End dlp.parse");
						}
					}
					// The loop ends only after the whole listing has been parsed.
					break;
					
				} catch (Throwable t) {
					// Throw exception immediately if the listing could not be opened or no retry is left
					if (bOpenFailed || retryPolicy.isExhausted()) {
						// A read failure is retried until the policy is exhausted; an open failure
						// is rethrown on its first occurrence.
						throw t;
					} else {
						t.printStackTrace();
						// The displayed attempt number is the policy's retry count plus one, out
						// of the fixed RETRY_COUNT of 6.
						logInfo("Retry to list " + sPathPrefix
								+ " (" + (retryPolicy.getRetryCount() + 1) + "/" + RETRY_COUNT + "). Reason: " + t.getMessage()
								+ ". Ref: " + this, sMethod);
						// Waits according to the policy and passes this iterator to it before the
						// loop tries again.
						retryPolicy.waitBeforeRetry(this);
					}
				}
			}

		} catch(Throwable e) {
			// Every failure ends here, the exhausted retries included, and is logged through the
			// owner before it is rethrown as a cloud exception.
			String e_message = "Failed to list path: " + path + ", RpsFolderIterator = " + hashCode()
					+ ". Reason: " + e.getMessage();

			owner.logMessage(sMethod, e_message);

			String sMessage = sLogPrefix + e_message;
			// An SSLException, thrown directly or as the direct cause, is reported to the job handler.
			if(e instanceof SSLException || e.getCause() instanceof SSLException) {
				owner.getEventDispatcher().fireErrorEvent(e.getMessage());
				throw new CloudUnknownException( e_message, e );
			} else {
				throw new CloudException( sMessage, e );
			}
		} finally {
			if(performDebug)
				System.out.println(Thread.currentThread().getName() + " " + DateUtil.getTimestamp(Locale.US) + "[" + sMethod + "] takes " + (System.nanoTime() - t0)/1000000 + "ms to complete.");
		}
	}

	@Override
	public FileAttribute copyAttribute(FileAttribute fa) {
		return new FileAttribute(fa);
	}
	
	private boolean isInterrupted2(){
		// With no owner or no event dispatcher, the iterator is never treated as interrupted.
		if(owner == null || owner.getEventDispatcher() == null) 
			return false;
		return owner.getEventDispatcher().isInterrupted();
	}
	
	private void logInfo(String sInfo, String sMethod){
		// Logs through the event dispatcher when there is one, and through logMessage otherwise.
		if(owner != null && owner.getEventDispatcher() != null) 
			owner.getEventDispatcher().fireInfoEvent("[" + sMethod + "]" + sInfo);
		else
			manager.logMessage(sMethod, sInfo);
	}
}
