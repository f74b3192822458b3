/*
 * Fetches Dropbox metadata for a path and turns it into a DropboxFileAttribute, retrying requests
 * the service marks as temporary. getFileAttribute makes up to ten getMetadata attempts and pauses
 * after each retryable failure. Any other Dropbox error becomes a CloudException that escapes
 * undeclared through sneakyThrow. The working-directory value handed back is the cloud name from
 * the manager's access info, cached on first use.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAccessor;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.dropbox.core.DbxClient;
import com.dropbox.core.DbxEntry;
import com.dropbox.core.DbxException;

/**
 * Reads Dropbox file attributes, retrying metadata requests that fail temporarily.
 */
public class DropboxCloudService implements IConstant, FileAccessor {
    private DropboxManager manager;
    private DbxClient client;
    private String rootPath;
    private String cloudName;

    public DropboxCloudService(DbxClient client, DropboxManager manager) {
        this(client, manager, "/");
    }

    public DropboxCloudService(DbxClient client, DropboxManager manager, String workingDir) {
        this.client = client;
        this.manager = manager;
        this.rootPath = workingDir;
    }

    @Override
    public String getWorkingDir() {
        // Looked up once and kept; if the access info yields null, the lookup repeats on the next
        // call.
        if (cloudName == null) {
            cloudName = manager.getAccessInfo().getCloudName();
        }

        return cloudName;
    }

    /**
     * Synchronized, so calls on one instance, including their retry sleeps, run one at a time.
     */
    @Override
    public synchronized FileAttribute getFileAttribute(String sPath) {
        FileAttribute attr = null;
        long t = 0;
        
        if (PROFILING) {
            t = System.nanoTime();
        }

        try {
            DbxEntry dbxDir = null;
            
            // If all ten attempts get a 502, the method sleeps about 10 × 1000 ms = 10 s; ten
            // RetryLater responses cost about 1 s. Interrupts during the sleeps are swallowed and
            // the loop carries on.
            for (int i = 0; i < 10; i++) {
                try {
                    dbxDir = client.getMetadata(sPath);
                    break;
                } catch(DbxException.RetryLater e) {
                    System.out.println("[DropboxCloudService.getFileAttribute] getMetadata: " + e.getMessage() + ", \"" + sPath + "\"");
                    System.out.println("[DropboxCloudService.getFileAttribute] Retry again: " + sPath);
                    
                    try { Thread.sleep(100); } catch(InterruptedException ie) {}
                } catch(DbxException.BadResponseCode e) {
                    if (e.statusCode == 502) {
                        System.out.println("[DropboxCloudService.getFileAttribute] getMetadata:" + e.getMessage() + ", \"" + sPath + "\"");
                        System.out.println("[DropboxCloudService.getFileAttribute] Retry again: " + sPath);
                        try { Thread.sleep(1000); } catch(InterruptedException ie) {}
                    } else {
                        // Any other HTTP status ends the retries at once and is reported by the
                        // outer catch as a CloudException.
                        throw e;
                    }
                }
            }

            // Still null when every attempt hit a retryable error or when getMetadata itself
            // returned null; both cases give the caller a null attribute rather than an exception.
            if (dbxDir == null) {
                return attr;
            }

            if (dbxDir.isFile()) {
                attr = new DropboxFileAttribute((DbxEntry.File) dbxDir);
            } else {
                attr = new DropboxFileAttribute((DbxEntry.Folder) dbxDir);
            }
        } catch (DbxException de) {
            System.out.println("[DropboxCloudService.getFileAttribute] getMetadata: " + de.getMessage() + ", Target: " + sPath);

            throw sneakyThrow(new CloudException("[DropboxManager.getFileAttribute] getMetadata: " + de.getMessage(), de));
        } finally {
            if (PROFILING) {
                // Elapsed nanoseconds are printed as whole milliseconds, e.g. 2,700,000 ns prints
                // 2ms.
                t = System.nanoTime() - t;
                System.out.println("[DropboxCloudService.getFileAttribute] takes " + (t / 1000000) + "ms to complete.");
            }
        }

        return attr;
    }

	@Override
	public FileAttribute getFileAttribute(String path, String fileId) throws CloudException {
		throw new CloudException("[DropboxCloudService.getFileAttribute] File ID is not supported for Dropbox service!");
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original checked exception is thrown unchanged; the
		// RuntimeException return type only lets callers write throw sneakyThrow(...) so the
		// compiler sees the path end.
		throw (T) thrown;
	}
}
