/*
 * Stores files as objects in a Google Cloud Storage bucket behind the folder-and-file API of
 * ResumableTarget. The constructor builds a transfer queue and then logs in. Login creates the
 * RemoteClient, can create and check the bucket, and sets up the attribute reader that later
 * lookups use. Reads wrap the object stream. Writes return a PipeBuffer at once and start a daemon
 * thread running a FileDownloadTask over it. Folders are empty marker objects whose keys end in
 * "_$folder$". The shared folderCache holds per-folder attributes and a child-folder count that
 * mkdirs raises and delete lowers; rename and delete invalidate the affected parent when a remote
 * call fails.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.ixdaria.afc.io.BlockBufferedInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.PooledInputStream;
import com.ixdaria.afc.util.ConcurrencyManager;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;

public class RemoteStorage extends ResumableTarget implements LocaleSource {
	/**
	 * Debug output is on when either the library-wide debug flag or gcsDebug is set; isDebug
	 * returns this value.
	 */
	public static final boolean DEBUG = com.ixdaria.afc.cloud.IConstant.debug || gcsDebug;

	private static GoogleOAuth2Authorization oauthHelper = null;

	final int defaultBufferSize = BfsConstants.maxChunkSize;

	private final GcsConfig settings;

	/**
	 * When true, login looks for the bucket, creates it if absent and checks its location against
	 * the configured region; when false none of that runs.
	 */
	private boolean createBucketIfMissing;

	/**
	 * Built before login because login hands it to the RemoteClient it creates.
	 */
	private final AliyunStore transferQueue;

	/**
	 * Null until login runs; login replaces it each time it is called.
	 */
	RemoteClient gcsClient;

	// Google JSON API client
	private GcsJsonService jsonApiClient;

	/**
	 * Set only at the end of a successful login; getFileAttribute6 reads object attributes by key
	 * through it.
	 */
	private GcsFileAttributeReader attributeCache;

	/**
	 * Order matters: the transfer queue must exist before login uses it, and folderCache is built
	 * only after login succeeds. Any failure closes the partly built object. A BackupException2 is
	 * rethrown unchanged; anything else is wrapped with a tagged message.
	 */
	@SneakyThrows
	public RemoteStorage(GcsConfig settings, File file, ConcurrencyManager concurrencyManager, ProgressListener2 logger,
			BufferPool bufferPool, boolean createBucketIfMissing, boolean cacheEnabled) {
		super(file, concurrencyManager, logger, bufferPool, new GcsLogger(RemoteStorage.class.getSimpleName()));
		try {
			// newTransferQueue reads the inherited cache field, so this call must come after the
			// superclass constructor has run.
			transferQueue = newTransferQueue(cacheEnabled);

			this.settings = settings;
			this.createBucketIfMissing = createBucketIfMissing;

			pathHelper.register(this);

			// Login
			String sLogin = login();
			// Login always runs; only the returned message depends on debugInfo.
			if (debugInfo)
				System.out.println(sLogin);

			folderCache = new ChildFolderHandleTask<GcsFileAttribute>(this, this, GcsFileAttribute.class, false);

		} catch (BackupException2 e) {
			close();
			throw e;
		} catch (Throwable t) {
			close();
			throw new BackupException2("Failed to create GCSManager. Error=" + DebugMessages.withTag(t, true), t);
		}
	}

	@SneakyThrows
	public String login() {
		String logPrefix = "[GCSManager.login] ";
		try {
			String bucketName = getSettings().getBucket();
			String region = settings.getRegion();
			// Every call to login builds a fresh client from getClient() and the settings.
			gcsClient = new RemoteClient(getClient(), getSettings(), null, transferQueue);

			String storageClass = getSettings().getStorageClass().getName();

			// Check/create Google bucket
			boolean exists = false;
			// The bucket list is fetched whether or not createBucketIfMissing is set, so a
			// credential or network failure surfaces here as a login error.
			List<LabelHolder> buckets = gcsClient.listBuckets();

			if (createBucketIfMissing) {
				// A name found in the listing skips the separate bucketExists request; the bucket
				// is created only when both miss.
				for (final LabelHolder bucket : buckets) {
					if (bucket.getText().equals(bucketName)) {
						exists = true;
						break;
					}
				}

				if (!exists && !bucketExists(bucketName)) {
					log(logPrefix, "Creating bucket name: " + bucketName + ", location: " + region + ", storage class: " + storageClass);
					gcsClient.createBucket(bucketName, region, storageClass);
				}

				// Validate bucket location
				if (region != null) {
					String reqLocation = region;

					// The comparison with the reported location is exact. Example: region "US"
					// against a reported "EU" throws BucketMismatchException, and so does "us"
					// against "US". A null region skips the check entirely.
					String value = gcsClient.getBucketLocation(bucketName);
					if (isDebug()) {
						System.out.println(logPrefix + "getBucketLocation() return: " + value);
					}
					if (reqLocation != null && !reqLocation.equals(value)) {
						throw new BucketMismatchException(bucketName, value);
					}
				}
			}

			// Reached only after the bucket checks pass, so a failed login leaves attributeCache
			// unset.
			attributeCache = new GcsFileAttributeReader(this);

			String value = getSettings().getEffectiveHost();
			return "Login successfully, AccessKey: " + value;

		} catch (ServiceException e) { // catches exception from commands in this method
			String msg = logPrefix + "Failed to login to GCS";
			// logError gets the short message; HTTP status, error code and text are appended only
			// to the thrown exception.
			logError(msg, msg, e);

			msg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();

			throw new CloudLoginException(msg, e);

		} catch (Throwable t) {
			String msg = "Failed to login to GCS, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
			// The stack trace is printed only in debug mode; the message always names the
			// exception class.
			if (isDebug()) {
				t.printStackTrace();
			}

			msg = logPrefix + msg;

			throw new CloudLoginException(msg, t);
		}
	}

	/**
	 * Ignores the proxy list and returns the first X509TrustManager from the default
	 * TrustManagerFactory. Initialising that factory with a null KeyStore makes it use the JVM's
	 * default trust store. Throws if the factory offers no X509 manager.
	 */
	@Override
	@SneakyThrows
	protected X509TrustManager createTrustManager(List proxies) {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		for (TrustManager tm : factory.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				return (X509TrustManager) tm;
			}
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

	public GcsConfig getSettings() {
		return settings;
	}

	/**
	 * Only the bucket name, recursive flag, file flag and filter reach GcsFolderIterator. The
	 * folder, hidden, path, property and marker arguments are not passed on.
	 */
	protected GcsFolderIterator newObjectStore(String sBucketName, boolean bRecursive, boolean bFiles, boolean bFolders, boolean bHidden, String sPath, boolean bGetProperty, String sMarker, FileListOption filter) {
		getSettings().getBucket();
		return new GcsFolderIterator(this, sBucketName, bRecursive, bFiles, FileListOption.copyOf(filter));
	}

	/**
	 * With a non-null parent it first requires the target to be a file; a null parent skips that
	 * check. Buffered mode stacks three layers: a PooledInputStream drawing on bufferPool, a
	 * ChunkedOutputStream2 with the cache, and a 262144-byte (256 KiB) BlockBufferedInputStream.
	 * Unbuffered mode wraps the raw object stream in ChunkedOutputStream2 only.
	 */
	@Override
	public InputStream getInputStream(String sParent, String sName) throws BackupException2 {
		final String method = "[GCSManager.getInputStream] ";
		final String bucketName = getSettings().getBucket();
		long t = 0;
		if (timing) {
			t = System.nanoTime();
		}

		if (sParent != null) {
			boolean isFile = isFile(sParent, sName);
			if (!isFile) {
				String msg = method + "Target is not a file, sParent=" + sParent + ", sName=" + sName;
				log(method, msg);
				// Thrown before the try block, so this is neither wrapped into BackupException2
				// nor timed.
				throw new NonFatalCauseException(msg);
			}
		}

		String path = pathHelper.join(sParent, sName);

		if (debugInfo)
			System.out.println(method + path);
		try {
			InputStream fileStream = gcsClient.getObjectStream(bucketName, toKey(path));

			InputStream is = null;
			if (isBuffered()) {
				PooledInputStream b = new PooledInputStream(fileStream, bufferPool);
				ChunkedOutputStream2 cos = new ChunkedOutputStream2(b, cache);
				is = new BlockBufferedInputStream(cos, 262144);
			} else {
				is = new ChunkedOutputStream2(fileStream, cache);
			}

			return is;

		} catch (ServiceException e) {
			String msg = "Failed to getInputStream of file: " + path;
			logError(method, msg, e);

			msg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();

			throw new BackupException2(msg, e);

		} catch (Throwable t1) {
			String msg = "Failed to getInputStream of file: " + path + ", (" + t1.getClass().getSimpleName() + ": " + t1.getMessage() + ")";
			logError(method, msg, t1);

			msg = method + msg;

			throw new BackupException2(msg, t1);

		} finally {
			if (timing) {
				t = System.nanoTime() - t;
				System.out.println(method + "takes " + t / 1000000 + "ms to complete.");
			}
		}
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName) throws BackupException2 {
		// The shorter overloads fill in length 0 and a null MD5.
		return getOutputStream(sParent, sName, 0);
	}

	@Override
	public OutputStream getOutputStream(String sParent, String sName, long length) throws BackupException2 {
		return getOutputStream(sParent, sName, length, null);
	}

	/**
	 * Returns immediately with a PipeBuffer for the caller to write into. The same buffer goes to
	 * a FileDownloadTask on its own thread, together with bucket, path, length and MD5. That task
	 * runs alongside the caller's writes, so its failures do not surface as exceptions from this
	 * method.
	 */
	@Override
	public OutputStream getOutputStream(String sParent, String sName, long length, String sMd5) throws BackupException2 {
		final String method = "[GCSManager.getOutputStream] ";
		final String bucketName = getSettings().getBucket();

		// Only an existing directory is refused; a missing target is allowed.
		if (sParent != null) {
			boolean isDir = isDirectory(sParent, sName);
			if (isDir) {
				String msg = "[GCSManager.getOutputStream] Target is not a file, sParent=" + sParent + ", sName=" + sName;
				log("[GCSManager.getOutputStream] ", msg);
				throw new BackupException2(msg);
			}
		}

		validateFileName("GCSManager.getOutputStream", sParent, sName);

		String path = pathHelper.join(sParent, sName);

		if (debugInfo)
			System.out.println("[GCSManager.getOutputStream] " + path);

		PipeBuffer pipeBuffer = new PipeBuffer(true);
		FileDownloadTask task = new FileDownloadTask(this, bucketName, path, sName, pipeBuffer, length, sMd5);

		String threadName = "[GCSManager.UploadTask] " + path;
		// The thread joins the caller's thread group and is a daemon, so on its own it does not
		// keep the JVM running.
		ThreadGroup parentThreadgroup = Thread.currentThread().getThreadGroup();
		Thread uploadTread = new Thread(parentThreadgroup, task, threadName);
		uploadTread.setDaemon(true);
		uploadTread.start();

		return pipeBuffer;
	}

	/**
	 * Creates the folder and, first, any missing ancestors, by recursing on the parent path.
	 * Returns false if the folder already exists and true once it is created. A null path throws,
	 * and "" counts as success and ends the recursion. Each level writes the marker object, raises
	 * the parent's count in folderCache and caches the new folder.
	 */
	@Override
	public boolean mkdirs(String sDirectory) throws BackupException2 {
		final String method = "GCSManager.mkdirs";
		final String logPrefix = "[" + method + "] ";
		if (debugInfo)
			System.out.println(logPrefix + sDirectory);

		long t = 0;
		if (timing) {
			t = System.nanoTime();
		}

		if (sDirectory == null) {
			String msg = "Directory cannot be null.";
			log(method, msg);
			throw new BackupException2(logPrefix + msg);

		} else if ("".equals(sDirectory)) {
			return true;
		}

		final String separator = getFileSeparator();
		String parent = pathHelper.normalize(sDirectory);
		if (parent == null) {
			parent = "";
		}
		// One trailing separator is dropped so the folder's own name can be split off. Example
		// with separator "/": "a/b/" becomes "a/b", giving parent "a" and name "b".
		if (parent.endsWith(separator)) {
			parent = parent.substring(0, parent.length() - 1);
		}

		String target = parentPath(parent); // Folder A
		String name = baseName(parent); // Folder B
		// A top-level folder has no parent path; "" stands for the root, so the recursive call
		// below hits the "" case and stops.
		if (target == null) {
			target = "";
		}

		try {
			// Checked before recursing, so an existing folder stops the walk without touching its
			// ancestors.
			if (exists(target, name)) {
				return false;
			}
			// The result is ignored because false only means the ancestor already existed.
			mkdirs(target);

			// If the parent has no cached attribute, the count increment below is skipped.
			GcsFileAttribute parentFileAttribute = (GcsFileAttribute) folderCache.get(target);
			String bucket = getSettings().getBucket();
			if (cache != null) {
				cache.addDirectory(parent);
			}

			String key = toKey(parent);
			gcsClient.createEmptyObject(bucket, key + "_$folder$");
			if (parentFileAttribute != null) {
				parentFileAttribute.incrementRefCount();
			}

			GcsFileAttribute f = new GcsFileAttribute(parent, name, FileType2.DIRECTORY, System.currentTimeMillis(), 0, 0);
			folderCache.put(target, f, true);
			return true;

		} catch (ServiceException e) {
			String msg = "Failed to mkdirs, path: " + sDirectory;
			logError(method, msg, e);

			msg += ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();

			throw new BackupException2("[" + method + "] " + msg, e);

		} catch (Throwable t1) {
			String msg = "Failed to mkdirs, path: " + sDirectory;
			logError(method, msg, t1);

			throw new BackupException2("[" + method + "] " + msg, t1);

		} finally {
			if (timing) {
				t = System.nanoTime() - t;
				System.out.println("[" + method + "] takes " + t / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Moves one object as a copy to the new key followed by a delete of the old key. Returns true
	 * at once when both paths are equal. Returns false when the source has no cached attribute, is
	 * a non-empty folder, or the target already exists.
	 */
	@Override
	public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName) throws BackupException2 {
		long t = 0;
		if (timing) {
			t = System.nanoTime();
		}
		final String method = "GCSManager.renameTo";
		final String logPrefix = "[" + method + "] ";
		if (debugInfo)
			System.out.println(logPrefix + "from " + getFilePath(sFromParent, sFromName) + " to " + getFilePath(sToParent, sToName));

		boolean isMoved = false;

		String fromParent = pathHelper.normalize(sFromParent);
		String fromFile = pathHelper.join(sFromParent, sFromName);
		String toParent = pathHelper.normalize(sToParent);
		String toFile = pathHelper.join(sToParent, sToName);
		if (fromParent == null) {
			fromParent = "";
		}
		if (toParent == null) {
			toParent = "";
		}

		if (toFile.equals(fromFile)) {
			log(method, "No need to move as \"ToPath\" is the same as \"FromPath\"");
			return true;
		}

		// The source attribute comes from folderCache keyed by the full path; a null here means
		// nothing is moved.
		GcsFileAttribute fa = (GcsFileAttribute) folderCache.get(fromFile);
		if (fa == null) {
			log(method, "Source path return null in getFileAttribute()");
			return false;

		} else if (fa.getType() != FileType2.FILE && isNonEmptyDirectory(fromFile)) {
			log(method, "Source path is a non-empty directory: " + fromFile);
			return false;

		} else if (!toParent.equals("") && !pathExists(toParent)) {
			mkdirs(toParent);

		} else if (pathExists(toFile)) {
			log(method, "Target already exists, path: " + toFile);
			return false;
		}

		try {
			String bucketName = getSettings().getBucket();
			String sourcePath = toKey(fromFile);
			String targetPath = toKey(toFile);

			// Copy runs before delete, so a failure between the two leaves the source in place, at
			// worst next to a copy.
			gcsClient.copyObject(bucketName, sourcePath, targetPath);
			gcsClient.deleteObject(bucketName, sourcePath);
			folderCache.remove(sFromParent, sFromName);

			// The new cache entry is always typed FILE and keeps the source's size, time and
			// permissions.
			GcsFileAttribute newFile = new GcsFileAttribute(toFile, sToName, FileType2.FILE, fa.getSize(), fa.getModifiedTime(), fa.getPermissions());
			folderCache.add(sToParent, newFile);
			return true;

		} catch (ServiceException e) {
			// Remote state after a partial move is unknown, so the source parent's entry is
			// dropped, and the target parent's too when it is a different folder.
			folderCache.invalidate(fromParent);

			if (toParent.equals(fromParent) == false) {
				folderCache.invalidate(toParent);
			}

			String msg = "Failed in renaming file, " + "sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
			logError(method, msg, e);

			msg = logPrefix + msg + ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage();

			throw new BackupException2(msg, e);

		} catch (Throwable t1) {
			folderCache.invalidate(fromParent);

			if (toParent.equals(fromParent) == false) {
				folderCache.invalidate(toParent);
			}

			String msg = "Failed in renaming file, " 
					+ "sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent 
					+ ", sToName: " + sToName + ", (" + t1.getClass().getSimpleName() + ": " + t1.getMessage() + ")";
			logError(method, msg, t1);

			msg = logPrefix + msg;

			throw new BackupException2(msg, t1);

		} finally {
			if (timing) {
				t = System.nanoTime() - t;
				System.out.println("[GCSManager.renameTo] takes " + t / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Deletes a file or an empty folder. Returns false if the target does not exist or a folder
	 * still has child folders counted in its attribute. Unless the request is forced, handleDelete
	 * may take it over; when it reports so, this method returns true without calling deletePath.
	 */
	@Override
	@SneakyThrows
	public boolean delete(DeleteOptions context, String parent, String name, FileType2 expectedFileType) {
		boolean forced = context.isForced();
		boolean isDeleted = false;
		final String method = "GCSManager.delete";
		final String logPrefix = "[" + method + "] ";

		long t = 0;
		if (timing) {
			t = System.nanoTime();
		}

		final String separator = getFileSeparator();
		String path = pathHelper.join(parent, name);
		// parent becomes "" only after the join, so the join still sees the original null.
		if (parent == null) {
			parent = "";
		}

		if (debugInfo) {
			System.out.println(logPrefix + path);
		}

		if (path == null) {
			String msg = " null file name";
			log(method, msg);
			throw new BackupException2(logPrefix + msg);
		}

		// An empty path or the bare separator is rejected as a file name before any remote call.
		if ("".equals(path) || separator.equals(path)) {
			String msg = " empty source file name, " + name;
			log(method, msg);
			throw new BackupException2(logPrefix + msg);
		}

		try {
			GcsFileAttribute attr = null;
			try {
				attr = (GcsFileAttribute) getFileAttribute(parent, name);
				if (attr == null) {
					log(method, "Target path does not exists [" + path + "]");
					return false;
				}

				// Marks the path before the remote work; the exception paths and the child-folder
				// refusal below cancel this mark.
				cache.beginDelete(path);

				if (attr.getType().isFile()) {
					if (!forced) {
						boolean invalidating = handleDelete(context, parent, name, attr);
						if (invalidating) {
							return isDeleted = true;
						}
					}

					try {
						isDeleted = deletePath(path, false);
					} finally {
						if (isDeleted) {
							folderCache.remove(parent, name);

						} else {
							folderCache.invalidate(parent);
						}
					}
				} else {
					// A count above zero means mkdirs recorded subfolders under this folder, so it
					// is kept.
					if (attr.getRefCount() > 0) {
						cache.cancelDelete(path);
						return false;
					}

					if (!forced) {
						boolean invalidating = handleDelete(context, parent, name, attr);
						if (invalidating) {
							return isDeleted = true;
						}
					}

					try {
						isDeleted = deletePath(path, true);

						// attr now refers to the parent's entry, whose count is lowered by one to
						// undo the increment mkdirs made.
						attr = (GcsFileAttribute) folderCache.get(parent);
						if (attr != null) {
							attr.decrementRefCount();
						} else {
							log(method, "Failed to get parent's FileAttribute from cache for path: " + parent + ". Skipped decrementCount()");
						}
					} finally {
						if (!isDeleted) {
							folderCache.invalidate(parent);
						} else {
							folderCache.remove(parent, name);
						}
					}
				}

				return isDeleted;

			} catch (ServiceException e) {
				// A 404 means the object is already gone; this cancels the pending delete in the
				// cache and returns false.
				if (e.getStatusCode() == 404) {
					log(method, "target path does not exists [" + path + "]");
					cache.cancelDelete(path);
					return false;
				}

				cache.cancelDelete(path);
				String msg = "failed in delete file, path: " + path + ", HTTP Code: " + e.getStatusCode() + " [" + e.getErrorCode() + "], " + e.getMessage() + "\n";
				logError(method, msg, e);

				msg = logPrefix + msg;

				throw new BackupException2(msg, e);

			} catch (Throwable t1) {
				cache.cancelDelete(path);

				String msg = "failed in delete file, path: " + path + ", (" + t1.getClass().getSimpleName() + ": " + t1.getMessage() + ")";
				log(method, msg);

				msg = logPrefix + msg;

				throw new BackupException2(msg, t1);
			}
		} finally {
			if (timing) {
				t = System.nanoTime() - t;
				System.out.println("[GCSManager.delete] takes " + t / 1000000 + "ms to complete.");
			}
		}
	}

	/**
	 * Non-recursive delete removes only the plain key and lets any failure propagate. Recursive
	 * delete attempts both the plain key and the folder marker, collects each failure, then
	 * decides below. It returns true whenever nothing is thrown.
	 */
	@Override
	@SneakyThrows
	protected boolean deleteObject(Object transaction, String path, boolean recursive) {
		String bucket = getSettings().getBucket();
		String key = toKey(path);

		if (recursive) {
			Throwable fileEx = null;
			Throwable folderEx = null;

			try {
				gcsClient.deleteObject(bucket, key);
			} catch (Throwable t) {
				fileEx = t;
			}

			try {
				// The folder marker is removed under the same key mkdirs creates or, if that is not
				// found, under the "_$folder$/" key older versions created.
				try {
					gcsClient.deleteObject(bucket, key + "_$folder$");
				} catch (Throwable t) {
					if (!isNotFound(t)) {
						throw t;
					}
					gcsClient.deleteObject(bucket, key + "_$folder$" + "/");
				}
			} catch (Throwable t) {
				folderEx = t;
			}

			// Outcomes: a 404 on only one side is accepted. Any other failure on one side is
			// thrown. If both fail, the non-404 error wins. Example: file 403 with folder 404
			// throws the file error; file 404 with folder 403 throws the folder error; both 404
			// throws the folder error.
			if (fileEx != null || folderEx != null) {
				if (fileEx == null) {
					if (!isNotFound(folderEx)) {
						throw folderEx;
					}
					// else ok
				} else if (folderEx != null) {
					throw isNotFound(fileEx) ? folderEx : fileEx;

				} else if (!isNotFound(fileEx)) {
					throw fileEx;
				}
			}

		} else {
			gcsClient.deleteObject(bucket, key);
		}

		return true;
	}

	/**
	 * Searches the cause chain for a ServiceException; only status 403 with error code
	 * "AccessDenied" counts, so a 403 with another code returns false.
	 */
	@Override
	protected boolean isAccessDenied(Throwable t) {
		ServiceException e = (ServiceException) ExceptionHelper.findCause(t, ServiceException.class);
		if (e != null && e.getStatusCode() == 403) {
			return "AccessDenied".equals(e.getErrorCode());
		}
		return false;
	}

	/**
	 * Any ServiceException in the cause chain with status 404 counts, whatever its error code.
	 */
	private boolean isNotFound(Throwable t) {
		ServiceException e = (ServiceException) ExceptionHelper.findCause(t, ServiceException.class);
		return e != null && e.getStatusCode() == 404;
	}

	/**
	 * Any failure, checked or unchecked, is wrapped in BackupException2 naming the bucket.
	 */
	public boolean bucketExists(final String sBucketName) throws BackupException2 {
		boolean result = false;

		try {
			result = gcsClient.bucketExists(sBucketName);
		} catch (Throwable t) {
			throw new BackupException2("[GCSManager.bucketExists] Failed to check bucket existence: '" + sBucketName + "': " + t.getMessage(), t);
		}

		return result;
	}

	/**
	 * Failures are wrapped with bucket, path and marker so a failed listing can be traced to its
	 * position.
	 */
	public ObjectListing listFiles(final String sBucketName, final String sPath, final String sMarker, final boolean bRecursive) throws BackupException2 {
		ObjectListing result = null;

		try {
			result = gcsClient.listObjects(sBucketName, sPath, sMarker, bRecursive);
		} catch (Throwable t) {
			throw new BackupException2("[GCSManager.listFiles] Failed to list files, '" + sPath + "' to bucket=" + sBucketName + ", sPath=" + sPath + " sMarker=" + sMarker + ": " + t.getMessage(), t);
		}

		return result;
	}

	/**
	 * When no JSON API client is held, the availability check throws inside the try, so its
	 * message gets wrapped a second time with the listing details.
	 */
	public JsonObjectListing listObjectsByJsonApi(final String sBucketName, final String sPath, final boolean bRecursive, final String sToken) throws BackupException2 {
		JsonObjectListing result = null;

		try {
			checkJsonApiAvailable();

			result = jsonApiClient.listObjects(sBucketName, sPath, bRecursive, sToken);

		} catch (Throwable t) {
			throw new BackupException2("[GCSManager.listObjectsByJsonApi] Failed sPath=" + sPath + ", sBucketName=" + sBucketName + ", bRecursive=" + bRecursive + ": " + t.getMessage(), t);
		}

		return result;
	}

	/**
	 * Uses the JSON API client when one is held and otherwise falls back to the RemoteClient.
	 */
	public GcsFileAttribute getAttribute(String sBucketName, String sPath) throws BackupException2 {
		try {
			GcsFileAttribute mdAdapter = null;

			if (isJsonApiAvailable()) {
				mdAdapter = jsonApiClient.getAttribute(sBucketName, sPath);
			} else {
				mdAdapter = gcsClient.getAttribute(sBucketName, sPath);
			}

			return mdAdapter;

		} catch (Throwable t) {
			throw new BackupException2("[GCSManager.getAttribute] Failed to get attribute for file, '" + sPath + "', in bucket=" + sBucketName + ": " + t.getMessage(), t);
		}
	}

	/**
	 * Each of these multipart helpers forwards to gcsClient and turns any failure into
	 * BackupException2 naming the key and bucket.
	 */
	final MultipartUploadInfo initiateMultipartUpload(String sBucketName, String key) throws BackupException2 {
		try {
			MultipartUploadInfo result = gcsClient.initiateMultipartUpload(sBucketName, key);
			return result;

		} catch (Throwable t) {
			throw new BackupException2("[GCSManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + key + "', in bucket=" + sBucketName + ": " + t.getMessage(), t);
		}
	}

	private void abortMultipartUpload(String sBucketName, String key, String uploadId) throws BackupException2 {
		try {
			gcsClient.abortMultipartUpload(sBucketName, key, uploadId);

		} catch (Throwable t) {
			throw new BackupException2("[GCSManager.abortMultipartUpload] Failed to abort multipart upload for file '" + key + "', uploadID=" + uploadId + ", in bucket=" + sBucketName + ": "
					+ t.getMessage(), t);
		}
	}

	private UploadResult2 completeMultipartUpload(String sBucketName, String key, String uploadId, UploadChunkList chunkList) throws BackupException2 {
		UploadResult2 result = null;
		try {
			result = gcsClient.completeMultipartUpload(sBucketName, key, uploadId, chunkList);
			return result;

		} catch (Throwable t) {
			throw new BackupException2("[GCSManager.completeMultipartUpload] Failed to complete multipart upload for file '" + key + "', in bucket=" + sBucketName + ": " + t.getMessage(), t);
		}
	}

	/**
	 * Availability is simply whether a JSON API client object is held.
	 */
	public boolean isJsonApiAvailable() {
		return jsonApiClient != null;
	}

	private void checkJsonApiAvailable() throws BackupException2 {
		if (!isJsonApiAvailable()) {
			throw new BackupException2(DebugMessages.prefixWithCaller("JSON service is not available"));
		}
	}

	@Override
	protected boolean isDebug() {
		return DEBUG;
	}

	@Override
	public boolean supportsFolders() {
		return true;
	}

	/**
	 * Reads attributes by key through attributeCache. A miss on a file, or any error other than a
	 * 404, is rethrown. Example: a folder with key k tries k, then k + "_$folder$", then k +
	 * "_$folder$/".
	 */
	protected GcsFileAttribute getFileAttribute6(Object transaction, String path, boolean isDirectory) throws BackupException2 {
		String key = toKey(path);
		try {
			return attributeCache.read(key);

		} catch (Throwable t) {
			if (isDirectory && isNotFound(t)) {
				// For directories, a not-found plain key is retried as the folder marker key mkdirs
				// creates, then as the "_$folder$/" key older versions created.
				try {
					return attributeCache.read(key + "_$folder$");
				} catch (Throwable t2) {
					if (!isNotFound(t2)) {
						throw t2;
					}
					return attributeCache.read(key + "_$folder$" + "/");
				}
			}

			throw t;
		}
	}

	@Override
	public ChecksumAlgorithm getChecksumType() {
		return ChecksumAlgorithm.MD5;
	}

	@Override
	protected AliyunStore newTransferQueue(boolean cacheEnabled) {
		// Caching in the queue is on only when cacheEnabled is true and isEnabledCheck() returns
		// false.
		return new AliyunStore(this, cache, !isEnabledCheck() && cacheEnabled, 120000L);
	}

	@Override
	protected RemoteFile getFileObject(Object transaction, String path, boolean isDirectory) throws BackupException2 {
		// The superclass's object lookup is routed to getFileAttribute6.
		return getFileAttribute6(transaction, path, isDirectory);
	}

	@Override
	protected FileAttributeIterator newStorageObject(String bucketName, boolean recursive, boolean files, boolean folders, boolean dates, String token, boolean all, String path, FileListOption filter) {
		return newObjectStore(bucketName, recursive, files, folders, dates, token, all, path, filter);
	}

	@Override
	public IAccessInfo getStore() {
		// The settings object itself serves as the access info.
		return getSettings();
	}
}
