/*
 * Finishes one restored file or directory after its restore tasks. On macOS it moves trailing
 * extended-attribute bytes back onto the file, then applies permissions through RsetFileBase. It
 * deletes local entries listed in the block database once the user confirms each one, and can
 * verify a CRC32 of special files. isRelatedTo tells the executor which Restorer, DeltaMergeTask
 * or PostRestoreFileTask entries share its path, and runPostTask opens the block database.
 * Failures inside run are reported through restoreContext.events and kept in error rather than
 * thrown.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.ChecksumInputStream;
import com.ixdaria.afc.io.IoDebug;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FsUtilRegistry;
import com.ixdaria.afc.util.PathTask;
import com.ixdaria.afc.util.PostTask;
import com.ixdaria.afc.util.QueuedTask;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileIterator;
import com.ixdaria.ani.util.FilePath;
import com.ixdaria.ani.util.MacFileList;
import com.ixdaria.ani.util.MacFileList$MacExtendedAttributes;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.CRC32;

 public class PostRestoreFileTask implements PostTask, RestoreFileConfig
 {
   protected final RestoreTask restoreContext;
   protected RestoreFile fileEntry;
   protected String relativePath;
   protected File localFile;
   private Throwable error;
   /**
    * May be null, which turns off both the open in runPostTask and the delete-for-sync pass in
    * run.
    */
   private BlockDb blockDb;

   public PostRestoreFileTask(RestoreTask restoreContext, RestoreFile fileEntry, String relativePath, File localFile, BlockDb blockDb)
   {
     this.restoreContext = restoreContext;
     this.fileEntry = fileEntry;
     this.relativePath = relativePath;
     this.localFile = localFile;
     this.blockDb = blockDb;
   }

   /**
    * Returns true only when all of these hold: the set is not MAPI mail over a non-EWS protocol,
    * the file is not in delta mode, it has at least one item, and the destination accepts the
    * first item. Later items are not checked.
    */
   public static boolean canRestore(RestoreTask restoreTask, RestoreFile restoreFile)
   {
    if ("Microsoft Exchange Mail (MAPI)".equals(restoreTask.backupSetSettings.getType()) && !"EWS".equals(restoreTask.backupSetSettings.getProtocol())) {
       return false;
    }

    if (restoreFile.isDeltaMode()) {
       return false;
    }

    ArrayList items = restoreFile.getItems();
    if (items.isEmpty()) {
       return false;
    }

    ParticipantNode firstItem = (ParticipantNode)items.get(0);

    if (!restoreTask.destination.accepts(firstItem))
    {
       return false;
    }

    return true;
   }

  @Override
  public boolean isRequired()
  {
    return true;
  }

  @Override
  public boolean isRelatedTo(QueuedTask task)
  {
    // Only these three task types can be related; each is cast to PathTask below to read its
    // relative path.
    if (!(task instanceof Restorer)) {
      if (!(task instanceof PostRestoreFileTask)) {
        if (!(task instanceof DeltaMergeTask)) {
          return false;
        }
      }
    }
    String parentPath = "";

    PathTask pathTask = (PathTask)task;
    String taskPath = pathTask.getRelativePath();

    // A special file relates only to tasks on exactly its own path.
    if (this.fileEntry.isSpecialFile()) {
      return this.relativePath.equals(taskPath);
    }

    // walk up the task path looking for this directory
    for (parentPath = FileUtil.getParentPath(taskPath); parentPath != null; parentPath = FileUtil.getParentPath(parentPath)) {
      // Example, if getParentPath drops the last segment: with relativePath "a/b" and task path
      // "a/b/c/d", "a/b/c" shares the prefix and is longer, so the walk goes on, then "a/b"
      // matches and gives true. For task path "x/y", "x" fails the prefix test and the walk stops
      // with false.
      if (parentPath.equals(this.relativePath))
      {
        return true;
      }

      // The prefix test works on raw strings, so a sibling such as "a/bc" keeps walking until a
      // shorter ancestor fails it; a null parent also ends the loop.
      if ((!parentPath.startsWith(this.relativePath)) || (parentPath.length() < this.relativePath.length()))
      {
        break;
      }
    }

    return false;
  }

  /**
   * A BpTreeException while opening is only reported as a warning and does not stop the task.
   */
  @Override
  public void runPostTask()
  {
    try
    {
      if (this.blockDb != null)
        this.blockDb.open();
    }
    catch (BpTreeException exception)
    {
      String message = "[PostRestoreFileTask.runPostTask] Failed to remove BlockDB for delete sync " + exception.getMessage();

      this.restoreContext.events.fireWarning(message);
    }
  }

  @Override
  public void onCancel()
  {
  }

 /**
  * Does nothing once isRestoreEnabled is true. The steps run in this order: Mac resource data,
  * permissions, sync deletion, checksum. When the trailing attribute bytes are cut off first, a
  * later checksum reads only the file data.
  */
 @Override
  public void run()
  {
    if (this.restoreContext.isRestoreEnabled()) {
      return;
    }
    try
    {
      if (Settings.IS_MAC) {
        restoreMacResourceData();
      }

      if ((Settings.IS_MAC) || (this.restoreContext.restorePermission))
      {
        // The content hash is the permission source. If it is null or empty, or the local file is
        // missing, run returns at once, so sync deletion and the checksum check are skipped as
        // well.
        String sourcePath = getSourcePath();
        if ((sourcePath == null) || ("".equals(sourcePath)))
        {
          return;
        }

        if (!FileUtil.exists(this.localFile))
        {
          String message = "[PostRestoreFileTask.run] " + ObxResources.resources.getMessage("BS_FILE_DOES_NOT_EXIST", this.restoreContext.getClient().getLocale(), new Object[] { this.localFile });

          this.restoreContext.events.fireError(message);
          this.restoreContext.events.fireStatus(message, this.localFile.getPath(), -1);

          return;
        }
        try
        {
          // createForOs may return null, in which case no permission is applied. Any exception is
          // reported with the permission message (or the resource message on Mac), and run carries
          // on.
          RsetFileBase rsetFile = RsetFileBase.createForOs(this.restoreContext.getClient(), this.restoreContext.destination, this.fileEntry.getFullPath(), this.localFile.getAbsolutePath(), sourcePath);

          if (rsetFile != null) {
            rsetFile.applyPermission(this.restoreContext, this.fileEntry.isDeleteForSync(), (byte)2);
          }
        }
        catch (Exception exception)
        {
          String message = ObxResources.resources.getMessage("BS_FPERMIT_SET_PERMISSION_FAIL", this.restoreContext.getClient().getLocale(), new Object[] { this.localFile.getAbsolutePath() });

          if (Settings.IS_MAC) {
            message = ObxResources.resources.getMessage("BS_FPERMIT_SET_RESOURCE_FAIL", this.restoreContext.getClient().getLocale(), new Object[] { this.localFile.getAbsolutePath() });
          }

          this.restoreContext.events.fireError(message);
        }
      }

      if ((this.fileEntry.isDeleteForSync()) && (this.blockDb != null)) {
        File displayFile = new File(this.fileEntry.getDisplayPath());

        // Builds the root that selection is checked against: fullPath, one separator, then the
        // display path's last name. For example, "/data" or "/data/" with display path "/x/report"
        // both give "/data/report" where the separator is "/".
        String syncRoot = this.fileEntry.getFullPath();
        if (!syncRoot.endsWith(File.separator)) {
          syncRoot = syncRoot + File.separator;
        }
        syncRoot = syncRoot + displayFile.getName();

        Iterator rowIterator = this.blockDb.iterator();
        while (rowIterator.hasNext()) {
          if (this.restoreContext.isRestoreEnabled()) {
            return;
          }
          SimpleRow row = (SimpleRow)rowIterator.next();
          SimpleKey key = (SimpleKey)row.getKey();

          // Each key's text is resolved under localFile. Files are deleted one at a time and
          // directories recursively; keys naming neither are ignored.
          File syncFile = new File(this.localFile, key.getText());
          if (FileUtil.isFile(syncFile)) {
            deleteForSync(syncFile, syncRoot);
          }
          else if (FileUtil.isDirectory(syncFile)) {
            deleteDirForSync(syncFile, syncRoot);
          }
        }
      }

      // Verification needs both the IoDebug.VERIFY_CHECKSUM switch and a special file.
      if ((IoDebug.VERIFY_CHECKSUM) && (this.fileEntry.isSpecialFile())) {
        verifyChecksum(this.fileEntry, this.localFile, this.restoreContext.events);
      }
    }
    catch (Throwable throwable)
    {
      // Catching Throwable also absorbs the CommandException raised when a delete prompt fails,
      // which ends the sync pass but not the task; the cause is kept in error.
      String message = "[PostRestoreFileTask.run] Path=" + this.localFile + " Throwable= " + throwable.getMessage();

      this.restoreContext.events.fireError(message);
      this.error = throwable;
    }
  }

  /**
   * Overridable permission source; here it is the entry's content hash.
   */
  protected String getSourcePath()
  {
    return this.fileEntry.getContentHash();
  }

  private static void verifyChecksum(RestoreFile restoreFile, File file, EventBroadcaster events) throws IOException
  {
    // Checks against the last item in getItems, and returns silently when there are none.
    int count = restoreFile.getItems().size();
    if (count <= 0) {
      return;
    }
    ParticipantNode lastItem = (ParticipantNode)restoreFile.getItems().get(count - 1);

    long expected = lastItem.getChecksum();
    String description = lastItem.getFullPath() + " (byJob:" + lastItem.getBackupJob() + ")";

    // A positive checksum is compared with a CRC32 of the whole local file, read in 64 KiB chunks
    // until read returns a negative count; zero or negative is reported as invalid. Match and
    // mismatch both go out only as change events, never as errors.
    if (lastItem.getChecksum() > 0L)
    {
      CRC32 crc = new CRC32();

      byte[] buffer = new byte[65536];

      ChecksumInputStream checksumStream = new ChecksumInputStream(new FileInputStream(file), crc);
      try
      {
        while (checksumStream.read(buffer) >= 0);
      }
      finally
      {
        checksumStream.close();
      }
      long actual = crc.getValue();

      if (actual != expected)
      {
        events.fireChanged("Restored file checksum NOT MATCH with backup checksum for file \"" + description + "\". Expected=" + Long.toHexString(expected) + " Actual=" + Long.toHexString(actual) + " RestoredPath=\"" + file.getAbsolutePath() + "\"");
      }
      else
      {
        events.fireChanged("Restored file checksum MATCH with backup checksum for file \"" + description + "\". Checksum=" + Long.toHexString(expected) + " RestoredPath=\"" + file.getAbsolutePath() + "\"");
      }
    }
    else
    {
      events.fireChanged("Invalid checksum found for file \"" + description + "\". Checksum=" + Long.toHexString(expected));
    }
  }

  /**
   * Deletes only after confirmDeleteForSync agrees. An IOException from the delete is reported and
   * swallowed, while a CommandException from the prompt propagates to run.
   */
  private void deleteForSync(File file, String syncRoot)
    throws CommandException
  {
    try
    {
      if (confirmDeleteForSync(file.getAbsolutePath(), syncRoot))
        FileUtil.delete(file);
    }
    catch (IOException exception)
    {
      String message = ObxResources.resources.getMessage("FAIL_TO_DELETE_FOR_SYNC", this.restoreContext.getClient().getLocale());

      this.restoreContext.events.fireError(message + " " + exception.getMessage());
      this.restoreContext.events.fireStatus(message, exception.getMessage(), -1);
    }
  }

  /**
   * Depth first: children are handled before the directory itself, so each child gets its own
   * confirmation first. An entry for which FileUtil.isLink is true is not entered, but the link
   * itself still goes through confirmation.
   */
  private void deleteDirForSync(File dir, String syncRoot)
    throws CommandException
  {
    if (this.restoreContext.isRestoreEnabled()) {
      return;
    }
    if (!FileUtil.isLink(dir))
    {
      ChildFileIterator children = ChildFileIterator.open(dir.getAbsolutePath());
      try
      {
        while (children.hasNext()) {
          ChildFile child = (ChildFile)children.next();

          String childName = child.getName();
          File childFile = new File(dir, childName);

          if (child.isFile()) {
            deleteForSync(childFile, syncRoot);
          }
          else if (child.isDirectory())
            deleteDirForSync(childFile, syncRoot);
        }
      }
      finally
      {
        children.close();
      }
    }
    deleteForSync(dir, syncRoot);
  }

  private boolean confirmDeleteForSync(String path, String syncRoot)
    throws CommandException
  {
    boolean confirmed = false;
    boolean selected;
    boolean answer;
    // Only a restore to the original location consults the backup set's selection, and it checks
    // syncRoot rather than path. Status -1 means not selected; 0 and every other code, including
    // the -6 to -9 lookup failures, count as selected. Any other location always counts as
    // selected.
    if (this.restoreContext.getRestoreLocation().isOriginal())
    {
      int status = getSelectionStatus(syncRoot);
      switch (status) {
      case 0:
        selected = true;

        break;
      case -1:
        selected = false;

        break;
      default:
        selected = true;
      }
    }
    else
    {
      selected = true;
    }

    if (selected)
    {
      // Selected entries get the plain delete prompt under the syncDeleteSelected option. Any
      // Throwable from prompting becomes a USER_INTERRUPTED CommandException.
      try {
        answer = this.restoreContext.isYesOption("syncDeleteSelected", 3, path, ObxResources.resources.getMessage("CONFIRM_ASK_DELETE", this.restoreContext.getClient().getLocale()));

        if (answer) {
          confirmed = true;
        }
      }
      catch (Throwable throwable)
      {
        throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", this.restoreContext.getClient().getLocale()));
      }
    }
    else
    {
      try
      {
        // Unselected entries get a prompt that adds the not-selected notice, under their own
        // syncDeleteNotSelected option.
        answer = this.restoreContext.isYesOption("syncDeleteNotSelected", 3, new String[] { ObxResources.resources.getMessage("DELETE_FOR_SYNC_NOT_SELECTED", this.restoreContext.getClient().getLocale()), path, ObxResources.resources.getMessage("CONFIRM_ASK_DELETE", this.restoreContext.getClient().getLocale()) });

        if (answer) {
          confirmed = true;
        }
      }
      catch (Throwable throwable)
      {
        throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", this.restoreContext.getClient().getLocale()));
      }
    }

    String action = "";
    if (confirmed) {
      action = ObxResources.resources.getMessage("DELETE_FOR_SYNC", this.restoreContext.getClient().getLocale());
    }
    else {
      action = ObxResources.resources.getMessage("DELETE_FOR_SYNC_SKIP", this.restoreContext.getClient().getLocale());
    }

    // The decision, delete or skip, is reported both as a change event and as a status event.
    String message = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", this.restoreContext.getClient().getLocale(), new Object[] { action, "\"" + path + "\"" });

    this.restoreContext.events.fireChanged(message);
    this.restoreContext.events.fireStatus(message, "", -1);

    return confirmed;
  }

  /**
   * Returns 0 when the backup set selects the path and -1 when it does not. The codes -9, -8, -7
   * and -6 mark a missing client, user, backup set id or backup set.
   */
  private int getSelectionStatus(String path)
  {
    if (this.restoreContext.getClient() == null) {
      return -9;
    }
    User user = this.restoreContext.getClient().getUser();
    if (user == null) {
      return -8;
    }
    String backupSetId = this.restoreContext.backupSetSettings.getBackupSetId();
    if (backupSetId == null) {
      return -7;
    }
    BackupSet backupSet = user.getBackupSet(backupSetId);
    if (backupSet == null) {
      return -6;
    }
    FilePath filePath = new FilePath(path);

    return backupSet.isSelected(filePath) ? 0 : -1;
  }

  @Override
  public String getRelativePath()
  {
    return this.relativePath;
  }

  /**
   * Acts only on special files whose local copy is longer than the recorded size; the bytes after
   * fileSize are read as extended attributes. Example: with size 1000 and length 1200, the first
   * 1000 bytes are skipped and the trailing 200 are parsed.
   */
  private void restoreMacResourceData() throws IOException {
    if (!this.fileEntry.isSpecialFile()) {
      return;
    }
    long fileSize = this.fileEntry.getFileSize();

    if (this.localFile.length() > fileSize)
    {
      MacFileList$MacExtendedAttributes attributes = null;

      DebugLog.debug("PostRestoreFileTask", "restoreMacResourceData", "Find resource data of file \"" + this.relativePath + "\" (" + fileSize + "/" + this.localFile.length() + ")");

      boolean restored = false;

      DataInputStream stream = new DataInputStream(new FileInputStream(this.localFile));
      try
      {
        stream.skip(fileSize);
        attributes = new MacFileList$MacExtendedAttributes(stream);

        // restored is set before the attributes are applied, so a failure in setExtendedAttributes
        // still leads to truncation; a parse failure leaves it false. Failures are logged at debug
        // level only.
        restored = true;
        DebugLog.debug("PostRestoreFileTask", "restoreMacResourceData", attributes.toString());

        FsUtilRegistry.getMacUtil().setExtendedAttributes(this.localFile.getAbsolutePath(), attributes);
      }
      catch (Throwable throwable)
      {
        DebugLog.debug("PostRestoreFileTask", "restoreMacResourceData", "Fail to restore resource data of file \"" + this.relativePath + "\". Reason=" + throwable.getMessage());
      }
      finally
      {
        stream.close();
      }

      // Truncating to fileSize strips the attribute bytes. It also happens for a FILE destination
      // even when parsing failed.
      if ((restored) || ("FILE".equals(this.restoreContext.destination.getType()))) {
        DebugLog.debug("PostRestoreFileTask", "restoreMacResourceData", "Remove resource data from file \"" + this.relativePath + "\"");

        RandomAccessFile file = new RandomAccessFile(this.localFile, "rw");
        file.setLength(fileSize);
        file.close();
      }
    }
  }
 }
