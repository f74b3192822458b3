/*
 * Keeps LogFile entries in a sorted concurrent set and hands them out in order. Entries that share
 * a key are merged instead of stored twice. Each entry is removed as it is handed out, so only one
 * caller receives it.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.concurrent.ConcurrentSkipListSet;

class LogFileIndex {
    private final ConcurrentSkipListSet entries;
    final AbstractLogFile context;

    public LogFileIndex(AbstractLogFile paramAbstractLogFile, int paramInt) {
        this.context = paramAbstractLogFile;
        this.entries = new ConcurrentSkipListSet();
    }

    /**
     * If add fails because an equal entry is present, floor finds that entry and the new one is
     * merged into it. If the match has vanished in the meantime, the add is retried.
     */
    public void addEntry(LogFile paramLogFile) {
        while (!this.entries.add(paramLogFile)) {
            LogFile localLogFile = (LogFile) this.entries.floor(paramLogFile);

            if ((localLogFile != null) && (localLogFile.compareKey(paramLogFile) == 0)) {
                localLogFile.merge(paramLogFile);
                break;
            }
        }
    }

    /**
     * The probe built from the bare File is used only for lookup. The file info joins the existing
     * entry with the same key, and an interrupted wait repeats the lookup. Otherwise a new entry
     * is added; if another thread added one first, the loop goes back to join it.
     */
    public void addFile(FileInfo2 paramFileInfo2) {
        File localFile = paramFileInfo2.getFile();

        LogFile localLogFile1 = new LogFile(this.context, localFile);
        while (true) {
            LogFile localLogFile2 = (LogFile) this.entries.floor(localLogFile1);

            if ((localLogFile2 != null) && (localLogFile2.compareKey(localLogFile1) == 0)) {
                try {
                    localLogFile2.addFileInfo(paramFileInfo2);
                    return;
                } catch (LogWaitInterrupted localLogWaitInterrupted) {
                    // retry the lookup
                }
            } else {
                LogFile localLogFile3 = new LogFile(this.context, paramFileInfo2);
                if (this.entries.add(localLogFile3))
                    break;
            }
        }
    }

    /**
     * A null argument takes the smallest entry. Otherwise the next higher entry is taken; if
     * remove fails because another thread took it first, the search moves past it.
     */
    public LogFile nextEntry(LogFile paramLogFile) {
        if (paramLogFile == null) // first record, return the smallest one
        {
            return (LogFile) this.entries.pollFirst();
        }
        while (true) {
            LogFile localLog = (LogFile) this.entries.higher(paramLogFile);

            if(localLog == null) // reach the end
                return null;

            if (this.entries.remove(localLog)) // remove from skiplist
                return localLog;  // return next one
        }
    }
}
