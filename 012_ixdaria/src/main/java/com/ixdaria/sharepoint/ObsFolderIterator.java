/*
 * Lists a remote folder for iteration. If an enabled listener is present, load opens a streaming
 * ObsListIterator and returns. Otherwise it requests the listing, reads it through a gzip stream
 * and parses it, and each entry reaches this iterator and its cache through FileListingListener.
 * Parse-stage failures are retried after the cache is dropped and recreated; a failed listing
 * request is not. reiterate hands out a new iterator that shares the cache and settings, reading
 * from a fresh cursor.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.TreeMap;

import com.ixdaria.afc.io.GzipInputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.RetryBackoff;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

class ObsFolderIterator extends FileAttributeIterator implements com.ixdaria.afc.cloud.IConstant {

    ObsManager storage;

    private FileListOption listener = null;

    private static Class[] noExceptionTypes = new Class[0];

    private boolean recursive;

    ObsFolderIterator(String serverPrefix, ObsManager storage, boolean gzip,
            boolean encrypt, boolean recursive, FileListOption listener) {
    	// The public form starts after DEFAULT_PREFIX and with no prior cache. The private one
    	// receives an existing cache and cursor for reiteration.
    	super(DEFAULT_PREFIX, serverPrefix, storage, gzip, encrypt, ObsFileAttribute.class, false);
        this.storage = storage;
        this.listener = listener;
        this.recursive = recursive;
    }

    private ObsFolderIterator(String afterPrefix,
            String serverPrefix,
            String remotePrefix,
            ObsManager storage,
            Class c,
            boolean gzip,
            boolean encrypt,
            boolean recursive,
            TemporaryTable cache,
            RowCursor source,
            boolean cacheUpdated,
            FileListOption listener) {
        super(afterPrefix, serverPrefix, remotePrefix, storage, c, gzip, encrypt, cache, source, cacheUpdated);
        this.storage = storage;
        this.listener = listener;
        this.recursive = recursive;
    }

    /**
     * The new iterator shares this one's cache, prefixes, flags, listener and cacheUpdated state,
     * and reads from the given cursor.
     */
    protected ObsFolderIterator newIterator(RowCursor source) {
        return new ObsFolderIterator(afterPrefix, serverPrefix, remotePrefix, storage, entryClass, 
                gzip, encrypt, recursive, cache, source, cacheUpdated, listener);
    }
    
    @Override
    protected void load() throws BackupException2 {
        
        String sMethod = "ObsFolderIterator.load";
        String sMessage = "[" + sMethod + "] ";
        
        if (debugInfo)
            System.out.println(sMessage + serverPrefix);
        
        /* Local constants */
        long lStartTime = 0;
        final long lBaseWait = RetryBackoff.DEFAULT_BASE_WAIT;
        final int iRetries = 6;
        
        if (profilingEnabled)
            lStartTime = System.nanoTime();    

        // A null or empty server prefix lists the storage root path. The log texts still show
        // serverPrefix, not the resolved path.
        String sPath = storage.getRootPath();
        if (serverPrefix != null && !serverPrefix.equals(""))
            sPath = serverPrefix;
        
        try {
            String sPrefix = Thread.currentThread().getName() + sMessage;
            String sListPrefix =  sPrefix + 
                "[sPath = " + serverPrefix +
                ", bGzip = " + gzip +
                ", bEncrypt = " + encrypt + "]";

            if (storage.isDebugEnabled()) 
                System.out.println(sListPrefix + DateUtil.getTimestamp(Locale.US) +
                                       "Start storageService.listFiles");

            if (storage.isDebugEnabled()) {
                System.out.println(sListPrefix + DateUtil.getTimestamp(Locale.US) +
                                       "End storageService.listFiles");
            } 

            // Built from the base wait and the six-retry limit. Once isExhausted reports true, the
            // next failure is rethrown.
            RetryBackoff retry = new RetryBackoff(lBaseWait, 2, iRetries); 
            // Set when the listing request itself fails; such failures are not retried
            boolean listFailed = false;
            while (true) {
                // Checked at the top of each attempt, including after every wait.
                if(isInterrupted()){
                    final String errorMessage = "[" + sMethod + "] has been interrupted";
                    throw new CloudInterruptedException(errorMessage);
                }
                try {
                	// Streaming mode skips the cache-filling path entirely: the iterator is opened
                	// and load returns at once.
                	if (listener != null && !listener.isDisabled())
                        currentIterator = new ObsListIterator(this, sPath, recursive, listener, gzip, encrypt);

	                if (currentIterator instanceof ObsListIterator) {
	                    ObsListIterator ilit = (ObsListIterator) currentIterator;
	                    ilit.open();
	                    return;
	                }

                    InputStream in;
                    try {
                        in = storage.apiClient.listFiles(
                            sPath, new TreeMap(), recursive, listener);
                    } catch (Throwable e) {
                        // Set only when listFiles itself throws, so a failed request ends load at
                        // once. Failures while parsing stay retryable.
                        listFailed = true;
                        throw e;
                    }

                    try {
                        // The response is always wrapped for gzip; the gzip flag is passed on to
                        // the parser, not used here.
                        GzipInputStream gin = new GzipInputStream(in);

                        try {
                            DirListingParser dlp = new DirListingParser (gin, storage, sPath, gzip, encrypt);

                            if (storage.isDebugEnabled()) 
                                System.out.println(sListPrefix + DateUtil.getTimestamp(Locale.US) +
                                        "Start dlp.parse");

                            // Each parsed entry goes through FileListingListener into addEntry and
                            // the cache.
                            dlp.parse(new FileListingListener(this));

                            if (storage.isDebugEnabled()) 
                                System.out.println(sListPrefix + DateUtil.getTimestamp(Locale.US) +
                                                       "End dlp.parse");
                        } finally {
                            // Closed inner stream first, then the raw response, whether parsing
                            // succeeded or not.
                            gin.close();
                        }
                    } finally {
                        in.close();
                    }
                    return;
                } catch (Throwable e) {
                    // A rethrow here leaves the loop and is wrapped as BackupException2 by the
                    // outer handler.
                    if (listFailed || retry.isExhausted() || CloudManager.matchesAny(e, noExceptionTypes)) {
                        throw e;
                    }
                    
                    // The partly filled cache from the failed attempt is dropped and recreated so
                    // the next attempt starts empty. The finally makes that happen even if destroy
                    // throws, and that throwable then ends load.
                    try {
                        // Destroy previous iterator
                        if (currentIterator != null) 
                            currentIterator.destroy();
                    } finally {
                        cache.drop();
                        cache = cache.recreate();
                    }
                    
                    // Logs the retry number out of iRetries, the reason and this iterator's
                    // identity, then waits.
                    logFailure("Retry to list " + sPath + " (" + 
                        (retry.getRetryCount() + 1) + "/" + iRetries + "). " +
                        "Reason: " + e.getMessage() + ". " +
                        "Ref: " + this, sMethod);
                    retry.waitForRetry(this);
                }
            }
        } catch (Throwable e) {    
            // Every failure, interruption included, is logged with its full stack and rethrown as
            // BackupException2.
            String sLogMessage = "Failed to list path '" + serverPrefix + "'." + 
                " Error stacktrace: " + DebugMessages.getStackMessages(e, true);
            logFailure(sLogMessage, sMethod);
            sMessage += sLogMessage;
            throw new BackupException2(sMessage, e);
        } finally {
            // Runs on success and on failure; the nanosecond difference is divided by 1000000 to
            // print milliseconds.
            if (profilingEnabled) {
                long lDuration = System.nanoTime() - lStartTime;
                System.out.println("[" + sMethod + "] takes " + 
                    (lDuration/1000000) + "ms to complete.");
            }  
        }
    }

    /**
     * The copy takes the source's path as its name and keeps its remote name.
     */
    public ObsFileAttribute copyAttribute(ObsFileAttribute attr) {
        return new ObsFileAttribute(attr);
    }

    /**
     * With no storage or task monitor, the iterator is never treated as interrupted.
     */
    private boolean isInterrupted() {
        if(storage != null && storage.getTaskMonitor() != null){
            return storage.getTaskMonitor().isInterrupted();  
        }
        return false;
    }
    
    /**
     * Warnings go to the task monitor when there is one, otherwise to the cloud storage log.
     */
    private void logFailure(String logMessage, String sMethod) {
        if (storage != null && storage.getTaskMonitor() != null) {
            storage.getTaskMonitor().logWarning(
                "[" + sMethod + "]" + logMessage);
        } else {
            cloudStorage.log(sMethod, 
                logMessage);
        }
    }
    
    /**
     * Synchronized and refused after close. The check sits outside the try, so that error is not
     * wrapped again.
     */
    public synchronized ObsFolderIterator reiterate(String position) {
        if (closed) {
            String sMessage = "[ObsFolderIterator.reiterate]" +
                " Cannot reiterate after it has been closed " + serverPrefix;
            throw new RuntimeException(sMessage);
        }
        
        try {
            // Loads on first use, so a streaming iterator or a filled cache exists below.
            ensureLoaded();
            RowCursor source;
            // In streaming mode a copy of the list iterator is opened as the new source. Otherwise
            // a cursor over the shared cache is used.
            if (currentIterator instanceof ObsListIterator) {
                source = ((ObsListIterator)currentIterator).copy();
                ((ObsListIterator)source).open();
            } else {
                source = cache.openIterator();
            }
            
            ObsFolderIterator copy = newIterator(source);
            
            // Cache mode then resets this iterator's own cache view; streaming mode leaves it
            // untouched.
            if (!(currentIterator instanceof ObsListIterator))
                cache.reset();
            
            return copy;
        } catch (Throwable e) {
            String sMessage = "[ObsFolderIterator.reiterate]" +
                " Failed to list sPath=''{0}''";
            // The doubled quotes come out as single quotes, so a prefix /a gives "sPath='/a'".
            sMessage = MessageFormat.format(sMessage, serverPrefix);
            throw new RuntimeException(sMessage, e);
        }
    }

	@Override
	public FileAttribute copyEntry(FileAttribute entry) {
		return copyAttribute((ObsFileAttribute) entry);
	}

	@Override
	public FileAttributeIterator reiterateByPath(String path) {
		return reiterate(path);
	}

	@Override
	protected FileAttributeIterator createIterator(RowCursor source) {
		return newIterator(source);
	}

}
