/*
 * Moves a file already stored in the cloud backup from its old path to its new one, then reports
 * the move through the logger and marks it in the file tracker. run() announces the move, looks up
 * the stored record at the local file's file path, and either moves that record as a rebuilt copy
 * or asks the cloud manager to move the path. Success and each failure kind are logged
 * differently, and the tracker is marked completed in each case, with false on failure.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.MetaCache;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.cbs.BlockStats;
import com.ixdaria.cbs.FileActionEvent;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class MoveFileTask2 extends FileBackupRequestTask {

  public MoveFileTask2(RequestGenerator generator, BackupFileLocal localFile,
                       CloudBasic cloudMgr, MetaCache cloudMetaCache,
                       BackupPathResolver resolver) {
    super(generator, localFile, cloudMgr, cloudMetaCache, resolver);
  }

  /**
   * Passed as the overwrite flag to movePath; subclasses may override it.
   */
  protected boolean shouldOverwrite() {
    return false;
  }

  @Override
  public boolean accepts(Interruptible interruptible) {
    // Only interruptibles that AncestorDirUtil.isAncestorDir links to this task are accepted.
    return AncestorDirUtil.isAncestorDir(this, interruptible);
  }

  @Override
  public void run() {
    // The file path is the source of the move and the full path is its destination.
    String cfsPath = localFile.getFilePath();
    String cfsFullPath = localFile.getFullPath();

    String msgFrom = getFromDisplayPath(localFile);
    String msgTo = getToDisplayPath(localFile);

    try {

      String sMsg = ObxMessages.bundle.getMessage("MOVE",
          context.instanceManager()) + " ";

      // One backup set type uses the MAIL message in place of FILE.
      if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType())) {
        sMsg += ObxMessages.bundle.getMessage("MAIL",
            context.instanceManager());
      } else {
        sMsg += ObxMessages.bundle.getMessage("FILE",
            context.instanceManager());
      }

      FileActionEvent moveEvent = new FileActionEvent("mov", sMsg,
          msgFrom,
          msgTo,
          100);
      logger.fireActionEvent(moveEvent);

      // The stored record is looked up at the source path in the Current view.
      BackupFile oldBF = cloudMgr.getBackupFile("Current", cfsPath,
          IConstant.BackupFileType.FILE);
      // For a record with a physical file in the CFS in IFDv3 form, a copy is retargeted to the
      // destination with the local version and moved as a whole, and the dedupe original size is
      // read back from the new record; otherwise only the path is moved.
      if (oldBF.hasPhysicalFileCfs() && (oldBF.isIFDv3())) {
        BackupFile newBF = new BackupFile(oldBF);
        newBF.setVersion(localFile.getVersion());
        newBF.setFullPath(cfsFullPath);
        newBF.setCanonicalPath(cfsFullPath);
        newBF.setBackupJob(tempDir);
        cloudMgr.moveFile(oldBF, newBF, tempDir, cloudMetaCache);
        localFile.setDedupeOriginalSize(cloudMgr.getDedupeOriginalSize(newBF));

      } else {
        cloudMgr.movePath(cfsPath, cfsFullPath, tempDir, localFile,
            cloudMetaCache, shouldOverwrite());
      }

      BackupFileRequest bfRequest = new BackupFileRequest(
          "mov", localFile, backupSet, backupMgr,
          context.instanceManager());
      bfRequest.setPaths(localFile.getFilePath(),
          localFile.getFullPath());
      LogMessage message = new LogMessage(bfRequest, false, true);
      logger.fireLogMessage(message);

      // A fixed stats event counting one block is fired for each successful move.
      BlockStats bs = new BlockStats();
      bs.offset = 1536L;
      bs.count = 1;
      logger.fireStatsEvent(bs);

      fileTracker.markCompleted(localFile);

    } catch (BackupFileException bfe) {
      fileTracker.markCompleted(localFile, false);

      // The disk space message names the parent directory of the path carried by the exception,
      // and its size formatted with a B suffix.
      String sIns = FileUtil.getParent(bfe.getPath());
      String sTail = ByteUtil.formatSize(bfe.getSize(), 0) + "B";
      String sMessage = ObxMessages.bundle.getMessage(
          "TEMP_DIR_NOT_ENOUGH_DISK_SPACE",
          context.instanceManager(), new Object[] { sIns, sTail });
      logger.fireDiskSpaceError(sMessage);

    } catch (Throwable t) {
      // Any other failure is reported as an error naming both display paths and the throwable's
      // description.
      fileTracker.markCompleted(localFile, false);

      String sThrowable = ThrowableFormatter.describeThrowable(t);
      String message = ObxMessages.bundle.getMessage(getMessageKey(9),
          context.instanceManager(),
          new Object[] { msgFrom + " -> " + msgTo, sThrowable });
      String errMsg = normalizePath(message);
      logger.fireErrorEvent(errMsg);
    }

  }
}
