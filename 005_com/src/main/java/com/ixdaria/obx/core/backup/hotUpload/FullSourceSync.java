/*
 * Applies change records to the stored backup entries and keeps the scanner's change token on each
 * entry, in a sync that is always incremental and never includes subfolders. The base task hands
 * each change to processChange, which removes deleted entries and adds created, updated or normal
 * ones. applyContent then writes the token read from a ChangeIterator only when it differs from
 * the entry's previous one.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cloud.BackupContext;
import com.ixdaria.cloud.BackupException;
import com.ixdaria.cloud.CloudEntry;
import com.ixdaria.cloud.EntryState;
import com.ixdaria.cloud.SyncContext;
import com.ixdaria.cloud.SyncException;
import com.ixdaria.obx.core.backup.file.FileStore;

import java.util.ArrayList;
import java.util.Iterator;

public class FullSourceSync extends SourceSyncTask
{
    public FullSourceSync(BackupContext backupContext, FileStore fileStore, BackupSelection selection, SyncContext syncContext, String taskPath) throws BackupException
    {
        super(backupContext, fileStore, selection, syncContext, taskPath, -1);
        fileStore.prepare();
    }

    @Override
    protected boolean processChange(BackupFile change, ArrayList<Integer> counter) throws SyncException
    {
        if (change.getStateName().equals(EntryState.DELETED.name()))
        {
            // A deletion is matched on both path and entry key; when nothing matches, the change
            // still counts as handled, so a repeated delete does nothing.
            CloudEntry cloudEntry = this.scanner.getEntry(change.getPath(), change.getEntryKey());
            if (cloudEntry == null)
                return true;
            BackupFile oldEntry = new BackupFile(cloudEntry);

            this.scanner.removeEntry(oldEntry, counter);
            return true;
        }
        else if (change.getStateName().equals(EntryState.CREATED.name())
                || change.getStateName().equals(EntryState.UPDATED.name())
                || change.getStateName().equals(EntryState.NORMAL.name())
        )
        {
            this.scanner.addEntry(change, counter);
            return true;
        }
        // Any other state is reported as unhandled.
        return false;
    }

    @Override
    protected void applyContent(BackupFile newEntry, ArrayList<Integer> counter, FileScanner scanner, String oldVal)
    {
        if (this.stopped)
        {
            return;
        }

        // When the filter rejects the entry, a saved token is cleared to the empty string; an
        // entry without a token is left untouched.
        if (!this.filter.accepts(newEntry, true, true, true))
        {
            if (oldVal != null && !"".equals(oldVal))
            {
                newEntry.setChangeToken("");
                this.scanner.updateEntry(newEntry, counter);
            }
        }
        else
        {
            // The token is read from the scanner passed in, while the update goes through this
            // task's own scanner.
            String newVal = getTokenValue(scanner);
            // Written only when the new token is non-empty and differs from the old one: old "5"
            // and new "5" leaves the entry alone, while old null and new "5" stores "5".
            if (newVal != null && !"".equals(newVal) && !(oldVal != null && oldVal.equals(newVal)))
            {
                newEntry.setChangeToken(newVal);
                this.scanner.updateEntry(newEntry, counter);
            }
        }
    }

    @Override
    protected boolean hasPendingItems(FileScanner scanner)
    {
        Iterator iterator = scanner.getIterator();
        if (!(iterator instanceof ChangeIterator)) return false;
        ChangeIterator cloudIterator = (ChangeIterator) iterator;
        return cloudIterator.hasPending();
    }

    protected String getTokenValue(FileScanner scanner)
    {
        Iterator iterator = scanner.getIterator();
        // Any iterator other than a ChangeIterator yields null, which applyContent treats as no
        // token.
        if (!(iterator instanceof ChangeIterator)) return null;
        ChangeIterator cloudIterator = (ChangeIterator) iterator;
        return cloudIterator.getToken();
    }

    @Override
    protected boolean isSubfolderIncluded()
    {
        return false;
    }

    @Override
    protected boolean isIncremental()
    {
        return true;
    }
}
