/*
 * Applies change records for a backup limited to one selected source and stores each entry's
 * change token taken from a TokenIterator. The BackupSource tightens the base task's rules.
 * Special and linked folders are descended into only at deeper levels. Directories outside the
 * source always count as changed. In incremental mode, a path is not excluded while a selected
 * source lies beneath it. Change handling only adds created and updated entries, and errors in
 * applyContent are printed before they are rethrown.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cloud.BackupSource;
import com.ixdaria.cloud.BackupContext;
import com.ixdaria.cloud.BackupException;
import com.ixdaria.cloud.CloudEntry;
import com.ixdaria.cloud.EntityTypes;
import com.ixdaria.cloud.EntryState;
import com.ixdaria.cloud.SyncContext;
import com.ixdaria.cloud.SyncException;
import com.ixdaria.cloud.SyncPath;
import com.ixdaria.obx.core.backup.file.FileStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectedSourceSync extends SourceSyncTask
{
    protected BackupSource backupSource;
    private final boolean incremental;  // A flag to determine whether the task is in incremental mode or not

    public SelectedSourceSync(BackupContext backupContext, FileStore fileStore, BackupSelection selection, SyncContext syncContext, String taskPath, BackupSource backupSrc, boolean sortByName) throws BackupException
    {
        super(backupContext, fileStore, selection, syncContext, taskPath, 3);
        fileStore.prepare();
        backupSource = backupSrc;
        // The sortByName argument is stored as the incremental flag, so it alone decides
        // isIncremental.
        this.incremental = sortByName;
    }

    @Override
    protected boolean shouldDescend(int level, int recursionLevel, ItemInfo itemInfo)
    {
        // A shared-drive root is descended into only from level 5, and any other special folder
        // only from level 4.
        if (itemInfo != null && EntityTypes.isSpecialFolder(itemInfo.item.getPath()))
        {
            if (EntityTypes.isSharedDriveRoot(itemInfo.item.getPath()))
            {
                return level >= 5;
            }
            else
            {
                return level >= 4;
            }
        }
        else if (backupSource.getSettings().isPreserveLinks() && itemInfo != null && EntityTypes.isLinkedFolder(itemInfo.item.getPath()))
        {
            // Handling checking level 4 for link folder.
            return level >= 4;
        }
        else
        {
            // For the configured source itself, from level 2 on, an item whose file id the source
            // includes or excludes is always descended into; otherwise, or when itemInfo is null,
            // the base rule decides.
            if (level >= 2 && backupSource.getSourcePath().equals(sourceName))
            {
                if (itemInfo != null && (backupSource.isIncludedPath(new SyncPath(itemInfo.item.getFileId()), true) || backupSource.isExcludedPath(new SyncPath(itemInfo.item.getFileId()), false)))
                    return true;
            }

            return super.shouldDescend(level, recursionLevel, itemInfo);
        }
    }

    @Override
    protected boolean processChange(BackupFile change, ArrayList<Integer> counter) throws SyncException
    {
        if (change.getStateName().equals(EntryState.DELETED.name()))
        {
            CloudEntry cloudEntry = this.scanner.getEntry(change.getPath(), change.getEntryKey());
            if (cloudEntry == null)
                return true;
            BackupFile oldEntry = new BackupFile(cloudEntry);

            this.scanner.removeEntry(oldEntry, counter);
            return true;
        }
        else if (change.getStateName().equals(EntryState.CREATED.name()) || change.getStateName().equals(EntryState.UPDATED.name()))
        {
            this.scanner.addEntry(change, counter);
            return true;
        }
        // NORMAL entries and any other unlisted state are reported as unhandled.
        return false;
    }

    @Override
    protected void applyContent(BackupFile newEntry, ArrayList<Integer> counter, FileScanner scanner, String oldVal)
    {
        try
        {
            if (this.stopped) return;

            if (!this.filter.accepts(newEntry, true, true, true))
            {
                // When the filter rejects the entry, a saved token is cleared to the empty string;
                // an entry without a token is left as it is.
                if (oldVal != null && !"".equals(oldVal))
                {
                    newEntry.setChangeToken("");
                    this.scanner.updateEntry(newEntry, counter);
                }
            }
            else
            {
                String newVal = getTokenValue(scanner);
                // Only a non-empty token that differs from the old one is stored, so old null and
                // new "7" stores "7", while old "7" and new "7" writes nothing.
                if (newVal != null && !"".equals(newVal) && (oldVal == null || !oldVal.equals(newVal)))
                {
                    newEntry.setChangeToken(newVal);
                    this.scanner.updateEntry(newEntry, counter);
                }
            }
        }
        catch (Exception e)
        {
            // The exception is rethrown after its stack trace is printed, so callers still see the
            // failure.
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    protected boolean hasPendingItems(FileScanner scanner)
    {
        Iterator iterator = scanner.getIterator();
        if (!(iterator instanceof TokenIterator)) return false;
        TokenIterator cloudIterator = (TokenIterator) iterator;
        return cloudIterator.hasPending();
    }

    @Override
    protected boolean isChanged(BackupFile oldItem, BackupFile newItem)
    {
        if (oldItem == null || newItem == null)
        {
            // A missing item on either side counts as unchanged.
            return false;
        }

        if (!oldItem.isDir() && !newItem.isDir())
        {
            // Two files always count as changed; whenever a directory is involved, the source's
            // path rules below decide.
            return true;
        }

        SyncPath dirPath = new SyncPath(oldItem.getPath());
        // A directory path outside the source counts as changed; for one inside it, matchesPath
        // decides.
        if (!backupSource.containsPath(dirPath, false)) return true;

        return backupSource.matchesPath(dirPath, false);
    }

    protected String getTokenValue(FileScanner scanner)
    {
        Iterator iterator = scanner.getIterator();
        if (!(iterator instanceof TokenIterator)) return null;
        TokenIterator cloudIterator = (TokenIterator) iterator;
        return cloudIterator.getToken();
    }

    @Override
    protected boolean isSubfolderIncluded()
    {
        // The filter must be a FileFilter, or this cast throws ClassCastException.
        return ((FileFilter) this.filter).includesSubfolders();
    }

    @Override
    protected boolean isIncremental()
    {
        return this.incremental;
    }

    /**
     * 增量备份中，主动备份涉及xx/xx/xx，此时对xx文件夹扫描时，会判断非指定文件夹为exclude，此时修改逻辑，若子文件夹为include，则不为exclude文件夹
     */
    @Override
    protected boolean isExcluded(String path)
    {
        if (!isIncremental() || path == null || path.isEmpty())
            return super.isExcluded(path);
        // With selected source "A/B/C" and separator "/", path "A" is kept because "A/B/C" starts
        // with "A/", while path "AB" does not match, since the appended separator stops a sibling
        // name from passing as a prefix.
        for (String oneSource : (List<String>) selection.getSelectedSourceList())
        {
            if (oneSource.startsWith(path + backupSource.getPathSeparator()))   // a selected source lies under this path
            {
                return false;
            }
        }
        // No selected source lies under the path, so the base rule decides.
        return super.isExcluded(path);
    }
}
