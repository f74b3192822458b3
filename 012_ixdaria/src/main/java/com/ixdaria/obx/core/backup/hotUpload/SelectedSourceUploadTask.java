/*
 * Manual upload task, always in mode 3, that asks an ExchangeOnlineManager which item paths are
 * skipped, which folders are uploaded and which directories stay in scope. Changes go into the
 * backup file list by their label. Each processed item is filed under the next source an
 * UploadIterator reports, or under an empty source id when it lies outside the selection.
 * Cancellation and the next source are read only from UploadIterator-backed lists, and the tracker
 * must be a SourceTracker.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.sharepoint.ChangedFile;
import com.ixdaria.sharepoint.ExchangeOnlineManager;
import com.ixdaria.sharepoint.ObsPath;
import com.ixdaria.sharepoint.Office365Util;
import com.ixdaria.obx.core.backup.file.BackupContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectedSourceUploadTask extends ManualUploadTask {
    protected ExchangeOnlineManager manager;
    private final boolean selectAll;

    public SelectedSourceUploadTask(AbstractCommandInfo folder, BackupContext context, UploadOptions ops, BackupTimestamp setting, String sourceName, ExchangeOnlineManager manager, boolean selectAll) throws BackupException {
        // context.prepare is called once here, after the superclass is built and before the
        // manager and selectAll are stored.
        super(folder, context, ops, setting, sourceName, 3);
        context.prepare();
        this.manager = manager;
        this.selectAll = selectAll;
    }

    /**
     * Depth cut-offs depend on the kind of path. Deeper folder paths are skipped from limit 5, and
     * other deep folder paths from limit 4, so limit 4 keeps a deeper path but skips a deep one;
     * with the manager's settings enabled, extra-depth paths are also skipped from limit 4.
     * Public-folder paths are skipped from limit 2 when the source equals the domain name, and
     * everything else goes to the superclass.
     */
    @Override
    protected boolean skipItem(int limit, int maxCount, ItemDescriptor item) {
        // deeper levels are accepted for these item paths
        if (item != null && Office365Util.isDeepFolderPath(item.item.getFullPath())) {
            if (Office365Util.isDeeperFolderPath(item.item.getFullPath())) {
                return limit >= 5;
            }
            return limit >= 4;
        } else if (manager.getSettings().isEnabled() && item != null && Office365Util.isExtraDepthPath(item.item.getFullPath())) {
            return limit >= 4;
        } else if (limit >= 2 && item != null && manager.getDomainName().equals(sourceName)
                && (manager.isPublicFolderRoot(new ObsPath(item.item.getPath()), true) || manager.isPublicFolderAny(new ObsPath(item.item.getPath()), false))) {
            return true;
        }
        return super.skipItem(limit, maxCount, item);
    }

    /**
     * Labels are compared against enum names. A delete with no backed-up entry still counts as
     * handled; otherwise a ChangedFile built from the stored entry is recorded as deleted. Creates
     * and updates go through addChanged, and any other label returns false.
     */
    @Override
    protected boolean applyChange(ChangedFile change, ArrayList best) throws BackupFileException {
        if (change.getLabel().equals(ChangeType2.DELETED.name())) {
            BackupFile entry = backupFiles.findFile(change.getFullPath(), change.getType());
            if (entry == null) return true;

            ChangedFile file = new ChangedFile(entry);
            backupFiles.addDeleted(file, best);
            return true;

        } else if (change.getLabel().equals(ChangeType2.CREATED.name()) || change.getLabel().equals(ChangeType2.UPDATED.name())) {
            backupFiles.addChanged(change, best);
            return true;

        } else {
            return false;
        }
    }

    /**
     * Returns at once when cancelled. Unselected items are kept, with an empty source id, only if
     * a next source was passed in. Selected items are filed under the iterator's next source
     * unless it is missing or equals the one passed in. Exceptions are printed and rethrown
     * unchanged.
     */
    @Override
    protected void processItem(ChangedFile item, ArrayList best, ItemList source, String nextSource) {
        try {
            if (cancelled) return;

            // item not included in the selected sources
            if (!tracker.isSelected(item, true, true, true)) {
                if (nextSource == null || "".equals(nextSource)) return;
                item.setSourceId("");
                backupFiles.addFinal(item, best);
                return;

            }

            String nextSource2 = getNextSource(source);
            if (nextSource2 == null || "".equals(nextSource2)) return;
            if (nextSource != null && nextSource.equals(nextSource2)) return;

            item.setSourceId(nextSource2);
            backupFiles.addFinal(item, best);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    @Override
    protected boolean isCancelled(ItemList items) {
        Iterator iterator = items.getIterator();
        if (!(iterator instanceof UploadIterator)) return false;
        return ((UploadIterator) iterator).isCancelled();
    }

    /**
     * Null on either side means no upload, and two non-directories always upload. Otherwise only
     * the first item's path is checked: folders the manager does not manage upload, while managed
     * ones follow its uploadable check.
     */
    @Override
    protected boolean needsUpload(ChangedFile item, ChangedFile other) {
        if (item == null || other == null) return false;
        if (!item.isDir() && !other.isDir()) return true;

        ObsPath path = new ObsPath(item.getFullPath());
        if (!manager.isManagedFolder(path, false)) return true;
        return manager.isFolderUploadable(path, false);
    }

    protected String getNextSource(ItemList source) {
        Iterator iterator = source.getIterator();
        if (!(iterator instanceof UploadIterator)) return null;
        return ((UploadIterator) iterator).getNextSource();
    }

    @Override
    protected boolean isTrackingDone() {
        // Casts the tracker, so it must be a SourceTracker here or a ClassCastException follows.
        return ((SourceTracker) tracker).isDone();
    }

    @Override
    protected boolean needsSelectedSources() {
        return selectAll;
    }

    /**
     * With selectAll on and a non-empty dir, a dir that is a parent of any selected source stays
     * in scope: dir A with separator / and selection A/B returns false. Every other case goes to
     * the superclass.
     */
    @Override
    protected boolean isExcludedSource(String dir) {
        if (!needsSelectedSources() || dir == null || dir.isEmpty()) return super.isExcludedSource(dir);

        @SuppressWarnings("unchecked")
        List<String> srcList = backupSet.getSelectedSourceList();
        for (String src : srcList) {
            if (src.startsWith(dir + manager.getSeparator())) return false;
        }
        return super.isExcludedSource(dir);
    }

}
