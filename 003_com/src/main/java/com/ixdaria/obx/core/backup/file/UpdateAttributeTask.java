package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.CloudBasic;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.FileRangeInfo;
import com.ixdaria.sharepoint.FileType;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.sharepoint.NotEnoughDiskSpaceException;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.TaskOptions;
import com.ixdaria.sharepoint.TransferRequest;

/**
 * Backup task that only updates the attributes of a backup file
 */
public class UpdateAttributeTask
    extends BackupRequestTask2
{
    /**
     * keyOffset and attributeKey are set as a pair; the constructor switches both by backup set
     * type.
     */
    protected int keyOffset = 14;
    protected String attributeKey = "ATTRIBUTE";

    /**
     * New object
     * @param generator RequestGenerator object
     * @param af BackupFileLocal object
     * @param sms implementation of CloudBasic
     * @param tms task options
     * @param backupSettings backup settings
     */
    public UpdateAttributeTask(RequestGenerator generator, BackupFileLocal af, CloudBasic sms, TaskOptions tms, BackupSettings backupSettings)
    {
        super(generator, af, sms, tms, backupSettings);
        // The MAPI type check takes precedence over resourceMode.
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
        String srcPath = currentFile.getPath();
        String srcName = currentFile.getName();
        String isDir = currentFile.isDir() ? "T" : "F";
        String permit = currentFile.getFilePermit();
        String extType = currentFile.getExtType();
        String emailID = currentFile.getEmailId();
        String emailFrom = currentFile.getEmailFrom();
        String emailTo = currentFile.getEmailTo();
        String ebk = currentFile.getEmailSubject();
        String eb = currentFile.getMsgReceivedDate();
        String msgSentDate = currentFile.getMsgSentDate();
        String emailCc = currentFile.getEmailCc();
        String emailBcc = currentFile.getEmailBcc();
        String cls = currentFile.getMsgClass();
        String jl = currentFile.getIndexLink();
        String ms2 = currentFile.getNote();
        String lj = currentFile.getServerJob();
        String lt = currentFile.getLastTimeString();
        byte fst = currentFile.getFileSystemObjectType();
        byte ftt = currentFile.getFsoTargetType();
        String ftp = currentFile.getFsoTargetPath();
        String fnp = currentFile.getFsoPath();

        String info = currentFile.getAttributeOne();
        String lvInfo = currentFile.getAttributeTwo();
        String lvId = currentFile.getAttributeThree();
        String safeInfo = currentFile.getAttributeFour();

        long lvSize = currentFile.getLastUpdateTime();
        String prev = currentFile.getPreviewText();
        FileType fileType = FileType.fromFlag(isDir);
        BackupFile2 curr = destCloudManager.findBackupFileByType("Current", srcPath, fileType);
        // Only a current record that is both volume-other and IfdV3 gets a new record with the old
        // one retained; any other case, including none found, updates the header in place.
        if(curr != null && curr.isVolumeOther() && curr.isIfdV3())
        {
            // Fields not set below keep the values copied from curr. Attribute one is stored
            // through setReverseLink, and attribute four is passed only on the updateHeader path.
            BackupFile2 nf = new BackupFile2(curr);
            nf.setFromJob(currentFile.getFromJob());
            nf.setEdn(srcName);
            nf.setFilePermit(permit);
            nf.setExtType(extType);
            nf.setEmailId(emailID);
            nf.setEmailFrom(emailFrom);
            nf.setEmailTo(emailTo);
            nf.setEmailSubject(ebk);
            nf.setMsgReceivedDate(eb);
            nf.setMsgSentDate(msgSentDate);
            nf.setEmailCc(emailCc);
            nf.setEmailBcc(emailBcc);
            nf.setMsgClass(cls);
            nf.setIndexLink(jl);
            nf.setNote(ms2);
            // jobId is written both as the exist-after job and as the record's job.
            nf.setExistAfter(jobId);
            nf.setServerJob(lj);
            nf.setLastTimeString(lt);
            nf.setFileSystemObjectType(fst);
            nf.setFsoTargetType(ftt);
            nf.setFsoTargetPath(ftp);
            nf.setFsoCanonicalPath(fnp);
            nf.setReverseLink(info);

            nf.setPreviewText(prev);

            nf.setAttributeTwo(lvInfo);
            nf.setAttributeThree(lvId);

            nf.setLastUpdateTime(lvSize);
            nf.setJob(jobId);
            destCloudManager.retainAndCreateNewBackupFile(curr, nf, jobId, deltaTracker);
            destCloudManager.onFileRecord("hdt", nf, 0L);
            // The checksum recorded is the one from the retained record curr.
            deltaTracker.record(curr.getChecksum());
            deltaTracker.recordFilePermit(permit);
        }
        else
        {
            destCloudManager.updateHeader("Current", srcPath, isDir, srcName, permit, extType, emailID, emailFrom, emailTo, ebk, eb, msgSentDate, emailCc, emailBcc, cls, jl,
                ms2, jobId, lj, lt, fst, ftt, ftp, fnp, info, lvInfo, lvId, safeInfo,
                deltaTracker, "hdt", false, lvSize, currentFile.getFromJob(), prev);
        }
    }

    @Override
    public void run()
    {
        String curPath = getDefaultPath(currentFile);
        String updateMessage = ObxResources.resources.getMessage("UPDATE", commandInfo.getLocale()) + " " + ObxResources.resources.getMessage(attributeKey, commandInfo.getLocale());
        TransferRequest rst = new TransferRequest("hdt", updateMessage, curPath, "", 100);
        logger.logStart(currentFile);
        logger.logProgress(rst);
        try
        {
            // The file record must be resolved before updateAttributes reads currentFile.
            currentFile.setFileRecord(destCloudManager.resolveFileRecord(currentFile));
            updateAttributes();
            BackupFileDescription bfDesc = new BackupFileDescription("pmt", currentFile, backupSet, manager, commandInfo.getLocale());
            // A change is described only when the previous and current delta differ.
            if(!deltaTracker.getPrevious().equals(deltaTracker.getCurrent()))
            {
                bfDesc.setChange(deltaTracker.getPrevious(), deltaTracker.getCurrent());
            }
            logger.logInfo(new LogMessage(bfDesc, false, true));
            FileRangeInfo transData = new FileRangeInfo();
            // The transfer logged is a fixed offset, not the file's size.
            transData.offset = 1536L;
            logger.logTransfer(transData);
            // Counted as a backed-up entry only when the whole update succeeded.
            backupStatistics.addEntry(currentFile);
        }
        catch(NotEnoughDiskSpaceException u)
        {
            String msg = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", commandInfo.getLocale(),
                new Object[] {FileUtil.toDisplayPath(u.getPath()), LongByteConverter.format(u.getBytes(), 0) + "B"});
            logger.logNotice(msg);
        }
        catch(Throwable t)
        {
            String traceMessage = DebugLog.getStackTraceText(t);
            // The message key index is keyOffset plus one: 15 by default, 31 for MAPI, 17 in
            // resource mode.
            String errorMessage = ObxResources.resources.getMessage(getMessageKey(keyOffset + 1), commandInfo.getLocale(), new Object[] {curPath, traceMessage});
            logger.logError(errorMessage);
        }
    }
}
