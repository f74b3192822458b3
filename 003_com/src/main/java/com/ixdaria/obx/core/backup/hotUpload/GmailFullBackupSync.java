/*
 * Scan task for a full backup: CREATED, UPDATED and NORMAL change records are saved, DELETED
 * removes the matching entry, delta is always off and duplicate skipping always on. CProofs are
 * read only from a FileIterator. An accepted entry gets the iterator's CProof when it is non-empty
 * and differs from the stored one, and a rejected entry has its stored CProof cleared.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ChangeType;
import com.ixdaria.obx.core.backup.file.BackupState;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Backup sync that scans a full backup source.
 */
public class GmailFullBackupSync extends ParallelScanTask
{
    public GmailFullBackupSync(AbstractCommandInfo commandInfo, BackupState backupState, UploadHandler uploadHandler, BackupTimestamp backupTimestamp, String decryptedBackupDestHashKey) throws BackupException4
    {
        super(commandInfo, backupState, uploadHandler, backupTimestamp, decryptedBackupDestHashKey, -1);
        backupState.prepare();
    }


    /**
     * Unlike the filtered task, NORMAL records are saved too; a DELETED record with no entry of
     * that path and type still counts as handled. Unknown change types return false.
     */
    @Override
    protected boolean applyChange(BackupFileLocal bfl, ArrayList<Integer> lConv) throws BackupFileException
    {
        if (bfl.getChangeType()
               .equals(ChangeType.DELETED.name()))
        {
            BackupFile2 existing = this.fileOperator.lookupEntry(bfl.getFullPath(), bfl.getType());

            if (existing == null)
            {
                return true;
            }

            BackupFileLocal existingBfl = new BackupFileLocal(existing);
            this.fileOperator.deleteEntry(existingBfl, lConv);
            return true;
        }
        else if (bfl.getChangeType()
                    .equals(ChangeType.CREATED.name())
                || bfl.getChangeType()
                      .equals(ChangeType.UPDATED.name())
                || bfl.getChangeType()
                      .equals(ChangeType.NORMAL.name()))
        {
            this.fileOperator.saveEntry(bfl, lConv);
            return true;
        }
        return false;
    }


    /**
     * Applies the same CProof rules as the filtered task, without the print-and-rethrow wrapper:
     * cancellation stops all writes, a rejected entry only loses an existing CProof, and a write
     * happens only for a new, non-empty value.
     */
    @Override
    protected void onEntryListed(BackupFileLocal bflLocal, ArrayList<Integer> lConv, FileBackupOperator fileOperator, String lastCProofInDb)
    {
        if (cancelled)
        {
            return;
        }

        if (!this.fileSource.isAccepted(bflLocal, true, true, true))
        {
            // No cproof are stored if the file is filtered out.
            if (lastCProofInDb != null && !"".equals(lastCProofInDb))
            {
                bflLocal.setCProof("");
                this.fileOperator.updateEntry(bflLocal, lConv);
            }
            return;
        }

        String cproof = getCProof(fileOperator);
        if (cproof == null || "".equals(cproof))
        {
            return;
        }

        // Skip writing to the database if the CProof in the db already matches.
        if (lastCProofInDb != null && lastCProofInDb.equals(cproof))
        {
            return;
        }

        bflLocal.setCProof(cproof);
        this.fileOperator.updateEntry(bflLocal, lConv);
    }

    /**
     * Only a FileIterator reports completion; any other iterator means the scan is not finished.
     */
    @Override
    protected boolean isScanFinished(FileBackupOperator fileBackupOperator)
    {
        Iterator iterator = fileBackupOperator.getIterator();
        if(!(iterator instanceof FileIterator))
        {
            return false;
        }
        FileIterator fileIterator = (FileIterator) iterator;
        return fileIterator.isFinished();
    }


    /**
     * Null for other iterators, which makes onEntryListed store nothing.
     */
    protected String getCProof(FileBackupOperator fileBackupOperator)
    {
        Iterator iterator = fileBackupOperator.getIterator();
        if(!(iterator instanceof FileIterator))
        {
            return null;
        }
        FileIterator fileIterator = (FileIterator) iterator;
        return fileIterator.getCProof();
    }


    /**
     * Delta scanning is never used by this task.
     */
    @Override
    protected boolean isDeltaEnabled()
    {
        return false;
    }


    /**
     * Always true here, whereas in the filtered task deleteEnabled decides.
     */
    @Override
    protected boolean isSkipDuplicates()
    {
        return true;
    }
}
