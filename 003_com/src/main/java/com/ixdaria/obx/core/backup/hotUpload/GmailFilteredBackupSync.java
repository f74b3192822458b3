/*
 * Scan task whose overrides decide how deep the parallel scan descends, how change records are
 * written to the backup database and how each listed entry's CProof is stored. CREATED and UPDATED
 * records are saved and DELETED records remove the matching entry. CProofs are read only from a
 * TeamsChatIterator and are cleared for entries the file source rejects. When deleteEnabled is
 * set, duplicate skipping is on and a path is not scanned if a selected source lies below it.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ChangeType;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.file.BackupState;

import java.util.ArrayList;
import java.util.List;

/**
 * Backup sync that scans a filtered backup source.
 */
public class GmailFilteredBackupSync extends ParallelScanTask
{
    /**
     * Supplies the selection, the path separator and the group settings read by the depth and path
     * checks.
     */
    protected ExchangeOnlineManager options;
    /**
     * Returned by isSkipDuplicates, so it also switches the selected-source check in
     * shouldScanPath.
     */
    private final boolean deleteEnabled;

    public GmailFilteredBackupSync(AbstractCommandInfo commandInfo, BackupState backupState, UploadHandler uploadHandler, BackupTimestamp backupTimestamp, String decryptedBackupDestHashKey, ExchangeOnlineManager options, boolean deleteEnabled) throws BackupException4
    {
        super(commandInfo, backupState, uploadHandler, backupTimestamp, decryptedBackupDestHashKey, 3);
        backupState.prepare();
        this.options = options;
        this.deleteEnabled = deleteEnabled;
    }


    /**
     * Stops descent early by subtree: private channel site paths under groups stop at processor id
     * 5, other group paths at 4, user paths at 4 when group backup is enabled, and selected paths
     * or their ancestors at 2 when the provider matches. Any other entry, including a null
     * queueEntry, uses the parent's rule.
     */
    @Override
    protected boolean isMaxDepthReached(int entryProcessorId, int index, PathResult queueEntry)
    {
        if (queueEntry != null && Office365BackupMgr.isGroupsSubtreePath(queueEntry.item.getFullPath()))
        {
            if (Office365BackupMgr.isPrivateChannelSitePath(queueEntry.item.getFullPath()))
            {
                return entryProcessorId >= 5;
            }
            else
            {
                return entryProcessorId >= 4;
            }
        }
        else if (this.options.getSourceSettings()
                             .isGroupBackupEnabled() && queueEntry != null && Office365BackupMgr.isUserSubtreePath(queueEntry.item.getFullPath()))
        {
            return entryProcessorId >= 4;
        }
        else if (entryProcessorId >= 2 && this.options.getProviderName()
                                                      .equals(this.providerName) && queueEntry != null && (this.options.isInSelectedPath(new ResourcePath(queueEntry.item.getFilePath()), true) || this.options.isAncestorOfSelected(new ResourcePath(queueEntry.item.getFilePath()), false)))
        {
            return true;
        }
        else
        {
            return super.isMaxDepthReached(entryProcessorId, index, queueEntry);
        }
    }


    /**
     * Returns true when the record was handled: DELETED removes the entry with the same path and
     * type, or does nothing if there is none, and CREATED or UPDATED is saved. Any other change
     * type, NORMAL included, returns false.
     */
    @Override
    protected boolean applyChange(BackupFileLocal bfl, ArrayList<Integer> lConv) throws BackupFileException
    {
        if (bfl.getChangeType()
               .equals(ChangeType.DELETED.name()))
        {
            BackupFile existing = this.fileOperator.lookupEntry(bfl.getFullPath(), bfl.getType());
            if (existing == null)
            {
                return true;
            }

            BackupFileLocal existingBfl = new BackupFileLocal(existing);
            this.fileOperator.deleteEntry(existingBfl, lConv);
            return true;
        }
        else if (bfl.getChangeType()
                    .equals(ChangeType.CREATED.name()) || bfl.getChangeType()
                                                             .equals(ChangeType.UPDATED.name()))
        {
            this.fileOperator.saveEntry(bfl, lConv);
            return true;
        }
        return false;
    }


    /**
     * Keeps the stored CProof in step with the scan: a rejected entry loses a stored CProof, and
     * an accepted one gets the iterator's CProof only when it is non-empty and differs from
     * lastCProofInDb, which avoids needless database writes.
     */
    @Override
    protected void onEntryListed(BackupFileLocal bflLocal, ArrayList<Integer> lConv, FileBackupOperator fileOperator, String lastCProofInDb)
    {
        try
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
        catch (Exception e)
        {
            // The exception is printed and then rethrown unchanged to the scan.
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Only a TeamsChatIterator can report completion; with any other iterator this method never
     * reports the scan as finished.
     */
    @Override
    protected boolean isScanFinished(FileBackupOperator fileBackupOperator)
    {
        if (!(fileBackupOperator.getIterator() instanceof TeamsChatIterator iterator))
        {
            return false;
        }
        return iterator.isFinished();
    }


    /**
     * Files are always compared when both sides exist. Directories are compared when the source
     * path's hierarchy is not included, and otherwise only when that path is fully included.
     */
    @Override
    protected boolean shouldProcessPair(BackupFileLocal bflSrc, BackupFileLocal bflDb)
    {
        if (bflSrc == null || bflDb == null)
        {
            return false;
        }

        if (!bflSrc.isDir() && !bflDb.isDir())
        {
            return true;
        }

        ResourcePath bflSrcPath = new ResourcePath(bflSrc.getFullPath());
        // If the hierarchy is filtered out then skip comparison.
        if (!options.isHierarchyIncluded(bflSrcPath, false))
        {
            return true;
        }

        return options.isFullyIncluded(bflSrcPath, false);
    }


    /**
     * Null for other iterator types, which onEntryListed treats as nothing to store.
     */
    protected String getCProof(FileBackupOperator fileBackupOperator)
    {
        if (!(fileBackupOperator.getIterator() instanceof TeamsChatIterator iterator))
        {
            return null;
        }
        return iterator.getCProof();
    }


    @Override
    protected boolean isDeltaEnabled()
    {
        // Throws ClassCastException if the file source is not a ContentFilteredBackup.
        return ((ContentFilteredBackup) this.fileSource).isDeltaSupported();
    }


    @Override
    protected boolean isSkipDuplicates()
    {
        return this.deleteEnabled;
    }


    /**
     * With duplicate skipping on, a path is skipped when a selected source lies strictly below it;
     * e.g. the selection "a/b/c" with separator "/" skips "a/b" but not "a/bc" or "a/b/c" itself.
     * Null or empty paths go straight to the parent check.
     */
    @Override
    protected boolean shouldScanPath(String path)
    {
        if (isSkipDuplicates() && path != null && !path.isEmpty())
        {
            List<String> selectedSourceList = handler.getSelectedSourceList();
            for (String selectedSource : selectedSourceList)
            {
                if (selectedSource.startsWith(path + options.getPathSeparator()))
                {
                    // A path below this one has been selected, skipping path.
                    return false;
                }
            }
        }
        return super.shouldScanPath(path);
    }

}
