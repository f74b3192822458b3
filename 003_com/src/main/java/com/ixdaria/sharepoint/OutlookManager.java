package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.IAccessInfo;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;

import com.ixdaria.afc.io.ReadAccessor;
import com.ixdaria.afc.util.BufferPool;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;

/**
 * Presents Mail, Calendar, Contact and Task as top level folders, each handled by its own manager.
 */
public class OutlookManager extends ExchangeUserFilter implements ItemInfo
{
  /**
   * Lookup table used by {@link #escape escape}
   */
  private static final LinkedHashMap lookupTable = EwsManager.escapeMap2;

  /**
   * Flag to enable runtime debug prints
   */
  private static final boolean debugEnabled = CloudConfig2.debug5 || outlookDebug;

  protected CloudConnection config = null;

  // managers
  final MailManager mailManager;
  final CalendarManager calendarManager;
  final ContactManager contactManager;
  final TaskManager taskManager; // not created in the CHINA environment

  /**
   * Create new {@link OutlookManager} instance
   * @param config - subscription configuration
   * @param clientContext - client execution context
   * @param workDir - work dir needed for temp files
   * @param sharedPool - shared buffer pool
   * @param progressListener - {@link ProgressListener2 ProgressListener2} used to report job progress
   * @param readAccessor - {@link ReadAccessor ReadAccessor} instance passed to the managers
   * @param _save - passed to the managers unless retry is disabled
   * @throws CloudException2
   */
  public OutlookManager(CloudConnection config, ExecutionContext clientContext, File workDir, 
                        BufferPool sharedPool, ProgressListener2 progressListener, 
                        ReadAccessor readAccessor, boolean _save) throws CloudException2
  {
    super(workDir, sharedPool, progressListener, readAccessor, new ClassLogger(OutlookManager.class.getSimpleName()));
    
    try
    {
      this.config = config;
      pathResolver.register(this);
      this.cache = new OutlookCache(this);
  
      // Sub-managers save only when retry is not disabled and _save is true.
      this.mailManager = new MailManager(config, clientContext, workDir, sharedPool, progressListener, readAccessor, !isRetryDisabled() && _save);
      this.calendarManager = new CalendarManager(config, clientContext, workDir, sharedPool, progressListener, readAccessor, !isRetryDisabled() && _save);
      this.contactManager = new ContactManager(config, clientContext, workDir, sharedPool, progressListener, readAccessor, !isRetryDisabled() && _save);
      // taskManager is null in the CHINA environment. closeAll and OutlookRootDirectory.load both
      // allow for that.
      this.taskManager = config.getEnvironment() != AppEnvironment.CHINA ? new TaskManager(config, clientContext, workDir, sharedPool, progressListener, readAccessor, !isRetryDisabled() && _save) : null;
    }
    catch(CloudException2 e)
    {
      // If a sub-manager constructor throws, the managers already built are shut down. Fields not
      // yet assigned are still null, which closeAll skips.
      closeAll();
      throw(e);
    }
    catch(Throwable t)
    {
      closeAll();
      // A CloudException2 is rethrown unchanged; anything else is wrapped with its formatted
      // cause.
      throw new CloudException2("Failed to create OutlookManager. Error=" + ErrorFormatter.format(t, true), t);
    }
  }

  @Override
  public boolean copyTo(DeleteOptions options, String target, String dst, FileType2 fileType) throws CloudException2
  {
    ResolvedPath rpath = new ResolvedPath(this, target, dst);
    // The root itself cannot be a copy target. Any other target is handed to its sub-manager with
    // the path relative to it.
    return rpath.manager == this ? false : rpath.manager.copyTo(options, rpath.path, fileType);
  }

  @Override
  protected boolean deleteDirectFromCloud(Object cloudOwner, String fileId, boolean fastPurge)
  {
    // Deletions are never handled here; only the sub-managers touch the cloud.
    throw new UnsupportedOperationException("[OutlookManager._deleteDirectFromCloud] Not supported");
  }

  @Override
  protected boolean isDebugEnabled()
  {
    return debugEnabled;
  }

  @Override
  public boolean isReadOnly()
  {
    return false;
  }

  @Override
  public IAccessInfo getWrapper()
  {
    return config;
  }

  @Override
  public GraphService getGraphService()
  {
    throw new UnsupportedOperationException("[OutlookManager.getGraphService] Not supported");
  }

  /**
   * Return file attributes specified by path
   * @param path - path of the requested attributes
   */
  public OutlookEntry getFileAttributes(String path, boolean decodeFields)
  {
    ResolvedPath rpath = new ResolvedPath(this, path);
    // An empty resolved path means the root or a top-level folder itself, answered from this
    // manager's own attributes. Deeper paths go to the sub-manager.
    return rpath.path.isEmpty() ? (OutlookEntry)super.getAttributes(path, decodeFields) : (OutlookEntry)rpath.manager.getAttributes(rpath.path, decodeFields);
  }

  /**
   * Return the file attributes specified by path
   *
   * @param cloudOwner - unused
   * @param path - the path of the file; only the root (empty path) is supported
   **/
  protected OutlookEntry getFileAttributeDirectFromCloud(Object cloudOwner, String path, boolean decodeFields)
  {
    // Only the root is served directly; anything deeper must go through a sub-manager.
    if(!path.isEmpty()) throw new IllegalArgumentException("[OutlookManager._getFileAttributeDirectFromCloud] invalid path: " + path);
    // the attribute of root entry
    return getFileAttributes(path, true);
  }

  @Override
  protected FileAttribute getFileAttributeFromCloud(Object client, String itemId, boolean refreshFlag)
  {
    // itemId is treated as a path and refreshFlag is passed on as decodeFields.
    return getFileAttributeDirectFromCloud(client, itemId, refreshFlag);
  }

  @Override
  public InputStream openInputStream(String path, String prefix) throws CloudException2
  {
    ResolvedPath rpath = new ResolvedPath(this, path, prefix);
    // The root and the top-level folders have no content, so no stream is opened for them and null
    // is returned.
    return (rpath.manager != this && !rpath.path.isEmpty()) ? rpath.manager.openInputStream(rpath.path) : null;
  }

  @Override
  public OutputStream openOutputStream(String path, String prefix) throws CloudException2
  {
    ResolvedPath rpath = new ResolvedPath(this, path, prefix);
    return (rpath.manager != this && !rpath.path.isEmpty()) ? rpath.manager.openOutputStream(rpath.path) : null;
  }

  @Override
  public synchronized RowCursor listFiltered(String path, boolean files, boolean recursive, boolean sort, boolean backupFlagSort, boolean exclude, String permissionSort, boolean debug, String _fltrPtn, ListContext dirOnlyRef)
  {
    ResolvedPath rpath = new ResolvedPath(this, path);
    // Only the root listing is built here. Every path under a top-level folder is listed by that
    // folder's manager.
    return rpath.manager == this ? super.listFiltered(path, files, recursive, sort, backupFlagSort, exclude, permissionSort, debug, _fltrPtn, dirOnlyRef) : rpath.manager.listFiltered(rpath.path, files, recursive, sort, backupFlagSort, exclude, permissionSort, debug, _fltrPtn, dirOnlyRef);
  }

  @Override
  protected AbstractFileIterator createFileList(String path, boolean files, boolean recursive, boolean sort, boolean backupFlagSort, String permissionSort, boolean exclude, String _fltrPtn, ListContext dirOnlyRef)
  {
    return listDirectFromCloud(path, files, recursive, sort, backupFlagSort, permissionSort, exclude, _fltrPtn, dirOnlyRef);
  }

  @Override
  public boolean exists(String path) throws CloudException2
  {
    ResolvedPath rpath = new ResolvedPath(this, path);
    // The root and the top-level folders themselves always report false.
    return (rpath.manager != this && !rpath.path.isEmpty()) ? rpath.manager.exists(rpath.path) : false;
  }

  /**
   * Return the root directory listing; only the empty path is supported
   * @param path - must be empty
   */
  protected OutlookDirectory listDirectFromCloud(String path, boolean directoriesOnly, boolean recursive, boolean nameSort, boolean flagSort, String permissionSort, boolean debug, String fltrSpec, ListContext ioRef)
  {
    // path is an empty string
    // root of mailbox
    if(path.isEmpty()) return(new OutlookRootDirectory(this));
    // Only the root is listed here. listFiltered routes deeper paths elsewhere, so reaching this
    // with a non-empty path is a routing error.
    throw new IllegalArgumentException("[OutlookManager.listDirectFromCloud] invalid path: " + path);
  }

  @Override
  public boolean moveFile(String src, String srcPrefix, String dst, String dstPrefix) throws CloudException2
  {
    ResolvedPath srcRPath = new ResolvedPath(this, src, srcPrefix);
    ResolvedPath dstRPath = new ResolvedPath(this, dst, dstPrefix);
    // A move succeeds only within one sub-manager and never on a folder itself. Moving between,
    // say, Mail and Calendar returns false.
    return (srcRPath.manager != this && dstRPath.manager != this && !srcRPath.path.isEmpty() && !dstRPath.path.isEmpty() && 
           srcRPath.manager == dstRPath.manager) ? dstRPath.manager.renameTo(srcRPath.path, dstRPath.path) : false;
  }

  @Override
  public void setModifiedTime(String path, String _path, long modifiedTime) throws CloudException2
  {
    ResolvedPath rpath = new ResolvedPath(this, path, _path);
    // Setting the time on the root or a top-level folder is silently ignored.
    if(rpath.manager != this && !rpath.path.isEmpty()) rpath.manager.setModifiedTime(rpath.path, modifiedTime);
  }

  @Override
  public synchronized void closeAll()
  {
    // Sub-managers are shut down before the superclass releases shared resources. Each is
    // null-checked because this also runs from a failed constructor.
    if(mailManager != null) mailManager.shutdown();
    if(calendarManager != null) calendarManager.shutdown();
    if(contactManager != null) contactManager.shutdown();
    if(taskManager != null) taskManager.shutdown();

    super.closeAll();
  }

  /**
   * Same as {@link #escapeWithMap escapeWithMap} using the lookup table
   * @param fileName
   * @return encoded name
   */
  public static String escape(String fileName)
  {
    return(escapeWithMap(lookupTable, fileName));
  }

  @Override
  public FileAttribute getAttributes(String path, boolean decodeFields)
  {
    // Routes through getFileAttributes so both entry points resolve paths the same way.
    return getFileAttributes(path, decodeFields);
  }
}
