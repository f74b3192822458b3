/*
 * Implements the CloudStorage operations on the local file system. Each directory and file name
 * pair is turned into a disk path by resolveFilePath, and each whole cloud path by
 * resolveRootPath. The work is then handed to PlatformFileUtil or to the backup and restore stream
 * classes. Streams are wrapped so that transfer progress goes to the inherited log. I/O failures
 * become CloudException, and a full disk becomes QuotaExceededExpt. Listing goes through
 * LocalFolderIterator, which calls back into newFileAttribute to build each entry.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudOutputStream;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.ProgressInputStream;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;

public class LocalDiskManager extends CloudStorage
{
   /**
    * The local access info this manager was built with; both getAccessInfo and getAccessInfo2
    * return it, and LocalFolderIterator reads its top directory.
    */
   private LocalAccessInfo accessInfo;

   public LocalDiskManager(LocalAccessInfo aInfo,
                           File cfgDir,
                           ConcurrencyManager utilConfig,
                           CloudEventManager cloudEventManager)
   {
      // Uses a throttle from Throttle.create() when the caller does not supply one.
      this(aInfo, cfgDir, utilConfig, cloudEventManager, Throttle.create());
   }

   public LocalDiskManager(LocalAccessInfo accessInfo,
                           File cfgDir,
                           ConcurrencyManager utilConfig,
                           CloudEventManager cloudEventManager,
                           Throttle throttle)
   {
      super(cfgDir, utilConfig, cloudEventManager, throttle);
      this.accessInfo = accessInfo;
   }

   /**
    * The file is opened through BackupInputStream and wrapped in ProgressInputStream so that reads
    * are reported to log; an IOException is rethrown as a CloudException carrying the path and the
    * original error.
    */
   @Override
   public InputStream openRead(String cloudPath, String fileName)
         throws CloudException
   {
      String dirPath = cloudPath;
      String filePath = resolveFilePath(dirPath, fileName);
      try
      {
         InputStream realIn = BackupInputStream.open(filePath, true);
         return new ProgressInputStream(realIn, log);
      }
      catch (IOException e)
      {
         String msg = "[LocalDiskManager.getInputStream] Fail to open '" + filePath + "'. Error='" + e.getMessage() + "'";
         throw new CloudException(msg, e);
      }
   }

   /**
    * Always starts writing at offset 0.
    */
   @Override
   public OutputStream openWrite(String cloudPath, String fileName)
         throws CloudException
   {
      return openOutputStream(cloudPath, fileName, 0);
   }

   /**
    * The offset is passed straight to RestoreOutputStream.open, and the stream is wrapped in
    * CloudOutputStream so writes are reported to log.
    */
   @Override
   public OutputStream openOutputStream(String cloudPath, String fileName, long offset)
         throws CloudException
   {
      String dirPath = cloudPath;
      String filePath = resolveFilePath(dirPath, fileName);
      try
      {
         OutputStream realOut = RestoreOutputStream.open(filePath, 160 * 1048576, false, 65536, offset);
         return new CloudOutputStream(realOut, log);
      }
      catch (DiskFullException e)
      {
         String msg = "[LocalDiskManager.getOutputStream] Fail to open '" + filePath + "'";
         throw new QuotaExceededExpt(null, msg, e);
      }
      catch (IOException e)
      {
         String msg = "[LocalDiskManager.getOutputStream] Fail to open '" + filePath + "'. Error='" + e.getMessage() + "'";
         throw new CloudException(msg, e);
      }
   }

   @Override
   @SneakyThrows
   public boolean mkdirs(String cloudPath)
   {
      String path = resolveRootPath(cloudPath);
      try
      {
         return PlatformFileUtil.mkdirs(new File(path));
      }
      catch (DiskFullException e)
      {
         String msg = "[LocalDiskManager.mkdirs] No enough space to create '" + path + "'";
         throw new QuotaExceededExpt(null, msg, e);
      }
   }

   @Override
   public boolean isSameFile(String cloudDirPath, String fileName)
   {
      String path = resolveFilePath(cloudDirPath, fileName);
      return PlatformFileUtil.exists3(new File(path));
   }

   @Override
   public boolean deleteFile(String cloudDirPath, String fileName)
         throws FatalExpt
   {
      String path = resolveFilePath(cloudDirPath, fileName);
      return PlatformFileUtil.isNotDirectory(new File(path));
   }

   @Override
   public boolean deleteDirectory(String cloudDirPath, String dirName)
   {
      String path = resolveFilePath(cloudDirPath, dirName);
      return PlatformFileUtil.isDirectory2(new File(path));
   }

   @Override
   public boolean copyFile(String srcCloudDirPath, String srcFileName, String tarCloudDirPath, String tarFileName)
         throws FatalExpt
   {
      String srcPath = resolveFilePath(srcCloudDirPath, srcFileName);
      String tarPath = resolveFilePath(tarCloudDirPath, tarFileName);
      return PlatformFileUtil.renameFile(new File(srcPath), new File(tarPath));
   }

   @Override
   public boolean createDirectory(String cloudDirPath, String dirName)
   {
      String path = resolveFilePath(cloudDirPath, dirName);
      log.fireDeleting(path);
      if (PlatformFileUtil.delete(new File(path)))
      {
         return true;
      }
      else
      {
         log.fireDeleteFailed(path);
         return false;
      }
   }

   @Override
   public long deleteTree(String cloudPath, boolean isSizeOnly)
   {
      // Only the size-only case is handled here: it fires a deleting event for the whole path and
      // returns the size PlatformFileUtil.getSize reports; a real delete goes to the superclass.
      if (!isSizeOnly)
      {
         return super.deleteTree(cloudPath, isSizeOnly);
      }
      String path = resolveRootPath(cloudPath);
      log.fireDeleting(path);
      return PlatformFileUtil.getSize(path);
   }

   public long getFileSize(String cloudDirPath, String fileName)
         throws FatalExpt
   {
      String path = resolveFilePath(cloudDirPath, fileName);
      return PlatformFileUtil.getLastModified(new File(path));
   }

   @Override
   public void setModifiedTime(String cloudDirPath, String fileName, long lastModified)
         throws FatalExpt
   {
      String path = resolveFilePath(cloudDirPath, fileName);
      PlatformFileUtil.setLastModified(new File(path), lastModified);
   }

   /**
    * Builds the attribute of one listed entry from its base directory and name.
    */
   @Override
   protected FileAttribute newFileAttribute(String base, String name, FileSystemObjectType fsType, boolean expandZip, boolean isJunk)
   {
      try
      {
         // For a file with zip expansion on, the parsed attribute is returned as is, without
         // reading the file's size or time from disk.
         if (expandZip && fsType == FileSystemObjectType.FILE)
         {
            return parseZipName(name);
         }
      }
      catch (CloudException e)
      {
         String msg = "[LocalDiskManager.getFileAttribute] Failed to parseZipName, " + name + ", in " + base + ". Treating it file as not gzipped ...";
         log.fireError(msg);
         expandZip = false;
         isJunk = false;
      }

      String parent = resolveRootPath(base);
      File f = new File(parent, name);

      // Size and time come from the disk entry under resolveRootPath(base), so base must be a
      // cloud path that resolves to the entry's parent directory.
      long lastModifyTime = PlatformFileUtil.getLastModified(f);
      long fileSize = f.length();
      // An UNKNOWN type is settled by checking the disk, and anything that is not a directory
      // counts as a file.
      if (fsType == FileSystemObjectType.UNKNOWN)
      {
         fsType = (f.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE);
      }
      return new FileAttribute(name, fsType, lastModifyTime, fileSize, -1, expandZip, isJunk);
   }

   @Override
   public FolderIterator<FileAttribute> listEntries(String cloudPath)
   {
      return listEntries(cloudPath, false, false);
   }

   /**
    * The recursive and zip flags are passed on positionally as the iterator's third and fourth
    * arguments, which that iterator hands to newFileAttribute as expandZip and isJunk.
    */
   @Override
   protected FolderIterator<FileAttribute> listEntries(String cloudPath, boolean recursive, boolean isExpandZip)
   {
      String path = resolveRootPath(cloudPath);
      return new LocalFolderIterator(path, this, recursive, isExpandZip);
   }

   /**
    * Returns the concrete LocalAccessInfo type, which LocalFolderIterator needs for getTopDir.
    */
   public LocalAccessInfo getAccessInfo2()
   {
      return accessInfo;
   }

   @Override
   public void shutdown()
   {
      super.shutdown();
   }

   @Override
   public IAccessInfo getAccessInfo()
   {
      return getAccessInfo2();
   }
}
