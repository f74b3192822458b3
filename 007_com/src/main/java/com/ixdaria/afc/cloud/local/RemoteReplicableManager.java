/*
 * Acts as a local disk manager whose deletes, copies, existence checks and readiness come from a
 * CloudErrorChecker rather than the disk. Output streams still come from LocalDiskManager but are
 * wrapped in LoggedOutputStream, so closing one records a change through the same checker. Callers
 * can mark a server path with addPendingKey so that the next close for that path records nothing.
 * Size calculations report 0 for folders whose name ends in "logs".
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.PathFilter;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.ChainedIOException;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.RuntimeContext;
import com.renronor.exchange.ExchangeException;
import com.renronor.share.ShareException;

import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.zip.CRC32;

public class RemoteReplicableManager extends LocalDiskManager implements IConstant
{
   /**
    * Handles the remote side of each delegated call and receives the change records written by
    * LoggedOutputStream.
    */
   CloudErrorChecker remoteObsManager;
   // Paths whose next stream close is not logged as a change
   ConcurrentSkipListSet<String> pendingKeys;

   public RemoteReplicableManager(FileLocation loc, File local, ReplicateScheduler scheduler, CloudEvent event, ThrottleSetting fioc, ObsApi obsMgr)
   {
      super(loc, local, scheduler instanceof RuntimeContext ? (RuntimeContext) scheduler : new RuntimeContext(scheduler), toCloudOptions(event), fioc); // built LocalDiskManager takes the pool as a RuntimeContext (the given one, else one as wide: RuntimeContext(ReplicateScheduler)) and the event as CloudOptions (CloudStorage.toCloudOptions, S35 ruling)

      if(!(obsMgr instanceof CloudErrorChecker))
      {
         // An ObsApi that is not a CloudErrorChecker is rejected at construction, so the field is
         // never of another type.
         throw new  IllegalArgumentException("[RemoteReplicableManager] Provided obsManager (" + obsMgr.getClass().getSimpleName() + ") is not an instance of ObsManager.");
      }
      this.remoteObsManager = (CloudErrorChecker) obsMgr;
      // A concurrent set, because streams may be closed on other threads while keys are being
      // added.
      pendingKeys = new ConcurrentSkipListSet();
   }

   @Override
   public boolean isReady()
   {
      return remoteObsManager.isReady();
   }

   @Override
   public boolean delete(RecycleBin$Option option, String path, String name, FileSystemObjectType objType)
   {
      // The option is prepared here before the checker receives it.
      option.prepare();
      return this.remoteObsManager.delete(option, path, name, objType);
   }

   @Override
   protected boolean deleteFileOnDisk(Object destinationPath, String destinationName, boolean forceDelete)
           throws CloudException, RestClientException, ChainedIOException, ExchangeException, ShareException
   {
      return this.remoteObsManager.deleteFile(destinationPath, destinationName, forceDelete);
   }

   @Override
   public void setRecycleBin(RecycleBin recycleBin)
   {
      // The recycle bin is set on both the local side and the checker so that deletes through
      // either go to the same bin.
      super.setRecycleBin(recycleBin);
      this.remoteObsManager.setRecycleBin(recycleBin);
   }

   @Override
   public OutputStream getRandomAccessOutputStream(String path,  String name, long fileSize) throws CloudException
   {
      OutputStream out = super.getRandomAccessOutputStream(path, name, fileSize);

      // Random-access writes are logged the same way as checked streams.
      return new LoggedOutputStream(this, out, path, name);
   }

   @Override
   public OutputStream createCheckedOutputStream(String destPath, String suggestedName, long uploadHash, boolean isEncrypt, boolean isCompress, boolean isLink, boolean isEfs, int md5Buffer, boolean preserveTimestamp, CRC32 expectedChecksum)
   {
      OutputStream out = super.createCheckedOutputStream(destPath, suggestedName, uploadHash, isEncrypt, isCompress, isLink, isEfs, md5Buffer, preserveTimestamp, expectedChecksum);

      return new LoggedOutputStream(this, out, destPath, suggestedName);
   }

   @Override
   public OutputStream openCheckedOutputStream(String destinationName, String path, long hash, boolean encryption, boolean compression, boolean link, boolean efs, int md5Buffer, boolean append, CRC32 expectedChecksum) {
      OutputStream out = super.openCheckedOutputStream(destinationName, path, hash, encryption, compression, link, efs, md5Buffer, append, expectedChecksum);

      // destinationName goes in as the folder and path as the file name, in the order this method
      // receives them.
      return new LoggedOutputStream(this, out, destinationName, path);
   }

   @Override
   public boolean exists(String path)
   {
      return this.remoteObsManager.exists(path);
   }

   @Override
   public boolean copy(String sourcePath, String sourceName, String destPath, String destName)
   {
      return this.remoteObsManager.copy(sourcePath, sourceName, destPath, destName);
   }

   @Override
   public long deleteTree(RecycleBin$Option option, String path, boolean saveChange)
   {
      return this.remoteObsManager.deleteTree(option, path, saveChange);
   }

   @Override
   public long calculateSize(String destinationFolder, String folder, boolean includeFiles, boolean includeFolders, boolean recursive, boolean includeHidden)
   {
      // A plain suffix test: "data/logs" and also "changelogs" both give 0, while "logs/sub" is
      // measured.
      if(folder.endsWith("logs"))
      {
         return 0;
      }

      return super.calculateSize(destinationFolder, folder, includeFiles, includeFolders, recursive, includeHidden);
   }

   @Override
   public long calculateSizeFiltered(PathFilter filter, String destinationFolder, String folder, boolean includeFiles, boolean includeFolders, String filterType, boolean isRegex, boolean ignoreHiddenFile, boolean includeSubDir, long filterSize)
   {
      if(folder.endsWith("logs"))
      {
         return 0;
      }

      return super.calculateSizeFiltered(filter, destinationFolder, folder, includeFiles, includeFolders, filterType, isRegex, ignoreHiddenFile, includeSubDir, filterSize);
   }


   /**
    * The mark is removed by the next LoggedOutputStream close whose folder and file name map to
    * this server path; a path added twice is still one entry and skips logging only once.
    */
   public void addPendingKey(String serverPath)
   {
      pendingKeys.add(serverPath);
   }
}
