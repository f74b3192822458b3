/*
 * Exposes a calendar service as a two-level file system: calendars are directories at the root and
 * events are files inside them. Listing is delegated to CalendarListTask, and single lookups go
 * straight to the CalendarCache held in cache2. Event content is read and written through that
 * cache as streams, with optional decryption on read. Writes return a pipe whose other end is
 * drained by a CalendarOutputWriter on its own thread. mkdirs creates only top-level calendars and
 * keeps the inherited attribute cache in step with what it created.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.afc.cloud.IAccessInfo;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import com.ixdaria.afc.io.BlockBufferedInputStream;
import com.ixdaria.afc.io.DecryptingInputStream;
import com.ixdaria.afc.io.IoManager;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.util.ProgressMonitor;
import lombok.SneakyThrows;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.codec.UrlEncoder;

/**
 * Cloud Manager for Calendar service functionality.
 * 
 *
 */
public class CalendarManager extends ServiceCloud
{
  /**
   * Computed once, when the class loads, from the debug flags; it switches on debug output and is
   * also handed to the CalendarCache.
   */
  private final static boolean sSupported = CloudConfig2.debug5 || outlookDebug || outlookCalendarDebug;
  
  private final CloudConnection account;
  /**
   * Calendar data access used for listing, lookup, streaming and calendar creation. It is separate
   * from the inherited attribute cache that the constructor also sets.
   */
  final CalendarCache cache2;
  
  public CalendarManager(CloudConnection account, 
                         ServiceConfig config, 
                         File tempRoot, 
                         ProgressMonitor progress, 
                         ProgressListener2 listener, 
                         IoManager iom, 
                         boolean enableCache)
      throws CloudException2
  {
    super(tempRoot, 
          progress, 
          listener, iom, 
          new CalendarLogger(CalendarManager.class.getSimpleName()));
    
    // If anything after super fails, shutdown() runs before the error propagates. A
    // CloudException2 passes through unchanged, and any other Throwable is wrapped.
    try
    {
      this.account = account;
      this.pathResolver.attach(this);
      
      // Caching inside CalendarCache is on only when the base class has not disabled caching and
      // the caller asked for it.
      this.cache2 = new CalendarCache(config, account, this, null, sSupported, listener, (!isNoCache() && enableCache));
      
      this.cache = new CalendarAttributeCache(this, this, CalendarFileAttributes.class, 32);
    }
    catch (CloudException2 ex)
    {
      shutdown();
      throw ex;
    }
    catch (Throwable t)
    {
      shutdown();
      throw new CloudException2("Failed to create CalendarManager. Error=" + ErrorFormatter.format(t, true), t);
    }
  }
  
  protected CalendarCache isImmutableEnabled()
  {
    // CalendarListTask reaches the calendar service through this accessor.
    return cache2;
  }
  
  /**
   * Imp use for list files from cloud
   */
  @Override
  @SneakyThrows
  protected CalendarListTask listPath(String path, boolean recursive, boolean lookInto, boolean ignoreMeta, boolean ignoreSymLink, String serviceRoot, boolean longFormat, String endpoint, ListOptions lOpt)
  {
    if (cloudInfo) System.out.println(ErrorFormatter.format(path + " (" + serviceRoot + ")"));
    
    long start = performDebug ? System.nanoTime() : 0;
    try
    {
      // serviceRoot becomes the task's root path (empty lists calendars, otherwise it is a
      // calendar id) and endpoint becomes its relative path. SneakyThrows lets the CloudException2
      // below escape without a throws clause.
      return new CalendarListTask(serviceRoot, path, endpoint, this);
    }
    catch (Throwable t)
    {
      throw new CloudException2(ErrorFormatter.format("Failed to list path: " + path + ". Error: " + t), t);
    }
    finally
    {
      if (performDebug)
      {
        // Elapsed nanoseconds divided by 1,000,000 give milliseconds, so 2,500,000 ns prints 2ms.
        System.out.println("[" + ErrorFormatter.timestamp() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }
    }
    
  }
  
  /**
   * Implementation for get the calendar or event, this only using from cloud without using cache.
   * 
   * @param oId
   *          calendar or event id.
   * @param sPath
   *          (optional) path
   * @param bFolder
   *          true if get calendar, false if get event.
   * @throws CloudException
   *           if failed during request data.
   */
  @Override
  protected CalendarFileAttributes getFileAttributeDirectFromCloud(Object oId, String sPath, boolean bFolder) throws CloudException
  {
    if (oId == null)
    {
      throw new IllegalArgumentException("[CalendarManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + bFolder);
    }
    
    // A folder request resolves the id as a calendar; any other request looks it up as an event.
    if (bFolder)
    {
      CalendarFolder folder = cache2.getFolderById((String) oId);
      return (folder != null) ? new CalendarFileAttributes(folder) : null;
    }
    else
    {
      CalendarEvent event = cache2.getEventById((String) oId);
      if (event == null)
      {
        return null;
      }
      else
      {
        // The event's calendar supplies the folder id, so an event without a calendar is reported
        // as not found (null).
        CalendarFolder folder = event.getCalendarFolder();
        return (folder != null) ? new CalendarFileAttributes(folder.getId(), event) : null;
      }
    }
  }
  
  @Override
  public IAccessInfo getAccount()
  {
    return account;
  }
  
  @Override
  public boolean copyTo(DeleteOptions delOpt, String sourcePath, String newPath, FileType2 fileType)
  {
    return false;
  }
  
  @Override
  protected boolean deleteDirectFromCloud(Object oId, String path, boolean isDirectory)
  {
    return false;
  }
  
  @Override
  protected boolean isDebugEnabled()
  {
    return sSupported;
  }
  
  @Override
  public boolean isReadOnly()
  {
    return false;
  }
  
  @Override
  public InputStream openInputStream(String parent, String name) throws CloudException2
  {
    // A null parent skips the file check; otherwise the target must exist as a file, or
    // NotAFileException is thrown.
    if (parent == null || isFile(parent, name))
    {
      try
      {
        // The name is URL-decoded because event entries store their path as the URL-encoded event
        // name.
        InputStream in = cache2.openEventStream(UrlEncoder.decode(name));
        if (isEncrypted())
        {
          DecryptingInputStream decIn = new DecryptingInputStream(in, key);
          // Decryption sits below progress reporting, and reads are buffered in 256 KB
          // (262,144-byte) blocks.
          return new BlockBufferedInputStream(new ProgressInputStream(decIn, progressListener), 256 * 1024);
        }
        return new ProgressInputStream(in, progressListener);
      }
      catch (Throwable t)
      {
        // Any failure while opening or wrapping the stream is reported with the full path.
        throw new CloudException2("Failed to getInputStream of file: " + getFullPath(parent, name) + "; Error: " + t, t);
      }
    }
    else
    {
      throw new NotAFileException("Target is not a file, sParent=" + parent + ", sName=" + name);
    }
  }
  
  @Override
  public OutputStream openOutputStream(String path, String fileName) throws CloudException2
  {
    final String FUNC_MSG = "CalendarManager.getOutputStream";
    long start = performDebug ? System.nanoTime() : 0;
    
    // Get the parent directory
    String sTmpParentPath = pathResolver.resolve(path);
    // A null resolution is treated as the root, which then fails the calendar check below.
    String folderName = (sTmpParentPath == null) ? "" : sTmpParentPath;
    
    // Get the target file name and path
    String filePath = pathResolver.join(folderName, fileName);
    if (filePath == null)
    {
      String msg = "Null target file name.";
      logMessage(FUNC_MSG, msg);
      throw new CloudException2(ErrorFormatter.format(FUNC_MSG, msg));
    }
    else if ("".equals(filePath))
    {
      String msg = "Empty target file name.";
      logMessage(FUNC_MSG, msg);
      throw new CloudException2(ErrorFormatter.format(FUNC_MSG, msg));
    }
    
    // calendar event is expected to be created under a calendar.
    if (folderName.isEmpty())
    {
      // Root-level events are rejected because every event must belong to a calendar.
      String msg = "Event must be created under a calendar. sName: " + fileName;
      logMessage(FUNC_MSG, msg);
      throw new CloudException2(ErrorFormatter.format(FUNC_MSG, msg));
    }
    
    log(FUNC_MSG, path, fileName);
    if (cloudInfo) logMessage(FUNC_MSG, filePath);
    
    try
    {
      // Folder must be exists.
      mkdirs(folderName);
      
      // Get the folder/calendar attribute from attribute cache.
      CalendarFileAttributes attr = (CalendarFileAttributes) cache.get(folderName);
      // mkdirs returns false when the calendar already exists and throws when creation fails.
      // Reaching this point therefore means the calendar should be present, but a missing or
      // invalid cache entry is still treated as an error.
      if (attr == null || !attr.isValid())
      {
        String msg = "Failed to get arent attribute from cache, sTargetDir: " + folderName;
        logMessage(FUNC_MSG, msg);
        throw new CloudException2(ErrorFormatter.format(FUNC_MSG, msg));
      }
      
      // get the calendar id 
      String calendarId = attr.getDisplayName();
      
      // The calendar id comes from getDisplayName, because calendar attributes store the id there.
      // The caller writes into this pipe while CalendarOutputWriter consumes the other end on a
      // new thread. The upload therefore runs concurrently, and its errors do not surface from
      // this method.
      PipeOutputStream stream = new PipeOutputStream(true);
      
      CalendarOutputWriter writer = new CalendarOutputWriter(this, stream, calendarId, path, filePath);
      (new Thread(writer, FUNC_MSG + ": " + filePath)).start();
      return stream;
    }
    finally
    {
      if (performDebug)
      {
        long end = System.nanoTime();
        System.out.println(ErrorFormatter.format(FUNC_MSG, "Takes " + ((end - start) / 1000000) + "ms to complete."));
      }
    }
    
  }
  
  @Override
  public boolean mkdirs(String directory) throws CloudException2
  {
    final String FUNC_MSG = "CalendarManager.mkdirs";
    final String MSG_PREFIX = "[" + FUNC_MSG + "] ";
    
    if (cloudInfo) System.out.println(MSG_PREFIX + directory);
    long start = performDebug ? System.nanoTime() : 0;
    
    // A null directory is an error; the empty path names the root, which counts as existing and
    // returns true.
    if (directory == null)
    {
      String msg = "Directory cannot be null.";
      logMessage(FUNC_MSG, msg);
      throw new CloudException2(MSG_PREFIX + msg);
    }
    else if ("".equals(directory))
    {
      // Trying to create the root directory. It always exists.
      return true;
    }
    
    String sCloudTmpPath = null;
    boolean bFolderCreated = false;
    boolean cached = false;
    
    String pathSeparator = getPathSeparator();
    
    sCloudTmpPath = pathResolver.resolve(directory);
    // A null resolution becomes the root path.
    if (sCloudTmpPath == null) sCloudTmpPath = "";
    
    // One trailing separator is stripped, so "Work/" is split as "Work".
    if (sCloudTmpPath.endsWith(pathSeparator))
    {
      sCloudTmpPath = sCloudTmpPath.substring(0, sCloudTmpPath.length() - 1);
    }
    
    String sParentPath = com.ixdaria.afc.util.FileUtil.getParentPath(sCloudTmpPath);
    String sName = com.ixdaria.afc.util.FileUtil.getBaseName(sCloudTmpPath);
    
    // calendars cannot be nested.
    if (sParentPath != null && !sParentPath.isEmpty())
    {
      // Only root-level calendars may be created. For "Work/Team" the parent "Work" is non-empty,
      // so the call fails before the service is contacted.
      throw new CloudException2(MSG_PREFIX + "Nested calendar is not expected: " + directory);
    }
    
    try
    {
      // ==== Check if directory exists in cloud ====
      if (exists(sParentPath, sName))
      {
        // Target cloud directory exists. return false for existed.
        return false;
      }
      
      // Create the directory
      sName = toCloudName(sName);
      
      // Reached only when the calendar is absent; when exists() finds it, the method returns false
      // and creates nothing.
      if (progressListener != null) progressListener.reportProgress(sCloudTmpPath);
      CalendarFolder folder = cache2.createFolder(sName);
      // Set immediately after creation, so the finally block knows that a calendar now exists in
      // the cloud.
      bFolderCreated = true;
      
      // get the attribute
      CalendarFileAttributes attr = new CalendarFileAttributes(folder);
      
      // The new calendar's attribute is recorded under its parent path, and cached records whether
      // that succeeded.
      cached = cache.put(sParentPath, attr, true);
      return true;
      
    }
    catch (CloudException ex)
    {
      String sErrorCode = ex.getErrorCode();
      // The service's ErrorFolderExists code is handled like the exists() case: the method returns
      // false and the folder is counted as present.
      if ("ErrorFolderExists".equals(sErrorCode))
      {
        bFolderCreated = true;
        log(FUNC_MSG, "Folder exists :" + directory, ex);
        return false;
      }
      else
      {
        String msg = "Failed to mkdirs: " + directory + ". Reason= " + ex;
        log(FUNC_MSG, msg, ex);
        throw new CloudException2(MSG_PREFIX + msg, ex);
      }
      
    }
    catch (Throwable t)
    {
      String msg = "Failed to mkdirs, path: " + directory + ", " + "(" + t.getClass().getSimpleName() + ": " + t + ")";
      log(FUNC_MSG, msg, t);
      throw new CloudException2(MSG_PREFIX + msg, t);
    }
    finally
    {
      // When a calendar exists in the cloud but was not recorded by put, the cache entry for the
      // parent path is dropped.
      if (!cached && bFolderCreated) cache.remove(sParentPath);
      if (performDebug)
      {
        long end = System.nanoTime();
        System.out.println(MSG_PREFIX + "takes " + ((end - start) / 1000000) + "ms to complete.");
      }
    }
  }
  
  @Override
  public boolean moveFile(String path, String to, String from, String fileType)
  {
    // Moving or renaming calendar entries always throws.
    throw new UnsupportedOperationException("[CalendarManager.renameTo] Not supported");
  }
}
