/*
 * Adapts a remote object-storage service, reached over REST, to the cloud-manager base class so
 * the rest of the program can read, write, create, move, delete and list remote paths and report
 * backup and restore jobs. Each operation turns parent and name into a remote path through the
 * inherited pathCodec, calls storageService, and then brings the inherited fileCache in line with
 * what the server did. Reads and writes can be wrapped in cipher streams when encryption is on.
 * Writes return a pipe that a separate daemon thread uploads from. HTTP failures are mapped to
 * domain exceptions: status 507 becomes StorageFullException, status 509 becomes
 * QuotaExceededException, and an "IP_RESTRICTED" message becomes IpRestrictedException; anything
 * else becomes CloudException.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudConfig;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.StorageFullException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.FileListener;
import com.ixdaria.afc.cloud.restclient.HttpResponseException;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.IpRestrictedException;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.afc.io.CipherInputStream;
import com.ixdaria.afc.io.CipherOutputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.FileListReader;
import com.ixdaria.afc.util.Config;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.AbstractCloudManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import jakarta.ws.rs.core.MediaType;

import lombok.SneakyThrows;

/**
 * Only getInputStream, getOutputStream, openOutputStream, mkdirs and shutdown lock the instance;
 * renameTo, delete, list and newFolderIterator can run alongside them, so the cache updates in
 * those methods are not ordered by this object's monitor.
 */
public class ObsManager extends AbstractCloudManager implements CloudStorage, BackupLogger
{
    /**
     * Root folder read from the access info in the constructor and handed to the InitTask queued
     * there.
     */
    protected String            topDir;

    /**
     * Starts as true here but the constructor sets it to false.
     */
    protected boolean           initialized   = true;

    /**
     * Returned by both getCloudInfo and getAccessInfo; also supplies the cloud name placed in
     * StorageFullException and IpRestrictedException.
     */
    protected CloudAccessInfo   accessInfo;

    /**
     * Built on the same restClient as storageService; used by the queued InitTask and by
     * wrapUpdateBackupSet.
     */
    protected ObsJsonClient     jsonClient;

    /**
     * Handles every remote file, folder, listing, progress and job-logging call in this class.
     */
    protected ObsStorageService storageService;

    /**
     * Guarded by its own monitor in addTask and removeTask; addTask keeps it at no more than four
     * entries.
     */
    ArrayList<Runnable>         uploadTasks;

    /**
     * One REST client shared by jsonClient and storageService, so both send requests through the
     * same connection settings.
     */
    private RestClient          restClient;

    public ObsManager(CloudAccessInfo ai, File db, Config utilConfig, CloudConfig cloudConfig, StreamOptions so, BackupProgress progress)
    {
        // The file operation helper is tagged with this class's simple name.
        super(db, utilConfig, cloudConfig, so, new ObsFileOperation(ObsManager.class.getSimpleName()));
        // Links the inherited path codec back to this manager; this has to happen before any
        // method below that builds paths through pathCodec.
        pathCodec.setManager(this);

        this.topDir = ai.getTopDir();
        this.accessInfo = ai;
        // Overrides the field initialiser so a new manager is marked as not yet initialised.
        this.initialized = false;
        this.uploadTasks = new ArrayList<Runnable>();
        // Built from this manager and the access info, then shared with the two service wrappers
        // created next.
        this.restClient = ai != null ? new ObsClient(this, ai) : null;
        this.jsonClient = new ObsJsonClient(restClient, ai);
        this.storageService = new ObsStorageService(restClient, ai, progress);
        // The attribute cache keeps its data under the temp directory; renameTo, mkdirs and delete
        // edit it directly after each server change.
        this.fileCache = new SimpleFileCache<FileAttribute>(this, FileAttribute.class, getTempDir(), false);

        // The task list was just created empty, so this call never waits on the four-task limit.
        addTask(new InitTask(jsonClient, this, topDir));
    }

    @Override
    public synchronized InputStream getInputStream(String sParent, String sName) throws CloudException
    {
        String sMethod = "ObsManager.getInputStream";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();
        long lStart = 0;

        // Each public method records nanoTime at entry only when timing is on and prints the
        // elapsed milliseconds from its finally block.
        if (bTiming)
        {
            lStart = System.nanoTime();
        }

        // a null parent skips the file type check
        if (sParent != null)
        {
            if (!isFile(sParent, sName))
            {

                // Thrown before any request is sent when the parent is given and the named entry
                // is not a file, for example a folder.
                String sErr = new StringBuffer().append("Target is not a file").append(", sParent=").append(sParent).append(", sName=").append(sName).toString();
                logWarn(sMethod, sErr);
                throw new CloudException(sLog + sErr);
            }
        }

        // The path is built even when sParent is null, in which case no type check was done above.
        String sPath = pathCodec.getPath(sParent, sName);
        if (bDebug)
        {
            System.out.println("[ObsManager.getInputStream] " + sPath);
        }

        InputStream is = null;
        try
        {
            is = storageService.getFile(sPath, false, new TreeMap<String, Object>());
            // With encryption on, the raw download is decrypted with the inherited key and read
            // through a 262144-byte (256 KiB) buffer; either way the stream is registered through
            // fileRegistry by CloudInputStream.
            if (isEncrypt())
            {
                CipherInputStream cis = new CipherInputStream(is, encryptionKey);
                BufferedInputStream bis_2 = new BufferedInputStream(cis, 262144);
                return new CloudInputStream(bis_2, fileRegistry);
            } else
            {
                return new CloudInputStream(is, fileRegistry);
            }
        } catch (HttpResponseException e)
        {
            // HTTP failures are logged as errors and keep the status code in the message; other
            // failures below are only warnings and print a stack trace only in trace mode.
            String sErr = "Failed to getInputStream of file: " + sPath;
            logError(sMethod, sErr, e);
            throw new CloudException(sLog + sErr + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
        } catch (Exception e)
        {
            String sErr = "Failed to getInputStream of file: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logWarn(sMethod, sErr);
            if (bTrace)
            {
                e.printStackTrace();
            }
            throw new CloudException(sLog + sErr, e);
        } finally
        {
            if (bTiming)
            {
                // Elapsed time is nanoseconds divided by 1,000,000, so 2,500,000 ns prints as 2ms.
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public synchronized OutputStream getOutputStream(String sParent, String sName) throws CloudException
    {
        // Passes a size of 0 to the task because the caller gives no length here.
        return openOutputStream(sParent, sName, 0);
    }

    @Override
    public synchronized OutputStream openOutputStream(String sParent, String sName, long lSize) throws CloudException
    {
        String sMethod = "ObsManager.getOutputStream";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();
        long lStart = 0;
        if (bTiming)
        {
            lStart = System.nanoTime();
        }

        // apply null to empty
        sParent = pathCodec.normalize(sParent);
        // After normalising, a null parent is turned into "" so the later equals check and the
        // parent-exists test cannot fail on null.
        if (sParent == null)
        {
            sParent = "";
        }

        // A null or empty result means no target can be named, so both are rejected before any
        // folder is made or thread started.
        String sPath = pathCodec.getPath(sParent, sName);

        // firstly, sPath should not be null
        if (sPath == null)
        {
            String sErr = " null target file name";
            logWarn("ObsManager.getOutputStream", sErr);
            throw new CloudException(sLog + sErr);
        }
        // secondly, sPath should not be blank
        if ("".equals(sPath))
        {
            String sErr = " empty target file name";
            logWarn("ObsManager.getOutputStream", sErr);
            throw new CloudException(sLog + sErr);
        }
        if (bDebug)
        {
            System.out.println("[ObsManager.getOutputStream] " + sPath);
        }

        try
        {
            //
            // Check to make sure the directory is there
            //
            if (!sParent.equals("") && !exists(sParent))
            {
                //
                // The directory is missing. Try to create it.
                //
                mkdirs(sParent);
            }
            // The caller gets this buffer (or a cipher stream over it) to write into, while the
            // upload task created next is given the same buffer.
            PipeBuffer pos = new PipeBuffer(true);

            // The task is handed the remote path, expected size and bare name along with the pipe.
            Runnable task = new ObsOutputStreamTask(pos, sPath, lSize, sName);
            // start thread for uploading, in the caller's thread group
            ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
            // The thread is named after the method and path, so a stuck upload shows which file it
            // belongs to in a thread dump.
            Thread th = new Thread(threadGroup, task, sMethod + ": " + sPath);
            // Daemon status means this upload thread alone does not keep the JVM running.
            th.setDaemon(true);
            th.start();

            // The upload thread is already started before either stream is returned, so it runs
            // while the caller is still writing.
            if (isEncrypt())
            {
                // Data is buffered in 256 KiB blocks, encrypted, and then written into the pipe
                // the upload task was given.
                return new BufferedOutputStream(new CipherOutputStream(pos, encryptionKey), 262144);
            } else
            {
                return pos;
            }
        } finally
        {
            if (bTiming)
            {
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public synchronized boolean mkdirs(String sPath)
    {
        // Creates each missing level from the top down by recursing on the parent first; being
        // synchronized and reentrant, the recursive calls run under the same lock.
        String sMethod = "ObsManager.mkdirs";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();

        if (bDebug)
        {
            System.out.println("[ObsManager.mkdirs] " + sPath);
        }

        long lStart = 0;

        if (bTiming)
        {
            lStart = System.nanoTime();
        }

        // throw exception for null path
        if (sPath == null)
        {
            String sErr = new StringBuffer().append("directory ").append("cannot be null").toString();
            logWarn(sMethod, sErr);
            throw new CloudException(sLog + sErr);
        }

        // return true for empty path
        if ("".equals(sPath))
        {
            // The empty path stands for the root and ends the recursion; for example "a/b/c" with
            // nothing present calls mkdirs("a/b"), then mkdirs("a"), then mkdirs(""), which
            // returns here before "a", "a/b" and "a/b/c" are created in that order.
            return true;
        }

        String sSep = getSeparator();
        String sDirPath = pathCodec.normalize(sPath);
        // A trailing separator is dropped so "a/b/" is split into parent "a" and name "b", not
        // into an empty name.
        if (sDirPath.endsWith(sSep))
        {
            sDirPath = sDirPath.substring(0, sDirPath.length() - 1);
        }

        // A top-level folder has no parent and gets "" below, which the recursive call treats as
        // the root.
        String sPar = LocalFileUtil.getParent(sDirPath);
        String sName = LocalFileUtil.getName(sDirPath);

        // apply null to empty
        if (sPar == null)
        {
            sPar = "";
        }

        try
        {
            ///////////////////////////////////////////////////////////////////////////
            // 0) if the directory exists, return false directly
            ///////////////////////////////////////////////////////////////////////////
            if (fileExists(sPar, sName))
            {
                // Returns false for an existing folder, so true means this call created it; the
                // results of the recursive parent calls are ignored.
                return false;
            }

            ///////////////////////////////////////////////////////////////////////////
            // 1) if it does not exist, create its parent directory (recursively)
            ///////////////////////////////////////////////////////////////////////////
            mkdirs(sPar);

            ///////////////////////////////////////////////////////////////////////////
            // 2) then, create the directory
            ///////////////////////////////////////////////////////////////////////////
            storageService.createFolder(sDirPath, new TreeMap<String, Object>());

            // After the server creates the folder, a directory entry with zero sizes and times is
            // put into the cache so later lookups need no server round trip.
            FileAttribute fa = new FileAttribute(sName, FileSystemObjectType.DIRECTORY, 0, 0, 0);
            fileCache.put(sDirPath, fa, true);

            return true;
        } catch (StorageFullException e)
        {
            // Rethrown as is so the general Exception handler below does not wrap it in a plain
            // CloudException.
            throw e;
        } catch (HttpResponseException e)
        {
            // A 507 status is raised as StorageFullException naming this cloud and the requested
            // path; other HTTP codes are logged and wrapped with the code in the message.
            if (isStorageFull(e))
            {
                String sCloudName = getCloudInfo().getCloudName();
                throw new StorageFullException(sCloudName, sPath, e);
            } else
            {
                String sErr = "Failed to mkdirs, path: " + sPath;
                logError(sMethod, sErr, e);
                throw new CloudException(sLog + sErr + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
            }
        } catch (Exception e)
        {
            // @SneakyThrows lets this method, which declares no exceptions, throw CloudException
            // and its subclasses to the caller.
            String sErr = "Failed to mkdirs, path: " + sPath + ", (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logError(sMethod, sErr, e);
            throw new CloudException(sLog + sErr, e);
        } finally
        {
            if (bTiming)
            {
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    /**
     * Only empty folders can be renamed.
     * 
     * @param sFromParent
     *        is sFromName parent folder name
     * @param sFromName
     *        source folder/file name
     * @param sToParent
     *        is sToName parent folder name
     * @param sToName
     *        target folder/file name
     * @return the result of the move on the server
     */
    @Override
    @SneakyThrows
    public boolean renameTo(String sFromParent, String sFromName, String sToParent, String sToName)
    {
        // Timing starts before the debug log so the printed duration includes the path work done
        // below.
        long lStart = 0;
        if (bTiming)
        {
            lStart = System.nanoTime();
        }

        String sMethod = "ObsManager.renameTo";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();
        if (bDebug)
        {
            System.out.println(sLog + "from " + getDisplayPath(sFromParent, sFromName) + " to " + getDisplayPath(sToParent, sToName));
        }
        // Holds the server's answer from move and is what the method returns.
        boolean bOK = false;

        // Set only for folders; it decides whether the cache gets a fresh directory entry or a
        // copy of the source entry after the move.
        boolean bGetAttributeFromServer = false;

        // The normalised parent paths are kept so the cache entries for both parents can be
        // invalidated when the move fails.
        String sFromParentPath = pathCodec.normalize(sFromParent);
        String sFromPath = pathCodec.getPath(sFromParent, sFromName);

        String sToParentPath = pathCodec.normalize(sToParent);
        String sToPath = pathCodec.getPath(sToParent, sToName);

        // Moving a path onto itself returns true with a warning and no server call.
        if (sToPath.equals(sFromPath))
        {
            String sErr = "No need to move as \"ToPath\" is the same as \"FromPath\"";
            logWarn(sMethod, sErr);
            return true;
        } else if (isDirectory(sFromPath))
        {
            // the sFromPath is a folder path
            // It cannot be renamed if the src folder is not empty, only empty folder can be renamed.
            bGetAttributeFromServer = true;
            // A folder that still has contents is refused with false rather than an exception.
            if (isNonEmptyDir(sFromPath))
            {
                String sErr = "Source path is a non-empty directory: " + sFromPath;
                logWarn(sMethod, sErr);
                return false;
            }
        }

        // The source entry is read before it is removed from the cache below, because a file's
        // attributes are copied from it after the move.
        FileAttribute fromFa = fileCache.get(sFromPath);
        if (fromFa == null)
        {
            String sErr = "Source path return null in getFileAttribute()";
            logWarn(sMethod, sErr);
            return false;
        }

        //
        // Check to make sure the directory is there
        //
        if (sToParentPath != null && !sToParentPath.equals("") && !exists(sToParentPath))
        {
            //
            // The directory is missing. Try to create it.
            //
            mkdirs(sToParentPath);
        } else
        {
            // If the dst exists, then rename cannot be conducted
            if (exists(sToPath))
            {
                // Reached only when the target's parent already existed; if the parent had to be
                // created it cannot yet hold the target, so no check is needed there.
                String sErr = new StringBuffer().append("Target already exists").append(", path: ").append(sToPath).toString();
                logWarn(sMethod, sErr);

                return false;
            }
        }

        // Set once the cache holds the moved entry, including when move returns false; the finally
        // block then skips invalidation, so the parents are invalidated there only when an
        // exception was thrown first.
        boolean bComplete = false;
        {
            String sErr = null;

            // remove old instance in cache
            fileCache.remove(sFromPath);

            // The source entry is already gone from the cache here, so every failure path below
            // invalidates the source parent and lets it be reloaded.
            try
            {
                // bComplete: avoid unnecessary remove the fromParent from FC after finally
                // rename file
                bOK = storageService.move(sFromPath, sToPath, new TreeMap<String, Object>());

                if (bGetAttributeFromServer)
                {
                    // re-create the fileattribute in cache
                    FileAttribute toAf = new FileAttribute(sToName, FileSystemObjectType.DIRECTORY, 0, 0, 0, false, false);
                    fileCache.put(sToPath, toAf, true);
                    bComplete = true;
                } else
                {
                    // re-create the fileattribute in cache
                    FileAttribute toAf = new FileAttribute(sToName, fromFa);
                    fileCache.add(sToPath, toAf);
                    bComplete = true;
                }
            } catch (HttpResponseException e)
            {
                // rename file failed

                // clear cache as file list may be previous get or invalid
                fileCache.invalidate(sFromParentPath);

                // Every failure here is rethrown as CloudException, so the caller sees either the
                // server's boolean or an exception, never a silent false.
                sErr = new StringBuffer().append("Failed in renaming file").append(", sFromParent: ").append(sFromParent).append(", sFromName: ").append(sFromName).append(", sToParent: ").append(
                        sToParent).append(", sToName: ").append(sToName).toString();
                logError(sMethod, sErr, e);
                if (bTrace)
                {
                    e.printStackTrace();
                }
                throw new CloudException(sLog + sErr + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
            } catch (Exception e)
            {
                // rename file failed

                // clear cache as file list may be previous get or invalid
                fileCache.invalidate(sFromParentPath);

                sErr = new StringBuffer().append("Failed in renaming file").append(", sFromParent: ").append(sFromParent).append(", sFromName: ").append(sFromName).append(", sToParent: ").append(
                        sToParent).append(", sToName: ").append(sToName).append(", (").append(e.getClass().getCanonicalName()).append(": ").append(e.getMessage()).append(")").toString();
                logWarn(sMethod, sErr);
                if (bTrace)
                {
                    e.printStackTrace();
                }
                throw new CloudException(sLog + sErr, e);
            } finally
            {
                // When the target parent differs from the source parent, both folder listings are
                // dropped.
                if (!bOK && !bComplete)
                {
                    // rename fail, nothing changed in server
                    fileCache.invalidate(sFromParentPath);
                    if (!sToParentPath.equals(sFromParentPath))
                    {
                        fileCache.invalidate(sToParentPath);
                    }
                }

                if (bTiming)
                {
                    System.out.println(sLog + "takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
                }
            }
        }
        // Only the same-path case returns true without asking the server; every other true comes
        // from the server's move result.
        return bOK;
    }

    @Override
    @SneakyThrows
    public boolean delete(String sParent, String sName)
    {
        long lStart = 0;
        if (bTiming)
        {
            lStart = System.nanoTime();
        }

        String sMethod = "ObsManager.delete";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();
        // The path is built before the checks so the debug line and error messages can show it.
        String sPath = pathCodec.getPath(sParent, sName);
        String sSep = getSeparator();
        if (bDebug)
        {
            System.out.println(sLog + sPath);
        }

        // firstly, sPath should not be null
        if (sPath == null)
        {
            String sErr = " null file name";
            logWarn(sMethod, sErr);
            throw new CloudException(sLog + sErr);
        }
        // secondly, sPath should not be blank
        if ("".equals(sPath) || sSep.equals(sPath))
        {
            // Both "" and a lone separator name the root, which is refused so the whole tree
            // cannot be deleted through this call.
            String sErr = " empty source file name, " + sName;
            logWarn(sMethod, sErr);
            throw new CloudException(sLog + sErr);
        }

        try
        {
            // A missing target returns false with a warning and no server call.
            if (!fileExists(sParent, sName))
            {
                // target path does not exists, no deletion is required
                logWarn(sMethod, "Target path does not exists [" + sPath + "]");
                return false;
            }

            // Marks the path as being deleted; cancelDelete below undoes the mark when the server
            // rejects or the call fails, but a 404 or success leaves it set.
            fileRegistry.beginDelete(sPath);

            boolean bOK = false;
            // The cache is read after the existence check, so an entry is expected here; a null
            // means cache and server disagree.
            FileAttribute fe = fileCache.get(sPath);

            if (fe == null)
            {
                String sErr = "Abnormal failure in getting record from cache, path: " + sPath;
                logWarn(sMethod, sErr);
                throw new CloudException(sLog + sErr);
            }
            // Files and folders take the same server call and differ only in error handling: only
            // the file branch also invalidates the parent listing after a non-HTTP failure.
            boolean bIsDir = fe.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;

            boolean bExists = true;

            if (!bIsDir)
            {
                // file to delete
                try
                {
                    // A 404 from the server is taken as already deleted: the method returns false
                    // without throwing and without cancelling the delete mark.
                    bOK = storageService.deleteFile(sPath, new TreeMap<String, Object>());
                } catch (HttpResponseException e)
                {
                    // delete over FileCache at final
                    if (e.getStatusCode() == 404)
                    {
                        logWarn(sMethod, "target path does not exists [" + sPath + "]");
                        bOK = false;
                        // OBS will return 404 if target path does not exists
                    } else
                    {
                        // Any other HTTP status clears the delete mark so the path is treated as
                        // live again.
                        fileRegistry.cancelDelete(sPath); // service reject delete
                        String sErr = new StringBuffer().append("failed in delete file").append(", path: ").append(sPath).append(", http code: ").append(e.getStatusCode()).append(", ").append(
                                e.getMessage()).append("\n").toString();
                        logError(sMethod, sErr, e);
                        throw new CloudException(sLog + sErr, e);
                    }
                } catch (Exception e)
                {
                    // delete over FileCache at final
                    fileRegistry.cancelDelete(sPath); // delete failed
                    // The parent listing is dropped because the server state after a failed call
                    // is unknown.
                    fileCache.invalidate(sParent);
                    String sErr = new StringBuffer().append("failed in delete file").append(", path: ").append(sPath).append(", (").append(e.getClass().getCanonicalName()).append(": ").append(
                            e.getMessage()).append(")").toString();
                    logWarn(sMethod, sErr);
                    throw new CloudException(sLog + sErr, e);
                } finally
                {
                    //
                    // Remove the instance from cache
                    //
                    fileCache.remove(sPath);
                }
            } else
            {
                // dir to delete
                try
                {
                    // Folders are removed with the same deleteFile call used for files.
                    bOK = storageService.deleteFile(sPath, new TreeMap<String, Object>());
                } catch (HttpResponseException e)
                {
                    // delete over FileCache at final
                    if (e.getStatusCode() == 404)
                    {
                        logWarn(sMethod, "target path does not exists [" + sPath + "]");
                        bOK = false;
                        // OBS will return 404 if target path does not exists
                    } else
                    {
                        fileRegistry.cancelDelete(sPath); // service reject delete
                        String sErr = new StringBuffer().append("failed in delete file").append(", path: ").append(sPath).append(", http code: ").append(e.getStatusCode()).append(", ").append(
                                e.getMessage()).append("\n").toString();

                        logError(sMethod, sErr, e);
                        throw new CloudException(sLog + sErr, e);
                    }
                } catch (Exception e)
                {
                    //
                    // delete over FileCache at final
                    //
                    fileRegistry.cancelDelete(sPath); // delete failed
                    // Unlike the file branch, the parent listing stays cached here; only the
                    // folder's own entry is removed in the finally block.
                    String sErr = new StringBuffer().append("failed in delete file").append(", path: ").append(sPath).append(", (").append(e.getClass().getCanonicalName()).append(": ").append(
                            e.getMessage()).append(")").toString();
                    logWarn(sMethod, sErr);
                    throw new CloudException(sLog + sErr, e);
                } finally
                {
                    //
                    // Remove the instance from cache
                    //
                    fileCache.remove(sPath);
                }
            }

            // True only when the server reported success; every failure other than a 404 throws
            // instead.
            return bOK;
        } finally
        {
            if (bTiming)
            {
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    public void list(String sPath, boolean bGzip, FileListener li) throws CloudException
    {
        String sMethod = "ObsManager.list";
        String sLog = "[" + sMethod + "] ";
        if (bDebug)
        {
            System.out.println(sLog + sPath);
        }

        long lStart = 0;
        if (bTiming)
        {
            lStart = System.nanoTime();
        }

        // A null or empty path lists the root as "/", written literally here, while
        // newFolderIterator uses getSeparator().
        String p = sPath;
        if (p == null || p.equals(""))
        {
            p = "/";
        }

        InputStream is = null;
        try
        {
            is = storageService.list(p, new TreeMap<String, Object>(), bGzip);
            try
            {
                // The gzip flag is sent to the service request; the parser is built with false, so
                // the stream given to it is not treated as gzip by this call.
                FileListReader fileListReader = new FileListReader(is);
                try
                {
                    File fTempLogDir = getTempDir();
                    FileListParser dlp = new FileListParser(fileListReader, this, p, fTempLogDir, false);
                    // Entries are pushed to the listener while the stream is read, so nothing is
                    // returned and the caller gathers results through the listener.
                    dlp.parseTo(li);
                } finally
                {
                    // The reader is closed before the raw stream, and the nested finally still
                    // closes the raw stream if closing the reader throws.
                    fileListReader.close();
                }
            } finally
            {
                is.close();
            }
        } catch (Exception e)
        {
            // HTTP errors are not told apart here; every failure, including a status code, becomes
            // a CloudException carrying only the message.
            String sErr = new StringBuffer().append("Failed to list path: ").append(sPath).append(". Reason: ").append(e.getMessage()).toString();
            logWarn(sMethod, sErr);
            throw new CloudException(sLog + sErr, e);
        } finally
        {
            if (bTiming)
            {
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    protected FolderIterator<FileAttribute> newFolderIterator(String sPath, String sFileID, boolean bGzip, boolean bEncrypt)
    {
        InputStream is = null;
        long lStart = 0;
        FolderIterator<FileAttribute> obFolderIterator = null;

        String sMethod = "ObsManager.newFolderIterator";
        String sLog = "[" + sMethod + "] ";
        if (bDebug)
        {
            System.out.println(sLog + sPath);
        }

        if (bTiming)
        {
            lStart = System.nanoTime();
        }

        // A null or empty path is replaced by the separator, which stands for the root.
        String p = sPath;
        String sSep = getSeparator();
        if (p == null || p.equals(""))
        {
            p = sSep;
        }

        try
        {
            // The prefix is built once so the trace lines before and after each step can be
            // matched by thread name and arguments; sFileID and bEncrypt are only logged in this
            // method.
            String sOpLog = Thread.currentThread().getName() + sLog + "[sPath = " + sPath + ", sFileId = " + sFileID + ", bGzip = " + bGzip + ", bEncrypt = " + bEncrypt + "]";

            if (bTrace)
            {
                System.out.println(sOpLog + DateParser.getCurrentTime(Locale.US) + "Start storageService.listFiles");
            }

            is = storageService.listFiles(p, new TreeMap<String, Object>());

            if (bTrace)
            {
                System.out.println(sOpLog + DateParser.getCurrentTime(Locale.US) + "End storageService.listFiles");
            }

            try
            {
                File fTempLogDir = getTempDir();
                FileListReader fileListReader = new FileListReader(is);
                // Here the gzip flag goes to the parser, not to the listFiles request, which is
                // the reverse of list.
                FileListParser dlp = new FileListParser(fileListReader, this, p, fTempLogDir, bGzip);

                if (bTrace)
                {
                    System.out.println(sOpLog + DateParser.getCurrentTime(Locale.US) + "Start dlp.parse");
                }

                // The whole listing is parsed before the iterator is taken and before the stream
                // is closed in the finally block below.
                dlp.parse();

                if (bTrace)
                {
                    System.out.println(sOpLog + DateParser.getCurrentTime(Locale.US) + "End dlp.parse");
                }

                // The iterator comes from the parser's finished result, so it stays usable after
                // the input stream is closed.
                obFolderIterator = dlp.getFolderIterator();
            } finally
            {
                // The reader built over this stream is not closed separately; closing the
                // underlying stream ends the read.
                is.close();
            }

        } catch (Exception e)
        {
            String sErr = new StringBuffer().append("Failed to list path: ").append(sPath).append(". Reason: ").append(e.getMessage()).toString();
            logWarn(sMethod, sErr);
            throw new CloudException(sLog + sErr, e);
        } finally
        {
            if (bTiming)
            {
                System.out.println(sLog + "takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }

        // Returns the parser's iterator on success; every failure throws before this line, through
        // @SneakyThrows.
        return obFolderIterator;
    }

    @Override
    public void logStartBackup(String sBackupSetID, String sDestinationID, String sJobID, String sStartTime, boolean bIsCdp, String sMinorVersion, String sBackupJobMode,
            String sDatabaseNames, String sVirtualMachineNames, String sPublicFolderNames, boolean bIsSkipBackup, String sBGJobID) throws CloudException
    {
        long lStart = 0;
        if (bTiming)
        {
            lStart = System.nanoTime();
        }
        String sMethod = "ObsManager.logStartBackup";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();
        if (bDebug)
        {
            System.out.println(new StringBuffer("[").append(sMethod).append("] ").append("Start to log start backup").append(", sBackupSetID: ").append(sBackupSetID).append(
                    ", sDestinationID: ").append(sDestinationID).append(", sJobID: ").append(sJobID).append(", sStartTime: ").append(sStartTime).append(", bIsCdp: ").append(bIsCdp).append(
                            ", sMinorVersion: ").append(sMinorVersion).append(", sBackupJobMode: ").append(sBackupJobMode).append(", sDatabaseNames: ").append(sDatabaseNames).append(
                                    ", sVirtualMachineNames: ").append(sVirtualMachineNames).append(", sPublicFolderNames: ").append(sPublicFolderNames).append(", bIsSkipBackup: ").append(
                                            bIsSkipBackup).toString());
        }

        try
        {
            // Every job field is forwarded unchanged with an empty extra-parameter map.
            storageService.logStartBackup(sBackupSetID, sDestinationID, sJobID, sStartTime, bIsCdp, sMinorVersion, sBackupJobMode, sDatabaseNames, sVirtualMachineNames, sPublicFolderNames,
                    bIsSkipBackup, sBGJobID, new TreeMap<String, Object>());
        } catch (HttpResponseException e)
        {
            // Exceptions thrown inside this catch block skip the catch (Exception) clause that
            // follows, so StorageFullException and QuotaExceededException reach the caller
            // unwrapped.
            if (isStorageFull(e))
            {
                // Throw a storage full exception here
                String sCloudName = getCloudInfo().getCloudName();
                throw new StorageFullException(sCloudName, e.getMessage(), e);
            } else if (isBandwidthExceeded(e))
            {
                // Throw a quota exceeded exception here
                int iError = -1;
                // The error code is taken from the message when it contains the quota marker, and
                // is -1 otherwise.
                int iPos = e.getMessage().indexOf("OPENDIRECT_QUOTA_EXCEED");
                if (iPos > -1)
                {
                    // Skips the 23-character marker plus two more characters; for
                    // "OPENDIRECT_QUOTA_EXCEED: 12" found at 0, the substring starts at 25 and
                    // parses to 12.
                    iError = Integer.parseInt(e.getMessage().substring(iPos + "OPENDIRECT_QUOTA_EXCEED".length() + 2));
                }
                // Thrown for a 509 status whether or not a code was found in the message.
                throw new QuotaExceededException(iError, e.getMessage());
            } else
            {
                String sErr = "Failed to log start backup";
                logError(sMethod, sErr, e);
                throw new CloudException(sLog + sErr + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
            }
        } catch (Exception e)
        {
            // Non-HTTP failures are only warnings, with a stack trace printed in trace mode.
            String sErr = "Failed to log start backup, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logWarn(sMethod, sErr);
            if (bTrace)
            {
                e.printStackTrace();
            }
            throw new CloudException(sLog + sErr, e);
        } finally
        {
            if (bTiming)
            {
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public void logEndBackup(String sBackupSetID, String sDestinationID, String sJobID, String sEndTime, boolean bIsCdp, String sMinorVersion, String sStatus, long lTotalCompressedSize,
            long lTotalUncompressedSize, int iTotalFileCount) throws CloudException
    {
        long lStart = 0;
        if (bTiming)
        {
            lStart = System.nanoTime();
        }
        String sMethod = "ObsManager.logEndBackup";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();
        if (bDebug)
        {
            System.out.println(new StringBuffer("[").append(sMethod).append("] ").append("Start to log end backup").append(", sBackupSetID: ").append(sBackupSetID).append(
                    ", sDestinationID: ").append(sDestinationID).append(", sJobID: ").append(sJobID).append(", sEndTime: ").append(sEndTime).append(", bIsCdp: ").append(bIsCdp).append(
                            ", sMinorVersion: ").append(sMinorVersion).append(", sStatus: ").append(sStatus).append(", lTotalCompressedSize: ").append(lTotalCompressedSize).append(
                                    ", lTotalUncompressedSize: ").append(lTotalUncompressedSize).append(", iTotalFileCount: ").append(iTotalFileCount).toString());
        }

        try
        {
            // Unlike logStartBackup, no status code gets special treatment here; every HTTP
            // failure becomes a CloudException.
            storageService.logEndBackup(sBackupSetID, sDestinationID, sJobID, sEndTime, bIsCdp, sMinorVersion, sStatus, lTotalCompressedSize, lTotalUncompressedSize, iTotalFileCount,
                    new TreeMap<String, Object>());
        } catch (HttpResponseException e)
        {
            String sErr = "Failed to log end backup";
            logError(sMethod, sErr, e);
            throw new CloudException(sLog + sErr + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
        } catch (Exception e)
        {
            String sErr = "Failed to log end backup, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logWarn(sMethod, sErr);
            if (bTrace)
            {
                e.printStackTrace();
            }
            throw new CloudException(sLog + sErr, e);
        } finally
        {
            if (bTiming)
            {
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public void logBackupError(String sBackupSetID, String sDestinationID, String sJobID, String sMinorVersion, String sMessage) throws CloudException
    {
        long lStart = 0;
        if (bTiming)
        {
            lStart = System.nanoTime();
        }
        String sMethod = "ObsManager.logBackupError";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();
        if (bDebug)
        {
            System.out.println(new StringBuffer("[").append(sMethod).append("] ").append("Start to log backup error").append(", sBackupSetID: ").append(sBackupSetID).append(
                    ", sDestinationID: ").append(sDestinationID).append(", sJobID: ").append(sJobID).append(", sMinorVersion: ").append(sMinorVersion).append(", sMessage: ").append(sMessage).toString());
        }

        try
        {
            // Errors are handled the same way as in logEndBackup: HTTP failures keep their status
            // code in the message, others are wrapped with their class name.
            storageService.logBackupError(sBackupSetID, sDestinationID, sJobID, sMinorVersion, sMessage, new TreeMap<String, Object>());
        } catch (HttpResponseException e)
        {
            String sErr = "Failed to log backup error";
            logError(sMethod, sErr, e);
            throw new CloudException(sLog + sErr + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
        } catch (Exception e)
        {
            String sErr = "Failed to log backup error, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logWarn(sMethod, sErr);
            if (bTrace)
            {
                e.printStackTrace();
            }
            throw new CloudException(sLog + sErr, e);
        } finally
        {
            if (bTiming)
            {
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    @SneakyThrows
    public void logStartRestore(String sOperation, String sBackupSetID, String sDestinationID, String sJobID, String sStartTime, String sMinorVersion, Map<String, Object> mParams)
    {
        long lStart = 0;
        if (bTiming)
        {
            lStart = System.nanoTime();
        }
        String sMethod = "ObsManager.logStartRestore";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();
        if (bDebug)
        {
            System.out.println(new StringBuffer("[").append(sMethod).append("] ").append("Start to log start restore").append(", sOperation: ").append(sOperation).append(", sBackupSetID: ").append(
                    sBackupSetID).append(", sDestinationID: ").append(sDestinationID).append(", sJobID: ").append(sJobID).append(", sStartTime: ").append(sStartTime).append(", sMinorVersion: ").append(
                            sMinorVersion).toString());
        }

        try
        {
            // A null parameter map is replaced so the service always receives a map.
            if (mParams == null)
            {
                mParams = new TreeMap<String, Object>();
            }
            storageService.logStartRestore(sOperation, sBackupSetID, sDestinationID, sJobID, sStartTime, sMinorVersion, mParams);
        } catch (HttpResponseException e)
        {
            String sErrorMessage = e.getMessage();
            // Only a message starting with "IP_RESTRICTED" is treated as an IP block; other HTTP
            // failures fall through to the generic CloudException.
            if (sErrorMessage != null && sErrorMessage.startsWith("IP_RESTRICTED"))
            {
                String sCloudName = getCloudInfo().getCloudName();
                // The restricted address is taken from the second piece after splitting on "=";
                // for "IP_RESTRICTED=x" that piece is "x", and with no "=" an empty string is
                // passed.
                String[] sPart = StringUtil.split(sErrorMessage, "=");
                String sIP = sPart.length > 1 ? sPart[1] : "";
                throw new IpRestrictedException(sCloudName, sErrorMessage, sIP, e);
            } else
            {
                String sErr = "Failed to log start restore";
                logError(sMethod, sErr, e);
                throw new CloudException(sLog + sErr + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
            }
        } catch (Exception e)
        {
            String sErr = "Failed to log start restore, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logWarn(sMethod, sErr);
            if (bTrace)
            {
                e.printStackTrace();
            }
            throw new CloudException(sLog + sErr, e);
        } finally
        {
            if (bTiming)
            {
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public void logEndRestore(String sOperation, String sBackupSetID, String sDestinationID, String sJobID, String sEndTime, String sMinorVersion, String sStatus, long lTotalCompressedSize,
            long lTotalUncompressedSize, int iTotalFileCount) throws CloudException
    {
        long lStart = 0;
        if (bTiming)
        {
            lStart = System.nanoTime();
        }
        String sMethod = "ObsManager.logEndRestore";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();
        if (bDebug)
        {
            System.out.println(new StringBuffer("[").append(sMethod).append("] ").append("Start to log end restore").append(", sOperation: ").append(sOperation).append(", sBackupSetID: ").append(
                    sBackupSetID).append(", sDestinationID: ").append(sDestinationID).append(", sJobID: ").append(sJobID).append(", sEndTime: ").append(sEndTime).append(", sMinorVersion: ").append(
                            sMinorVersion).append(", sStatus: ").append(sStatus).append(", lTotalCompressedSize: ").append(lTotalCompressedSize).append(", lTotalUncompressedSize: ").append(
                                    lTotalUncompressedSize).append(", iTotalFileCount: ").append(iTotalFileCount).toString());
        }

        try
        {
            // Restore results are forwarded with an empty extra map; no status code gets special
            // handling.
            storageService.logEndRestore(sOperation, sBackupSetID, sDestinationID, sJobID, sEndTime, sMinorVersion, sStatus, lTotalCompressedSize, lTotalUncompressedSize, iTotalFileCount,
                    new TreeMap<String, Object>());
        } catch (HttpResponseException e)
        {
            String sErr = "Failed to log end restore";
            logError(sMethod, sErr, e);
            throw new CloudException(sLog + sErr + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
        } catch (Exception e)
        {
            String sErr = "Failed to log end restore, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logWarn(sMethod, sErr);
            if (bTrace)
            {
                e.printStackTrace();
            }
            throw new CloudException(sLog + sErr, e);
        } finally
        {
            if (bTiming)
            {
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    @Override
    public void updateProgress(BackupProgress bp) throws CloudException
    {
        long lStart = 0;
        if (bTiming)
        {
            lStart = System.nanoTime();
        }
        String sMethod = "ObsManager.updateProgress";
        String sLog = new StringBuffer("[").append(sMethod).append("] ").toString();
        // A null progress is refused before any request is sent.
        if (bp == null)
        {
            String sErr = " Progress info cannot be null.";
            logWarn(sMethod, sErr);
            throw new CloudException(sLog + sErr);
        }
        if (bDebug)
        {
            System.out.println("[" + sMethod + "] Start to update progress, " + bp);
        }

        try
        {
            storageService.updateProgress(bp, new TreeMap<String, Object>());
        } catch (HttpResponseException e)
        {
            // A 507 status becomes StorageFullException carrying the server message; every other
            // HTTP status is wrapped with its code.
            if (isStorageFull(e))
            {
                String sCloudName = getCloudInfo().getCloudName();
                throw new StorageFullException(sCloudName, e.getMessage(), e);
            } else
            {
                String sErr = "Failed to update progress";
                logError(sMethod, sErr, e);
                throw new CloudException(sLog + sErr + ", Http code: " + e.getStatusCode() + ", " + e.getMessage(), e);
            }
        } catch (Exception e)
        {
            String sErr = "Failed to update progress, (" + e.getClass().getCanonicalName() + ": " + e.getMessage() + ")";
            logWarn(sMethod, sErr);
            if (bTrace)
            {
                e.printStackTrace();
            }
            throw new CloudException(sLog + sErr, e);
        } finally
        {
            if (bTiming)
            {
                System.out.println("[" + sMethod + "] takes " + ((System.nanoTime() - lStart) / 1000000) + "ms to complete.");
            }
        }
    }

    /**
     * Returns the access info given to the constructor; getAccessInfo returns the same object.
     */
    public CloudAccessInfo getCloudInfo()
    {
        return accessInfo;
    }

    // blocks while 4 or more tasks are running
    private void addTask(Runnable r)
    {
        // All reads and changes to uploadTasks go through this monitor.
        synchronized (uploadTasks)
        {
            // The wait has a one-second timeout so the size is checked again even when no other
            // thread calls notify, as removeTask does not.
            while (uploadTasks.size() >= 4)
            {
                try
                {
                    // An interrupt is ignored and the loop goes on waiting until there is room.
                    uploadTasks.wait(1000);
                } catch (InterruptedException e)
                {
                }
            }
            // Added only once fewer than four tasks are listed, so the list never grows past four
            // through this method.
            uploadTasks.add(r);
        }
    }

    /**
     * Removes the task under the same lock but does not wake waiters; they notice the free slot at
     * their next timed wake-up.
     */
    private void removeTask(Runnable r)
    {
        synchronized (uploadTasks)
        {
            uploadTasks.remove(r);

        }
    }

    @Override
    public synchronized void shutdown()
    {
        // The base shutdown runs first, then pending tasks are reported, and the file cache is
        // closed last.
        super.shutdown();
        // running tasks are left alone, only their number is reported
        warnIfTasksPending();

        // The cache is closed after the pending-task check, while still holding the instance lock.
        fileCache.close();
    }

    protected void warnIfTasksPending()
    {
        // Only logs the count; tasks still listed are not stopped or waited for.
        if (uploadTasks.size() > 0)
        {
            logWarn("ObsManager.clearService", " Running tasks still exists, upload: " + uploadTasks.size());
        }
    }

    protected boolean isStorageFull(HttpResponseException e)
    {
        // Status 507 (Insufficient Storage) is the only code treated as a full store.
        return e.getStatusCode() == 507;
    }

    protected boolean isBandwidthExceeded(HttpResponseException e)
    {
        // Status 509 is the only code treated as a bandwidth or quota limit, and only
        // logStartBackup checks for it.
        return e.getStatusCode() == 509;
    }

    public String getClientLogsDir()
    {
        String sSep = getSeparator();
        // With "/" as separator this gives "db/ClientLogs".
        return "db" + sSep + "ClientLogs";
    }

    public String getLogHome(String sUserID, String sType)
    {
        String sSep = getSeparator();
        // A blank or whitespace-only user identifier is refused as well as null.
        if (sUserID == null || "".equals(sUserID.trim()))
        {
            throw new IllegalArgumentException("[ObsManager.getLogHome] User identifier cannot be null.");
        }
        // Only "log", "statistics" and "system" are accepted as log types.
        if (!("log".equals(sType) || "statistics".equals(sType) || "system".equals(sType)))
        {
            throw new IllegalArgumentException("[ObsManager.getLogHome] Log directory \"" + sType + "\" is invalid.");
        }

        // For user "u1" and type "log" with a "/" separator, this gives "db/ClientLogs/u1/log".
        return new StringBuffer(getClientLogsDir()).append(sSep).append(sUserID).append(sSep).append(sType).toString();
    }

    @Override
    public void uploadClientLog(String sLogHome, String sUserID, String sType) throws CloudException, InterruptedException
    {
        uploadClientLogTo(sLogHome, sUserID, sType, null, true);
    }

    @Override
    public void uploadClientLogTo(String sLogHome, String sUserID, String sType, String sFolder, boolean bAppend) throws CloudException, InterruptedException
    {
        // With a non-empty folder, that subfolder of the local log home is uploaded; otherwise the
        // whole log home is.
        String sSource = sFolder != null && (!"".equals(sFolder)) ? LocalFileUtil.combine(sLogHome, sFolder) : sLogHome;
        String sHome = getLogHome(sUserID, sType);
        // The remote target mirrors the source: the same folder name is added under the user's log
        // home, so "f" goes to "db/ClientLogs/u1/log/f".
        String sTarget = sFolder != null && (!"".equals(sFolder)) ? new StringBuffer(sHome).append(getSeparator()).append(sFolder).toString() : sHome;
        // The append flag is passed through; uploadClientLog calls this with no folder and append
        // set to true.
        uploadFolder(sSource, sTarget, true, false, bAppend);
    }

    @Override
    public InputStream wrapUpdateBackupSet(InputStream mis)
    {
        // Sends the given stream as a JSON body to the "UpdateBackupSet.do" action under
        // "/obs/api/json", with two empty maps, and returns the response body as a stream.
        return jsonClient.invoke(InputStream.class, "/obs/api/json", "UpdateBackupSet.do", new TreeMap<String, Object>(), new TreeMap<String, Object>(), mis, MediaType.APPLICATION_JSON_TYPE);
    }

    @Override
    public IAccessInfo getAccessInfo()
    {
        // Exposes the same access info as getCloudInfo through the IAccessInfo interface.
        return getCloudInfo();
    }
}
