package com.ixdaria.afc.cloud.office365.outlook.contact;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotAFileException;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.Contact;
import com.ixdaria.afc.cloud.microsoft.graph.resource.contact.ContactFolder;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.office365.outlook.OutlookManager;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.afc.io.ReadAheadInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.codec.UrlEncoder;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Maps Outlook contact folders onto directories (nested as the mailbox nests them) and contacts onto
 * files; contacts may also sit at the root (the user's default contacts). No delete, no rename, no
 * recycle bin. Written for the v10 client from the flattened ContactManager body, in the shape of
 * CalendarManager (the sibling OutlookManager builds the same way).
 */
public class ContactManager extends AbstractCachedCloudManager
{
    private final static boolean debugEnabled = IConstant.debug || outlookDebug || outlookContactDebug;
    private final CloudConnection accessInfo;
    final ContactClient contactClient;

    public ContactManager(CloudConnection accessInfo, RestClient restClient, File tmpWorkingDir, RuntimeContext runtimeCtx,
                          CloudOptions cloudOptions, ThrottleSetting iSetting, boolean bCache) throws CloudException
    {
        super(tmpWorkingDir, runtimeCtx, cloudOptions, iSetting, new ContactPathValidator(ContactManager.class.getSimpleName()));

        // Any failure here calls shutdown before rethrowing, so a half-built manager is released.
        // A CloudException passes through unchanged; anything else is wrapped.
        try
        {
            this.accessInfo = accessInfo;
            pathResolver.setStore(this);
            // The service-level cache is never used by a read-only (restore) manager, whatever bCache says.
            contactClient = new ContactClient(restClient, accessInfo, this, null, debugEnabled, cloudOptions, !isReadOnly() && bCache);

            fileCache = attributeCache = new ContactAttributeCache(this, this, ContactAttribute.class, 32);
        }
        catch (Throwable t)
        {
            this.shutdown();
            throw t instanceof CloudException ? (CloudException) t : new CloudException("Failed to create ContactManager. Error=" + MessageUtil.getErrorMessage(t, true), t);
        }
    }

    protected ContactClient getClient2()
    {
        return contactClient;
    }

    protected ContactAttributeIterator newContactIterator(String pPath, boolean pRecursive, boolean pTreeLayout, boolean pIncludeFiles, boolean pIncludeFolders, String pId, boolean pListFilesWithoutPermission, String pParentId, SyncOptions pSyncOption) throws CloudException
    {
        if (verbose)
        {
            System.out.println(MessageUtil.format(pPath + " (" + pId + ")"));
        }

        long startTime = timing ? System.nanoTime() : 0;

        try
        {
            // lazy: the listing happens in the iterator's load
            return new ContactAttributeIterator(pId, pPath, pParentId, this);
        }
        catch (Throwable e)
        {
            String msg = "Failed to list path: " + pPath + ". Error: " + e;
            throw new CloudException(MessageUtil.format(msg), e);
        }
        finally
        {
            if (timing)
            {
                long endTime = System.nanoTime();
                System.out.println("[" + MessageUtil.getCaller() + "] takes " + ((endTime - startTime) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    protected FileAttribute getFileAttributeById(Object oFileId, String sPath, boolean bIsDir) throws RestClientException
    {
        return getFileAttributeDirectFromCloud(oFileId, sPath, bIsDir);
    }

    protected ContactAttribute getFileAttributeDirectFromCloud(Object oFileId, String sPath, boolean bIsDir) throws RestClientException
    {
        if (oFileId == null) throw new IllegalArgumentException("[ContactManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + bIsDir);

        // A folder or contact that is missing gives null, not an exception.
        if (bIsDir)
        {
            ContactFolder folder = contactClient.getContactFolder((String) oFileId);
            return folder != null ? new ContactAttribute(folder) : null;
        }
        else
        {
            Contact contact = contactClient.getContact((String) oFileId);
            return contact != null ? new ContactAttribute(contact.getParentFolderId(), contact) : null;
        }
    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        return accessInfo;
    }

    @Override
    public boolean deleteFromCloud(RecycleBin$Option pOption, String pSrcDir, String pName, FileSystemObjectType pFileSysObjType)
    {
        return false;
    }

    @Override
    protected boolean deleteDirectFromCloud(Object oParentId, String sName, boolean bIsDir)
    {
        return false;
    }

    @Override
    protected boolean isDebugEnabled()
    {
        return debugEnabled;
    }

    @Override
    public boolean isNativeRecycleSupported()
    {
        return false;
    }

    @Override
    public InputStream getInputStream(String sDir, String sName) throws CloudException, NotAFileException
    {
        // The isFile check runs only when sDir is non-null.
        if (sDir != null && !isFile(sDir, sName)) throw new NotAFileException("Target is not a file, sParent=" + sDir + ", sName=" + sName);

        try
        {
            // sName is the URL-encoded contact id built by ContactAttribute, so it is decoded back
            // to the id.
            InputStream input = contactClient.openContactStream(UrlEncoder.decode(sName));

            if (isThrottleEnabled())
            {
                ProgressInputStream planktonInput = new ProgressInputStream(input, storageOptions);
                CloudInputStream cin = new CloudInputStream(planktonInput, eventDispatcher);
                return new ReadAheadInputStream(cin, 262144);
            }
            else
            {
                return new CloudInputStream(input, eventDispatcher);
            }
        }
        catch (Throwable e)
        {
            String msg = "Failed to getInputStream of file: " + getFullPath(sDir, sName) + "; Error: " + e;
            throw new CloudException(msg, e);
        }
    }

    @Override
    public OutputStream getOutputStream(String sTargetDir, String sTargetName) throws CloudException
    {
        String method = "ContactManager.getOutputStream";
        long startTime = timing ? System.nanoTime() : 0;

        String dir = pathResolver.convertPath(sTargetDir);
        // A path that does not convert is the root; root contacts carry no parent folder id.
        if (dir == null) dir = "";
        String name = pathResolver.validate(dir, sTargetName);

        if (name == null)
        {
            String msg = "Null target file name.";
            logMessage(method, msg);
            throw new CloudException(MessageUtil.format(method, msg));
        }

        if ("".equals(name))
        {
            String msg = "Empty target file name.";
            logMessage(method, msg);
            throw new CloudException(MessageUtil.format(method, msg));
        }

        checkNotImmutable(method, sTargetDir, sTargetName);

        if (verbose)
        {
            logMessage(method, name);
        }

        try
        {
            // Create parent dirs (if needed)
            if (!dir.isEmpty() && !exists(dir))
            {
                mkdirs(dir);
            }

            ContactAttribute parentAttr = null;
            if (!dir.isEmpty())
            {
                // mkdirs must have put the parent in the cache; a missing entry aborts the upload.
                parentAttr = (ContactAttribute) attributeCache.getAttribute(dir);
                if (parentAttr == null || !parentAttr.exists())
                {
                    String msg = "Failed to get parent attribute from cache, sTargetDir: " + dir;
                    logMessage(method, msg);
                    throw new CloudException(MessageUtil.format(method, msg));
                }
            }

            String parentFileId = parentAttr == null ? null : parentAttr.getFileId();
            // The caller writes into the returned pipe. A separate thread reads the other end and
            // uploads it as a contact, so this method returns before the upload ends.
            PipeOutputStream pipe = new PipeOutputStream(true);
            ContactWriteTask writeTask = new ContactWriteTask(this, pipe, parentFileId, sTargetDir, name);
            new Thread(writeTask, method + ": " + name).start();

            return pipe;
        }
        finally
        {
            if (timing)
            {
                long endTime = System.nanoTime();
                System.out.println(MessageUtil.format(method, "Takes " + ((endTime - startTime) / 1000000) + "ms to complete."));
            }
        }
    }

    /**
     * Creates the folder and any missing parents. Returns true for "" and when this call created the
     * leaf; false when it exists already (or the server reports it exists). A null path throws.
     */
    @Override
    public boolean mkdirs(String sDir) throws CloudException
    {
        String method = "ContactManager.mkdirs";
        String msg = "[" + method + "] ";

        if (verbose)
        {
            System.out.println(msg + sDir);
        }

        long startTime = timing ? System.nanoTime() : 0;

        if (sDir == null)
        {
            String msg1 = "Directory cannot be null.";
            logMessage(method, msg1);
            throw new CloudException(msg + msg1);
        }
        else if ("".equals(sDir))
        {
            return true;
        }

        final String SEPARATOR = getSeparator();

        String dir = pathResolver.convertPath(sDir);
        dir = (dir != null) ? dir : "";

        // remove the trailing separator
        if (dir.endsWith(SEPARATOR))
        {
            dir = dir.substring(0, dir.length() - 1);
        }

        String parentDir = FileUtil.getParent(dir);
        String name = FileUtil.getName(dir);
        if (parentDir == null)
        {
            parentDir = "";
        }

        boolean cacheCreated = false;
        boolean cacheRequested = false;
        try
        {
            if (exists(parentDir, name))
            {
                return false;
            }

            // mkdirs parent dir
            mkdirs(parentDir);

            String parentFolderId = null;
            if (!parentDir.isEmpty())
            {
                ContactAttribute parent = (ContactAttribute) attributeCache.getAttribute(parentDir);
                if (parent == null || !parent.exists())
                {
                    throw new CloudException(msg + "Abnormal parent path not exists: " + parentDir);
                }
                if (parent.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY)
                {
                    throw new CloudException(msg + "Parent path is not directory, path: " + parentDir);
                }
                parentFolderId = parent.getFileId();
            }

            String folderName = OutlookManager.translateName(name);

            if (eventDispatcher != null)
            {
                eventDispatcher.markCreating(dir);
            }

            ContactFolder folder = contactClient.createContactFolder(parentFolderId, folderName);
            // Set only after creation succeeds, so an earlier failure leaves the cache untouched.
            cacheRequested = true;
            ContactAttribute attr = new ContactAttribute(folder);
            cacheCreated = attributeCache.addAttribute(parentDir, attr, true);

            return true;
        }
        catch (RestClientException e)
        {
            if ("ErrorFolderExists".equals(e.getErrorCode()))
            {
                // made concurrently: counts as existing, and the parent cache entry is dropped below
                cacheRequested = true;
                logError(method, "Folder exists :" + sDir, e);
                return false;
            }
            else
            {
                String msg1 = "Failed to mkdirs: " + sDir + ". Reason= " + e;
                logError(method, msg1, e);
                throw new CloudException(msg + msg1, e);
            }
        }
        catch (Throwable t)
        {
            String msg1 = "Failed to mkdirs, path: " + sDir + ", (" + t.getClass().getSimpleName() + ": " + t + ")";
            logError(method, msg1, t);
            throw new CloudException(msg + msg1, t);
        }
        finally
        {
            if (!cacheCreated && cacheRequested)
            {
                // the new folder is not in the cache, so drop the cached parent entry
                attributeCache.invalidate(parentDir);
            }

            if (timing)
            {
                long endTime = System.nanoTime();
                System.out.println(msg + "takes " + ((endTime - startTime) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName)
    {
        throw new UnsupportedOperationException("[ContactManager.renameTo] Not supported");
    }

    @Override
    @lombok.SneakyThrows
    protected FileAttributeIterator listFiles(String sPath, boolean pRecursive, boolean pTreeLayout, boolean pIncludeFiles, boolean pIncludeFolders, String pId, boolean pListFilesWithoutPermission, String pParentId, SyncOptions pSyncOption)
    {
        return newContactIterator(sPath, pRecursive, pTreeLayout, pIncludeFiles, pIncludeFolders, pId, pListFilesWithoutPermission, pParentId, pSyncOption);
    }
}
