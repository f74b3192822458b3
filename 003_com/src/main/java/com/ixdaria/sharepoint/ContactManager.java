/*
 * Exposes a contact service as a file system whose directories are contact groups and whose files
 * are contacts; unlike the calendar manager, it lets contacts sit at the root. ContactListTask
 * does the listing, and the ContactCache held in cache3 serves lookups, folder creation and
 * contact streams. The inherited attribute cache maps paths to group attributes. Writes return a
 * pipe drained by a ContactOutputWriter on its own thread, and mkdirs creates missing parent paths
 * before the target.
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
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.cloud.CloudException2;

/**
 * Cloud Manager for Contact service functionality.
 * 
 *
 */
public class ContactManager extends ServiceCloud
{
  /**
   * Computed once, when the class loads, from the debug flags; it enables debug output and is
   * handed to the ContactCache.
   */
  private final static boolean sSupported = CloudConfig2.debug5 || outlookDebug || outlookContactDebug;
  private final CloudConnection account;
  /**
   * Contact data access used for listing, lookup, streaming and folder creation; separate from the
   * inherited attribute cache.
   */
  final ContactCache cache3;
  
  public ContactManager(CloudConnection account, 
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
          new ContactLogger(ContactManager.class.getSimpleName()));
    
    // On any failure after super, shutdown() runs first. A CloudException2 is rethrown as is, and
    // any other Throwable is wrapped.
    try
    {
      this.account = account;
      this.pathResolver.attach(this);
      
      // Caching inside ContactCache is on only when the base class has not disabled caching and
      // the caller asked for it.
      this.cache3 = new ContactCache(config, account, this, null, sSupported, listener, !isNoCache() && enableCache);
      this.cache = new ContactAttributeCache(this, this, ContactFileAttributes.class, 32);
    }
    catch (CloudException2 ex)
    {
      shutdown();
      throw ex;
    }
    catch (Throwable t)
    {
      shutdown();
      throw new CloudException2("Failed to create ContactManager. Error=" + ErrorFormatter.format(t, true), t);
    }
  }
  
  protected ContactCache isImmutableEnabled()
  {
    // ContactListTask reaches the contact service through this accessor.
    return cache3;
  }
  
  @Override
  @SneakyThrows
  protected ContactListTask listPath(String path, boolean recursive, boolean lookInto, boolean ignoreMeta, boolean ignoreSymLink, String serviceRoot, boolean longFormat, String endpoint, ListOptions lOpt)
  {
    if (cloudInfo) System.out.println(ErrorFormatter.format(path + " (" + serviceRoot + ")"));
    
    long start = performDebug ? System.nanoTime() : 0;
    try
    {
      // serviceRoot becomes the task's root path and endpoint its relative path. SneakyThrows lets
      // the CloudException2 below escape without a throws clause.
      return new ContactListTask(serviceRoot, path, endpoint, this);
    }
    catch (Throwable t)
    {
      throw new CloudException2(ErrorFormatter.format("Failed to list path: " + path + ". Error: " + t), t);
    }
    finally
    {
      if (performDebug)
      {
        // Nanoseconds divided by 1,000,000 give whole milliseconds.
        System.out.println("[" + ErrorFormatter.timestamp() + "] takes " + (System.nanoTime() - start) / 1000000 + "ms to complete.");
      }
    }
  }
  
  /**
   * Implementation for get the contact group or entry, this only using from cloud without using cache.
   * 
   * @param oId
   *          group or entry id.
   * @param sPath
   *          (optional) path
   * @param bFolder
   *          true if get group, false if get entry.
   * @throws CloudException
   *           if failed during request data.
   */
  @Override
  protected ContactFileAttributes getFileAttributeDirectFromCloud(Object oId, String sPath, boolean bFolder) throws CloudException
  {
    if (oId == null)
    {
      throw new IllegalArgumentException("[ContactManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + bFolder);
    }
    
    // A folder request resolves the id as a group; any other request looks it up as a contact.
    if (bFolder)
    {
      ContactFolder folder = cache3.getFolderById((String) oId);
      return (folder != null) ? new ContactFileAttributes(folder) : null;
    }
    else
    {
      ContactEntry2 entry = cache3.getEntryById((String) oId);
      // Unlike events, a contact needs no extra lookup, because its own folder id fills the
      // attribute.
      return (entry != null) ? new ContactFileAttributes(entry) : null;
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
    // A null parent skips the file check; otherwise a target that is not a file raises
    // NotAFileException.
    if (parent == null || isFile(parent, name))
    {
      try
      {
        // The name is URL-decoded because contact entries store their path as the URL-encoded
        // contact name.
        InputStream in = cache3.openContactStream(UrlEncoder.decode(name));
        if (isEncrypted())
        {
          try
          {
            // If wrapping fails, the raw stream is closed before the error is rethrown, so the
            // outer catch wraps the same error and no open stream is left behind.
            DecryptingInputStream decIn = new DecryptingInputStream(in, key);
            // Decryption sits below progress reporting, and reads are buffered in 256 KB blocks.
            return new BlockBufferedInputStream(new ProgressInputStream(decIn, progressListener), 256 * 1024);
          }
          catch (Throwable t)
          {
            try
            {
              // Errors from closing are ignored so that the original failure is the one reported.
              in.close();
            }
            catch (Throwable ignored)
            {
            }
            throw t;
          }
        }
        return new ProgressInputStream(in, progressListener);
      }
      catch (Throwable t)
      {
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
    final String FUNC_MSG = "ContactManager.getOutputStream";
    long start = performDebug ? System.nanoTime() : 0;
    
    // Get the parent directory
    String sTmpParentPath = pathResolver.resolve(path);
    // A null resolution means the root, where contacts may be written directly.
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
    
    log(FUNC_MSG, path, fileName);
    if (cloudInfo) logMessage(FUNC_MSG, filePath);
    
    try
    {
      // An empty folder name puts the contact at the root, so no group is created. For other
      // paths, mkdirs runs only when the path is not already known as a directory.
      if (!folderName.isEmpty() && !isKnownDirectory(folderName))
      {
        // Folder must be exists.
        mkdirs(folderName);
      }
      
      ContactFileAttributes attr = null;
      if (!folderName.isEmpty())
      {
        // Get the contact group attribute from attribute cache.
        attr = (ContactFileAttributes) cache.get(folderName);
        // A group path must resolve to a valid cached attribute, because that attribute supplies
        // the group id.
        if (attr == null || !attr.isValid())
        {
          String msg = "Failed to get parent attribute from cache, sTargetDir: " + folderName;
          logMessage(FUNC_MSG, msg);
          throw new CloudException2(ErrorFormatter.format(FUNC_MSG, msg));
        }
      }
      
      // get the contact group id 
      String id = attr == null ? null : attr.getDisplayName();
      
      // id stays null for root-level contacts; otherwise it is the group id stored in the display
      // name. The writer drains the pipe on its own thread, so the method returns at once while
      // the caller's writes feed the upload.
      PipeOutputStream stream = new PipeOutputStream(true);
      
      ContactOutputWriter writer = new ContactOutputWriter(this, stream, id, path, filePath);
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
    final String FUNC_MSG = "ContactManager.mkdirs";
    final String MSG_PREFIX = "[" + FUNC_MSG + "] ";
    
    if (cloudInfo) System.out.println(MSG_PREFIX + directory);
    long start = performDebug ? System.nanoTime() : 0;
    
    // A null directory is an error. The empty path returns true, which also ends the recursion
    // through parent paths.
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
    if (sCloudTmpPath == null) sCloudTmpPath = "";
    
    // One trailing separator is stripped before the path is split into parent and name.
    if (sCloudTmpPath.endsWith(pathSeparator))
    {
      sCloudTmpPath = sCloudTmpPath.substring(0, sCloudTmpPath.length() - 1);
    }
    
    String sParentPath = com.ixdaria.afc.util.FileUtil.getParentPath(sCloudTmpPath);
    String sName = com.ixdaria.afc.util.FileUtil.getBaseName(sCloudTmpPath);
    
    // A missing parent is normalised to the root, so the recursive call below stops at the
    // empty-path case.
    if (sParentPath == null) sParentPath = "";
    
    try
    {
      // ==== Check if directory exists in cloud ====
      if (exists(sParentPath, sName))
      {
        // Target cloud directory exists. return false for existed.
        return false;
      }
      
      // Force to create the parent directory first.
      mkdirs(sParentPath);
      
      // Parents are created first. For "A/B", mkdirs("A") calls mkdirs(""), which returns true at
      // once, and then creates A if it is absent. A's attribute then supplies the parent id for B.
      String sParentId = null;
      if (!sParentPath.isEmpty())
      {
        // Get the parent id from cache.
        ContactFileAttributes attr = (ContactFileAttributes) cache.get(sParentPath);
        // The parent must be cached, valid and a directory; otherwise creation stops with an
        // error.
        if (attr == null || !attr.isValid())
        {
          throw new CloudException2(MSG_PREFIX + "Abnormal parent path not exists: " + sParentPath);
        }
        
        if (attr.getType() != FileType2.DIRECTORY)
        {
          throw new CloudException2(MSG_PREFIX + "Parent path is not directory, path: " + sParentPath);
        }
        
        // Group attributes keep their id in the display name.
        sParentId = attr.getDisplayName();
      }
      
      // Create the directory
      sName = toCloudName(sName);
      
      if (progressListener != null) progressListener.reportProgress(sCloudTmpPath);
      
      // A null parent id creates the group at the root.
      ContactFolder folder = cache3.createFolder(sParentId, sName);
      // Set immediately after creation, so the finally block knows that a folder now exists in the
      // cloud.
      bFolderCreated = true;
      
      // get the folder attribute
      ContactFileAttributes attr = new ContactFileAttributes(folder);
      
      // The new group's attribute is recorded under its parent path, and cached records whether
      // that succeeded.
      cached = cache.put(sParentPath, attr, true);
      return true;
      
    }
    catch (CloudException ex)
    {
      String sErrorCode = ex.getErrorCode();
      // The service's ErrorFolderExists code gives the same result as the exists() check: the
      // method returns false and the folder is counted as present.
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
      // When a folder exists in the cloud but was not recorded by put, the cache entry for the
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
    // Moving or renaming contact entries always throws.
    throw new UnsupportedOperationException("[ContactManager.renameTo] Not supported");
  }
}
