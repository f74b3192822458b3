/*
 * Connects a cached cloud file system to one Google Cloud Storage bucket through the service's XML
 * API, signing each request with an HMAC-SHA1 "GOOG1" Authorization header. The constructor
 * installs the BouncyCastle provider and then logs in. Login makes sure the configured bucket
 * exists with the expected location and storage class, and the constructor then builds the
 * attribute cache that file operations consult. File-level methods (streams, mkdirs, renameTo,
 * delete) resolve paths, check and update that cache, and call private REST helpers that all go
 * through execute, which turns any status of 400 or more into a RestServiceException. Directories
 * are stored as marker objects named "<path>_$folder$/".
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.sharepoint.GcsStorageClass;

import com.ixdaria.afc.cloud.WrongBucketStorageClassException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.CertificateTrustManager;
import com.ixdaria.afc.cloud.CertificateNotTrustedExpt;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.gcs.entity.CopyObjectResult;
import com.ixdaria.afc.cloud.gcs.entity.CreateBucketConfiguration;
import com.ixdaria.afc.cloud.gcs.entity.Error;
import com.ixdaria.afc.cloud.gcs.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.cloud.gcs.entity.ListAllMyBucketsResult.Buckets;
import com.ixdaria.afc.cloud.gcs.entity.ListAllMyBucketsResult.Buckets.Bucket;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.WrongBucketLocationExpt;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractCachedCloudManager;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.ProfileException;
import com.ixdaria.cbs.XmlElement2;
import com.ixdaria.cbs.XmlHelper;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Google Cloud Storage access class.
 */
public class GcsCloud extends AbstractCachedCloudManager implements GCSRestClient {
    /**
     * Query keys that count as subresources when signing: buildSignature appends only keys found
     * here to the canonical resource. Parameters such as max-keys, prefix, marker, upload_id,
     * append or position are sent on the URL but not appended to the signed resource.
     */
    private static final String[] SUBRESOURCES = new String[] {"acl", "cors", "lifecycle", "policy", "location", "logging", "notification", "replication", "tagging", "versions", "requestPayment", "versioning", "website", "torrent"};
    private static final Set<String> SUBRESOURCE_SET = new HashSet(); // List of all possible sub resources in the URL, for signature generation.

    final int retryCount = com.ixdaria.afc.bfs.cloud.IConstant.maxChunkNoLimit;
    /**
     * Set once in the constructor before login; every bucket name, location, storage class,
     * project id and credential lookup in this class reads it.
     */
    private GcsAccessInfo config;

    static {
        // Runs at class load, so the set is complete before any instance can sign a request.
        SUBRESOURCE_SET.addAll(Arrays.asList(SUBRESOURCES));
    }

    /**
     * SneakyThrows lets CloudException and the reflection exceptions leave the constructor without
     * a throws clause. The steps run in a fixed order: provider setup, config assignment, client
     * and resolver wiring, login, then cache creation. A failed login therefore throws before any
     * cache or cached service is built.
     */
    @SneakyThrows
    public GcsCloud(GcsAccessInfo ci, File cacheFolder, ConcurrencyManager concurrencyManager, CloudEventManager eventManager, Throttle uploadThrottle) {
        super(ci, cacheFolder, concurrencyManager, eventManager, uploadThrottle, new AbstractCachedCloudManager.ThreadGroupWithLongExceptionHandler(GcsCloud.class.getSimpleName()));

        // The provider class is loaded by name and registered through reflection, so BouncyCastle
        // only has to be on the run-time classpath.
        String packageName = "org.bouncycastle.jce.provider.BouncyCastleProvider";
        try {
            boolean addProvider = true;
            String bcName = "BC";
            Provider pp = Security.getProvider("BC");

            // When "BC" is already registered but not first in the provider list, it is removed
            // and re-inserted at position 1. When it is already first nothing changes, and when it
            // is absent it is added at position 1.
            if (pp != null) {
                addProvider = false;
                Provider[] providers = Security.getProviders();
                if (!bcName.equals(providers[0].getName())){
                    // remove bouncy castle from lower priority first
                    Security.removeProvider(bcName);
                    addProvider = true;
                }
            }

            if (addProvider){
                Class providerClass = Class.forName(packageName);
                Object providerObj = providerClass.newInstance();
                Method insertProviderAt = Security.class.getDeclaredMethod("insertProviderAt", Provider.class, Integer.TYPE);
                insertProviderAt.invoke(null, (Provider)providerObj, 1);
            }
        }
        catch (Throwable t) {
            // Any Throwable from the provider steps, including a class that cannot be found or a
            // failing reflective call, is reported through this single CloudException with the
            // original as cause.
            throw new CloudException("[GCSManager.init] Failed to find BouncyCastle library file. Please add this to your classpath",t);
        }

        // config must be assigned before login, since login and every REST helper read the bucket
        // name, location, storage class and credentials from it.
        this.config = ci;
        // chunkedEncodingSize is inherited state; setting it on the shared Jersey client makes
        // stream entities such as uploads go out with chunked transfer encoding in blocks of that
        // size.
        this.getClient().setChunkedEncodingSize(chunkedEncodingSize);
        this.pathResolver.setCloud(this);
        // Login either returns a success message or throws, and a throw aborts construction.
        String sLoginResult = login();

        if (debug) {
            System.out.println(sLoginResult);
        }

        // The cache maps normalized paths to GCSFileAttribute entries; createEntry is the loader
        // for keys not yet present and delegates to createEntryFromCloud, and getMaxHeap hands the
        // cache the manager's heap setting.
        this.cache = new AbstractCachedCloudManager.ConcurrentCache<GCSFileAttribute>(this, GCSFileAttribute.class, getFolderKey(), false) {
            protected GCSFileAttribute createEntry(String sKey) {
                return GcsCloud.this.createEntryFromCloud(sKey);
            }

            public long getMaxHeap() {
                return getCloudMaxHeap();
            }
        };

        getCachedCloudService(new GCSCloudService(this));
    }

    /**
     * Verifies the configured bucket, creating it when it is missing. The bucket is matched by
     * exact name in the account listing. Its location is then read back and compared, but only
     * when one is configured, and its storage class is always read back and compared. A bucket
     * just created goes through the same checks, so a bucket the service set up with other
     * settings is rejected as well.
     */
    @SneakyThrows
    public String login() {
        final String logTag = "[GCSManager.login] ";

        try {
            String sBucketName = config.getTopDir();
            String sLocation = config.getLocation();
            String sStorageClass = config.getStorageClass().name();
            boolean bucketExists = false;

            // listBuckets returns an empty list rather than null, so the loop needs no null check.
            List<Bucket> avBuckets = listBuckets();
            for (Bucket avBucket : avBuckets) {
                if (avBucket.getName().equals(sBucketName)) {
                    bucketExists = true;
                    break;
                }
            }

            if (!bucketExists) {
                String msg = "Creating bucket name: " + sBucketName + ", location: " + sLocation + ", storage class: " + sStorageClass;

                logDebug(logTag, msg);

                createBucket(sBucketName, sLocation, sStorageClass);
            }

            // A null configured location skips this check. createBucket treats null the same way:
            // it either sends no location at all, or sends "US" when the storage class is not
            // STANDARD.
            if (sLocation != null) {
                String sGetBucketLocation = getBucketLocation3(sBucketName);

                if (verbose) {
                    System.out.println(logTag + "getBucketLocation() return: " + sGetBucketLocation);
                }

                // The comparison is exact String equality, so a case difference from the
                // LocationConstraint text counts as a mismatch, and so does a null answer from
                // getBucketLocation3.
                if (!sLocation.equals(sGetBucketLocation)) {
                    throw new WrongBucketLocationExpt(sBucketName, sGetBucketLocation);
                }
            }

            // sStorageClass is the enum constant's name; a null answer from getStorageClass,
            // meaning no StorageClass element was found, also fails this comparison.
            String sGetStorageClass = getStorageClass(sBucketName);
            if (!sStorageClass.equals(sGetStorageClass)) {
                String msg = "Storage class not match! Expecting: " + sStorageClass + ", return from cloud: " + sGetStorageClass;

                logDebug(logTag, msg);

                throw new WrongBucketStorageClassException(sBucketName, sGetStorageClass);
            }

            String sResult = "Login successfully, AccessKey: " + config.getProjectId();

            return sResult;
        }
        catch (RestServiceException rsex) {
            String sError0 = "Failed to login to GCS";
            String sError = logTag + sError0;

            logError(sError, sError, rsex);

            // Service failures keep their HTTP status and service error code in the message, in
            // the form ", HTTP Code: 403 [<code>], <message>".
            sError += ", HTTP Code: " + rsex.getStatusCode() + " [" + rsex.getErrorCode() + "], " + rsex.getMessage();

            throw new ConnectFailedExpt(sError, rsex);
        }
        catch (Exception ex) {
            // Added to detect SSL Certificate Exception
            Throwable cause = ex.getCause();
            // Only the immediate cause is examined. A ClientHandlerException, which listBuckets
            // passes through unwrapped, carries the underlying I/O failure as its cause, and that
            // is how an SSLPeerUnverifiedException is reached here.
            if (cause != null) {
                if (cause instanceof SSLPeerUnverifiedException) {
                    // found certificate exception, will get certificate and throw more meaningful exception.
                    Map properties = this.getClient().getProperties();
                    // The trust manager is read from the client properties under this key. An
                    // empty or null server chain is reported as SSL not supported; otherwise the
                    // first certificate, certs[0], goes into CertificateNotTrustedExpt.
                    CertificateTrustManager trustManager = (CertificateTrustManager)properties.get("com.ixdaria.afc.cloud.RelaxedTrustManager");
                    X509Certificate[] certs = trustManager.getServerChain();
                    if (certs == null || certs.length == 0) {
                        throw new ConnectFailedExpt("SSL is not supported.", ex);
                    }
                    else {
                        throw new CertificateNotTrustedExpt(certs[0], ex);
                    }
                }
            }

            // Any other exception from the try block ends here, including the location and storage
            // class mismatch exceptions thrown above. It is rethrown as ConnectFailedExpt, with
            // its class name and message appended.
            String sError0 = "Failed to login to GCS, (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";

            if (verbose) {
                ex.printStackTrace();
            }

            String sError = logTag + sError0;

            throw new ConnectFailedExpt(sError, ex);
        }
    }

    /**
     * Virtual-hosted style: the bucket name is prefixed to the service host, so "mybucket" gives
     * "mybucket.storage.googleapis.com". Every bucket-level helper sends this value as the Host
     * header.
     */
    private String bucketHost(String name) {
        return name + "." + "storage.googleapis.com";
    }

    private String getProtocol() {
        return "https://";
    }

    private String getBaseUrl() {
        return buildBaseUrl(null);
    }

    private String buildBaseUrl(String sBucketName) {
        String sBaseUrl;

        if (sBucketName != null) {
            sBaseUrl = getProtocol() + sBucketName + "." + "storage.googleapis.com" + "/";
        }
        else {
            sBaseUrl = getProtocol() + "storage.googleapis.com" + "/";
        }

        return sBaseUrl;
    }

    @Override
    public IAccessInfo getAccessInfo() {
        return config;
    }

    @Override
    protected FolderIterator<FileAttribute> listByFileId(String sParentId, String sParentPath, boolean followLinks, boolean autoRetry) {
        String sBucketName = config.getTopDir();
        // Listing always runs in the configured bucket; the temp directory and the link and retry
        // flags are passed straight to GCSFolderIterator.
        return new GCSFolderIterator(this, this.tempDir, sBucketName, sParentId, followLinks, autoRetry);
    }

    /**
     * Opens a download of an existing file. The isFile check runs only when sParent is non-null;
     * with a null parent the key is resolved and requested directly. Any failure, including a 404
     * raised inside execute, is rethrown as CloudException. Elapsed milliseconds are printed when
     * timed is set.
     */
    @Override
    public InputStream getInputStream(String sParent, String sName) throws CloudException {
        final String logTag = "[GCSManager.getInputStream] ";
        final String sBucketName = config.getTopDir();
        long start = 0;

        if (timed) {
            start = System.nanoTime();
        }

        if (sParent != null && !isFile(sParent, sName)) {
            String msg = logTag + "Target is not a file, sParent=" + sParent + ", sName=" + sName;

            logDebug(logTag, msg);

            throw new CloudException(msg);
        }

        String sKey = pathResolver.getPath(sParent, sName);

        if (debug) {
            System.out.println(logTag + sKey);
        }

        try {
            InputStream inputStream = downloadFile(sBucketName, sKey);

            // With a throttle active, reads pass through ThrottledInputStream and then a
            // BufferedInputStream of 262144 bytes, which is 256 KiB.
            if (isThrottled()) {
                ThrottledInputStream tis = new ThrottledInputStream(inputStream, throttle);
                inputStream = new BufferedInputStream(tis, 262144);
            }

            // The response body stays open inside the returned stream until the caller closes it;
            // the wrapper is given the shared pathLock.
            return new ProgressInputStream(inputStream, pathLock);
        }
        catch (RestServiceException rsex) {
            String msg = "Failed to getInputStream of file: " + sKey;
            logError(logTag, msg, rsex);

            msg += ", HTTP Code: " + rsex.getStatusCode() + " [" + rsex.getErrorCode() + "], " + rsex.getMessage();

            throw new CloudException(msg, rsex);
        }
        catch (Exception ex) {
            String msg = "Failed to getInputStream of file: " + sKey + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
            logError(logTag, msg, ex);

            msg = logTag + msg;

            throw new CloudException(msg, ex);
        }
        finally {
            if (timed) {
                long finish = System.nanoTime();
                long elapse = finish - start;
                System.out.println(logTag + "takes " + (elapse / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public OutputStream getOutputStream(String sParent, String sName) throws CloudException {
        // Offset 0 writes the object from its start.
        return getOutputStreamAt(sParent, sName, 0);
    }

    /**
     * Returns at once with the write end of a pipe, while a daemon thread running GCSCacheWriter
     * performs the upload of sKey at lOffset. Only directories are rejected, so a file name that
     * does not exist yet is accepted, and with a null parent even the directory check is skipped.
     */
    @Override
    public OutputStream getOutputStreamAt(String sParent, String sName, long lOffset) throws CloudException {
        String sBucketName = config.getTopDir();

        if (sParent != null && isDirectory(sParent, sName)) {
            String msg = "[GCSManager.getOutputStream] Target is not a file, sParent=" + sParent + ", sName=" + sName;

            logDebug("[GCSManager.getOutputStream] ", msg);

            throw new CloudException(msg);
        }

        String sKey = pathResolver.getPath(sParent, sName);

        if (debug) {
            System.out.println("[GCSManager.getOutputStream] " + sKey);
        }

        // The same FastPipeOutputStream goes to the caller and to GCSCacheWriter: the caller
        // writes into fos, and the writer thread is given fos for the upload.
        FastPipeOutputStream fos = new FastPipeOutputStream(true);
        GCSCacheWriter s3Upload = new GCSCacheWriter(this, sBucketName, sKey, sName, fos, lOffset);

        String uploadTaskName = "[GCSManager.UploadTask] " + sKey;
        // The thread joins the caller's thread group and is a daemon, so a pending upload does not
        // keep the JVM from exiting.
        ThreadGroup tg = Thread.currentThread().getThreadGroup();
        Thread thread = new Thread(tg, s3Upload, uploadTaskName);
        thread.setDaemon(true);
        thread.start();

        return fos;
    }

    @Override
    @SneakyThrows
    public boolean mkdirs(String sDirectory) {
        String methodName = "GCSManager.mkdirs";
        String logTag = "[" + methodName + "] ";

        if (debug) {
            System.out.println("[GCSManager.mkdirs] " + sDirectory);
        }

        long lStart = 0;

        if (timed) {
            lStart = System.nanoTime();
        }

        if (sDirectory == null) {
            String msg = "directory cannot be null";

            logDebug(methodName, msg);

            msg = logTag + msg;

            throw new CloudException(msg);
        }

        // The empty path is the bucket root, which always exists; this is also where the recursion
        // on parents stops.
        if ("".equals(sDirectory))
            return true;

        String rootPath = getRootPath();

        String sNormalizedPath = pathResolver.normalizePath(sDirectory);
        if (sNormalizedPath == null) {
            sNormalizedPath = "";
        }
        // A path ending in the root path loses its last character. With a root path of "/", "a/b/"
        // becomes "a/b", so the name and the marker are built without a trailing separator.
        if (sNormalizedPath.endsWith(rootPath)) {
            sNormalizedPath = sNormalizedPath.substring(0, sNormalizedPath.length() - 1);
        }

        String sParent = PlatformFileUtil.getParentPath(sNormalizedPath);
        String sName = PlatformFileUtil.getLastPathComponent(sNormalizedPath);

        // A top-level directory has no parent path; "" stands for the bucket root in exists, the
        // cache and the recursive call.
        if (sParent == null) {
            sParent = "";
        }

        try {
            // An existing path returns false before anything is written, so calling mkdirs on an
            // existing directory changes nothing.
            if (exists(sParent, sName)) {
                return false; // already exist
            }

            // Ancestors are created parent before child. For "a/b/c" this recursion creates a,
            // then a/b, then returns here to create c. Its boolean result is ignored, because an
            // existing parent serves as well as a new one.
            mkdirs(sParent); // take care of those folder not created yet in ancestor
            // The parent entry is read after the recursive call, so a parent that was just created
            // is found in the cache.
            GCSFileAttribute parentFa = (GCSFileAttribute)cache.get(sParent);

            // For "a/b" the name passed on is "a/b_$folder$", and createFolder adds the trailing
            // slash, giving the stored object "a/b_$folder$/". renameTo and delete address
            // directories under that same name.
            String folderName = sNormalizedPath + "_$folder$";
            String sBucketName = config.getTopDir();

            createFolder(sBucketName, folderName);

            // Update Parent's FileAttribute with count
            if (parentFa != null) {
                parentFa.incrementCount();
            }

            // Directories are cached with size 0 and CRC 0.
            GCSFileAttribute fa = new GCSFileAttribute(sNormalizedPath, sName, FileSystemObjectType.DIRECTORY, System.currentTimeMillis(), 0, 0);
            cache.put(sNormalizedPath, fa, true);

            return true; // ok, directory is created
        }
        catch (RestServiceException rsex) {
            String msg = "Failed to mkdirs, path: " + sDirectory;

            logError(methodName, msg, rsex);

            msg = logTag + msg;
            msg += ", HTTP Code: " + rsex.getStatusCode() + " [" + rsex.getErrorCode() + "], " + rsex.getMessage();

            throw new CloudException(msg, rsex);
        }
        finally {
            if (timed) {
                long lFinished = System.nanoTime();
                long result = lFinished - lStart;
                System.out.println("[" + methodName + "] takes " + (result / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName) {
        long lStart = 0;
        boolean interrupt = false;

        if (timed) {
            lStart = System.nanoTime();
        }

        String methodName = "GCSManager.renameTo";
        String logTag = "[" + methodName + "] ";

        if (debug) {
            System.out.println(logTag + "from " + getFullPath(sFromParent, sFromName) + " to " + getFullPath(sToParent, sToName));
        }

        String sFromParentNormalized = pathResolver.normalizePath(sFromParent);
        String sFromPath = pathResolver.getPath(sFromParent, sFromName);
        String sToParentNormalized = pathResolver.normalizePath(sToParent);
        String sToPath = pathResolver.getPath(sToParent, sToName);

        // Null parents become "", so the parent comparisons in the catch blocks never meet a null.
        if (sFromParentNormalized == null) {
            sFromParentNormalized = "";
        }

        if (sToParentNormalized == null) {
            sToParentNormalized = "";
        }

        if (sToPath.equals(sFromPath)) {
            logDebug(methodName, "No need to move as \"ToPath\" is the same as \"FromPath\"");
            return true; // no need to move as ToPath is the same as FromPath
        }

        // The source attribute decides between the file and directory paths below; its type,
        // timestamp, size and CRC are later copied to the target entry.
        FileAttribute sourceFa = cache.get(sFromPath);

        if (sourceFa == null) {
            logDebug(methodName, "Source path return null in getFileAttribute()");
            return false;
        }
        else if (sourceFa.getFileSystemObjectType() != FileSystemObjectType.FILE) {
            // Anything that is not a FILE is handled as a directory. One child is enough to refuse
            // the move, because only the marker object is moved and the children's keys under the
            // old prefix would stay where they are.
            FolderIterator children = listChildren(sFromPath);
            if (children.hasNext()) {
                logDebug(methodName, "Source path is a non-empty directory: " + sFromPath);
                return false; // cannot move non-empty directory
            }
        }

        // A missing target parent is created first. The existence check on the target itself runs
        // only when the parent is present or the target is at the root.
        if (sToParentNormalized != null && !sToParentNormalized.equals("") && !pathExists(sToParentNormalized)) { // make sure ancestors are created if target within an non-existing folder
            mkdirs(sToParentNormalized);
        }
        else if (pathExists(sToPath)) {
            logDebug(methodName, "Target already exists, path: " + sToPath);
            return false; // do not remove target and do move
        }

        try {
            String bucketName = config.getTopDir();

            boolean isDir = sourceFa.getFileSystemObjectType() != FileSystemObjectType.FILE;
            // Directories move as their marker objects: moving "a/x" to "b/x" copies
            // "a/x_$folder$/" to "b/x_$folder$/" and then deletes the original. Files move under
            // their own keys.
            moveFile(bucketName, isDir ? sFromPath + "_$folder$" + "/" : sFromPath, isDir ? sToPath + "_$folder$" + "/" : sToPath);

            // The cache changes only after moveFile succeeded; the new entry keeps the source's
            // type, modification time, size and CRC under the target path and name.
            cache.remove(sFromPath);
            GCSFileAttribute fa = new GCSFileAttribute(sToPath, sToName, sourceFa.getFileSystemObjectType(), sourceFa.getLastModified(), sourceFa.getSize(), sourceFa.getCrc());
            cache.put(sToPath, fa);

            return true;
        }
        catch (RestServiceException rsex) {
            // rename is either successful or not, clean up cache
            cache.invalidate(sFromParentNormalized);
            if (!sToParentNormalized.equals(sFromParentNormalized)) {
                cache.invalidate(sToParentNormalized);
            }

            String msg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;

            logError(methodName, msg, rsex);

            if (verbose) {
                rsex.printStackTrace();
            }

            msg = logTag + msg;
            msg += ", HTTP Code: " + rsex.getStatusCode() + " [" + rsex.getErrorCode() + "], " + rsex.getMessage();

            throw new CloudException(msg, rsex);
        }
        catch (Exception ex) {
            // rename is either successful or not, clean up cache
            cache.invalidate(sFromParentNormalized);
            if (!sToParentNormalized.equals(sFromParentNormalized)) {
                cache.invalidate(sToParentNormalized);
            }

            String msg = "Failed in renaming file, sFromParent: " + sFromParent + ", sFromName: " + sFromName + ", sToParent: " + sToParent + ", sToName: " + sToName;
            msg += ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";

            logDebug(methodName, msg);

            if (verbose) {
                ex.printStackTrace();
            }

            msg = logTag + msg;

            throw new CloudException(msg, ex);
        }
        finally {
            if (timed) {
                long lEnd = System.nanoTime();
                long lResult = lEnd - lStart;
                System.out.println("[GCSManager.renameTo] takes " + (lResult / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public boolean delete(String sParent, String sName) {
        String methodName = "GCSManager.delete";
        String logTag = "[" + methodName + "] ";

        long lStart = 0;
        if (timed) {
            lStart = System.nanoTime();
        }

        String sRootPath = getRootPath();
        String sPath = pathResolver.getPath(sParent, sName);
        String sParentPath = sParent;
        // sParentPath rather than sParent is used for exists and the cache, so a top-level entry
        // finds its parent under "".
        if (sParent == null) {
            sParentPath = "";
        }

        if (debug) {
            System.out.println(logTag + sPath);
        }

        if (sPath == null) {
            String msg = " null file name";
            logDebug(methodName, msg);
            throw new CloudException(logTag + msg);
        }
        else if ("".equals(sPath) || sRootPath.equals(sPath)) {
            String msg = " empty source file name, " + sName;
            logDebug(methodName, msg);
            throw new CloudException(logTag + msg);
        }
        else {
            boolean result = true;
            boolean deleted = false;

            try {
                if (!exists(sParentPath, sName)) {
                    logDebug(methodName, "Target path does not exists [" + sPath + "]");
                    return false; // if nothing to delete, return false right away.
                }

                // The lock is taken only after the existence check, so the early false return
                // above never holds it.
                pathLock.lock(sPath);

                GCSFileAttribute fa = (GCSFileAttribute)cache.get(sPath);

                // A null entry right after a successful exists call is treated as an error, and no
                // delete request is sent.
                if (fa == null) {
                    String msg = "Abnormal failure in getting record from cache, path: " + sPath;

                    logDebug(methodName, msg);

                    logTag += msg;

                    throw new CloudException(logTag);
                }
                else {
                    boolean isFolder = fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;

                    // A file is deleted under its own key. The finally block runs on success and
                    // failure alike: it removes the entry once deleteFile returned 204, and
                    // otherwise invalidates the parent's listing.
                    if (!isFolder) { // not folder, file delete
                        try {
                            String bucketName = config.getTopDir();
                            String location = config.getLocation();
                            deleteFile(bucketName, sPath);

                            deleted = true;
                        }
                        finally {
                            if (deleted) {
                                cache.remove(sPath);
                            }
                            else {
                                cache.invalidate(sParentPath);
                            }
                        }
                    }
                    else {
                        // The child count comes from the cached attribute, which mkdirs increments
                        // and this method decrements. Any positive count refuses the delete, and
                        // the lock is released before the return.
                        int count = fa.getCount();

                        if (count > 0) {
                            pathLock.unlock(sPath);
                            return false;
                        }
                        else {
                            try {
                                String bucketName = config.getTopDir();
                                String location = config.getLocation();
                                // An empty directory is removed by deleting its marker object, the
                                // same "<path>_$folder$/" name that mkdirs created.
                                deleteFile(bucketName, sPath + "_$folder$" + "/");

                                deleted = true;

                                // The parent's count is decremented only when its entry is cached;
                                // a missing entry is only logged, and the parent is not
                                // invalidated in that case.
                                GCSFileAttribute parentFa = (GCSFileAttribute)cache.get(sParentPath);

                                if (parentFa != null) {
                                    parentFa.decrementCount();
                                }
                                else {
                                    logDebug(methodName, "Failed to get parent's FileAttribute from cache for path: " + sParentPath + ". Skipped decrementCount()");
                                }
                            }
                            finally {
                                if (!deleted) {
                                    cache.invalidate(sParentPath);
                                }
                                else {
                                    cache.remove(sPath);
                                }
                            }
                        }
                    }
                }

                pathLock.unlock(sPath);
                return result;
            }
            catch (RestServiceException rsex) {
                // A 404 from the service is reported as nothing deleted rather than as an error,
                // even though exists had reported the target.
                if (rsex.getStatusCode() == 404) {
                    logDebug(methodName, "target path does not exists [" + sPath + "]");
                    pathLock.unlock(sPath);
                    return false;
                }

                pathLock.unlock(sPath);

                String msg = "failed in delete file, path: " + sPath + ", HTTP Code: " + rsex.getStatusCode() + " [" + rsex.getErrorCode() + "], " + rsex.getMessage() + "\n";

                logError(methodName, msg, rsex);

                msg = logTag + msg;

                throw new CloudException(msg, rsex);
            }
            catch (Exception ex) {
                pathLock.unlock(sPath);

                String sError0 = "failed in delete file, path: " + sPath + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";

                logDebug(methodName, sError0);

                String sError = logTag + sError0;

                throw new CloudException(sError, ex);
            }
            finally {
                if (timed) {
                    long lEnd = System.nanoTime();
                    long lResult = lEnd - lStart;
                    System.out.println("[" + methodName + "] takes " + (lResult / 1000000) + "ms to complete.");
                }
            }
        }
    }

    @Override
    public synchronized void reset() {
        // The cache is emptied after the superclass reset; being synchronized, the pair does not
        // interleave with other synchronized calls on this instance.
        super.reset();
        this.cache.clear();
    }

    // Bucket related operations

    @SneakyThrows
    private List<Bucket> listBuckets() throws RestServiceException {
        // Lists all buckets with a GET on the service root "/" and unmarshals the XML into
        // ListAllMyBucketsResult. A missing Buckets element and an empty bucket list both give a
        // new empty list.
        String sHost = "storage.googleapis.com";
        String sBaseUrl = getBaseUrl();

        try {
            HashMap<String, Object> headers = new HashMap<String, Object>(4);
            headers.put("Host", sHost);

            HashMap<String, Object> queryParams = new HashMap<String, Object>(4);

            Object entity = null;
            MediaType requestType = null;
            MediaType responseType = MediaType.APPLICATION_XML_TYPE;

            String sResourcePath = "/";
            ClientResponse response = execute(Constant$RestRequest.GET, sBaseUrl, sResourcePath, headers, queryParams, entity, requestType, responseType);

            JAXBContext jc = JAXBContext.newInstance(ListAllMyBucketsResult.class);
            Unmarshaller u = jc.createUnmarshaller();

            String s = response.getEntity(String.class);
            StringReader sr = new StringReader(s);
            ListAllMyBucketsResult allBuckets;
            try {
                allBuckets = (ListAllMyBucketsResult)u.unmarshal(sr);
            }
            finally {
                sr.close();
            }

            Buckets buckets = allBuckets.getBuckets();
            if (buckets == null) {
                return new ArrayList<Bucket>(0);
            }
            else {
                List<Bucket> bucketList = buckets.getBucketList();
                if (bucketList == null || bucketList.isEmpty()) {
                    return new ArrayList<Bucket>(0);
                }
                else {
                    return bucketList;
                }
            }
        }
        catch (ClientHandlerException che) {
            // ClientHandlerException is rethrown unwrapped, so login can still reach a transport
            // failure such as an SSL error as its cause. Every other exception, including a
            // RestServiceException raised by execute, is wrapped in a new RestServiceException.
            throw che;
        }
        catch (Exception ex) {
            throw new RestServiceException("[GCSManager.getAllBuckets] Failed to list all buckets: " + ex.getMessage(), ex);
        }
    }

    @SneakyThrows
    private void createBucket(String sBucketName, String sLocation, String sStorageClass) throws RestServiceException {
        // Creates the bucket with a PUT to "/<bucket>/". A CreateBucketConfiguration body is sent
        // only when a location is set or the class is not STANDARD: a null location with a
        // non-standard class sends location "US" and that class. A null location with STANDARD
        // sends no body at all.
        String sHost = bucketHost(sBucketName);
        String sBaseUrl = buildBaseUrl(sBucketName);

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);

        Object entity = null;
        HashMap<String, Object> queryParams = null;
        MediaType requestType = null;

        CreateBucketConfiguration cbc = null;

        if (sLocation != null || GcsStorageClass.valueOf(sStorageClass) != GcsStorageClass.STANDARD) {
            cbc = new CreateBucketConfiguration(sLocation == null ? "US" : sLocation, sStorageClass);
            requestType = MediaType.APPLICATION_XML_TYPE;
        }

        entity = cbc;

        String sResourcePath = "/" + sBucketName + "/";

        ClientResponse response = execute(Constant$RestRequest.PUT, sBaseUrl, sResourcePath, headers, queryParams, entity, requestType, null);
        int statusCode = response.getStatus();

        // execute has already raised statuses of 400 and above, so this check only catches other
        // answers below 400, such as 204.
        if (statusCode != ClientResponse.Status.OK.getStatusCode()) {
            String msg = "[GCSManager.createBucket] Failed to create bucket named '" + sBucketName + "' in location '" + sLocation + "'";

            // Statuses below 400 carry no service error code, so the fixed Undefined code is used;
            // the other helpers follow the same pattern.
            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, statusCode, errorCode);
        }
    }

    @SneakyThrows
    private String getStorageClass(String sBucketName) throws RestServiceException {
        // Reads the bucket's default storage class with GET "/<bucket>/?storageClass". The key is
        // also put in queryParams with a null value, which execute sends as an empty parameter.
        // Because storageClass is not in SUBRESOURCE_SET, it reaches the signature only through
        // the resource path string.
        String sHost = bucketHost(sBucketName);
        String sBaseUrl = buildBaseUrl(sBucketName);

        String enum_name = "storageClass";

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);

        HashMap<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put(enum_name, null);

        Object entity = null;
        MediaType requestType = null;
        MediaType responseType = null;

        String sResourcePath = "/" + sBucketName + "/" + "?" + enum_name;
        ClientResponse response = execute(Constant$RestRequest.GET, sBaseUrl, sResourcePath, headers, queryParams, entity, requestType, responseType);
        int statusCode = response.getStatus();

        if (statusCode != ClientResponse.Status.OK.getStatusCode()) {
            String msg = "[GCSManager.getStorageClass] Failed to get storage class, bucket named '" + sBucketName;

            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, statusCode, errorCode);
        }

        String s = (String)response.getEntity(String.class);

        String sStorageClass = null;

        try {
            Enumeration children = XmlHelper.getChildren(XmlHelper.parse(s));

            while (children.hasMoreElements()) {
                XmlElement2 xe = (XmlElement2)children.nextElement();
                String sName = xe.getName();

                // Only the first top-level StorageClass element is read, and the value is the text
                // of its first child; null is returned when no such element or child exists.
                if (sName != null && sName.equals("StorageClass")) {
                    Enumeration children2 = xe.getChildren();

                    if (children2.hasMoreElements()) {
                        XmlElement2 xe2 = (XmlElement2)children2.nextElement();
                        sStorageClass = xe2.getText();
                    }

                    break;
                }
            }
        }
        catch (ProfileException ex) {
            // A parse failure surfaces as CloudException carrying the raw response text.
            String msg = "[GCSManager.getStorageClass] Failed in parsing response message: " + s;
            throw new CloudException(msg, ex);
        }

        return sStorageClass;
    }

    @SneakyThrows
    private String getBucketLocation3(String sBucketName) throws RestServiceException {
        // Reads the bucket location with "?location" appended to the URL instead of passed as a
        // query parameter. execute parses it back out of the URL into the signing parameters, and
        // because location is a subresource the signed resource becomes "/<bucket>/?location". The
        // value is the first child text of LocationConstraint, or null.
        String sHost = bucketHost(sBucketName);
        String sBaseUrl = buildBaseUrl(sBucketName) + "?location";

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);

        Object entity = null;
        HashMap<String, Object> queryParams = null;
        MediaType contentType = null;
        MediaType acceptType = null;

        String sResourcePath = "/" + sBucketName + "/";
        ClientResponse response = execute(Constant$RestRequest.GET, sBaseUrl, sResourcePath, headers, queryParams, entity, contentType, acceptType);
        int statusCode = response.getStatus();

        if (statusCode != ClientResponse.Status.OK.getStatusCode()) {
            String msg = "[GCSManager.getBucketLocation] Failed to get bucket location: '" + sBucketName + "'";

            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, statusCode, errorCode);
        }

        String s = (String)response.getEntity(String.class);

        String sLocation = null;
        try {
            Enumeration children = XmlHelper.getChildren(XmlHelper.parse(s));

            while (children.hasMoreElements()) {
                XmlElement2 xe = (XmlElement2)children.nextElement();
                String sName = xe.getName();

                if (sName != null && sName.equals("LocationConstraint")) {
                    Enumeration children2 = xe.getChildren();

                    if (children2.hasMoreElements()) {
                        XmlElement2 xe2 = (XmlElement2)children2.nextElement();
                        sLocation = xe2.getText();
                    }

                    break;
                }
            }
        }
        catch (ProfileException ex) {
            String msg = "[GCSManager.getBucketLocation] Failed in parsing response message: " + s;
            throw new CloudException(msg, ex);
        }

        return sLocation;
    }

    // Object File related operations

    private String encodeObjectName(String sObjectName) {
        // null passes through unchanged. Every other name is encoded with UrlCodec, and the same
        // encoded form goes into both the URL and the signed resource path, so the two agree.
        if (sObjectName == null)
            return null;
        else
            return UrlCodec.encode(sObjectName);
    }

    @SneakyThrows
    private void deleteFile(String sBucketName, String sFilename) throws RestServiceException {
        // Deletes one object; only 204 No Content counts as success, so even a 200 is raised as a
        // failure.
        String sHost = bucketHost(sBucketName);
        String encodedFilename = encodeObjectName(sFilename);
        String sBaseUrl = buildBaseUrl(sBucketName) + encodedFilename;

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);

        Object entity = null;
        HashMap<String, Object> queryParams = null;
        MediaType requestType = null;
        MediaType responseType = null;

        String sResourcePath = "/" + sBucketName + "/" + encodedFilename;

        ClientResponse response = execute(Constant$RestRequest.DELETE, sBaseUrl, sResourcePath, headers, queryParams, entity, requestType, responseType);
        int statusCode = response.getStatus();

        if (statusCode != ClientResponse.Status.NO_CONTENT.getStatusCode()) {
            String msg = "[GCSManager.deleteFile] Failed to delete file named '" + sFilename + "' in bucket '" + sBucketName + "'";

            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, statusCode, errorCode);
        }
    }

    @SneakyThrows
    private void createFolder(String sBucketName, String sDirName) throws RestServiceException {
        // Creates a zero-length object, since no entity is sent, whose name ends in "/"; this is
        // how directory markers are stored.
        String sHost = bucketHost(sBucketName);
        String encodedDirName = encodeObjectName(sDirName);
        String sBaseUrl = buildBaseUrl(sBucketName) + encodedDirName;

        // Ensure the URL ends with "/"
        if (!sBaseUrl.endsWith("/"))
            sBaseUrl += "/";

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);

        String sResourcePath;

        Object entity = null;
        HashMap<String, Object> queryParams = null;
        MediaType contentType = null;
        MediaType acceptType = null;

        Constant$RestRequest method = Constant$RestRequest.PUT;

        // An empty name addresses the bucket root, so the signed resource stays "/<bucket>/"
        // instead of gaining a second slash.
        if (sDirName.isEmpty()) {
            sResourcePath = "/" + sBucketName + "/";
        }
        else {
            sResourcePath = "/" + sBucketName + "/" + encodedDirName + "/";
        }

        ClientResponse response = execute(method, sBaseUrl, sResourcePath, headers, queryParams, entity, contentType, acceptType);
        int statusCode = response.getStatus();
        if (statusCode != ClientResponse.Status.OK.getStatusCode()) {
            String msg = "[GCSManager.createFolder] Failed to create folder named '" + sDirName + "' in bucket '" + sBucketName + "'";
            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, statusCode, errorCode);
        }
    }

    @SneakyThrows
    private InputStream downloadFile(String sBucketName, String sFilename) throws RestServiceException {
        // Starts a GET for the object and returns the live response body. The response is not
        // closed here, so the caller owns the stream and closing it releases the connection.
        String sHost = this.bucketHost(sBucketName);
        String encodedFilename = this.encodeObjectName(sFilename);
        String sBaseUrl = this.buildBaseUrl(sBucketName) + encodedFilename;

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);

        Object entity = null;
        HashMap<String, Object> queryParams = null;
        MediaType contentType = null;
        MediaType acceptType = MediaType.APPLICATION_OCTET_STREAM_TYPE;

        String sResourcePath = "/" + sBucketName + "/" + encodedFilename;

        ClientResponse response = this.execute(Constant$RestRequest.GET, sBaseUrl, sResourcePath, headers, queryParams, entity, contentType, acceptType);
        int statusCode = response.getStatus();

        if (statusCode != ClientResponse.Status.OK.getStatusCode()) {
            String msg = "[GCSManager.downloadFile] Failed to download file named '" + sFilename + "' from bucket '" + sBucketName;

            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, statusCode, errorCode);
        }

        InputStream is = response.getEntityInputStream();

        return is;
    }

    @SneakyThrows
    private void copySmallFile(String sBucketName, String sFilename_src, String sFilename_dest) throws RestServiceException {
        // Server-side copy within one bucket: a PUT on the destination with x-goog-copy-source
        // naming the encoded source and a metadata directive of COPY, so no object data passes
        // through the client. Both x-goog headers are part of the signature.
        String sHost = bucketHost(sBucketName);
        String encodedFilename_dest = encodeObjectName(sFilename_dest);
        String sBaseUrl = buildBaseUrl(sBucketName) + encodedFilename_dest;

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);

        String encodedFilename_src = encodeObjectName(sFilename_src);
        headers.put("x-goog-copy-source", "/" + sBucketName + "/" + encodedFilename_src);
        headers.put("x-goog-metadata-directive", "COPY");

        Object entity = null;
        HashMap<String, Object> queryParams = null;
        MediaType contentType = null;
        MediaType acceptType = null;

        String sResourcePath = "/" + sBucketName + "/" + encodedFilename_dest;

        ClientResponse response = execute(Constant$RestRequest.PUT, sBaseUrl, sResourcePath, headers, queryParams, entity, contentType, acceptType);
        int statusCode = response.getStatus();

        if (statusCode != ClientResponse.Status.OK.getStatusCode()) {
            String msg = "[GCSManager.copySmallFile] Failed to copy file '" + sFilename_src + "' to '" + sFilename_dest + "' in bucket '" + sBucketName + "'";

            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, statusCode, errorCode);
        }


        // A 200 answer is also parsed as CopyObjectResult. A body that cannot be parsed is turned
        // into a RestServiceException built from the status reason phrase and family name.
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(CopyObjectResult.class);
            Unmarshaller u = jaxbContext.createUnmarshaller();

            String s = response.getEntity(String.class);
            StringReader sr = new StringReader(s);

            CopyObjectResult cor;
            try {
                cor = (CopyObjectResult)u.unmarshal(sr);
            }
            finally {
                sr.close();
            }
        }
        catch (JAXBException ex) {
            Response.StatusType sType = response.getStatusInfo();

            String errorMessage = sType.getReasonPhrase();
            String errorCode = sType.getFamily().name();

            throw new RestServiceException(errorMessage, statusCode, errorCode);
        }
    }

    /**
     * The copy runs first, so the source is deleted only after the copy succeeded; if the delete
     * then fails, the object exists under both names.
     */
    private void moveFile(String sBucketName, String sFilename_from, String sFilename_to) throws RestServiceException {
        this.copySmallFile(sBucketName, sFilename_from, sFilename_to);
        this.deleteFile(sBucketName, sFilename_from);
    }

    @SneakyThrows
    private void uploadFile(String sBucketName, String sFilename, InputStream inputStream, long lOffset, int iLength, boolean bAppend) {
        // Uploads a whole object with PUT. With bAppend it instead sends a POST whose resource
        // path ends in "?append&position=<offset>". The append parameters appear in the resource
        // path string itself; in queryParams they are sent on the URL, and since they are not
        // subresources buildSignature does not append them a second time.
        String sHost = bucketHost(sBucketName);
        String encodedFilename = encodeObjectName(sFilename);
        String sBaseUrl = buildBaseUrl(sBucketName) + encodedFilename;

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);

        Object entity = inputStream;

        HashMap<String, Object> queryParams = new HashMap<String, Object>(4);

        Constant$RestRequest method = Constant$RestRequest.PUT;

        String sResourcePath = "/" + sBucketName + "/" + encodedFilename;

        if (bAppend) {
            method = Constant$RestRequest.POST;
            queryParams.put("append", null);
            queryParams.put("position", lOffset);
            sResourcePath += "?append&position=" + lOffset;
        }

        ClientResponse response = execute(method, sBaseUrl, sResourcePath, headers, queryParams, entity, MediaType.APPLICATION_OCTET_STREAM_TYPE, null);
        int statusCode = response.getStatus();

        if (statusCode != ClientResponse.Status.OK.getStatusCode()) {
            String msg = "[GCSManager.uploadFile] Failed to upload file named '" + sFilename + "' to bucket '" + sBucketName + "' lOffset=" + lOffset + " iLength=" + iLength;

            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, statusCode, errorCode);
        }
    }

    /**
     * Lists one folder level. The path becomes a prefix ending in "/": "docs" and "docs/" both
     * give "docs/", and "" gives no prefix. The delimiter "/" groups deeper keys into common
     * prefixes, at most 1000 keys come back per call, and sMarker continues from a previous page.
     * Every failure, including service errors from execute, is wrapped in a RestServiceException.
     */
    ListBucketResult listFiles(String sBucketName, String sPath, final String sMarker) throws RestServiceException {
        final int lMaxKeys = 1000;
        final String sDelimitter = "/";

        final String sParam_Delimitter = "delimiter";
        final String sParam_Prefix = "prefix";
        final String sParam_MaxKeys = "max-keys";
        final String sParam_Marker = "marker";

        String sPrefix;

        if (sPath.isEmpty()) {
            sPrefix = "";
        }
        else if (sPath.endsWith("/")) {
            sPrefix = sPath;
        }
        else {
            sPrefix = sPath + "/";
        }

        String sHost = bucketHost(sBucketName);
        String sBaseUrl = buildBaseUrl(sBucketName);
        String sResourcePath = "/" + sBucketName + "/";

        try {
            HashMap<String, Object> headers = new HashMap<String, Object>(4);
            headers.put("Host", sHost);

            HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
            queryParams.put(sParam_MaxKeys, lMaxKeys);
            if (!sPrefix.isEmpty()) {
                queryParams.put(sParam_Prefix, sPrefix);
            }
            queryParams.put(sParam_Delimitter, sDelimitter);
            if (sMarker != null) {
                queryParams.put(sParam_Marker, sMarker);
            }

            Object entity = null;
            MediaType requestType = null;
            MediaType responseType = MediaType.APPLICATION_XML_TYPE;

            ClientResponse response = (ClientResponse)execute(Constant$RestRequest.GET, sBaseUrl, sResourcePath, headers, queryParams, entity, requestType, responseType);

            JAXBContext jaxbContext = JAXBContext.newInstance(ListBucketResult.class);

            Unmarshaller u = jaxbContext.createUnmarshaller();

            String s = response.getEntity(String.class);
            StringReader sr = new StringReader(s);
            ListBucketResult lor;
            try {
                lor = (ListBucketResult)u.unmarshal(sr);
            }
            finally {
                sr.close();
            }

            return lor;
        }
        catch (Throwable t) {
            String msg = "[GCSManager.listFiles] Failed to list files, '" + sPath + "' to bucket=" + sBucketName + ", sPath=" + sPath + " sMarker=" + sMarker;

            throw new RestServiceException(msg, t);
        }
    }

    // Cloud Attribute related operations

    @SneakyThrows
    GCSFileAttribute getAttribute(String sBucketName, String sPath) {
        // Reads object metadata with HEAD. Last-Modified is parsed in the RFC 1123 pattern with US
        // locale, and Content-Length gives the size. A key ending in "/" is classed as DIRECTORY
        // and any other as FILE, and the CRC is always 0. Request failures and statuses other than
        // 200 both become RestServiceException.
        String sHost = bucketHost(sBucketName);
        String encodedPath = encodeObjectName(sPath);
        String sBaseUrl = buildBaseUrl(sBucketName) + encodedPath;

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);

        Object entity = null;
        HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
        MediaType requestType = null;
        MediaType responseType = MediaType.TEXT_PLAIN_TYPE;

        Constant$RestRequest method = Constant$RestRequest.HEAD;

        String sFolderNoEnd = "";
        if (sPath.isEmpty()) {
            sFolderNoEnd = "";
        }
        else {
            sFolderNoEnd = encodedPath;
        }
        String sResourcePath = "/" + sBucketName + "/" + sFolderNoEnd;

        ClientResponse response;
        try {
            response = (ClientResponse) execute(method, sBaseUrl, sResourcePath, headers, queryParams, entity, requestType, responseType);
        }
        catch (Throwable t) {
            String msg = "[GCSManager.getAttribute] Failed to get attribute for file, '" + sPath + "', in bucket=" + sBucketName;
            throw new RestServiceException(msg, t);
        }

        int iResponse = response.getStatus();
        ClientResponse.Status status = ClientResponse.Status.OK;
        if (iResponse != status.getStatusCode()) {
            String msg = "[GCSManager.getAttribute] Failed to get attribute for file, '" + sPath + "', in bucket=" + sBucketName;

            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, iResponse, errorCode);
        }

        String sLast_Modified = "Last-Modified";
        String sContent_Length = "Content-Length";

        MultivaluedMap headers2 = response.getHeaders();

        String sLastModifiedDate = (String)headers2.getFirst(sLast_Modified);
        long lastModifiedTime = DateUtil.parse(sLastModifiedDate, "EEE, d MMM yyyy HH:mm:ss z", Locale.US, timeZone).getTime();

        // Content-Length must be present; parseLong throws NumberFormatException on a null value.
        long size = Long.parseLong((String)headers2.getFirst(sContent_Length));
        String filename = PlatformFileUtil.getLastPathComponent(sPath);

        FileSystemObjectType fst;

        if (sPath.endsWith("/")){
            fst = FileSystemObjectType.DIRECTORY;
        }
        else {
            fst = FileSystemObjectType.FILE;
        }

        GCSFileAttribute gfa = new GCSFileAttribute(sPath, filename, fst, lastModifiedTime, size, 0);

        return gfa;
    }

    // Multi-part related operations

    @SneakyThrows
    String initiateMultipartUpload(String sBucketName, String sPath) {
        // Starts a resumable upload. A POST with x-goog-resumable: start must be answered with 201
        // Created, and the session is identified by the upload_id parameter in the query of the
        // Location header. For a Location query "name=x&upload_id=ABC" the loop returns "ABC". The
        // value is taken as it appears, without URL decoding.
        String sHost = bucketHost(sBucketName);
        String encodedPath = encodeObjectName(sPath);
        String sBaseUrl = buildBaseUrl(sBucketName) + encodedPath;

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);
        headers.put("x-goog-resumable", "start");

        HashMap<String, Object> queryParams = new HashMap<String, Object>(4);

        Object entity = null;
        MediaType requestType = null;
        MediaType responseType = MediaType.APPLICATION_XML_TYPE;

        String sResourcePath = "/" + sBucketName + "/" + encodedPath;

        ClientResponse response = (ClientResponse) execute(Constant$RestRequest.POST, sBaseUrl, sResourcePath, headers, queryParams, entity, requestType, responseType);

        int iResponse = response.getStatus();
        ClientResponse.Status status = ClientResponse.Status.CREATED;
        if (iResponse != status.getStatusCode()) {
            String msg = "[GCSManager.initiateMultipartUpload] Failed to initiate multipart upload for file '" + sPath + "', in bucket=" + sBucketName;

            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, iResponse, errorCode);
        }

        MultivaluedMap headers2 = response.getHeaders();

        // check Location header is null
        String location = (String)headers2.getFirst("Location");
        if (location == null) {
            String msg = "[GCSManager.initiateMultipartUpload] Location string in response should not be null, file '" + sPath + "', in bucket=" + sBucketName;

            throw new CloudException(msg);
        }

        // get upload id from "Location" string in header
        try {
            String sId = "upload_id";
            URL url = new URL(location);
            String query = url.getQuery();
            String[] params = query.split("&");
            String uploadId = null;
            for (String param : params) {
                if (param.startsWith(sId)) {
                    // Adding 1 to the name length also skips the "=" after it.
                    uploadId = param.substring(sId.length() + 1);
                    break;
                }
            }

            if (uploadId == null) {
                String msg = "[GCSManager.initiateMultipartUpload] Failed in finding upload ID from the response location, file '" + sPath + "', in bucket=" + sBucketName + ", sQuery=" + query;

                throw new CloudException(msg);
            }

            return uploadId;
        }
        catch (MalformedURLException ex) {
            String msg = "[GCSManager.initiateMultipartUpload] Error in location string of response for file '" + sPath + "', in bucket=" + sBucketName + ", location=" + location;

            throw new CloudException(msg);
        }
    }

    @SneakyThrows
    String uploadPart(String sBucketName, String sPath, int iPartNumber, String sUploadID, InputStream in, String content_range, boolean toClose) {
        String sHost = bucketHost(sBucketName);
        String encodedPath = encodeObjectName(sPath);
        String sBaseUrl = buildBaseUrl(sBucketName) + encodedPath;

        HashMap<String, Object> headers = new HashMap<String, Object>(4);
        headers.put("Host", sHost);
        headers.put("Content-Range", "bytes " + content_range);

        HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
        queryParams.put("upload_id", sUploadID);

        Object entity = in;
        MediaType requestType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
        MediaType responseType = MediaType.APPLICATION_XML_TYPE;

        String sResourcePath = "/" + sBucketName + "/" + encodedPath + "?" + "upload_id" + "=" + sUploadID;

        ClientResponse response = (ClientResponse) execute(Constant$RestRequest.PUT, sBaseUrl, sResourcePath, headers, queryParams, entity, requestType, responseType);

        int iResponse = response.getStatus();
        int iResponseFinal = ClientResponse.Status.OK.getStatusCode();
        int iResponseOver = 308;

        // A closing chunk must get 200 and any other chunk 308, which execute lets through because
        // it is below 400. For example, toClose=false with 308 passes, toClose=true with 308
        // fails, and toClose=false with 200 also fails.
        if (!(toClose && iResponse == iResponseFinal || !toClose && iResponse == iResponseOver)) {
            String msg = MessageFormat.format(
                    "[GCSManager.uploadPart] Failed to upload part, sBucketName={0} sPath={1} iPartNumber={2} sUploadID={3}",
                    sBucketName, sPath, iPartNumber, sUploadID);

            String errorCode = IConstant.GCSErrors.Undefined.name();

            throw new RestServiceException(msg, iResponse, errorCode);
        }

        MultivaluedMap headers2 = response.getHeaders();

        return (String)headers2.getFirst("ETag");
    }

    @SneakyThrows
    private ClientResponse execute(Constant$RestRequest method, String sBaseUrl, String sResourcePath, HashMap<String, Object> headers, HashMap<String, Object> queryParams, Object entity, MediaType requestType, MediaType responseType) {
        // Every REST helper ends here. Query parameters go onto the URL, with null values as empty
        // strings, and are copied for signing. Headers and the content type are set and the
        // signature is built. Then Authorization "GOOG1 <project id>:<signature>" and Date are
        // added, and the request is sent with or without an entity. Any status of 400 or more
        // becomes a RestServiceException, so callers only ever see responses below 400.
        WebResource webResource = getClient().resource(sBaseUrl);
        final HashMap<String, Object> params = new HashMap<String, Object>();

        if (queryParams != null && queryParams.size() > 0) {
            for (Map.Entry<String, Object> entry : queryParams.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();

                String sValue = value == null ? "" : value.toString();
                webResource = webResource.queryParam(key, sValue);
                params.put(key, value);// for signature
            }
        }

        WebResource.Builder wb = webResource.getRequestBuilder();

        if (requestType != null) {
            wb.type(requestType);
        }

        if (headers != null) {
            for (Map.Entry<String, Object> header : headers.entrySet()) {
                wb.header(header.getKey(), header.getValue().toString());
            }
        }

        String credentialFile = config.getCredentialFile();
        String requestAction = method.name();

        // No Content-MD5 is sent, so the checksum line of the string to sign stays empty.
        String checksum = null;
        String contentType = null;
        if (requestType != null) {
            contentType = requestType.toString();
        }
        else {
            // Without a request type the Content-Type header is used instead; no helper in this
            // class puts one in headers, so that line is empty in that case.
            contentType = (String)headers.get("Content-Type");
        }

        Date now = new Date();
        // The same formatted time goes into the string to sign and into the Date header, so both
        // carry an identical value.
        String amz_day = dateFormat.format(now);

        String sSignature = "";
        try {
            // Parameters written directly into the base URL, such as "?location" from
            // getBucketLocation3, are parsed back into params so they can be signed as
            // subresources. "k=v" pairs keep their value, and bare names get null.
            String sParams = (new URL(sBaseUrl)).getQuery();
            if (sParams != null) {
                String[] eachPairs = sParams.split("&");
                for (String eachPair : eachPairs) {
                    if (eachPair.indexOf("=") > 0) {
                        String[] eachInfo = eachPair.split("=");
                        params.put(eachInfo[0], eachInfo[1]);
                    }
                    else {
                        params.put(eachPair, null);
                    }
                }
            }

            sSignature = buildSignature(credentialFile, requestAction, checksum, contentType, amz_day, headers, sResourcePath, params);
        }
        catch (Exception ex) {
            throw new RestServiceException("[GCSManager.methodExecute] Failed to getAmzSignature", ex);
        }

        String sAuth = "GOOG1" + " " + config.getProjectId() + ":" + sSignature;

        wb.header("Authorization", sAuth);
        wb.header("Date", amz_day);

        if (responseType != null) {
            wb = wb.accept(responseType);
        }

        ClientResponse response = null;

        // GET, HEAD, DELETE and the copy and folder PUTs pass a null entity; the upload helpers
        // pass their InputStream as the request body.
        if (entity == null) {
            response = wb.method(method.name(), ClientResponse.class);
        }
        else {
            response = wb.method(method.name(), ClientResponse.class, entity);
        }

        int iResponse = response.getStatus();
        ClientResponse.Status status = ClientResponse.Status.BAD_REQUEST;

        // A 404 without a body becomes message "Not Found" with code "CLIENT_ERROR". With an XML
        // Error body, its Code and Message are used instead. A body that is not a valid Error
        // document falls back to the reason phrase and family name.
        if (iResponse >= status.getStatusCode()) {
            Response.StatusType sType = response.getStatusInfo();
            boolean hasEntity = response.hasEntity();
            if (!hasEntity) {
                String errorMessage = sType.getReasonPhrase();
                String errorCode = sType.getFamily().name();
                throw new RestServiceException(errorMessage, iResponse, errorCode);
            }
            else {
                String s = response.getEntity(String.class);
                try {
                    JAXBContext jaxbContext = JAXBContext.newInstance(Error.class);

                    Unmarshaller u = jaxbContext.createUnmarshaller();

                    StringReader sr = new StringReader(s);
                    Error restError;
                    try {
                        restError = (Error)u.unmarshal(sr);
                    }
                    finally {
                        sr.close();
                    }

                    String errorMessage = restError.getMessage();
                    String errorCode = restError.getCode();

                    throw new RestServiceException(errorMessage, iResponse, errorCode);
                }
                catch (JAXBException jex) {
                    String errorMessage = sType.getReasonPhrase();
                    String errorCode = sType.getFamily().name();
                    throw new RestServiceException(errorMessage, iResponse, errorCode);
                }
            }
        }

        return response;
    }

    @SneakyThrows
    private static String buildSignature(String key, String method, String checksum, String contentType, String dateValue, HashMap<String, Object> headers, String cannonicalizedResource, HashMap<String, Object> queryParams) {
        // Builds the string to sign line by line: method, checksum, content type, date, each
        // x-goog- header as "name:value", then the resource path plus any subresource parameters.
        // It returns the Base64 of the HMAC-SHA1 of that string under key. A DELETE of "a.txt" in
        // bucket "b" signs "DELETE\n\n\n<date>\n/b/a.txt".
        StringBuilder sb = new StringBuilder(1024);

        sb.append(method).append("\n");
        if (checksum == null) {
            sb.append("\n");
        }
        else {
            sb.append(checksum).append("\n");
        }
        if (contentType == null) {
            sb.append("\n");
        }
        else {
            sb.append(contentType).append("\n");
        }
        sb.append(dateValue).append("\n");

        // Only x-goog- headers take part, with names lowercased and sorted by the TreeMap. Names
        // that differ only in case merge into one line with comma-joined values. For copySmallFile
        // the lines are "x-goog-copy-source:/b/<src>" and then "x-goog-metadata-directive:COPY".
        TreeMap sortedHeaders = new TreeMap();
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            String sKey = entry.getKey().toLowerCase(Locale.US);
            if (!sKey.startsWith("x-goog-")) {
                continue;
            }

            String sValue = entry.getValue().toString().trim();
            boolean found = false;
            for (Map.Entry<String,Object> eachHeaderE : ((Set<Map.Entry>)sortedHeaders.entrySet())) {
                if (eachHeaderE.getKey().equals(sKey)) {
                    eachHeaderE.setValue((String)eachHeaderE.getValue() + "," + sValue);
                    found = true;
                    break;
                }
            }
            if (!found) {
                sortedHeaders.put(sKey, sValue);
            }
        }

        for (Map.Entry<String, Object> entry : ((Set<Map.Entry>)sortedHeaders.entrySet())) {
            String key0 = entry.getKey();
            String value0 = (String)entry.getValue();

            sb.append(key0).append(":").append(value0).append("\n");
        }

        sb.append(cannonicalizedResource);

        // Parameter names are sorted, and only those in SUBRESOURCE_SET are appended, the first
        // after "?" and the rest after "&", each URL-encoded as UTF-8. For params {location=null,
        // max-keys=1000} only "?location" is appended.
        if (queryParams.size() > 0) {
            final ArrayList<String> keyList = new ArrayList(queryParams.keySet());
            Collections.sort(keyList);
            boolean firstParam = true;
            for (int i = 0; i < keyList.size(); i++) {
                String key0 = (String)keyList.get(i);
                if (SUBRESOURCE_SET.contains(key0)) {
                    if (firstParam) {
                        sb.append("?");
                        firstParam = false;
                    }
                    else {
                        sb.append("&");
                    }
                    sb.append(URLEncoder.encode(key0, "UTF8"));

                    Object value = queryParams.get(key0);

                    String sValue = value == null ? "" : value.toString();
                    // Null and empty values both produce the bare name with no "=".
                    if (sValue != null && !"".equals(sValue)) {
                        String b = URLEncoder.encode(sValue, "UTF8");
                        sb.append("=").append(b);
                    }
                }
            }
        }

        String result = sb.toString();
        byte[] hmac = hmacSha1(result, key);
        String encode64hex = Base64Codec.encode(hmac);
        return encode64hex;
    }

    /**
     * Computes the raw 20-byte HMAC-SHA1 of data under the key's bytes. Both strings are converted
     * with getBytes() without a charset, so the JVM default encoding decides which bytes are
     * signed.
     */
    private static byte[] hmacSha1(String data, String secretKey) throws InvalidKeyException, NoSuchAlgorithmException {
        String HMAC_SHA1_ALGORITHM = "HmacSHA1";
        SecretKeySpec signingKey = new SecretKeySpec(secretKey.getBytes(), HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(signingKey);
        byte[] result = mac.doFinal(data.getBytes());

        return result;
    }
}
