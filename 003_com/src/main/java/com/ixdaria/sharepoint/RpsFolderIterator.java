/*
 * Lists one cloud folder into the iterator's cache table. load maps the local path to a cloud
 * listing path and opens a listing stream from the connection. It parses that stream with
 * DirectoryListParser, whose callbacks go to a ListFileEventHandler that inserts each
 * FileAttribute into table. Parse failures are retried on a RetryTimer until it is exhausted, and
 * cancellation is checked before each attempt. Every failure leaves as a CloudException2, or as a
 * CloudSslException for SSL causes.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Locale;
import java.util.TreeMap;

import javax.net.ssl.SSLException;

import com.ixdaria.afc.io.WrappedInputStream;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.RetryTimer;
import com.ixdaria.backup.cmd.CloudException2;

public class RpsFolderIterator extends AbstractFileIterator implements RpsComponent {
	private RpsManager context;
	
	public RpsFolderIterator(RpsManager context, String path, boolean bGzip, boolean bEncrypt) {
		super(AbstractFileIterator.NO_PREFIX, path, context, bGzip, bEncrypt, FileAttribute.class, false);
		this.context = context;
	}
	
	private RpsFolderIterator(RpsManager context, String sRootParentPath, String sPath, String sRelativePath, Class clzz, boolean bGzip, boolean bEncrypt, CacheTable table, RowCursor rowCursor, boolean bLoaded) {
		super(sRootParentPath, sPath, sRelativePath, context, clzz, bGzip, bEncrypt, table, rowCursor, bLoaded);
		this.context = context;
	}
	
	/**
	 * The copy shares the context, paths, item class, flags, cache table and loaded state, and
	 * differs only in its row cursor.
	 */
	protected RpsFolderIterator copyWith(RowCursor rowCursor) {
		return new RpsFolderIterator(this.context, this.rootPath2, this.path, this.relativePath, this.itemClass, this.includeFiles, this.recursive, this.table, rowCursor, this.loaded);
	}
	
	
	
	@Override
	protected void load() throws CloudException2 {
		final String methodName = "RpsFolderIterator.load";
		final String logHeader = "[" + methodName + "] ";

		if (DEBUG) {
			System.out.println(logHeader + path + ", RpsFolderIterator = " + this.hashCode());
		}
		
		long startNS = TIMING ? System.nanoTime() : 0;
		
		// An empty or unmapped cloud path lists the root; a path that ends with the root path but
		// differs from it loses only its last character. Example: root "/" and cloud path "Docs/"
		// give "Docs".
		String listPath = null;
		String subdir = this.context.getRootPath();
		String mirror = this.context.getPathMap().toCloudPath(path);
		if(mirror == null || mirror.equals(""))
			listPath = subdir; // cloud root//
		else if(!mirror.equals(subdir) && mirror.endsWith(subdir))
			listPath = mirror.substring(0, mirror.length() - 1); // workaround //
		else
			listPath = mirror;
			
		try {
			String sThreadName = Thread.currentThread().getName() + logHeader;
			
			String sParams = "[sPath = " + path + ", bGzip = " + this.includeFiles + ", bEncrypt = " + this.recursive + "]";
			String logHeaderWithThreadName = sThreadName + sParams;

			boolean openFailed = false;
			// The timer starts at the default interval and allows six attempts; the same count
			// appears as the denominator in retry logs.
			long timeout = RetryTimer.DEFAULT_INTERVAL;
			int attempts = 6;
			RetryTimer rt = new RetryTimer(timeout, 2, attempts);
			// If the task is cancelled before or between attempts, the loop throws
			// CloudInterruptedException.
			while (true) {
				if (isCancelled()) {
					String msg = "[" + methodName + "] has been interrupted";
					throw new CloudInterruptedException(msg);
				}

				try {
					InputStream is;
					try {
						is = this.context.getConnection().list(listPath, new TreeMap());
					} catch (Throwable e) {
						// a failure to open the listing is not retried
						openFailed = true;
						throw e;
					}
					// Both streams are closed, wrapper first, even when parsing throws, before the
					// outer catch decides whether to retry.
					try {
						WrappedInputStream wis = new WrappedInputStream(is);
						try {
							DirectoryListParser dlp = new DirectoryListParser(wis, listPath, this.includeFiles, this.recursive);
	
							if(this.context.isDebugEnabled()) 
								System.out.println(logHeaderWithThreadName + LogPrefixProvider.getPrefix(Locale.US) + "Start dlp.parse");
							dlp.parse(new ListFileEventHandler(this));
							if(this.context.isDebugEnabled()) 
								System.out.println(logHeaderWithThreadName + LogPrefixProvider.getPrefix(Locale.US) + "End dlp.parse");
		
						} finally {
							wis.close();
						}
					} finally {
						is.close();
					}
					
					break;
				} catch (Throwable e) {
					// Errors after a successful open are retried until the timer reports
					// exhaustion, and are then rethrown to the outer handler.
					if(openFailed || rt.isExhausted()) {
						throw e;
					}
					e.printStackTrace();
					// The attempt shown is the retry count plus one; for example, a retry count of
					// 0 logs 1/6.
					this.logMessage("Retry to list " + listPath + " (" + (rt.getRetryCount() + 1) + "/" + attempts + "). Reason: " + e.getMessage() + ". Ref: " + this , methodName);
					// After waiting, the loop rechecks cancellation before it opens the listing
					// again.
					rt.waitForRetry(this);
					continue;
				}
			}
		}
		catch(Throwable e) {
			// Every failure, including CloudInterruptedException thrown above, ends here and
			// is logged and rewrapped.
			String sMessage = "Failed to list path: " + path + ", RpsFolderIterator = " + this.hashCode() +   ". Reason: " + e.getMessage();
			this.context.log(methodName, sMessage);
			
			// MSG carries the log header prefix, while CloudSslException receives the bare
			// message.
			String MSG = logHeader + sMessage;
			// An SSLException, thrown directly or as the direct cause, is treated as an SSL error
			// and reported to the task.
			if(e instanceof SSLException || e.getCause() instanceof SSLException) {
				this.context.getTask().reportSslError(e.getMessage());
				throw new CloudSslException(sMessage, e);
			} 
			else 
				throw new CloudException2(MSG, e);
		}
		finally {
			// Elapsed time is printed in whole milliseconds by integer division; for example,
			// 2,700,000 ns prints 2ms.
			if(TIMING) {
				long nanoSeconds = System.nanoTime() - startNS;
				System.out.println(Thread.currentThread().getName() + " " + LogPrefixProvider.getPrefix(Locale.US) + "[" + methodName + "] takes " + nanoSeconds/1000000 + "ms to complete.");
			}
		}
	}
	
	
	@Override
	public FileAttribute createAttributes(FileAttribute item) {
		return new FileAttribute(item);
	}
	
	/**
	 * Without a context or task there is nothing to cancel, so listing continues.
	 */
	private boolean isCancelled() {
		if (this.context != null && this.context.getTask() != null) {
			return this.context.getTask().isCancelled();
		}
		return false;
	}
	
	/**
	 * Messages go to the task's info log when a task exists, and otherwise to cloudManager's log
	 * under the function name.
	 */
	private void logMessage(String message, String functionName) {
		if (this.context != null && this.context.getTask() != null) {
			this.context.getTask().logInfo("[" + functionName + "]" + message);
		} else {
			this.cloudManager.log(functionName, message);
		}
	}

	/**
	 * Delegates for a cursor are built through copyWith, so they keep this iterator's table and
	 * state.
	 */
	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor rowCursor) {
		return this.copyWith(rowCursor);
	}

	
}
