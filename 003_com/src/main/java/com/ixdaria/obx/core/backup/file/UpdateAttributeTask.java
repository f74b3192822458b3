/*
 * Updates only the stored attributes of one backup file in the destination index and logs the
 * update as a completed entry. The constructor picks a message-key offset and a label key from the
 * backup set type or the resource mode. run logs progress, records the original size, calls
 * updateAttributes, then logs the file description, a transfer record and a statistics entry.
 * updateAttributes either rewrites a copy of the current record or hands every attribute to
 * updateHeader, depending on the form of the existing record.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.FileRangeInfo;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.afc.bfs.cloud.NotEnoughDiskSpaceException;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.afc.adt.RequestQueue;
import com.ixdaria.sharepoint.TransferRequest;

/**
 * Backup task that only updates the attributes of a backup file
 */
public class UpdateAttributeTask
    extends BackupRequestTask2
{
    /**
     * Base of the error message key in run, which passes keyOffset + 1.
     */
    protected int keyOffset = 14;
    /**
     * Resource key of the label shown after the update text in the progress message.
     */
    protected String attributeKey = "ATTRIBUTE";

    /**
     * New object
     * @param generator RequestGenerator object
     * @param af BackupFileLocal object
     * @param sms implementation of CloudBasic
     * @param tms task options
     * @param backupSettings backup settings
     */
    public UpdateAttributeTask(RequestGenerator generator, BackupFileLocal af, CloudBasic sms, RequestQueue tms, BackupSettings backupSettings)
    {
        super(generator, af, sms, tms, backupSettings);
        // The backup set type takes precedence; resource mode is checked only for other types.
        if("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
        {
            keyOffset = 30;
            attributeKey = "MAIL_PROPERTY";

        }
        else if(SystemInfo.resourceMode)
        {
            keyOffset = 16;
            attributeKey = "RESOURCE";

        }
    }

    /**
     * Updates the backup file header/attributes in the index.
     * @throws BackupFileException - if there is problem.
     */
    protected void updateAttributes()
        throws BackupFileException
    {
        String srcPath = currentFile.getFullPath();
        String srcName = currentFile.getDisplayName();
        // The directory flag is a "T" or "F" string, used both to choose the file type for the
        // lookup and as the header argument.
        String isDir = currentFile.isDir() ? "T" : "F";
        String permit = currentFile.getFilePermission();
        String extType = currentFile.getExtType();
        String emailID = currentFile.getExMailId();
        String emailFrom = currentFile.getExMailFrom();
        String emailTo = currentFile.getExMailTo();
        String ebk = currentFile.getExMailSubject();
        String eb = currentFile.getExMailReceivedDate();
        String msgSentDate = currentFile.getExMailSentDate();
        String emailCc = currentFile.getExMailCCs();
        String emailBcc = currentFile.getExMailBCCs();
        String cls = currentFile.getExMailClass();
        String jl = currentFile.getIndexLink();
        String ms2 = currentFile.getQuotaInfo();
        String lj = currentFile.getLatestBackupJob();
        String lt = currentFile.getLastModified();
        byte fst = currentFile.getFileSystemObjectType();
        byte ftt = currentFile.getFileSystemObjectTargetType();
        String ftp = currentFile.getFileSystemObjectTargetPath();
        String fnp = currentFile.getFileSystemObjectTargetCanonicalPath();

        String info = currentFile.getSiteID();
        String lvInfo = currentFile.getListID();
        String lvId = currentFile.getItemID();
        String safeInfo = currentFile.getChangeToken();

        long lvSize = currentFile.getChangeTime();
        String prev = currentFile.getPreview();
        BackupFileType fileType = BackupFileType.getInstance(isDir);
        // Looks up the existing record under "Current" at the same full path.
        BackupFile curr = destCloudManager.getBackupFile("Current", srcPath, fileType);
        // Only an existing record that has a physical file and is IFDv3 is rewritten as a copy; a
        // missing record or any other form goes to updateHeader.
        if(curr != null && curr.hasPhysicalFileCfs() && curr.isIFDv3())
        {
            // The copy keeps curr's other fields and then takes this file's attributes, with jobId
            // as both the existAfter value and the backup job.
            BackupFile nf = new BackupFile(curr);
            nf.setVersion(currentFile.getVersion());
            nf.setDisplayName(srcName);
            nf.setFilePermission(permit);
            nf.setExtType(extType);
            nf.setExMailId(emailID);
            nf.setExMailFrom(emailFrom);
            nf.setExMailTo(emailTo);
            nf.setExMailSubject(ebk);
            nf.setExMailReceivedDate(eb);
            nf.setExMailSentDate(msgSentDate);
            nf.setExMailCCs(emailCc);
            nf.setExMailBCCs(emailBcc);
            nf.setExMailClass(cls);
            nf.setIndexLink(jl);
            nf.setQuotaInfo(ms2);
            nf.setExistAfter(jobId);
            nf.setLatestBackupJob(lj);
            nf.setLastModified(lt);
            nf.setFileSystemObjectType(fst);
            nf.setFileSystemObjectTargetType(ftt);
            nf.setFileSystemObjectTargetPath(ftp);
            nf.setFileSystemObjectTargetCanonicalPath(fnp);
            nf.setReverseLink(info);

            nf.setPreview(prev);

            nf.setListID(lvInfo);
            nf.setItemID(lvId);

            nf.setChangeTime(lvSize);
            nf.setBackupJob(jobId);
            // The updated copy is also written to the index under "hdt", and the previous record's
            // checksum is recorded in deltaTracker.
            destCloudManager.updateFile(curr, nf, jobId, deltaTracker);
            destCloudManager.writeIndex("hdt", nf, 0L);
            deltaTracker.record(curr.getChecksum());
            deltaTracker.setNewPermission(permit);
        }
        else
        {
            // Every attribute goes through one call, along with "hdt", the change time, the
            // version and the preview.
            destCloudManager.updateHeader("Current", srcPath, isDir, srcName, permit, extType, emailID, emailFrom, emailTo, ebk, eb, msgSentDate, emailCc, emailBcc, cls, jl,
                ms2, jobId, lj, lt, fst, ftt, ftp, fnp, info, lvInfo, lvId, safeInfo,
                deltaTracker, "hdt", false, lvSize, currentFile.getVersion(), prev);
        }
    }

    @Override
    public void run()
    {
        String curPath = getDefaultPath(currentFile);
        String updateMessage = ObxResources.resources.getMessage("UPDATE", commandInfo.getLocale()) + " " + ObxResources.resources.getMessage(attributeKey, commandInfo.getLocale());
        // A single progress entry at 100 shows the update text with the display path.
        TransferRequest rst = new TransferRequest("hdt", updateMessage, curPath, "", 100);
        logger.logStart(currentFile);
        logger.logProgress(rst);
        try
        {
            // The original size is recorded before updateAttributes reads currentFile.
            currentFile.setDedupeOriginalSize(destCloudManager.getOriginalSize(currentFile));
            updateAttributes();
            BackupFileDescription bfDesc = new BackupFileDescription("pmt", currentFile, backupSet, manager, commandInfo.getLocale());
            // The change is shown only when the old and new labels differ.
            if(!deltaTracker.getOldLabel().equals(deltaTracker.getNewLabel()))
            {
                bfDesc.setChange(deltaTracker.getOldLabel(), deltaTracker.getNewLabel());
            }
            logger.logInfo(new LogMessage(bfDesc, false, true));
            FileRangeInfo transData = new FileRangeInfo();
            transData.offset = 1536L;
            logger.logTransfer(transData);
            // Counted as a successful entry only when every step above has completed.
            backupStatistics.addEntry(currentFile);
        }
        catch(NotEnoughDiskSpaceException u)
        {
            // Lack of temp space is logged as a notice with the display path and the required size
            // plus a "B" suffix; the entry is not counted.
            String msg = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", commandInfo.getLocale(),
                new Object[] {FileUtil.toDisplayPath(u.getPath()), LongByteConverter.format(u.getRequiredSize(), 0) + "B"});
            logger.logNotice(msg);
        }
        catch(Throwable t)
        {
            String traceMessage = DebugLog.getStackTraceText(t);
            // The error key comes from keyOffset + 1: 15 by default, 31 for the mail type, 17 in
            // resource mode.
            String errorMessage = ObxResources.resources.getMessage(getMessageKey(keyOffset + 1), commandInfo.getLocale(), new Object[] {curPath, traceMessage});
            logger.logError(errorMessage);
        }
    }
}
