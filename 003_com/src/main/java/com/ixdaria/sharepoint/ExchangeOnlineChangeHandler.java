/*
 * Decides, for Exchange Online backup entries, whether a changed item matches its indexed copy and
 * whether a removed item should be queued for deletion. isSameFile uses isMailFile to choose the
 * comparison. Mail entries use the inherited check alone, while other entries must also pass a set
 * of mail attribute checks. removeFile consults the shared change tracker and the inherited skip
 * rule before handing the file to deleteHandler. isFolderItem, built on isUserOrMailbox, decides
 * which tracker branch applies.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.RemoteBdbIndex;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import com.ixdaria.afc.bfs.BackupFile;

public class ExchangeOnlineChangeHandler extends AbstractOffice365ChangeFile
{
    public ExchangeOnlineChangeHandler(AbstractCommandInfo commandInfo,
                                       BackupSet backupSet, RemoteBdbIndex remoteIndex,
                                       BackupTimestamp backupTimestamp, RequestGenerator requestGenerator,
                                       OutlookBackupMgr outlookBackupMgr,
                                       Office365ExchangeBackupManager exchangeBackupManager,
                                       AbstractDestination destination, String name)
    {
        super(commandInfo, backupSet, remoteIndex, backupTimestamp, requestGenerator, outlookBackupMgr, exchangeBackupManager, destination, name);
    }

    @Override
    protected boolean isSameFile(BackupFileLocal file, BackupFileLocal otherFile)
    {
        // Mail items stop at the inherited comparison; every other item must pass it before the
        // attribute checks run.
        if (isMailFile(file))
            return super.isSameFile(file, otherFile);
        else if (!super.isSameFile(file, otherFile))
        {
            return false;
        }
        else
        {
            // An empty attribute on the other file counts as a mismatch only when the values differ
            boolean bool1 = otherFile.getExtType().equals(file.getExtType()) || !"".equals(otherFile.getExtType());
            boolean bool2 = otherFile.getEmailId().equals(file.getEmailId()) || !"".equals(otherFile.getEmailId());
            boolean bool3 = otherFile.getEmailDigest().equals(file.getEmailDigest()) ||
                    otherFile.getEmailDigest().equals(file.getDigest()) || !"".equals(otherFile.getEmailDigest());
            boolean bool4 = otherFile.getEmailTo().equals(file.getEmailTo()) || !"".equals(otherFile.getEmailTo());
            boolean bool5 = otherFile.getEmailSubject().equals(file.getEmailSubject()) || !"".equals(otherFile.getEmailSubject());
            boolean bool6 = otherFile.getMsgReceivedDate().equals(file.getMsgReceivedDate()) || !"".equals(otherFile.getMsgReceivedDate());
            boolean bool7 = otherFile.getMsgSentDate().equals(file.getMsgSentDate()) || !"".equals(otherFile.getMsgSentDate());
            boolean bool8 = otherFile.getEmailCc().equals(file.getEmailCc()) || !"".equals(otherFile.getEmailCc());
            boolean bool9 = otherFile.getEmailBcc().equals(file.getEmailBcc()) || !"".equals(otherFile.getEmailBcc());
            // Example: this file has EmailId "A" and the other file has an empty EmailId, so bool2
            // is false and the files differ; any non-empty value on the other file passes its
            // check. The digest check also passes when the other file's mail digest equals this
            // file's plain digest.
            return bool1 && bool2 && bool3 && bool4 && bool5 && bool6 && bool7 && bool8 && bool9;
        }
    }

    @Override
    public boolean removeFile(BackupFileLocal file, ArrayList indexPath)
    {
        // For a user or mailbox entry, a tracker entry under this destination's ID blocks the
        // delete and returns false. Other entries have their tracker entry removed before the
        // delete goes ahead. With no tracker, both branches are skipped.
        if ((isFolderItem(file)) && (this.changeTracker != null))
        {
            if (this.changeTracker.hasEntry(this.destination.getID(), this.changeTracker.getEntryKey(file)))
                return false;
        }
        else if (this.changeTracker != null)
            this.changeTracker.removeEntry(this.destination, file, this.fileStore);

        if (isDeleteSkipped(file))
        {
            if (HotUploadWatcher.DEBUG3)
                DebugLog.printDebug("Office365ExchangeOnlineChangeFile", "addToDelete", "Skip DELETE: " + file.getClientPath());

            return false;
        }

        if (HotUploadWatcher.DEBUG3)
            DebugLog.printDebug("Office365ExchangeOnlineChangeFile", "addToDelete", "DELETE " + (file.isFile() ? "File" : "Directory") + ": " + file.getClientPath());

        // Returning true tells the caller the file was queued with deleteHandler; both skip paths
        // return false.
        this.deleteHandler.addToDelete(file, indexPath);
        return true;
    }

    public static boolean isUserOrMailbox(BackupFile file)
    {
        String str = file.getExtType();
        // A null ext type gives false, because equals is called on the constants.
        return ("USER_TYPE".equals(str)) || (AttributeType.MAILBOX.name().equals(str));
    }

    @Override
    protected boolean isFolderItem(BackupFile file)
    {
        return isUserOrMailbox(file);
    }

    public static boolean isMailFile(BackupFile file)
    {
        if (file.isDir())
            return false;

        // The fifth path segment names the item category
        String[] arrayOfString = new ChatPath(file.getClientPath()).segments;
        // Paths with fewer than five segments have no index 4 and are not mail; directories were
        // already rejected above.
        if (arrayOfString.length < 5)
            return false;

        return "Mail".equals(arrayOfString[4]);
    }
}
