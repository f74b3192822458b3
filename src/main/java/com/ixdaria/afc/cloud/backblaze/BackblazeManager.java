/*
 * Stores files in one Backblaze B2 bucket through the B2 Java client. The constructor builds the
 * client, logs in (which may validate and create the bucket) and installs one FileAttributeCache
 * as file cache, attribute cache and listing factory. Later operations turn parent and name into
 * an object name with resolveTargetPath, then save, remove or invalidate cache entries after each
 * change. A folder exists only as a zero-byte ".bzEmpty" marker object, which mkdirs writes and
 * delete removes. Reads and writes run on daemon threads that move bytes through a PipeBuffer, and
 * renameTo always throws.
 */
package com.ixdaria.afc.cloud.backblaze;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.sharepoint.BackblazeFileList;
import com.ixdaria.sharepoint.DownloadTask2;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.BucketNamePrefixException;
import com.ixdaria.afc.cloud.InvalidBucketNameException;
import com.ixdaria.afc.cloud.NotFileException;
import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.TimeUtil;
import com.backblaze.b2.client.B2ListFileNamesIterable;
import com.backblaze.b2.client.B2ListFilesIterable;
import com.backblaze.b2.client.B2StorageClient;
import com.backblaze.b2.client.contentSources.B2ContentSource;
import com.backblaze.b2.client.exceptions.B2Exception;
import com.backblaze.b2.client.exceptions.B2ForbiddenException;
import com.backblaze.b2.client.exceptions.B2UnauthorizedException;
import com.backblaze.b2.client.structures.B2AuthorizationFilteredResponseField;
import com.backblaze.b2.client.structures.B2Bucket;
import com.backblaze.b2.client.structures.B2FileVersion;
import com.backblaze.b2.client.structures.B2ListFileNamesRequest;
import com.backblaze.b2.client.structures.B2ListFileVersionsRequest;
import com.backblaze.b2.client.structures.B2UploadFileRequest;
import com.backblaze.b2.client.webApiHttpClient.B2StorageHttpClientBuilder;
import com.backblaze.b2.client.webApiHttpClient.HttpClientFactory;
import com.backblaze.b2.client.webApiHttpClient.HttpClientFactoryImpl;
import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import com.ixdaria.afc.cloud.CloudStorage;

/**
 * Storage manager for Backblaze B2.
 */
public class BackblazeManager extends com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager<BackblazeFileAttribute, FileAttributeIterator>
{
    /**
     * Tracing and isDebug both return this flag. It is fixed when the class loads and is true when
     * either the global debug flag or backblazeDebug is set.
     */
    public static final boolean debugMode = com.ixdaria.afc.cloud.IConstant.debug || backblazeDebug;

    /**
     * Optional override for partSize, read once from a system property when the class loads.
     */
    public static final String multipartUploadSizeProperty = System.getProperty("com.ixdaria.afc.cloud.backblaze.BackblazeManager.MultipartUploadSize");
    /**
     * Only an all-digit value counts, so "8M" or "-1" leaves -1 and the 8 MB default applies. A
     * digit string beyond int range makes parseInt throw while the class initializes.
     */
    public static final int multipartUploadSize = multipartUploadSizeProperty != null && multipartUploadSizeProperty.matches("\\d+") ? Integer.parseInt(multipartUploadSizeProperty) : -1;

	/**
	 * Size threshold in bytes. getOutputStream treats a positive sizeHint at or below it as a
	 * small file.
	 */
	public final int partSize;
	private final com.ixdaria.afc.cloud.BackblazeAccessInfo settings;
    /**
     * When true, login validates the configured bucket name and creates the bucket if it is
     * absent. When false, login only lists the account's buckets to check the key.
     */
    private boolean createBucketIfMissing;
	/**
	 * Set by login when createBucketIfMissing is true, otherwise looked up on first use by
	 * getBucket.
	 */
	private BucketInfo bucket;
    public B2StorageClient client;
    /**
     * Created on the first file lookup, under this object's lock, and reused afterwards.
     */
    private BackblazeFileInfoGetter fileInfoGetter;
    private ArrayList pendingTasks;
    /**
     * Download tasks add and remove themselves here while they run. Every access in this class
     * synchronizes on the list itself.
     */
    private ArrayList activeRunnables;
    private final int retryCount = 4;

    /**
     * Any failure after super() shuts the manager down before rethrowing, so a half-built instance
     * does not keep its client open or leave spooled files behind. CloudException passes through
     * unchanged and anything else is wrapped.
     */
    @SneakyThrows
    public BackblazeManager(com.ixdaria.afc.cloud.BackblazeAccessInfo settings, File baseDir, com.ixdaria.afc.util.RuntimeContext cm, com.ixdaria.afc.cloud.CloudOptions activityLogger, com.ixdaria.afc.io.ThrottleSetting pipeBufferFactory, boolean createBucketIfMissing, boolean enableActivityLogger)
    {
        // DisabledOptions is passed as the path validator, so no path prefix is applied to this
        // manager's paths.
        super(baseDir, cm, activityLogger, pipeBufferFactory, new DisabledOptions(BackblazeManager.class.getSimpleName()));
        try
        {
            this.settings = settings;
            this.createBucketIfMissing = createBucketIfMissing;
            pendingTasks = new ArrayList();
            activeRunnables = new ArrayList();

            B2StorageHttpClientBuilder builder = B2StorageHttpClientBuilder.builder(settings.getKeyId(), settings.getAppKey(), HttpClient2.userAgent);

            // The client factory takes whole seconds, so both timeouts are divided by 1000 with
            // integer division: 30000 becomes 30, and 1500 becomes 1.
            final HttpClientFactory httpClientFactory = HttpClientFactoryImpl.builder().setConnectTimeoutSeconds(CONNECT_TIMEOUT / 1000).setSocketTimeoutSeconds(READ_TIMEOUT / 1000).build();
            builder.setHttpClientFactory(httpClientFactory);
            if(enableActivityLogger)
            {
                try
                {
                    // Looking up Supplier first throws into the catch below if the runtime lacks
                    // that interface. The setter is then found by name through reflection, so a
                    // client library without it skips the step.
                    Class c = Class.forName("java.util.function.Supplier");
                    Method[] ms = B2StorageHttpClientBuilder.class.getMethods();
                    for(Method m : ms)
                    {
                        // The supplier is handed to the first method with this name, and the loop
                        // stops there.
                        if((("setRetryPolicySupplier").equals(m.getName())))
                        {
                            // Each get() gives a new retry policy that reports back through the
                            // manager's activity logger.
                            Object supplier = (java.util.function.Supplier<com.backblaze.b2.client.B2RetryPolicy>)() -> new BackblazeRetryPolicy(activityLogger);
                            m.invoke(builder, supplier);
                            break;
                        }
                    }
                }
                catch(Throwable t)
                {
                    // A failure here is only logged, and the manager is still built, just without
                    // this retry policy.
                    activityLogger.logError("[BackblazeManager.init()] Failed to set retry policy supplier, error = " + MessageUtil.getStackMessages(t, true));
                }
            }

            // The client must exist before login, which calls it.
            client = builder.build();
            String info = login();
            if(debugInfo)
            {
                System.out.println(info);
            }
            // One object fills all three roles, so a save, remove or invalidate through
            // listingFactory is the same entry that file and attribute lookups use.
            fileCache = attributeCache = listingFactory = new FileAttributeCache<BackblazeFileAttribute, FileAttributeIterator>(this, BackblazeFileAttribute.class, false);

            // partSize is final, so each path through the try assigns it exactly once. A property
            // value of 5242880 gives partSize 5242880, and no property gives 8388608.
            if(BackblazeManager.multipartUploadSize > 0)
            {
                partSize = BackblazeManager.multipartUploadSize;
            }
            else
            {
                partSize = 8388608; // 8MB
            }
        }
        catch(CloudException ex)
        {
            // shutdown closes the client only if it was built and deletes the spool directory, so
            // it is safe to call from a half-finished constructor. The original exception is then
            // rethrown.
            shutdown();
            throw ex;
        }
        catch(Throwable t)
        {
            shutdown();
            throw new CloudException("Failed to create BackblazeManager. Error=" + MessageUtil.getStackMessages(t, true), t);
        }
    }

    @SneakyThrows
    public String login() throws CloudException
    {
        final String operation = "BackblazeManager.login";
        try
        {
            if(createBucketIfMissing)
            {
                String bucketName = settings.getBucketName();
                validateBucketName(bucketName);
                bucket = lookupBucket(bucketName, true);
            }
            else
            {
                // Listing buckets only shows that the key is accepted. The configured bucket
                // itself is looked up later by getBucket.
                client.buckets();
            }
            final String keyName = settings.getKeyId();
            // Returned text is printed by the constructor when debugInfo is set.
            return "Login successfully, Key ID: " + keyName;
        }
        catch(B2Exception ex)
        {
            String message = "Failed to login to Backblaze." + " Reason=" + ex.toString();
            logError(operation, message, ex);
            // B2 and CloudException failures are both logged and turned into CloudLoginException,
            // so callers can handle login failures as one type.
            throw new CloudLoginException(MessageUtil.withTag(operation, message), ex);
        }
        catch(CloudException ex)
        {
            String message = "Failed to login to Backblaze.";
            logError(operation, message, ex);
            // The cause's message is appended so the login error still names the underlying
            // reason.
            throw new CloudLoginException(MessageUtil.withTag(operation, message + " Reason=" + ex.getMessage()), ex);
        }
    }

    /**
     * Bucket rules:
     *   - Bucket names must be 6-50 characters long
     *   - Only letters, numbers and hyphens can be used in the names
     *   - Bucket names must begin and end with either a letter or number
     *   - Bucket names can't start with "b2-"
     */
    private void validateBucketName(String bucketName) throws InvalidBucketNameException, BucketNamePrefixException
    {
        // An empty name skips every check. A null name fails at matches with a
        // NullPointerException, because "".equals(null) is false.
        if(!"".equals(bucketName))
        {
            // One letter or digit, then 4 to 48 letters, digits or hyphens, then a letter or
            // digit, giving 6 to 50 characters in all. For example, "my-bkt" passes, "abc" is too
            // short, and "my-bucket-" fails on its last character.
            if(!bucketName.matches("[A-Za-z\\d][A-Za-z\\d-]{4,48}?[A-Za-z\\d]"))
            {
                String range = "6-50";
                String errMsg =
							"Bucket name format error.\n" +
							"\n" +
							"Rules for bucket naming:\n" +
							"\u00bb 1. only contain letter, number and hyphen\n" +
							"\u00bb 2. only allow to start and end with letter or number\n" +
							"\u00bb 3. bucket name length should be in [" + range + "]";
                throw new InvalidBucketNameException(errMsg, bucketName, range);
            }
            else if(bucketName.startsWith("b2-"))// bucket name cannot start with "b2-"
            {
                throw new BucketNamePrefixException("The \"Bucket Name\" cannot start with \"b2-\".", bucketName, "b2-");
            }
		}
    }

    /**
     * The first call looks the bucket up without creating it, so a missing bucket surfaces as a
     * CloudException for that caller. Later calls return the stored value.
     */
    public final BucketInfo getBucket()
    {
        if(bucket == null)
        {
            bucket = lookupBucket(settings.getBucketName(), false);
        }
        return bucket;
    }

    /** BackblazeFileInfoGetter's name for the bucket. */
    public final BucketInfo getBucketInfo()
    {
        return getBucket();
    }

    /**
     * Every bucket of the account (the cloud-file source's bucket list), each as its name and B2 id.
     */
    public java.util.List<BucketInfo> listBuckets() throws CloudException
    {
        java.util.List<BucketInfo> buckets = new java.util.ArrayList<>();
        try
        {
            // Any B2 failure becomes a CloudException, and no partial list is returned.
            for(B2Bucket b : client.buckets())
            {
                buckets.add(new BucketInfo(b.getBucketName(), b.getBucketId()));
            }
        }
        catch(B2Exception ex)
        {
            throw new CloudException("Failed to list buckets. Reason=" + ex.toString(), ex);
        }
        return buckets;
    }

    /**
     * SneakyThrows lets the checked CloudException leave this method, which declares none.
     */
    @SneakyThrows
    private BucketInfo lookupBucket(String bName, boolean create)
    {
        B2Bucket bucket = null;
        try
        {
            // A null result means no bucket has that name, and control falls through to creation
            // or failure below.
            bucket = client.getBucketOrNullByName(bName);
            if(bucket != null)
            {
                return new BucketInfo(bName, bucket.getBucketId());
            }
        }
        catch(B2Exception ex)
        {
            throw new CloudException("Failed to get bucket '" + bName + "'. Reason=" + ex.toString(), ex);
        }

        // Only login passes create as true; getBucket passes false and so fails on a missing
        // bucket.
        if(create)
        {
            bucket = createBucket(bName);
            return new BucketInfo(bName, bucket.getBucketId());
        }
        else
        {
            throw new CloudException("Bucket '" + bName + "' does not exist.");
        }
    }

    @SneakyThrows
    private B2Bucket createBucket(String bName)
    {
        B2Bucket bucket = null;
        try
        {
            // New buckets are made private to the account.
            bucket = client.createBucket(bName, "allPrivate");
            return bucket;
        }
        catch(B2Exception ex)
        {
            throw new CloudException("Failed to create bucket '" + bName + "'. Reason=" + ex.toString(), ex);
        }
    }

    public com.ixdaria.afc.cloud.BackblazeAccessInfo getSettings()
    {
        return settings;
    }

    /**
     * Synchronized, so concurrent calls run one after another. The constructor also calls it on
     * failure, when client may still be null.
     */
    @Override
    public synchronized void shutdown()
    {
        if(isTraceEnabled())
        {
            String sThreadName = Thread.currentThread().getName();
            String sTab = "[" + sThreadName + "][BackblazeManager.shutdown]";
            System.out.println(sTab + TimeUtil.getTimestamp(Locale.US) + " shutdown BackblazeManager...");
        }

        super.shutdown();

        // The spool directory under the manager's directory is deleted with its contents on every
        // call.
        if(client != null) { client.close(); }

        // Empty Spool folder
        FileUtil.deleteTree(getSpoolDir());
    }

    public void registerTask(Runnable task)
    {
        synchronized(activeRunnables)
        {
            activeRunnables.add(task);
        }
    }

    public void unregisterTask(Runnable task)
    {
        synchronized(activeRunnables)
        {
            activeRunnables.remove(task);
        }
    }

    public final File getSpoolDir()
    {
        return new File(getDirectory(), "Spool");
    }

    @Override
    public boolean isCloud()
    {
        return true;
    }

    @Override
    public OutputStream getOutputStream(String parent, String name) throws CloudException
    {
        return getOutputStream(parent, name, 0);
    }

    @Override
    public OutputStream getOutputStream(String parent, String name, long sizeHint) throws CloudException
    {
        // resolveTargetPath throws CloudException for a null name or one equal to the delimiter,
        // before the checks below run.
        String targetFile = resolveTargetPath(parent, name);
        final String operation = "BackblazeManager.getOutputStream";
        if(debugInfo)
        {
            System.out.println(MessageUtil.withTag(operation, targetFile));
        }
        if(targetFile == null)
        {
            String message = " null target file name";
            logWarning(operation, message);
            throw new CloudException(MessageUtil.withTag(operation, message));
        }
        else if("".equals(targetFile))
        {
            String message = " empty target file name";
            logWarning(operation, message);
            throw new CloudException(MessageUtil.withTag(operation, message));
        }

        checkTarget(operation, parent, name);

        // Walks upward from parent, collecting each ancestor not yet known to exist, and stops at
        // the root or at the first one that exists. Each is inserted at index 0, so for parent
        // a/b/c where only a exists, the list holds the entry for a/b and then the one for a/b/c.
        ArrayList<String[]> parents = new ArrayList<String[]>();
        String parentPath = parent;
        while(true)
        {
            String sGrandParent = getParentPath(parentPath);// grand parent path with delimiter
            String sParent = getBaseName(parentPath);
            if(sParent == null || "".equals(sParent))
            {
                break;
            }
            else if(existsAt(sGrandParent, sParent))
            {
                break;
            }
            parents.add(0, new String[]{sGrandParent, parentPath});
            parentPath = sGrandParent;
        }

        // Ancestors are saved in the collected order, from the top down, as cache entries marked
        // as folders.
        for(String[] info : parents)
        {
            listingFactory.save(info[0], new BackblazeFileAttribute(info[1]), true);
        }

        // A sizeHint of 0 means unknown and is never treated as small. With the 8 MB default, a
        // hint of 1000000 counts as small and 9000000 does not.
        boolean isSmallFile = sizeHint == 0 ? false: sizeHint <= partSize;
        final PipeBuffer pipe = new PipeBuffer(true, isSmallFile);
        BucketInfo bucket = getBucket();
        // The bucket is resolved here on the caller's thread, so a missing bucket fails before any
        // upload thread starts.
        BackblazeUploadTask task = new BackblazeUploadTask(this, bucket.getBucketId(), targetFile, parent, name, pipe, sizeHint);

        final String taskName = "[BackblazeManager.UploadTask] " + targetFile;
        ThreadGroup tg = Thread.currentThread().getThreadGroup();
        // The upload thread joins the caller's thread group and is a daemon, so it does not keep
        // the JVM alive. The caller writes the file's bytes into the returned pipe.
        Thread t = new Thread(tg, task, taskName);
        t.setDaemon(true);
        t.start();
        return pipe;
    }

    /**
     * The listing is built from target, isThumbnailIncluded, isHidden and the recursive flag of
     * filter.
     */
    public FileAttributeIterator listDirectFromCloud(String target, boolean isThumbnailIncluded, boolean isHidden, boolean includeDirectoryMetaData, boolean includeBackupSetItem, String backupSetName, boolean includeAnyMetaData, String onedriveGroup, FileListOption filter)
    {
        if(debugInfo)
        {
            System.out.println(MessageUtil.withTag("BackblazeManager.listDirectFromCloud", target));
        }
        // Resolving with an empty name maps a lone delimiter to the root path "".
        String resolvedTarget = resolveTargetPath(target, "");
		return new BackblazeFileList(this, resolvedTarget, isThumbnailIncluded, isHidden, FileListOption.isRecursive(filter));
	}

    @SneakyThrows
    public B2ListFileNamesIterable listFileNames(String parent, boolean recursive)
    {
        final String operation = "BackblazeManager.listFiles";
        if(debugInfo)
        {
            System.out.println(MessageUtil.withTag(operation, parent));
        }
        try
        {
            // setWithinFolder restricts results to names under parent.
            final B2ListFileNamesRequest.Builder builder = B2ListFileNamesRequest.builder(getBucket().getBucketId()).setWithinFolder(parent);
            if(recursive)
            {
                // Clearing the delimiter makes the listing return names in nested folders too,
                // instead of grouping them under their folder names.
                builder.setDelimiter(null);
            }
            final B2ListFileNamesRequest request = builder.build();
            return (B2ListFileNamesIterable) client.fileNames(request);
        }
        catch(B2Exception ex)
        {
            throw new CloudException(MessageUtil.withTag(operation, ex.toString()), ex);
        }
    }

    @Override
    public boolean delete(RecycleBin$Option errorInfo, String parent, String name, FileSystemObjectType fileType)
    {
        // With false, deleteAllVersions removes only the newest version of a file.
        return deleteAllVersions(errorInfo, parent, name, fileType, false);
    }

    @SneakyThrows
    public boolean deleteAllVersions(RecycleBin$Option errorInfo, String sParent, String sName, FileSystemObjectType fileType, boolean isDeleteAllVersions)
    {
        // A permanent option skips the recycle bin for both files and folders.
        boolean force = errorInfo.isPermanent();
        final String operation = "BackblazeManager.delete";
        String target = resolveTargetPath(sParent, sName);
        String marker = "[" + operation + "] ";
        if(debugInfo)
        {
            System.out.println(marker + target);
        }

        try
        {
            BackblazeFileAttribute entry = getFileAttribute(sParent, sName);
            if(entry == null)
            {
                logWarning(operation, "Target path does not exists [" + target + "]");
                return false;
            }
            else if(entry.getFileSystemObjectType().isDir())
            {
                // a directory must be empty before it is deleted
                if(hasChildren(target))
                {
                    throw new CloudException(MessageUtil.withTag(operation, "Target path is a non-empty directory: [" + target + "]"));
                }
                else if(!force && moveToRecycleBin(errorInfo, sParent, sName, entry))
                {
                    return true;
                }
                else
                {
                    try
                    {
                        // Deletes every version of the folder's .bzEmpty marker. A failure is only
                        // logged, so the cache entry is still removed.
                        deleteEntry(null, target, true);
                    }
                    catch(Exception ex) // the B2Exception deleteEntry throws
                    {
                        logWarning(operation, ".bzEmpty is not removed because it does not exist in [" + target + "]");
                    }

                    listingFactory.remove(sParent, sName);
                    return true;
                }
            }
            else if(!force && moveToRecycleBin(errorInfo, sParent, sName, entry))
            {
                return true;
            }
            else
            {
                if(isDeleteAllVersions) // delete all versions of the file
                {
                    // The listing starts at target's name and runs on through later names in the
                    // bucket. The equality check keeps only exact matches, so for "a.txt" the
                    // versions of "a.txt.bak" are skipped.
                    final B2ListFileVersionsRequest v = B2ListFileVersionsRequest.builder(getBucket().getBucketId()).setStartFileName(target).build();
                    final B2ListFilesIterable files =  client.fileVersions(v);
                    int iFileFound = 0;
                    for(Iterator i = files.iterator(); i.hasNext(); )
                    {
                        final B2FileVersion file = (B2FileVersion) i.next();
                        if(file.getFileName().equals(target))
                        {
                            client.deleteFileVersion(file);
                            iFileFound++;
                        }
                    }
                    // No exact match means the file vanished between the attribute lookup and this
                    // listing. The method returns false and leaves the cache untouched.
                    if(iFileFound == 0)
                    {
                        logWarning(operation, "File does not exist in Backblaze [" + target + "]");
                        return false;
                    }
                }
                else
                {
                    // Without the flag, deleteEntry removes only the one version that
                    // getFileInfoByName returns.
                    deleteEntry(null, entry.getFullPath(), false);
                }
                listingFactory.remove(sParent, sName);
                return true;
            }
        }
        catch(Throwable t) // update cache on fail
        {
            // Every failure, including the non-empty folder case, first invalidates target's cache
            // entry. It is then rethrown as a CloudException, using the B2 exception's toString
            // form when there is one.
            listingFactory.invalidate(target);

            String errMsg = (t instanceof B2Exception ? ((B2Exception)t).toString() : t.getMessage());
            logWarning(operation, "Delete Target: " + target + " " + errMsg);
            throw new CloudException(MessageUtil.withTag(operation, errMsg), t);
        }
    }

    @Override
    @SneakyThrows
    protected boolean deleteEntry(Object connection, String file, boolean appendMarker)
    {
        // With appendMarker, "photos" becomes "photos" plus the delimiter plus ".bzEmpty", the
        // folder's marker object.
        String marker = appendMarker ? file + getDelimiter() + ".bzEmpty" : file;
        B2FileVersion oldBlob = client.getFileInfoByName(getBucket().getBucketName(), marker);
        // Returns false when no object by that name exists, and nothing is deleted.
        if(oldBlob == null)
        {
            return false;
        }

        // multiple versions of the same marker may exist
        do
        {
            client.deleteFileVersion(oldBlob);
            // For a marker, lookups repeat until no version remains, so every version is deleted.
            // For a file, the loop ends after the first deletion.
            oldBlob = appendMarker ? client.getFileInfoByName(getBucket().getBucketName(), marker) : null;
        }
        while(oldBlob != null);
        return true;
    }

    @Override
    protected boolean isUnauthorized(Throwable t)
    {
        B2UnauthorizedException ex = (B2UnauthorizedException)CloudStorage.findCause(t, B2UnauthorizedException.class);
        return ex != null;
    }

    @Override
    public InputStream getInputStream(String parent, String name) throws CloudException
    {
        final String operation = "BackblazeManager.getInputStream";
        String targetName = resolveTargetPath(parent, name);
        if(debugInfo)
        {
            System.out.println(MessageUtil.withTag("BackblazeManager.getInputStream", targetName));
        }
        // Rejects the call with NotFileException when isFile is false, before any thread starts.
        if(!isFile(parent, name))
        {
            String errMsg = " Target is not a file, sParent=" + parent + ", sName=" + name;
            logWarning("BackblazeManager.getInputStream", errMsg);
            throw new NotFileException(MessageUtil.withTag("BackblazeManager.getInputStream", errMsg));
        }

        final PipeBuffer pipe = new PipeBuffer(true);
        // The task downloads on a daemon thread into the pipe while the caller reads the pipe's
        // input side. Failures are stored in the pipe by the task.
        DownloadTask2 task = new DownloadTask2(this, pipe, targetName);
        ThreadGroup tg = Thread.currentThread().getThreadGroup();
        Thread t = new Thread(tg, task, "BackblazeManager.getInputStream: " + parent + name);
        t.setDaemon(true);
        t.start();

        return pipe.getInputStream();
    }

    @SneakyThrows
    private String resolveTargetPath(String parent, String name)
    {
        String delimiter = getDelimiter();
        if(name == null)
        {
            throw new CloudException("Target name cannot be null.");
        }
        else if(name.equals(delimiter))
        {
            throw new CloudException("Target name cannot be " + delimiter + ".");
        }
        else if(name.length() >= 1 && name.endsWith(delimiter))
        {
            name = name.substring(0, name.length() - delimiter.length());
        }

        if(name.length() >= 1 && name.startsWith(delimiter))
        {
            name = name.substring(delimiter.length(), name.length());
        }

        // Only a parent that is exactly the delimiter is mapped to the root. A longer parent keeps
        // its delimiters for joinPath.
        if(parent != null && parent.length() == 1 && parent.equals(delimiter))
        {
            parent = "";
        }

        String fullObjectName = joinPath(parent, name);
        if(fullObjectName == null)
        {
            throw new CloudException("Target getPath() cannot be null.");
        }
        else
        {
            return fullObjectName;
        }
    }

    @Override
    protected boolean isTraceEnabled()
    {
        return debugMode;
    }

    @Override
    public boolean isHierarchical()
    {
        return true;
    }

    @Override
    public boolean mkdirs(String target) throws CloudException
    {
        final String operation = "BackblazeManager.mkdirs";
        if(debugInfo)
        {
            System.out.println(MessageUtil.withTag(operation, target));
        }
        // When perform is set, the elapsed nanoseconds are logged in whole milliseconds as a
        // warning, even on failure: 2500000 ns logs "2ms".
        long start = perform ? System.nanoTime() : 0;
        if(target == null)
        {
            String errMsg = " null target file name";
            logWarning(operation, errMsg);
            throw new CloudException(MessageUtil.withTag(operation, errMsg));
        }
        else if("".equals(target))
        {
            // The empty path is the bucket root, which always exists. This is also where the
            // recursion below stops.
            return true;
        }
        String parent = FileUtil.getParentPath(target);
        String name = FileUtil.getName(target);
        // A top-level target has no parent path, and its parent becomes the root "".
        if(parent == null)
        {
            parent = "";
        }
        try
        {
            if(existsAt(parent, name))
            {
                // Returns false when the target already exists, and nothing is uploaded.
                return false;
            }
            else
            {
                // Makes the parents first, so their markers are written from the top down. The
                // result is ignored because false only means the parent already existed.
                mkdirs(parent);
                if(transferListener != null)
                {
                    transferListener.onFolderCreate(target);
                }

                B2FileVersion directoryBasicBlob = createEmptyFolder(target);

                if(directoryBasicBlob == null)
                {
                    // A null version from createEmptyFolder means no folder entry was built, so
                    // nothing is cached.
                    return false;
                }
                // The cached entry is the folder view that createEmptyFolder returns, not the
                // marker file.
                listingFactory.save(parent, new BackblazeFileAttribute(directoryBasicBlob), true);
                return true;
            }
        }
        finally
        {
            if(perform)
            {
                long dur = System.nanoTime() - start;
                logWarning(operation, " takes " + (dur / 1000000) + "ms to complete.");
            }
        }
    }

    @SneakyThrows
    private B2FileVersion createEmptyFolder(String target)
    {
        B2FileVersion fileVersion = null;
        B2FileVersion result = null;
        String blobName = resolveTargetPath(target, ".bzEmpty");
        B2ContentSource source = ContentSourceFactory.create(new ByteArrayInputStream(new byte[0]), 0L);
        // "b2/x-auto" asks B2 to choose the content type itself.
        B2UploadFileRequest request = B2UploadFileRequest.builder(getBucket().getBucketId(), blobName, "b2/x-auto", source).build();
        try
        {
            fileVersion = client.uploadSmallFile(request);
        }
        catch(Throwable ex)
        {
            // An IOException is wrapped as it is. Any other failure is wrapped with its message,
            // using the B2 toString form for a B2Exception.
            if(ex instanceof IOException)
            {
                throw new CloudException((IOException)ex);
            }
            else
            {
                String errMsg = ex instanceof B2Exception ? ex.toString() : ex.getMessage();
                throw new CloudException("Unknown exception: " + errMsg, ex);
            }
        }

        // The upload result is copied under the marker's parent path with action "folder", so
        // callers see a folder entry instead of the .bzEmpty object.
        if(fileVersion != null)// build a folder entry from the uploaded marker file
        {
            try
            {
                final String folderName = FileUtil.getParentPath(fileVersion.getFileName());
                result = new B2FileVersion(fileVersion.getFileId(),
                                           folderName,
                                           fileVersion.getContentLength(),
                                           fileVersion.getContentType(),
                                           fileVersion.getContentSha1(),
                                           fileVersion.getContentMd5(),
                                           fileVersion.getFileInfo(),
                                           "folder",
                                           fileVersion.getUploadTimestamp(),
                                           fileVersion.isClientAuthorizedToReadFileRetention() ? new B2AuthorizationFilteredResponseField(true, fileVersion.getFileRetention()) : null,
                                           fileVersion.isClientAuthorizedToReadLegalHold() ? new B2AuthorizationFilteredResponseField(true, fileVersion.getLegalHold()) : null,
                                           fileVersion.getServerSideEncryption(),
                                           fileVersion.getReplicationStatus()
                                           );
            }
            catch(B2ForbiddenException ex)
            {
                throw new CloudException(MessageUtil.withTag("BackblazeManager.createEmptyFolder", "Failed to init B2FileVersion. Reason=" + ex), ex);
            }
        }
        return result;
    }

    @Override
    public boolean renameTo(String origParent, String origName, String newParent, String newName) throws CloudException
    {
        final String operation = "BackblazeManager.renameTo";
        throw new CloudException(MessageUtil.withTag(operation, "This method is not supported."));
    }

    /**
     * A folder has no object of its own (only its .bzEmpty marker), so it is given as a directory
     * entry of the path; a file is looked up by name. The getter is made on first use, as it
     * reads the bucket, which is loaded lazily.
     */
    @Override
    protected BackblazeFileAttribute getFileAttributeById(Object client, String file, boolean isDir) throws CloudException
    {
        if(isDir)
        {
            return new BackblazeFileAttribute(file);
        }
        // Lazy creation under this object's lock ensures that concurrent lookups share one getter.
        synchronized(this)
        {
            if(fileInfoGetter == null)
            {
                fileInfoGetter = new BackblazeFileInfoGetter(this.client, this);
            }
        }
        return fileInfoGetter.getFileAttribute(file);
    }

    @Override
    protected boolean isDebug()
    {
        return debugMode;
    }


    /**
     * Forwards to listDirectFromCloud: includeSystemPath fills its isHidden slot, encryptionKey
     * its backupSetName, and contentSortLabel its onedriveGroup.
     */
    @Override
    protected FileAttributeIterator newIterator(String path, boolean isThumbnailListingEnabled, boolean includeSystemPath, boolean includeRawMetaInfo, boolean includeDecryptionInfo, String encryptionKey, boolean includeCloudBackupMetaData, String contentSortLabel, FileListOption excludeFilter) { return listDirectFromCloud(path, isThumbnailListingEnabled, includeSystemPath, includeRawMetaInfo, includeDecryptionInfo, encryptionKey, includeCloudBackupMetaData, contentSortLabel, excludeFilter); }

    @Override
    public IAccessInfo getAccessInfo() { return getSettings(); }
}
