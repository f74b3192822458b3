/*
 * Adapts a Google Cloud Storage bucket to the program's cached cloud file-system layer. Each path
 * is validated by the path resolver, turned into an object key and sent through an API client,
 * while the file-attribute cache and the cloud cache are updated after each change. Construction
 * logs in: that builds the API client, can create or check the bucket, and creates the attribute
 * reader used for metadata lookups. Directories are marker objects whose key is the object key
 * plus "_$folder$", and mkdirs, renameTo, deleteDirectFromCloud and getFileAttributeFromApi all
 * use that suffix. Uploads run on a daemon thread that reads from a pipe handed back to the
 * caller, and failures are wrapped in CloudException, with the HTTP code when the REST client
 * supplies one.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudTrustManager;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$ChecksumType;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotFileException;
import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.cloud.WrongBucketLocationException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.gcs.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.gcs.entity.CompleteMultipartUploadResult;
import com.ixdaria.afc.cloud.gcs.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.cloud.gcs.entity.ListAllMyBucketsResult.Buckets.Bucket;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult;
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.gcs.listing.response.ListObjectsResponse;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

/**
 * Binds the generic cached manager to GCSFileAttribute entries and FileAttributeIterator listings,
 * and provides the GCS operations declared by GCSApi.
 */
public class GCSManager extends AbstractCachedCloudManager<GCSFileAttribute, FileAttributeIterator> implements GCSApi {

    /**
     * Set when either the global debug flag or the GCS debug flag is on. isDebug returns this
     * value, so both flags gate the same extra output.
     */
    public static final boolean debugEnabled = IConstant.debug || gcsDebug;

    private static GoogleOAuth2Authorization googleAuthorization = null;

    /**
     * Taken from the chunk size constant of the other IConstant class, not from the cloud
     * IConstant imported above. It is package-private, so other classes in this package can read
     * it.
     */
    final int defaultBufferSize = com.ixdaria.afc.bfs.cloud.IConstant.chunkSize;

    private final GcsAccessInfo accessInfo;

    /**
     * Read only by login. When false, login neither creates the bucket nor compares its location.
     */
    private boolean autoCreateBucket;

    /**
     * Segment cache built first in the constructor, because login passes it to every GCSApiClient
     * it creates.
     */
    private final CloudCacheRetryController fileCache2;

    /**
     * Replaced on every login call. It is package-private, so helpers in this package use the same
     * client as this manager.
     */
    GCSApiClient apiClient;

    /**
     * When this is null, getAttribute falls back to apiClient and listObjectsByJsonApi fails
     * through checkJsonApiAvailable.
     */
    private GCSJsonApiClient jsonApiClient;

    /**
     * Assigned only at the end of a successful login. getFileAttributeFromApi depends on it for
     * every metadata read.
     */
    private GCSAttributeReader attributeReader;

    /**
     * The anonymous validator reports that no path prefix is used, so resolved paths map straight
     * onto object keys.
     */
    @SneakyThrows
    public GCSManager(GcsAccessInfo cloudInfo, File cacheFolder, RuntimeContext runtimeContext, CloudOptions cloudOptions, ThrottleSetting throttleSetting, boolean autoCreateBucket, boolean fileCacheEnabled) {
        super(cacheFolder, runtimeContext, cloudOptions, throttleSetting, new FilePathValidator(GCSManager.class.getSimpleName()) {

            @Override
            public boolean usesPathPrefix()
            {
                return false;
            }

            @Override
            public String getPathPrefix()
            {
                return null;
            }
        });

        try {
            // The order matters. The segment cache must exist before login, and accessInfo and
            // autoCreateBucket must be set before login reads them.
            fileCache2 = createSegmentCache(fileCacheEnabled);
            this.accessInfo = cloudInfo;
            this.autoCreateBucket = autoCreateBucket;
            // Registers this manager with the path resolver before any path is resolved.
            pathResolver.setStore(this);

            String s = login();
            if (infoDebug) {
                System.out.println(s);
            }

            // The file-attribute cache is created only after login succeeds, so login itself never
            // touches fileCache.
            fileCache = new GClosure2(this, this, GCSFileAttribute.class, false);
        }
        catch (CloudException e) {
            // shutdown() runs before the exception leaves the constructor. A CloudException is
            // rethrown as it is, and any other Throwable is wrapped with its formatted text.
            shutdown();
            throw e;
        }
        catch (Throwable t) {
            shutdown();
            throw new CloudException("Failed to create GCSManager. Error=" + ExceptionFormatter.format(t, true), t);
        }
    }

    /**
     * The bucket listing is always fetched, even when autoCreateBucket is false, so a failed
     * listing already fails the login. Every failure ends as a CloudLoginException. That includes
     * the WrongBucketLocationException thrown below, which the Throwable catch wraps.
     */
    @SneakyThrows
    public String login() throws CloudException
    {
        final String sMethod = "[GCSManager.login] ";
        String sReturn = "";

        try {
            String sBucketName = getAccessInfo().getBucketName();
            String sLocation = getAccessInfo().getLocation();

            // A new client is built on each call and replaces any earlier one in apiClient.
            apiClient = new GCSApiClient(getDefaultClient(), getAccessInfo(), null, fileCache2);

            String sStorageClass = getAccessInfo().getStorageClass().getName();
            boolean bBucketExists = false;
            List<Bucket> list = apiClient.listAllBuckets();

            if (autoCreateBucket) {

                // 0. do we have a right to the specified bucket?
                for (Bucket p : list) {
                    if (p.getName().equals(sBucketName)) {
                        bBucketExists = true;
                        break;
                    }
                }

                // 1. create bucket if it does not exist yet
                if (!bBucketExists && !(bBucketExists = bucketExists(sBucketName))) {
                    logInfo(sMethod, "Creating bucket name: " + sBucketName + ", location: " + sLocation + ", storage class: " + sStorageClass);
                    apiClient.createBucket(sBucketName, sLocation, sStorageClass);
                }

                // 2. check whether the bucket location matches requirement
                if (sLocation != null) {
                    // The location is compared only when one was configured. A null location skips
                    // this round trip.
                    String sBucketLocation = apiClient.getBucketLocation(sBucketName);

                    if (isDebug()) {
                        System.out.println(sMethod + "getBucketLocation() return: " + sBucketLocation);
                    }

                    // The comparison is exact and case-sensitive. For example, configured "US"
                    // against a returned "us" throws.
                    if (!sLocation.equals(sBucketLocation)) {
                        throw new WrongBucketLocationException(sBucketName, sBucketLocation);
                    }
                }
            }

            // Created only after every bucket check has passed, so a failed login leaves the
            // previous reader in place.
            attributeReader = new GCSAttributeReader(this);
            sReturn = "Login successfully, Project: " + getAccessInfo().getProjectId();
        }
        catch (RestClientException e) {
            String sLogMsg = sMethod + "Failed to login to GCS";
            logError(sLogMsg, sLogMsg, e);
            String sErrorMsg = sLogMsg + ", HTTP Code: " + e.getHttpCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
            throw new CloudLoginException(sErrorMsg, e);
        }
        catch (Throwable t) {
            String sType = "Failed to login to GCS, (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            if (isDebug())
                t.printStackTrace();

            // sReturn is filled only for the message. This branch always ends by throwing.
            sReturn = sMethod + sType;
            throw new CloudLoginException(sReturn, t);
        }

        return sReturn;
    }

    /**
     * The pinned certificate list is not passed on. A new CloudTrustManager is returned.
     */
    @Override
    protected X509TrustManager createTrustManager(List<X509Certificate> sPinnedLeafHash)
    {
        return new CloudTrustManager();
    }

    @Override
    protected HostnameVerifier createHostnameVerifier(List<X509Certificate> sPinnedLeafHash, boolean isPinningEnable)
    {
        // The verifier receives the pinned certificates but not the isPinningEnable flag.
        return new GClosure3(this, sPinnedLeafHash);
    }

    public GcsAccessInfo getAccessInfo()
    {
        return accessInfo;
    }

    /**
     * Only the path, the orphan and recursive flags, and FileListOption.copyOf of the options
     * reach the iterator. The file, count, token, want-all and file-name arguments are not passed
     * on.
     */
    protected GCSFileAttributeIterator createFileAttributeIterator(String sPath, boolean bOrphanOnly, boolean bRecursive, boolean bFile, boolean bCount, String sToken, boolean bWantAll, String sFileName, FileListOption fileListOption)
    {
        String sBucketName = getAccessInfo().getBucketName();

        return new GCSFileAttributeIterator(this, sPath, bOrphanOnly, bRecursive, FileListOption.copyOf(fileListOption));
    }

    @Override
    public InputStream getInputStream(String sParent, String sName) throws CloudException
    {
        final String sMethod = "[GCSManager.getInputStream] ";
        InputStream inputStream = null;
        String sBucketName = getAccessInfo().getBucketName();
        long lStartTime = performDebug ? System.nanoTime() : 0;

        // With a null parent the file check is skipped. A non-file target throws NotFileException
        // before the try, so it is not wrapped in CloudException.
        if (sParent != null && !isFile2(sParent, sName)) {
            String sLogMsg = sMethod + "Target is not a file, sParent=" + sParent + ", sName=" + sName;
            logInfo(sMethod, sLogMsg);
            throw new NotFileException(sLogMsg);
        }

        String sActualPath = pathResolver.validate(sParent, sName);

        if (infoDebug) {
            System.out.println(sMethod + sActualPath);
        }

        try {
            // The object key comes from the resolved path, not from the raw parent and name.
            inputStream = apiClient.getObjectStream(sBucketName, toObjectKey(sActualPath));

            // When throttled, the raw stream is first rate-limited by storageOptions, then wrapped
            // with the cloud cache, then buffered in 256 * 1024 = 262144-byte blocks. Without
            // throttling only the cache wrapper is added.
            if (isThrottled()) {
                com.ixdaria.afc.io.ThrottledInputStream stream = new com.ixdaria.afc.io.ThrottledInputStream(inputStream, storageOptions);
                return new BufferedInput(new ThrottledInputStream(stream, cloudCache), 256 * 1024);

            }
            else {
                return new ThrottledInputStream(inputStream, cloudCache);
            }
        }
        catch (RestClientException e) {
            String sLogMsg = "Failed to getInputStream of file: " + sActualPath;
            logError(sMethod, sLogMsg, e);
            String sErrorMsg = sLogMsg + ", HTTP Code: " + e.getHttpCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
            throw new CloudException(sErrorMsg, e);
        }
        catch (Throwable t) {
            String sLogMsg = "Failed to getInputStream of file: " + sActualPath + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
            logError(sMethod, sLogMsg, t);
            throw new CloudException(sMethod + sLogMsg, t);
        }
        finally {
            // Elapsed time uses integer division. For example, 2,500,000 ns prints as 2 ms.
            if (performDebug) {
                long lEndTime = System.nanoTime();
                long lDiffTime = lEndTime - lStartTime;
                System.out.println(sMethod + "takes " + lDiffTime / 1000000 + "ms to complete.");
            }
        }
    }

    @Override
    public OutputStream getOutputStream(String sParent, String sName) throws CloudException
    {
        // The size defaults to 0 and the MIME type to null.
        return getOutputStream(sParent, sName, 0);
    }

    @Override
    public OutputStream getOutputStream(String sParent, String sName, long lSize) throws CloudException
    {
        return getOutputStream(sParent, sName, lSize, null);
    }

    /**
     * Returns as soon as the upload thread starts. The GCSUploadTask reads what the caller writes
     * into the pipe, so all data, size and MIME type handling happens on that thread.
     */
    @Override
    public OutputStream getOutputStream(String sParent, String sName, long lSize, String sMimeType) throws CloudException
    {
        final String sMethod = "[GCSManager.getOutputStream] ";
        PipeOutputStream outputStream = null;
        String sBucketName = getAccessInfo().getBucketName();

        // Only an existing directory is refused, and only when a parent is given. A missing target
        // is allowed because the upload creates it.
        if (sParent != null && isDirectory(sParent, sName)) {
            String sLogMsg = sMethod + "Target is not a file, sParent=" + sParent + ", sName=" + sName;
            logInfo(sMethod, sLogMsg);
            throw new CloudException(sLogMsg);
        }

        final String sFuncName = "GCSManager.getOutputStream";
        validatePath(sFuncName, sParent, sName);
        String sActualPath = pathResolver.validate(sParent, sName);

        if (infoDebug)
            System.out.println(sMethod + sActualPath);

        outputStream = new PipeOutputStream(true);
        GCSUploadTask pTask = new GCSUploadTask(this, sBucketName, sActualPath, sName, outputStream, lSize, sMimeType);
        String sTaskName = "[GCSManager.UploadTask] " + sActualPath;
        ThreadGroup group = Thread.currentThread().getThreadGroup();
        Thread pThread = new Thread(group, pTask, sTaskName);
        // As a daemon, the upload thread does not keep the JVM running by itself.
        pThread.setDaemon(true);
        pThread.start();

        return outputStream;
    }

    /**
     * Returns false when the directory already exists and true when a marker was written, and an
     * empty path counts as the root, which already exists. Missing ancestors are created first by
     * recursion. For example, for "a/b/c" with nothing present, the calls go mkdirs("a/b"), then
     * mkdirs("a"), then mkdirs(""), which returns true. Markers are then written for "a", then
     * "a/b", then "a/b/c".
     */
    @Override
    public boolean mkdirs(String sParent) throws CloudException
    {
        final String sFuncName = "GCSManager.mkdirs";
        final String sMethod = "[" + sFuncName + "] ";
        if (infoDebug)
            System.out.println(sMethod + sParent);

        long lStartTime = performDebug ? System.nanoTime() : 0;

        if (sParent == null) {
            String sCause = "Directory cannot be null.";
            logInfo(sFuncName, sCause);
            throw new CloudException(sMethod + sCause);
        }

        if ("".equals(sParent))
            return true;

        String sDirectoryName = getSeparator();
        String sParentPath = pathResolver.validatePath(sParent);
        if (sParentPath == null) {
            sParentPath = "";
        }

        // One trailing separator is dropped, so "a/b/" becomes "a/b". The grandparent and base
        // name then resolve to "a" and "b".
        if (sParentPath.endsWith(sDirectoryName)) {
            sParentPath = sParentPath.substring(0, sParentPath.length() - 1);
        }

        String sGrandParent = getParentPath(sParentPath);
        String sParentName = getBaseName(sParentPath);

        if (sGrandParent == null) {
            sGrandParent = "";
        }

        try {
            if (exists(sGrandParent, sParentName)) {
                return false;
            }

            // ensure all missing parent folders are created first
            mkdirs(sGrandParent);

            // try to retrieve file attribute for parent
            GCSFileAttribute pParentAttr = fileCache.getFile(sGrandParent);
            String sBucketName = getAccessInfo().getBucketName();

            if (cloudCache != null)
                cloudCache.addFolder(sParentPath);
            // The folder marker key is the object key plus "_$folder$" with no trailing slash.
            // deleteDirectFromCloud and getFileAttributeFromApi also handle the "_$folder$/" key
            // older versions created.
            apiClient.putObject(sBucketName, toObjectKey(sParentPath) + "_$folder$");

            // increment parent file attrib count
            if (pParentAttr != null) {
                pParentAttr.incrementCount();
            }

            // ... add new file attrib to parent file list
            GCSFileAttribute path = new GCSFileAttribute(sParentPath, sParentName, FileSystemObjectType.DIRECTORY, System.currentTimeMillis(), 0L, 0);

            fileCache.writeFile(sGrandParent, path, true);

            return true;
        }
        catch (RestClientException e) {
            String sLogMsg = "Failed to mkdirs, path: " + sParent;
            logError(sFuncName, sLogMsg, e);
            String sErrorMsg = sLogMsg + ", HTTP Code: " + e.getHttpCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
            throw new CloudException(sMethod + sErrorMsg, e);
        }
        catch (Throwable t) {
            String sLogMsg = "Failed to mkdirs, path: " + sParent;
            logError(sFuncName, sLogMsg, t);
            throw new CloudException(sMethod + sLogMsg, t);
        }
        finally {
            if (performDebug) {
                long lEndTime = System.nanoTime();
                long lDiffTime = lEndTime - lStartTime;
                System.out.println(sMethod + "takes " + lDiffTime / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * Returns true when source and target paths are equal. It returns false when the source is
     * unknown, when the source is a non-empty directory, or when the target already exists. A
     * missing target parent is created first, and in that case the target existence check is
     * skipped.
     */
    @Override
    public boolean renameTo(String sFullOldParentPath, String sOldName, String sFullNewParentPath, String sNewName) throws CloudException
    {
        long lStartTime = performDebug ? System.nanoTime() : 0;

        final String sFuncName = "GCSManager.renameTo";
        final String sMethod = "[" + sFuncName + "] ";

        if (infoDebug)
            System.out.println(sMethod + "from " + getFullPath(sFullOldParentPath, sOldName) + " to " + getFullPath(sFullNewParentPath, sNewName));

        String sFromParent = pathResolver.validatePath(sFullOldParentPath);
        String sFromPath = pathResolver.validate(sFullOldParentPath, sOldName);

        String sToParent = pathResolver.validatePath(sFullNewParentPath);
        String sToPath = pathResolver.validate(sFullNewParentPath, sNewName);

        if (sFromParent == null) {
            sFromParent = "";
        }

        if (sToParent == null) {
            sToParent = "";
        }

        if (sToPath.equals(sFromPath)) {
            logInfo(sFuncName, "No need to move as \"ToPath\" is the same as \"FromPath\"");
            return true;
        }

        GCSFileAttribute fromFileAttribute = fileCache.getFile(sFromPath);

        if (fromFileAttribute == null) {
            logInfo(sFuncName, "Source path return null in getFileAttribute()");
            return false;
        }
        // Only files and empty directories move. A non-empty directory would need every child
        // object copied, which this method does not do.
        if (fromFileAttribute.getFileSystemObjectType() != FileSystemObjectType.FILE && isNonEmptyDirectory(sFromPath)) {
            logInfo(sFuncName, "Source path is a non-empty directory: " + sFromPath);
            return false;
        }

        // prepare parent target folder
        if (!sToParent.equals("") && !pathExists(sToParent)) {
            mkdirs(sToParent);
        }
        else if (pathExists(sToPath)) {
            logInfo(sFuncName, "Target already exists, path: " + sToPath);
            return false;
        }

        try {
            String sBucketName = getAccessInfo().getBucketName();
            // an empty folder is moved by its marker object
            String sMarker = fromFileAttribute.getFileSystemObjectType() != FileSystemObjectType.FILE ? "_$folder$" : "";
            String sFromObjectKey = toObjectKey(sFromPath) + sMarker;
            String sToObjectKey = toObjectKey(sToPath) + sMarker;

            // The object is moved by a copy followed by a delete of the source key. If either step
            // fails, the catch blocks invalidate both parents' cached listings so they are
            // reloaded.
            apiClient.copyObject(sBucketName, sFromObjectKey, sToObjectKey);
            apiClient.deleteObject(sBucketName, sFromObjectKey);
            fileCache.removeFileByName(sFullOldParentPath, sOldName);

            // The new cache entry keeps the source's type, time, size and CRC.
            GCSFileAttribute gcsFileAttribute = new GCSFileAttribute(sToPath, sNewName, fromFileAttribute.getFileSystemObjectType(), fromFileAttribute.getLastModified(), fromFileAttribute.getSize(), fromFileAttribute.getCrc());
            fileCache.saveFile(sFullNewParentPath, gcsFileAttribute);

            return true;
        }
        catch (RestClientException e) {
            // The target parent is invalidated only when it differs from the source parent, so no
            // directory is invalidated twice.
            fileCache.invalidate(sFromParent);
            if (!sToParent.equals(sFromParent)) {
                fileCache.invalidate(sToParent);
            }

            String sLogMsg = "Failed in renaming file, sFromParent: " + sFullOldParentPath +
                            ", sFromName: " + sOldName + ", sToParent: " + sFullNewParentPath + ", sToName: " + sNewName;
            logError(sFuncName, sLogMsg, e);
            String sErrorMsg = sMethod + sLogMsg + ", HTTP Code: " + e.getHttpCode() + " [" + e.getErrorCode() + "], " + e.getMessage();
            throw new CloudException(sErrorMsg, e);
        }
        catch (Throwable t) {
            fileCache.invalidate(sFromParent);
            if (!sToParent.equals(sFromParent)) {
                fileCache.invalidate(sToParent);
            }

            String sLogMsg = "Failed in renaming file, sFromParent: " + sFullOldParentPath +
                            ", sFromName: " + sOldName + ", sToParent: " + sFullNewParentPath + ", sToName: " + sNewName + ", (" + t.getClass().getSimpleName() + ": " +
                            t.getMessage() + ")";
            logError(sFuncName, sLogMsg, t);
            throw new CloudException(sMethod + sLogMsg, t);
        }
        finally {
            if (performDebug) {
                long lEndTime = System.nanoTime();
                long lDiffTime = lEndTime - lStartTime;
                System.out.println(sMethod + "takes " + lDiffTime / 1000000 + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public boolean delete(RecycleBin$Option option, String sParent, String name, FileSystemObjectType pObjType)
    {
        // A non-permanent delete first tries the recycle bin. Only when that move returns false
        // does it fall through to deleting from the cloud.
        boolean permanent = option.isPermanent();
        final String sFuncName = "GCSManager.delete";
        final String sMethod = "[" + sFuncName + "] ";
        long lStartTime = performDebug ? System.nanoTime() : 0;

        String sDirectoryName = getSeparator();
        String path = pathResolver.validate(sParent, name);

        if (sParent == null) {
            sParent = "";
        }

        if (infoDebug) {
            System.out.println(sMethod + path);
        }

        if (path == null) {
            String sCause = " null file name";
            logInfo(sFuncName, sCause);
            throw new CloudException(sMethod + sCause);
        }

        // Refuses the empty path and the separator alone, so the root can never be deleted.
        if ("".equals(path) || sDirectoryName.equals(path)) {
            String sCause = " empty source file name, " + name;
            logInfo(sFuncName, sCause);
            throw new CloudException(sMethod + sCause);
        }

        boolean removed = false;

        try {
            try {
                GCSFileAttribute pTargetAttr = getFileAttribute(sParent, name);
                if (pTargetAttr == null) {
                    logInfo(sFuncName, "Target path does not exists [" + path + "]");
                    return false;
                }

                // Marks the path as being deleted in the cloud cache before any cloud call. The
                // non-empty-directory return and the error paths below call endDelete.
                cloudCache.beginDelete(path);

                if (pTargetAttr.getFileSystemObjectType().isFile()) {
                    if (!permanent && moveToRecycleBin(option, sParent, name, pTargetAttr)) {
                        return true;
                    }

                    try {
                        removed = deleteDirectFromCloud(null, path, false);
                    }
                    catch (Throwable t) {
                        // If deleteDirectFromCloud threw, removed is still false at this point, so this
                        // branch falls back to invalidating the parent.
                        if (removed) {
                            fileCache.removeFileByName(sParent, name);
                        }
                        else {
                            fileCache.invalidate(sParent);
                        }
                        throw t;
                    }

                    if (removed) {
                        fileCache.removeFileByName(sParent, name);
                        return removed;
                    }
                    fileCache.invalidate(sParent);
                    return removed;
                }
                else { // is directory / folder type
                    // A directory whose cached child count is above zero is left in place and
                    // false is returned.
                    if (pTargetAttr.getCount() > 0) {
                        cloudCache.endDelete(path);
                        return false;
                    }

                    if (!permanent && moveToRecycleBin(option, sParent, name, pTargetAttr)) {
                        return true;
                    }

                    try {
                        // After the marker is deleted, the parent's cached child count is lowered.
                        // The finally block then removes the entry, or invalidates the parent
                        // listing if nothing was removed.
                        removed = deleteDirectFromCloud(null, path, true);
                        GCSFileAttribute pParentAttr = fileCache.getFile(sParent);
                        if (pParentAttr != null) {
                            pParentAttr.decrementCount();
                        }
                        else {
                            logInfo(sFuncName, "Failed to get parent's FileAttribute from cache for path: " + sParent + ". Skipped decrementCount()");
                        }
                    }
                    finally {
                        if (!removed) {
                            fileCache.invalidate(sParent);
                        }
                        else {
                            fileCache.removeFileByName(sParent, name);
                        }
                    }
                    return removed;
                }
            }
            catch (RestClientException e) {
                // Returns false on a 404 and ends the pending delete, like the other error paths.
                if (e.getHttpCode() == 404) {
                    logInfo(sFuncName, "target path does not exists [" + path + "]");
                    cloudCache.endDelete(path);
                    return false;
                }

                cloudCache.endDelete(path);
                String sType = "failed in delete file, path: " + path + ", HTTP Code: " + e.getHttpCode() + " [" + e.getErrorCode() + "], " + e.getMessage() + "\n";
                logError(sFuncName, sType, e);
                throw new CloudException(sMethod + sType, e);
            }
            catch (Throwable t) {
                // Any other failure, including one rethrown from the inner blocks, ends the
                // pending delete and is wrapped in CloudException.
                cloudCache.endDelete(path);
                String sType = "failed in delete file, path: " + path + ", (" + t.getClass().getSimpleName() + ": " + t.getMessage() + ")";
                logInfo(sFuncName, sType);
                throw new CloudException(sMethod + sType, t);
            }
        }
        finally {
            if (performDebug) {
                long lEndTime = System.nanoTime();
                long lDiffTime = lEndTime - lStartTime;
                System.out.println(sMethod + "takes " + lDiffTime / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * For a container, both the plain key and the folder marker are deleted: the "_$folder$" key
     * mkdirs creates or, if that is not found, the "_$folder$/" key older versions created. Either
     * one may legitimately be missing. A not-found from one is ignored; any other error is
     * rethrown. If both fail, the error that is not a not-found is thrown. If both are not-found,
     * the second error is thrown.
     */
    @Override
    @SneakyThrows
    protected boolean deleteDirectFromCloud(Object id, String path, boolean container) throws RestClientException
    {
        String bucketName = getAccessInfo().getBucketName();
        String key = toObjectKey(path);
        // For example, for path "a/b" as a container: the plain key is deleted first, then the
        // "_$folder$" marker, then "_$folder$/" only if the first marker was not found. A 404 on
        // the plain key alone still returns true.
        if (container) {
            Throwable firstError = null;
            Throwable secondError = null;
            try {
                apiClient.deleteObject(bucketName, key);
            }
            catch (Throwable t) {
                firstError = t;
            }

            try {
                try {
                    apiClient.deleteObject(bucketName, key + "_$folder$");
                }
                catch (Throwable t) {
                    if (!isNotFound(t))
                        throw t;
                    apiClient.deleteObject(bucketName, key + "_$folder$/");
                }
            }
            catch (Throwable t) {
                secondError = t;
            }

            if (firstError != null || secondError != null) {
                if (firstError == null) {
                    if (!isNotFound(secondError))
                        throw secondError;
                }
                else if (secondError == null) {
                    if (!isNotFound(firstError))
                        throw firstError;
                }
                else {
                    // both failed: prefer the error that is not a "not found"
                    throw isNotFound(firstError) ? secondError : firstError;
                }
            }
        }
        else {
            // A file has no marker, so a single delete is enough and any error propagates.
            apiClient.deleteObject(bucketName, key);
        }

        // Every path either throws or reaches this point, so the result is always true and failure
        // shows only as an exception.
        return true;
    }

    /**
     * Looks for a RestClientException anywhere in the cause chain. Both HTTP 403 and the error
     * code "AccessDenied" are required, so a 403 with any other code returns false.
     */
    @Override
    protected boolean isAccessDenied(Throwable t)
    {
        RestClientException rce = (RestClientException) CloudStorage.findCause(t, RestClientException.class);
        if (rce == null || rce.getHttpCode() != 403)
            return false;

        return "AccessDenied".equals(rce.getErrorCode());
    }

    /**
     * Only the HTTP code is checked, and the error code is ignored. A Throwable with no
     * RestClientException among its causes is never treated as not-found.
     */
    private boolean isNotFound(Throwable t)
    {
        RestClientException rce = (RestClientException) CloudStorage.findCause(t, RestClientException.class);
        if (rce == null || rce.getHttpCode() != 404)
            return false;

        return true;
    }

    /**
     * These bucket and listing wrappers let every Throwable from the client out as a
     * CloudException that carries the bucket name and the cause's message.
     */
    public List<Bucket> getAllBuckets() throws CloudException
    {
        final String sMethod = "[" + "GCSManager.getAllBuckets" + "] ";
        try {
            return apiClient.listAllBuckets();
        }
        catch (Throwable t) {
            throw new CloudException(sMethod + "Failed to list all buckets: " + t.getMessage(), t);
        }
    }

    public String getStorageClass(String sBucketName) throws CloudException
    {
        try {
            return apiClient.getStorageClass(sBucketName);
        }
        catch (Throwable t) {
            throw new CloudException("[GCSManager.getStorageClass] Failed to get storage class, bucket named '" + sBucketName + "': " + t.getMessage(), t);
        }
    }

    public String getBucketLocation2(String sBucketName) throws CloudException
    {
        try {
            return apiClient.getBucketLocation(sBucketName);
        }
        catch (Throwable t) {
            throw new CloudException("[GCSManager.getBucketLocation] Failed to get bucket location: '" + sBucketName + "': " + t.getMessage(), t);
        }
    }

    public boolean bucketExists(String sBucketName) throws CloudException
    {
        try {
            return apiClient.bucketExists(sBucketName);
        }
        catch (Throwable t) {
            throw new CloudException("[GCSManager.bucketExists] Failed to check bucket existence: '" + sBucketName + "': " + t.getMessage(), t);
        }
    }

    /**
     * sMarker and the recursive flag are passed to the client unchanged.
     */
    public ListBucketResult listFiles(String sBucketName, String sPath, String sMarker, boolean recursive) throws CloudException
    {
        try {
            return apiClient.listObjects(sBucketName, sPath, sMarker, recursive);
        }
        catch (Throwable t) {
            throw new CloudException("[GCSManager.listFiles] Failed to list files, '" + sPath + "' to bucket=" + sBucketName + ", sPath=" + sPath + " sMarker=" + sMarker + ": " + t.getMessage(), t);
        }
    }

    public ListObjectsResponse listObjectsByJsonApi(String sBucketName, String sPath, boolean recursive, String sMarker) throws CloudException
    {
        try {
            // The availability check runs inside the try, so its CloudException is wrapped once
            // more with the listing parameters.
            checkJsonApiAvailable();
            return jsonApiClient.listObjects(sBucketName, sPath, recursive, sMarker);
        }
        catch (Throwable t) {
            throw new CloudException("[GCSManager.listObjectsByJsonApi] Failed sPath=" + sPath + ", sBucketName=" + sBucketName + ", bRecursive=" + recursive + ": " + t.getMessage(), t);
        }
    }

    @SneakyThrows
    public GCSFileAttribute getAttribute(String sBucketName, String key)
    {
        try {
            if (isJsonApiAvailable()) {
                return jsonApiClient.getObjectMetadata(sBucketName, key);
            }
            else {
                return apiClient.getObjectMetadata(sBucketName, key);
            }
        }
        catch (Throwable t) {
            throw new CloudException("[GCSManager.getAttribute] Failed to get attribute for file, '" + key + "', in bucket=" + sBucketName + ": " + t.getMessage(), t);
        }
    }

    /**
     * These package-private multipart wrappers pass the upload ID returned by
     * initiateMultipartUpload to abort or complete unchanged. Each one names the key and bucket in
     * its CloudException.
     */
    final InitiateMultipartUploadResult initiateMultipartUpload(String sBucketName, String key) throws CloudException
    {
        try {
            return apiClient.initiateMultipartUpload(sBucketName, key);
        }
        catch (Throwable t) {
            throw new CloudException("[GCSManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + key + "', in bucket=" + sBucketName + ": " + t.getMessage(), t);
        }
    }

    void abortMultipartUpload(String sBucketName, String key, String sUploadID) throws CloudException
    {
        try {
            apiClient.abortMultipartUpload(sBucketName, key, sUploadID);
        }
        catch (Throwable t) {
            throw new CloudException("[GCSManager.abortMultipartUpload] Failed to abort multipart upload for file '" + key + "', uploadID=" + sUploadID + ", in bucket=" + sBucketName +
                            ": " + t.getMessage(), t);
        }
    }

    CompleteMultipartUploadResult completeMultipartUpload(String sBucketName, String key, String sUploadID, CompleteMultipartUpload mCompleteMultipartUpload) throws CloudException
    {
        try {
            return apiClient.completeMultipartUpload(sBucketName, key, sUploadID, mCompleteMultipartUpload);
        }
        catch (Throwable t) {
            throw new CloudException("[GCSManager.completeMultipartUpload] Failed to complete multipart upload for file '" + key + "', in bucket=" + sBucketName + ": " + t.getMessage(), t);
        }
    }

    public boolean isJsonApiAvailable()
    {
        return jsonApiClient != null;
    }

    private void checkJsonApiAvailable() throws CloudException
    {
        if (!isJsonApiAvailable()) {
            // The message goes through ExceptionFormatter.format before the exception is built.
            throw new CloudException(ExceptionFormatter.format("JSON service is not available"));
        }
    }

    @Override
    protected boolean isDebug()
    {
        return debugEnabled;
    }

    @Override
    public boolean usesRemoteFileCache()
    {
        // Always true, so the cached base class treats the remote listing as the source for this
        // store.
        return true;
    }

    /**
     * Reads the attribute of the plain key. For a directory, a not-found retries with the
     * "_$folder$" marker key mkdirs creates, then with the "_$folder$/" key older versions created.
     * Other errors, and all errors for files, are rethrown. A not-found from the last retry also
     * propagates.
     */
    protected GCSFileAttribute getFileAttributeFromApi(Object id, String path, boolean isDir) throws CloudException
    {
        String key = toObjectKey(path);
        try {
            return attributeReader.readAttribute(key);
        }
        catch (Throwable t) {
            // For a file, or for any error other than not-found, the first failure is rethrown at
            // once. Only directories try the two marker keys.
            if (isDir && isNotFound(t)) {
                try {
                    return attributeReader.readAttribute(key + "_$folder$");
                }
                catch (Throwable t2) {
                    if (!isNotFound(t2))
                        throw t2;
                    return attributeReader.readAttribute(key + "_$folder$/");
                }
            }
            throw t;
        }
    }

    @Override
    public IConstant$ChecksumType getChecksumType()
    {
        // Checksums for this store are always of type MD5.
        return IConstant$ChecksumType.MD5;
    }

    @Override
    protected CloudCacheRetryController createSegmentCache(boolean cacheEnabled)
    {
        // Caching is switched on only when the store is writable and the caller asked for it. This
        // is called from the constructor before accessInfo is set, so it may use only base-class
        // state.
        return new CloudCacheRetryController(this, cloudCache, !isReadOnly() && cacheEnabled, 120000L);
    }

    @Override
    protected GCSFileAttribute getFileAttributeById(Object id, String path, boolean isDir) throws CloudException
    {
        // The id is passed on, but getFileAttributeFromApi looks the object up by path alone.
        return getFileAttributeFromApi(id, path, isDir);
    }

    @Override
    protected FileAttributeIterator newIterator(String directory, boolean orphanOnly, boolean recursive, boolean retainFileOnly, boolean retainMetaData, String pageToken, boolean retainPageToken, String nextPageToken, FileListOption fileListOption)
    {
        // Arguments are passed by position. retainFileOnly, retainMetaData, pageToken,
        // retainPageToken and nextPageToken land on parameters that createFileAttributeIterator
        // does not pass on.
        return createFileAttributeIterator(directory, orphanOnly, recursive, retainFileOnly, retainMetaData, pageToken, retainPageToken, nextPageToken, fileListOption);
    }

    @Override
    public IAccessInfo getAccessInfo2()
    {
        // Returns the same GcsAccessInfo object, typed as the general IAccessInfo interface.
        return getAccessInfo();
    }

}
