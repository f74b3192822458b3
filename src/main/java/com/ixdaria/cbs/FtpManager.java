/*
 * Adapts an FtpService connection to AbstractCachedCloudManager so the cloud layer can read,
 * write, list, rename, delete and time-stamp files on an FTP server. The constructor builds the
 * retry controller first, hands it to FtpService.create, then sets up two attribute caches, and
 * shuts down before rethrowing if any step fails. Stream methods open FTP streams through the
 * connection and wrap them for event reporting, adding throttling and a 256 KiB buffer when
 * throttled. Directory, rename and delete methods call the server and then add, update, remove or
 * invalidate entries in attributeCache. Public file operations take the manager's monitor,
 * directly or through the overload they delegate to, so they reach the shared connection one at a
 * time.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.CloudOutputStream;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.ftp.FtpFileAttribute;
import com.ixdaria.afc.cloud.ftp.FtpFileIterator;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpManager extends AbstractCachedCloudManager
{
	/**
	 * Fixed when the class loads, from the global cloud debug flag or the FTP one. The same flag is also handed to
	 * FtpService.create.
	 */
	public static final boolean debugEnabled = IConstant.debug || IConstant.ftpDebug;

	/**
	 * The connect and data (read) timeouts FtpService sets on its clients: the values the v7 FtpManager set (10 s, 2 min).
	 */
	static final int connectTimeoutMillis = 10000;
	static final int readTimeoutMillis = 120000;

    /**
     * Assigned only after FtpService.create returns; if the constructor fails before that, the
     * field is still null when shutdown runs, which the null check in shutdown allows for.
     */
    private final FtpService connection;
    /**
     * Backs lookupAttribute, and so getFileAttributeById, with lookups keyed by path alone; it is
     * a separate object from the inherited attributeCache built in the constructor.
     */
    private FtpAttributeCache attrCache;
    private CloudAccessInfo accessInfo = null;

    /**
     * Set only by mkdirs(null) after makeTopDir completes without throwing; once true, makeTopDir
     * returns at once at every depth of its recursion.
     */
    private boolean topDirCreated = false;

    @SneakyThrows
    public FtpManager(CloudAccessInfo accessInfo, File tempDir, RuntimeContext scheduler, CloudOptions eventHandler, ThrottleSetting ioProgress, boolean afcOptCache) throws CloudException2
    {
        // The validator reports no path prefix: usesPathPrefix is false and getPathPrefix returns
        // null.
        super(tempDir, scheduler, eventHandler, ioProgress, new FilePathValidator(FtpManager.class.getSimpleName())
        {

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

        try
        {
            // Built before the connection because FtpService.create takes it as an argument; see
            // createSourceInfo for when its caching is switched on.
            CloudCacheRetryController sourceInfo = createSourceInfo(afcOptCache);
            pathResolver.attach(this);

            this.accessInfo = accessInfo;

            // Log prefix that names the calling thread, for example "[main][FtpManager.init] "
            // when run on the main thread.
            String methodInfo = "[" + Thread.currentThread().getName() + "][FtpManager.init] ";

            if (isDebugEnabled())
            {
                logMessage(methodInfo + DateUtil.getLogTime(Locale.US) + " begin getFtp()...");
            }

            try
            {
                this.connection = FtpService.create(accessInfo, sourceInfo, debugEnabled);

                this.attrCache = new FtpAttributeCache(this);
            }
            catch (CloudServiceException e)
            {
                throw e;
            }
            catch (Throwable t)
            {
                String errMsg = MessageFormat.format(methodInfo + "Failed to initialize FTPClient. Error=''{0}''", t.getMessage());
                throw new CloudException2(errMsg, t);
            }


            // createIterator is overridden to reach listDirectory through listFtpChildren, so
            // listings this cache requests come from listDirectFromCloud with the base path
            // applied.
            this.attributeCache = new CloudCache<FtpFileAttribute, FtpFileIterator>(this, FtpFileAttribute.class, false)
            {
                protected FtpFileIterator listFtpChildren(String sCbsPath, String sCloudPath, boolean bIncludeFiles, boolean bIncludeDirs, boolean bIncludeHidden, String sDoNotListDirectChildrenInList, FileListOption syncOpt)
                {
                    return listDirectory(sCloudPath, bIncludeFiles, bIncludeDirs, true, true, sCbsPath, bIncludeHidden, sDoNotListDirectChildrenInList, syncOpt);
                }

                @Override
                protected FileAttributeIterator createIterator(String sCbsPath, String sCloudPath, boolean bIncludeFiles, boolean bIncludeDirs, boolean bIncludeHidden, String sDoNotListDirectChildrenInList, FileListOption syncOpt)
                {

                    return listFtpChildren(sCbsPath, sCloudPath, bIncludeFiles, bIncludeDirs, bIncludeHidden, sDoNotListDirectChildrenInList, syncOpt);
                }
            };
        }
        catch (CloudException e)
        {
            // shutdown the client connection here
            shutdown();
            // Rethrown as is after shutdown has run; any other throwable is wrapped below into a
            // CloudException whose text includes MessageUtil's error message and which keeps the
            // cause.
            throw e;
        }
        catch (Throwable t)
        {
            // shutdown the client connection here
            shutdown();

            throw new CloudException("Failed to create FtpManager. Error=" + MessageUtil.getErrorMessage(t, true), t);
        }
    }

    public CloudAccessInfo getAccessInfo()
    {
        return accessInfo;
    }

    /**
     * Shut down and close the connection to this cloud.
     */
    @Override
    public void shutdown()
    {
        // The inherited shutdown runs before the FTP connection's own shutdown.
        super.shutdown();

        if (connection != null)
        {
            connection.shutdown();
        }
    }

    /**
     * Gets an input stream to read the given file.
     * 
     * @param sParent
     *                a String, the parent directory under which the file will reside under.
     * @param sName
     *                a String, the name of the file
     * @returns an InputStream, the input stream to read data from the file.
     */
    @Override
    public synchronized InputStream getInputStream(String sParent, String sName)
    {
        // Passes -1L as lFileSize; the value reaches connection.retrieveFileStream unchanged, just
        // as a caller-given size would.
        return getInputStream(sParent, sName, -1L);
    }

    /**
     * Synchronized, so opening a download cannot interleave with another manager call on the same
     * connection.
     */
    @SneakyThrows
    public synchronized InputStream getInputStream(String sParent, String sName, long lFileSize)
    {
        String sMethodName = "[" + Thread.currentThread().getName() + "][FtpManager.getInputStream] ";

        if (isDebugEnabled())
        {
            logMessage(MessageFormat.format(sMethodName + "Getting input stream for file sParent=''{0}'' sName=''{1}'' lFileSize=''{2}''", sParent, sName, lFileSize));
        }

        // getFullPath joins parent and name into the path the connection receives; the raw
        // arguments appear only in log and error text.
        String sCbsPath = getFullPath(sParent, sName);
        if(infoDebug){
            logMessage(sMethodName + sCbsPath);
        }
        // Open the FTP stream
        InputStream ftpStream = null;
        // Any failure here, checked or unchecked, becomes a CloudException whose message lists
        // parent, name and size and which keeps the original as cause.
        try
        {
            ftpStream = connection.retrieveFileStream(sCbsPath, lFileSize);

        }
        catch (Throwable t)
        {

            String sErrMsg = MessageFormat.format(sMethodName + "Failed to obtain input stream for file sParent=''{0}'' sName=''{1}'' lFileSize=''{2}''", sParent, sName, lFileSize);
            throw new CloudException(sErrMsg, t);
        }

        // Throttled reads nest ThrottledInputStream inside CloudInputStream inside a 262,144-byte
        // (256 KiB) BufferedInput; unthrottled reads get only the CloudInputStream wrapper, with
        // no extra buffer.
        if (isThrottled())
        {
            ThrottledInputStream newstream = new ThrottledInputStream(ftpStream, throttle);
            CloudInputStream cis = new CloudInputStream(newstream, eventHandler);
            return new BufferedInput(cis, 262144);
        }
        else
        {
            return new CloudInputStream(ftpStream, eventHandler);
        }
    }

    @Override
    public synchronized OutputStream getOutputStream(String sParent, String sName)
    {
        // Delegates with a pre-extend size of 0 to createOutputStream, which moves on to the four-
        // and then five-argument getOutputStream, each step adding false for the next flag.
        return createOutputStream(sParent, sName, 0L);
    }

    @Override
    public OutputStream createOutputStream(String sParent, String sName, long lPreExtendFileSize)
    {
        return getOutputStream(sParent, sName, lPreExtendFileSize, false);
    }

    public OutputStream getOutputStream(String sParent, String sName, long lPreExtendFileSize, boolean bUseTemporaryName)
    {
        return getOutputStream(sParent, sName, lPreExtendFileSize, bUseTemporaryName, false);
    }

    /**
     * Java monitors are reentrant, so the nested mkdirs call below, itself synchronized, runs on
     * the lock this thread already holds.
     */
    @SneakyThrows
    public synchronized OutputStream getOutputStream(String sParent, String sName, long lPreExtendFileSize, boolean bUseTemporaryName, boolean bAppend)
    {
        String sMethodName = "[" + Thread.currentThread().getName() + "][FtpManager.getOutputStream] ";

        // Runs before anything else, so if the check throws, no directory has been made and no
        // stream opened.
        checkNotImmutable("FtpManager.getOutputStream", sParent, sName);

        if (isDebugEnabled())
        {
            logMessage(MessageFormat.format(sMethodName + "Getting output stream for file sParent=''{0}'' sName=''{1}'' lPreExtendFileSize=''{2}'' bAppend=''{3}''", sParent, sName, lPreExtendFileSize, bAppend));
        }
        // Check if directory exist first.
        if (!"".equals(sParent) && !directoryExists(sParent))
        {
            logError("FtpManager.getOutputStream", sParent, new Exception("Target directory not exist"));
            mkdirs(sParent);
        }

        String sCbsPath = getFullPath(sParent, sName);

        // sToValidate is the joined parent and name, while sCbsPath is the full path for the
        // server; CloudOutputStream receives the joined form together with FtpFileAttribute.class.
        String sToValidate = joinPath(sParent, sName);

        if(infoDebug){
                logMessage(sMethodName + sCbsPath);
        }
        // Open the FTP stream.
        OutputStream ftpStream = null;
        // Any throwable from opening the upload is turned into a CloudException naming parent,
        // name, pre-extend size and bAppend, with the cause kept.
        try
        {
            ftpStream = connection.storeFileStream(sCbsPath, lPreExtendFileSize);
        }
        catch (Throwable t)
        {
            String sErrMsg = MessageFormat.format(sMethodName + "Failed to obtain output stream for file sParent=''{0}'' sName=''{1}'' lPreExtendFileSize=''{2}'' bAppend=''{3}''", sParent, sName, lPreExtendFileSize, bAppend);
            throw new CloudException(sErrMsg, t);
        }

        // Throttled writes nest ThrottledOutputStream inside CloudOutputStream inside a
        // 262,144-byte BufferedOutput; unthrottled writes get only the CloudOutputStream.
        if (isThrottled())
        {
            ThrottledOutputStream newstream = new ThrottledOutputStream(ftpStream, throttle);
            CloudOutputStream tos = new CloudOutputStream(newstream, eventHandler, this, FtpFileAttribute.class, sToValidate);
            return new BufferedOutput(tos, 262144);
        }
        else
        {

            return new CloudOutputStream(ftpStream, eventHandler, this, FtpFileAttribute.class, sToValidate);
        }
    }

    /**
     * Creates sDirPath and its missing ancestors top down: each level lists its parent on the
     * server, returns if the directory is already there, else recurses on the parent and then
     * creates itself. For example, if FileUtil.getParent gives "/a" for "/a/b" and "/a" holds a
     * directory b, the call returns after one listing; if not, "/a" is handled first and then
     * "/a/b" is made.
     */
    @SneakyThrows
    private synchronized void makeTopDir(String sDirPath)
    {
        String sMethodName = "[" + Thread.currentThread().getName() + "][FtpManager.mkTopDir] ";

        // Checked at every level of the recursion, so once mkdirs has recorded success no listing
        // is made at all.
        if (topDirCreated)
        {
            return;
        }

        // The recursion stops at null, "/" or ".", which are never created.
        if ((sDirPath == null) || "/".equals(sDirPath) || ".".equals(sDirPath))
        { // series has reached top
            return;
        }

        String sParent = FileUtil.getParent(sDirPath);
        String sDir = FileUtil.getName(sDirPath);


            // Read straight from the server rather than attributeCache: non-recursive, with
            // bListWithFile false and bPathAsPassed true, because sParent already carries the base
            // path from mkdirs.
            FtpFileIterator oList = listDirectFromCloud(sParent, false, false, true);
            if (oList != null)
            {
                try
                {
                    while (oList.hasNext())
                    {
                        FileAttribute oAttr = oList.nextAttribute();
                        // Any entry whose type is not FILE counts as a match, so a directory entry
                        // with the same name ends this level.
                        if ((oAttr.getFileSystemObjectType() != FileSystemObjectType.FILE) && oAttr.getName().equals(sDir))
                        { // has the directory
                            return;
                        }
                    }
                }
                finally
                {
                    // Closed in finally so the iterator is released even when a match returns
                    // early.
                    oList.close();
                }
            }

        // hasn't the directory. try to find for next level and call this method
        // to make this parent level first
        makeTopDir(sParent);
        // then create the directory in this level
        if (isDebugEnabled())
        {
            logMessage(sMethodName + DateUtil.getLogTime(Locale.US) + " begin getFtp()...");
        }

        // A second check, made after the parents exist; when exists reports the directory,
        // makeDirectory is not called.
        if (exists(sDirPath)) return;

        connection.makeDirectory(sDirPath);
    }

    /**
     * Returns false when the target already exists, otherwise the result of
     * connection.makeDirectory. Missing parents are made first by recursion, which ends at
     * mkdirs(null) for the top directory; for "x/y" with nothing present, mkdirs("x") runs before
     * "x/y" is made.
     */
    @Override
    @SneakyThrows
    public synchronized boolean mkdirs(String sCbsPath)
    {
        // Timing starts only when performDebug is set; the finally block logs the nanoTime
        // difference divided by 1,000,000 as whole milliseconds, so 3,999,999 ns logs 3ms.
        long lProfileStart = performDebug ? System.nanoTime() : 0;

        String sMethodName = "[" + Thread.currentThread().getName() + "][FtpManager.mkdirs] ";


        // A null path means the top directory. topDirCreated is set only on success, so a failed
        // attempt is tried again on a later call.
        if (sCbsPath == null)
        {
            // withBasePath is given null here; its result is the cloud path makeTopDir walks up
            // from.
            String sCloudPath = withBasePath(sCbsPath);
            try
            {
                makeTopDir(sCloudPath);
                topDirCreated = true;
                return true;
            }
            catch (Throwable t)
            {
                String sErrMsg = MessageFormat.format(sMethodName + "Failed to make top directory ''{0}''", sCloudPath);
                throw new CloudException(sErrMsg, t);
            }
        }

        if(infoDebug){
            logMessage("[FtpManager.mkdirs] " + sCbsPath);
        }

        // Remove '/' at the end for target path if it exists
        if (sCbsPath.endsWith(FileUtil.getFileSeparatorString(sCbsPath)))
        {
            sCbsPath = sCbsPath.substring(0, sCbsPath.length() - 1);
        }

        String sParent = FileUtil.getParent(sCbsPath);
        String sName = FileUtil.getName(sCbsPath);

        // An existing file or directory of that name returns false without touching the server, so
        // false alone does not mean the server failed.
        if (exists(sParent, sName))
        {
            return false;
        }

        // Check if directory exist first.
        if (sParent == null)
        {
            // A null parent means the target sits at the top, so the top directory is made first;
            // any other parent is made only when directoryExists reports it missing.
            mkdirs(sParent);
        }
        else if (!directoryExists(sParent))
        {
            mkdirs(sParent);
        }

        if (isDebugEnabled())
        {
            logMessage(sMethodName + DateUtil.getLogTime(Locale.US) + " begin getFtp()...");
        }

        // Create the directory
        try
        {
        	// The server path gets the base path, and the event handler is told about it through
        	// onMakeDirectory before the directory is created.
        	String sNewToValidate = withBasePath(sCbsPath);
            if (eventHandler != null){
            	eventHandler.onMakeDirectory(sNewToValidate);
            }
            
            boolean result = connection.makeDirectory(sNewToValidate);

            // The cached entry is built from the name, FileSystemObjectType.getInstance(0) and
            // zero for each remaining numeric field, then added under sParent in attributeCache.
            FileAttribute oArrtTmp = new FileAttribute(sName, FileSystemObjectType.getInstance(0), 0L, 0L, 0);
            FtpFileAttribute oAttr = new FtpFileAttribute(oArrtTmp);

            attributeCache.addAttribute(sParent, oAttr, true);

            return result;
        }
        catch (CloudException e)
        {
            // A CloudException passes through; any other throwable becomes a CloudException whose
            // message carries the cause's message text but not the cause itself.
            throw e;
        }
        catch (Throwable t)
        {
            String sErrMsg = MessageFormat.format(sMethodName + "Failed to make directory ''{0}''. Reason = ''{1}''", sCbsPath, t.getMessage());
            throw new CloudException(sErrMsg);
        }
        finally
        {
            if (performDebug)
            {
                logMessage("[FtpManager.mkdirs] takes " + (System.nanoTime() - lProfileStart) / 1000000 + "ms to complete.");
            }


        }
    }


    /**
     * Renames a file in the cloud.
     * 
     * @param sFromParent
     *                a String, the parent directory which contains the file to be renamed.
     * @param sFromName
     *                a String, the name of the file to be renamed.
     * @param sToParent
     *                a String, the name of the parent directory where the file is moved to.
     * @param sToName
     *                a String, the new name of the file.
     * @return a boolean, true if file renamed successfully, false otherwise.
     * @throws CloudException
     *                 if fail to rename the file
     */
    @Override
    @SneakyThrows
    public synchronized boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName)
    {
        long lProfileStart = performDebug ? System.nanoTime() : 0;
        String sMethodName = "[" + Thread.currentThread().getName() + "][FtpManager.renameTo] ";

        if (isDebugEnabled())
        {
            logMessage(MessageFormat.format(sMethodName + "{0} Renaming sFromParent=''{1}'' sFromName=''{2}'' to sToParent=''{3}'' sToName=''{4}''", DateUtil.getLogTime(Locale.US), sFromParent, sFromName, sToParent, sToName));
        }

        // Full paths go to the server, while the joined forms sFromValidate and sToValidate are
        // used for the directory checks and the cache lookup.
        String sFromCbsPath = getFullPath(sFromParent, sFromName);
        String sToCbsPath = getFullPath(sToParent, sToName);

        String sFromValidate = joinPath(sFromParent, sFromName);
        String sToValidate = joinPath(sToParent, sToName);


        	if(infoDebug){
        		logMessage(sMethodName + DateUtil.getLogTime(Locale.US) + " from " + sFromCbsPath + " to " + sToCbsPath);
        	}

        // Identical source and target return true without a server call or any cache change.
        if (sToCbsPath.equals(sFromCbsPath))
        {
            // Origin path and destination path are the same, nothing to move
            if (isDebugEnabled())
            {
                logMessage(MessageFormat.format(sMethodName + DateUtil.getLogTime(Locale.US) + "Origin path and destination path is the same, no need to move: ''{0}''", sToCbsPath));
            }
            return true;
        }

        // A directory that still has children is refused with false before any server rename.
        if (isDirectory(sFromValidate) && hasChildren(sFromValidate))
        {
            // Origin is a non-empty directory path, cannot be rename, so return false
            if (isDebugEnabled())
            {
                logMessage(MessageFormat.format(sMethodName + DateUtil.getLogTime(Locale.US) + "Source path is a non-empty directory: ''{0}''", sToCbsPath));
            }
            return false;
        }

        // Origin has no attribute, return false
        FileAttribute oAttr = attributeCache.getAttribute(sFromValidate);
        if (oAttr == null)
        {
            if (isDebugEnabled())
            {
                logMessage(MessageFormat.format(sMethodName + DateUtil.getLogTime(Locale.US) + "Source path return null in getFileAttribute(): ''{0}''", sFromCbsPath));
            }
            return false;
        }

        // The early returns above sit outside this try, so the finally below runs only once a
        // server rename is attempted; it then removes the source entry from attributeCache on
        // every outcome, including a false result or an exception.
        try
        {
            if (!connection.rename(sFromCbsPath, sToCbsPath))
                return false;


            // The new attribute copies the old one under sToName and is written into sToParent
            // with updateAttribute.
            FileAttribute oArrtTmp = new FileAttribute(sToName, oAttr);
            FtpFileAttribute oNewAttr = new FtpFileAttribute(oArrtTmp);

            attributeCache.updateAttribute(sToParent, oNewAttr);

            return true;
        }
        catch (Throwable t)
        {
            // After a failed rename both parents' cached listings are invalidated; the
            // CloudException thrown next does not carry the cause.
            attributeCache.invalidate(sFromParent);
            attributeCache.invalidate(sToParent);

            String sErrMsg = MessageFormat.format(sMethodName + "Failed to rename sFromParent=''{0}'' sFromName=''{1}'' to sToParent=''{2}'' sToName=''{3}''", sFromParent, sFromName, sToParent, sToName);

            throw new CloudException(sErrMsg);
        }
        finally
        {
            attributeCache.removeAttribute(sFromParent, sFromName);


            if (performDebug)
            {
                logMessage(sMethodName + "takes " + (System.nanoTime() - lProfileStart) / 1000000 + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public synchronized boolean delete(RecycleBin$Option izRemovalOpt, String sCbsPath, String sComparingName, FileSystemObjectType iFileType)
    {
        // isPermanent decides whether moveToRecycleBin is tried before a direct delete.
        boolean permanently = izRemovalOpt.isPermanent();

        long lProfileStart = performDebug ? System.nanoTime() : 0;

        String sMethodName = "[" + Thread.currentThread().getName() + "][FtpManager.delete] ";
        boolean bDeleted = false;

        if (isDebugEnabled())
        {
            logMessage(MessageFormat.format(sMethodName + DateUtil.getLogTime(Locale.US) + "Deleting sParent=''{0}'' sName=''{1}''", sCbsPath, sComparingName));
        }
        if(infoDebug){
            logMessage(sMethodName + getFullPath(sCbsPath, sComparingName));
        }


        // Both strings are built the same way; sCloudPath goes to events and warnings, sToValidate
        // to deleteDirectFromCloud.
        String sCloudPath = getFullPath(sCbsPath, sComparingName);
        String sToValidate = getFullPath(sCbsPath, sComparingName);

        try
        {

            // A missing target logs a warning and returns false before onDeleteStart, so no delete
            // event is fired.
            FtpFileAttribute oAttr = (FtpFileAttribute) getFileAttribute(sCbsPath, sComparingName);
            if (oAttr == null)
            {
                logWarning("FtpManager.delete", "Target path does not exists [" + sCloudPath + "]");
                return false;
            }

            // From here on, every false return and every exception is followed by onDeleteCancel;
            // the only true returns are a successful recycle-bin move and a confirmed direct
            // delete.
            eventHandler.onDeleteStart(sCloudPath);

            // A directory is deleted only when isNonEmptyDirectory, given the resolved path and
            // the permanence flag, returns false.
            if (oAttr.getFileSystemObjectType().isDir())
            {
                String sPath = pathResolver.getPath(sCbsPath, sComparingName);
                if (isNonEmptyDirectory(sPath, permanently))
                { // has sub-directory, stop
                    eventHandler.onDeleteCancel(sCloudPath);
                    return false;
                }
            }

            // When not permanent, a successful move to the recycle bin ends the call with true; if
            // the move returns false, the code falls through to a direct delete.
            if (!permanently && moveToRecycleBin(izRemovalOpt, sCbsPath, sComparingName, oAttr))
            {
                return true;
            }

            try
            {
                // deleteDirectFromCloud gets a null lock object and the joined path, with
                // isDirectory supplying the directory flag.
                bDeleted = deleteDirectFromCloud(null, sToValidate, isDirectory(sCbsPath, sComparingName));

                if (!bDeleted)
                {
                    eventHandler.onDeleteCancel(sCloudPath);
                }
            }
            finally
            {
                // A confirmed delete removes just this entry from attributeCache; a false result
                // or an exception invalidates the whole parent listing instead.
                if (bDeleted)
                {
                    attributeCache.removeAttribute(sCbsPath, sComparingName);
                }
                else
                {
                    attributeCache.invalidate(sCbsPath);
                }
            }

            return bDeleted;
        }
        catch (Throwable t)
        {
            // Any exception, including one from the direct delete after its cache step has run,
            // fires onDeleteCancel and becomes a CloudException without the cause.
            eventHandler.onDeleteCancel(sCloudPath);

            String sErrMsg = MessageFormat.format(sMethodName + "Failed to delete sParent=''{0}'' sName=''{1}''", sCbsPath, sComparingName);
            throw new CloudException(sErrMsg);
        }
        finally
        {
            if (performDebug)
            {
                logMessage(sMethodName + "takes " + (System.nanoTime() - lProfileStart) / 1000000 + "ms to complete.");
            }
        }
    }

    /**
     * Sends the directory or the file removal and reports success when the reply code is a 2xx
     * positive completion, so 250 gives true and 550 gives false.
     */
    @Override
    @SneakyThrows
    protected boolean removeFromCloud(Object oLockInfo, String sPath, boolean bDir)
    {
        int nReplyCode = 0;

        if (bDir)
        {
            nReplyCode = connection.removeDirectory(sPath);
        }
        else
        {
            nReplyCode = connection.deleteFile(sPath);

        }
        return FTPReply.isPositiveCompletion(nReplyCode);
    }

    /**
     * Returns the modification time (assumed to be last modified) of a file in the cloud.
     * 
     * @param sCbsPath
     *                a String, the parent directory for which the file resides under.
     * @param sComparingName
     *                a String, the name of the file
     * @return a long, the last modification time
     */
    @Override
    public synchronized long getLastModified(String sCbsPath, String sComparingName)
    {

        long lProfileStart = performDebug ? System.nanoTime() : 0;

        String sMethodName = "[" + Thread.currentThread().getName() + "][FtpManager.lastModified] ";

        if (isDebugEnabled())
        {
            logMessage(MessageFormat.format(sMethodName + DateUtil.getLogTime(Locale.US) + "Getting last modified for sParent=''{0}'' sName=''{1}''", sCbsPath, sComparingName));
        }
        if(infoDebug){
            logMessage(sMethodName + getFullPath(sCbsPath, sComparingName));
        }

        try
        {
            // The time comes from the cached file attribute; a missing attribute makes the method
            // return 0.
            FileAttribute oAttr = getFileAttribute(sCbsPath, sComparingName);
            if (oAttr == null)
            {

                return 0;
            }
            return oAttr.getLastModified();
        }

        finally
        {

            if (performDebug)
            {
                logMessage(sMethodName + "takes " + (System.nanoTime() - lProfileStart) / 1000000 + "ms to complete.");
            }
        }
    }

    @Override
    public boolean isSetLastModifiedSupported()
    {
        // True, since setLastModified below sends the time to the server through
        // connection.setModificationTime.
        return true;
    }

    /**
     * Set the modification time (assumed to be last modified) of a file in the cloud.
     * 
     * @param sCbsPath
     *                a String, the parent directory for which the file resides under.
     * @param sComparingName
     *                a String, the name of the file
     * @param lLastModified
     *                a long, the last modification time
     */
    @Override
    @SneakyThrows
    public synchronized void setLastModified(String sCbsPath, String sComparingName, long lLastModified)
    {
        long lProfileStart = performDebug ? System.nanoTime() : 0;

        String sMethodName = "[" + Thread.currentThread().getName() + "][FtpManager.setLastModified] ";

        if (isDebugEnabled())
        {
            logMessage(MessageFormat.format(sMethodName + "{0} Setting last modified for sParent=''{1}'' sName=''{2}'' to lLastModified=''{3}''", DateUtil.getLogTime(Locale.US), sCbsPath, sComparingName, lLastModified));
        }

        String sCloudPath = getFullPath(sCbsPath, sComparingName);
        if(infoDebug){
            logMessage(sMethodName + sCloudPath);
        }

        // lLastModified is taken as milliseconds since the epoch, the unit java.util.Date's
        // constructor expects.
        Date newDate = new Date(lLastModified);

        // Any failure becomes a CloudException naming parent, name and time, with the cause kept;
        // the timing log still runs in finally.
        try
        {
            connection.setModificationTime(sCloudPath, newDate);
        }
        catch (Throwable t)
        {
            String sErrMsg = MessageFormat.format(sMethodName + "Failed to last modified for sParent=''{0}'' sName=''{1}'' to lLastModified=''{2}''", sCbsPath, sComparingName, lLastModified);
            throw new CloudException(sErrMsg, t);
        }
        finally
        {
            if (performDebug)
            {
                logMessage(sMethodName + "takes " + (System.nanoTime() - lProfileStart) / 1000000 + "ms to complete.");
            }
        }
    }


    /**
     * Hands over with bPathAsPassed false, so sFolder runs through withBasePath; the listing is
     * built from sFolder, bRecursive and bListWithFile.
     */
    protected synchronized FtpFileIterator listDirectory(String sFolder, boolean bRecursive, boolean bListWithFile, boolean bListWithDir, boolean bListHiddenFile, String sDoNotListDirectChildrenInList, boolean bListWithFullPath,
                                           String sIgnoredIndexDataPathName, FileListOption syncOpt)
    {
        return listDirectFromCloud(sFolder, bRecursive, bListWithFile, false);
    }

    /**
     * Returns a new FtpFileIterator over one server path; bPathAsPassed true skips withBasePath
     * for callers such as makeTopDir whose path already carries the base path.
     */
    private synchronized FtpFileIterator listDirectFromCloud(String sPath, boolean recursive, boolean bListWithFile, boolean bPathAsPassed)
    {
        String sMethodName = "[" + Thread.currentThread().getName() + "][FtpManager.listDirectFromCloud] ";
        if (isDebugEnabled())
        {
            logMessage(MessageFormat.format(sMethodName + "{0} Listing sPath=''{1}''", DateUtil.getLogTime(Locale.US), sPath));
        }

        // A null path is treated as an empty one before the base path is applied.
        if (sPath == null)
        {
            sPath = "";
        }

        String sCloudPath = bPathAsPassed ? sPath : withBasePath(sPath);
        if (infoDebug)
        {
            logMessage(sMethodName + sCloudPath);
        }

        // The iterator receives this manager, whose public getFtpFile and addListEntry give access
        // to the shared connection.
        return new FtpFileIterator(sCloudPath, this, recursive, bListWithFile);
    }

    /**
     * Synchronized so a single-file lookup cannot interleave with other manager calls on the
     * shared connection.
     */
    @SneakyThrows
    public synchronized FTPFile getFtpFile(String sPath)
    {
        return connection.mlistFile(sPath);
    }

    /**
     * The iterator object itself is handed to the connection together with sPath, under the
     * manager's monitor.
     */
    @SneakyThrows
    public synchronized void addListEntry(FtpFileIterator oFtpList, String sPath)
    {
        connection.listDirectory(oFtpList, sPath);
    }

    public boolean supportsRecursiveListing()
    {
        return false;
    }

    /**
     * @return the isDebugEnabled
     */
    @Override
    public boolean isDebugEnabled()
    {
        // Returns the class-wide static flag, so it is the same for every instance.
        return debugEnabled;
    }

    /**
     * Looks the attribute up in attrCache by sPath alone.
     */
    protected FtpFileAttribute lookupAttribute(Object oLockInfo, String sPath, boolean bDir)
    {
        return attrCache.getFileAttribute(sPath);
    }

    /**
     * Every message goes to standard output and, when an event handler is set, also to its onLog.
     */
    protected void logMessage(String sMessage)
    {
        System.out.println(sMessage);
        if (eventHandler != null)
        {
            eventHandler.onLog(sMessage);
        }
    }

    @Override
    protected CloudCacheRetryController createSourceInfo(boolean afcOptCache)
    {
        // The third argument is true only when the cache is not disabled and afcOptCache is true;
        // for example, afcOptCache false turns it off whatever isCacheDisabled returns.
        return new CloudCacheRetryController(this, eventHandler, !isCacheDisabled() && afcOptCache, 60000, 1000);
    }

    @Override
    protected FileAttribute getFileAttributeById(Object oLockInfo, String sPath, boolean bDir)
    {
        return lookupAttribute(oLockInfo, sPath, bDir);

    }

    @Override
    protected FileAttributeIterator newIterator(String sPath, boolean recurse, boolean bListFile, boolean bListDir, boolean bListHiddenFile, String sLastPath, boolean bListFullPath, String sIgnored, FileListOption syncOpt)
    {
        // Inherited iterator requests reach listDirectory with their arguments in the same order.
        return listDirectory(sPath, recurse, bListFile, bListDir, bListHiddenFile, sLastPath, bListFullPath, sIgnored, syncOpt);
    }

    public IAccessInfo getCloudAccessInfo()
    {
        return getAccessInfo();
    }


}
