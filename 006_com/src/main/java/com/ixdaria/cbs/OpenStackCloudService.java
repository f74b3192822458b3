/*
 * Answers file-attribute lookups against one container of an OpenStack object store, and reports
 * the cloud name as the working directory. Each lookup goes through the storage client, and the
 * returned storage object is mapped onto a FileAttribute. Any failure is wrapped in a
 * CloudException whose message includes the path and, for REST errors, the HTTP status. Lookups by
 * file ID are rejected outright.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.restclient.StorageObject;

/**
 * <p>
 * This class provides services to OpenStack-based cloud.
 * </p>
 */
public class OpenStackCloudService
    implements IConstant, com.ixdaria.afc.cloud.FileAccessor
{

    /**
     * The object storage service
     */
    private OpenStackStorageService client;

    /**
     * Authentication information
     */
    private OpenStackManager account;

    /**
     * Container (bucket) to access
     */
    private String containerName;

    /**
     * Cloud name cached by getWorkingDir; it stays null until the first call.
     */
    private String cloudName;

    /**
     * The bucket name becomes the container that every lookup in this class is made against.
     */
    public OpenStackCloudService(final OpenStackStorageService client, final OpenStackManager account, String strBucket) {
        this.client = client;
        this.account = account;
        containerName = strBucket;
    }

    @Override
    public String getWorkingDir() {
        // The access info is only asked again while the cached value is still null, for example
        // when it returned null before.
        if (cloudName == null) {
            cloudName = account.getAccessInfo().getCloudName();
        }
        return cloudName;
    }

    /**
     * Synchronized, so lookups on the same instance run one at a time. The result is null when the
     * client finds no object at the path.
     */
    @Override
    synchronized public FileAttribute getFileAttribute(final String sPath)
        throws CloudException
    {
        // The timer is started only when timing output is on; otherwise it stays 0 and is never
        // read.
        long lTimer = DEBUG_TIMING ? System.nanoTime() : 0,
                lDuration;
        final String sMethod = "[" + "OpenStackCloudService.getFileAttribute" + "] ";
        if (sPath == null) {
            final String sExpt = sMethod + " null file name";
            if (DEBUG)
                System.out.println(sExpt);
            throw new CloudException(sExpt);
        }

        FileAttribute attr = null;
        try {
            final StorageObject obj = this.client.getStorageObject(containerName, sPath);
            if (obj != null) {
                // A missing modification date becomes 0. A folder object maps to DIRECTORY and
                // anything else maps to FILE.
                attr = new FileAttribute(obj.getName(),
                        obj.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE,
                        obj.getModifiedDate() == null ? 0 : obj.getModifiedDate().getTime(),
                        obj.getSize(), 0);
            }
            return attr;
        } catch (final com.ixdaria.afc.cloud.restclient.RestServiceException e) {
            String sExpt = "Failed to get file attribute, sPath: " + sPath;
            sExpt = sMethod + sExpt + ", Http code: " + e.getStatusCode() + ", " + e.getMessage();
            if (DEBUG) {
                System.out.println(sExpt);
                e.printStackTrace();
            }
            throw new CloudException(sExpt, e);
        } catch (final Exception e) {
            // The exception class name is added to the message, since the message alone may not
            // identify the failure.
            String sExpt = "Failed to get file attribute, sPath: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            sExpt = sMethod + sExpt;
            if (DEBUG) {
                System.out.println(sExpt);
                e.printStackTrace();
            }
            throw new CloudException(sExpt, e);
        } finally {
            if (DEBUG_TIMING) {
                lDuration = System.nanoTime() - lTimer;
                // The elapsed nanoseconds are divided down to whole milliseconds, so 2,500,000 ns
                // prints as 2ms.
                System.out.println(sMethod + "takes " + (lDuration / 1000000) + "ms to complete.");
            }
        }
    }

    /**
     * Looking up a file attribute by file ID is not supported for OpenStack.
     *
     * @throws CloudException always
     */
    @Override
    public FileAttribute getFileAttribute(String sPath, String sFileId) throws CloudException {
        throw new CloudException("[" + "OpenStackCloudService.getFileAttribute] File ID is not supported for OpenStack service!");
    }
}
