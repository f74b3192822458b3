/*
 * Commits pending journal entries into the block file, then deletes journal files whose whole
 * sequence range is already committed. run first reads the header of each usable type-0 journal
 * file listed in the table config. While doing so it tracks the overall minimum and maximum
 * sequence and picks one file whose range holds the next sequence to commit. It then commits from
 * that file or, when recovering with no match, resets the header's sequence counters. The block
 * file's commit-pending flag is held for the whole run, and the ticker checks it before starting
 * another commit.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommitJournal implements Interruptible, BlockDBConstants {
  private static final boolean DEBUG = "true"
      .equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.bdb2.CommitJournal.debug"));

  /**
   * The block file being committed to; it supplies the table config, the header, the live journal
   * file and the commit-pending flag.
   */
  private BlockFile2 journal;

  private String journalDir;
  private int pageSize;
  private int maxSize;
  private long limit;
  /**
   * When set, a next sequence that no journal file covers triggers the header reset below.
   */
  private boolean recover;

  public CommitJournal(BlockFile2 journal, String journalDir, int pageSize, int maxSize,
      long limit, boolean recover) {
    this.journal = journal;

    this.journalDir = journalDir;
    this.pageSize = pageSize;
    this.maxSize = maxSize;
    this.limit = limit;
    this.recover = recover;
  }

  public void run() {
    List journalHolders = new ArrayList();

    try {
      // The flag is set before any reading, so a concurrent ticker skips its round. The finally
      // block clears it even when an exception escapes.
      this.journal.setCommitPending(true);

      TableConfig tableConfig = this.journal.getTableConfig();
      FileHeader header = this.journal.getHeader();

      BackupFileList backupFiles = tableConfig.getFileList();

      // Seek the next journal file whose start journal entry (to be committed)
      // has a matching sequence
      long nextToCommit = header.getLastCommittedSeq((byte) 0) + 1;

      // Both stay null when no file covers nextToCommit; for example, a last committed sequence of
      // 41 needs a file whose range contains 42.
      JournalFileInfo jJournalToCommitOn = null;
      JournalHeader jJournalToCommitOnHeader = null;

      // sequence range covered by all journal files
      long minSeq = Long.MAX_VALUE, maxSeq = -1;

      // Only entries of type 0 whose file exists and is non-empty take part. Each is opened just
      // long enough to read its header, which is kept in a JournalHolder for the cleanup pass.
      for (int bi = 0; bi < backupFiles.size(); bi++) {
        JournalFileInfo fi = (JournalFileInfo) backupFiles.get(bi);
        if (fi.getType() != 0) {
          continue;
        }

        // The listed path may hold a ${table-name} placeholder, which is replaced by this table's
        // name before the file is touched.
        String path = fi.getPath().replace("${table-name}", tableConfig.getTableName());

        File file = new File(path);
        if (!file.exists() || file.length() == 0) {
          continue;
        }

        JournalFile journalFile =
            new JournalFile(path, fi.getSeq(), this.journal, journalDir, pageSize, maxSize);
        try {
          JournalHeader h = journalFile.getHeader();

          if (h.getMinSeq() < minSeq) {
            minSeq = h.getMinSeq();
          }

          if (h.getMaxSeq() > maxSeq) {
            maxSeq = h.getMaxSeq();
          }

          // A covering file replaces the current choice only if both its min and its max are
          // strictly lower; with next 12, a file covering 5..15 replaces one covering 10..20. On
          // an identical range the older modification time wins; otherwise the first file found
          // stays.
          if (nextToCommit >= h.getMinSeq() && nextToCommit <= h.getMaxSeq()) {
            // choose the journal file with the smallest sequence range to commit
            if (jJournalToCommitOnHeader == null) {
              jJournalToCommitOn = fi;
              jJournalToCommitOnHeader = h;
            } else {
              if (h.getMinSeq() < jJournalToCommitOnHeader.getMinSeq()
                  && h.getMaxSeq() < jJournalToCommitOnHeader.getMaxSeq()) {
                jJournalToCommitOn = fi;
                jJournalToCommitOnHeader = h;
              } else if (h.getMinSeq() == jJournalToCommitOnHeader.getMinSeq()
                  && h.getMaxSeq() == jJournalToCommitOnHeader.getMaxSeq()) {
                // on equal ranges, select the journal file with the older
                // modification time
                long oldestLastModified = FileUtil.getLastModified(new File(
                    jJournalToCommitOn.getPath().replace("${table-name}", tableConfig.getTableName())));
                long thisLastModified =
                    FileUtil.getLastModified(new File(fi.getPath().replace("${table-name}", tableConfig.getTableName())));
                if (thisLastModified < oldestLastModified) {
                  jJournalToCommitOn = fi;
                  jJournalToCommitOnHeader = h;
                }
              }
            }
          }

          journalHolders.add(
              new JournalHolder(fi, path, file, journalFile, h));
        } finally {
          journalFile.close();
        }
      }

      if (jJournalToCommitOn != null) {
        // reopen the selected journal file and commit from the next sequence #
        String path =
            jJournalToCommitOn.getPath().replace("${table-name}", tableConfig.getTableName());
        JournalFile journalFile = new JournalFile(path, jJournalToCommitOn.getSeq(),
            this.journal, journalDir, pageSize, maxSize);
        try {
          // The last committed sequence is read again after this commit to decide which files to
          // delete.
          journalFile.commit(nextToCommit, this.limit);

          // When an entry built from type 0 and the live journal file's number is found, the
          // holder equal to it takes the live file's current header, so cleanup judges that file
          // by it.
          int previewMainFileIdx =
              backupFiles.indexOf(new JournalFileInfo((byte) 0, journal.getJournalFile().getFileNum(), ""));
          if (previewMainFileIdx >= 0) {
            JournalFileInfo si = (JournalFileInfo) backupFiles.get(previewMainFileIdx);

            Iterator itr = journalHolders.iterator();
            while (itr.hasNext()) {
              JournalHolder holder = (JournalHolder) itr.next();
              if (holder.info.equals(si)) {
                holder.header = journal.getJournalFile().getHeader();
                break;
              }
            }
          }
        } finally {
          journalFile.close();
        }
      } else {
        // When no file covers nextToCommit, recovery resets the header unless nextToCommit is just
        // past the highest journaled sequence. With no readable files maxSeq stays -1, so a last
        // committed sequence of -1 (next 0) leaves the header untouched.
        if (this.recover && nextToCommit != maxSeq + 1) {
          if (DEBUG) {
            System.out.println(
                "[CommitJournal.run] Failed to locate any journal file that matched next seq # to commit: "
                    + nextToCommit + ", where in journal files, min. seq # " +
                    minSeq
                    + " and max. seq # " + maxSeq);
          }

          // Reset the max sequence number to the journal files' max-seq
          // Reset lLastCommittedSeq (last committed seq) back to -1
          try {
            header.setMaxSeq((byte) 0, maxSeq);
            header.setLastCommittedSeq((byte) 0, -1);
            // The changed header is handed back to the block file and marked modified; a
            // BpTreeException here is rethrown as a RuntimeException.
            this.journal.setBlockFileMeta(header);
            header.setModified(true);
          } catch (BpTreeException e) {
            throw new RuntimeException(
                "[CommitJournal.run] Failed in recover B2B with last sequence # " + maxSeq
                    + ", " + e.getMessage(),
                e);
          }
        }
      }

      long lastCommittedSeq = header.getLastCommittedSeq((byte) 0);
      if (DEBUG)
        System.out.println("[CommitJournal.run] lLastCommittedSeq = " + lastCommittedSeq);

      // Clean up journal files that are smaller than lastCommittedSeq
      boolean bTicketModified = false;
      Iterator itr = journalHolders.iterator();
      while (itr.hasNext()) {
        JournalHolder jHolder = (JournalHolder) itr.next();
        // last committed sequence must be > min sequence & > max sequence
        if (lastCommittedSeq > jHolder.header.getMinSeq()
            && lastCommittedSeq > jHolder.header.getMaxSeq()) {
          if (DEBUG)
            System.out.println("[CommitJournal.run] To delete committed journal file: ["
                + jHolder.path
                + "], start seq #: " + jHolder.header.getMinSeq() + ", end seq #: "
                + jHolder.header.getMaxSeq());

          // remove the deleted journal file from the file list
          backupFiles.remove(jHolder.info);
          // The entry is dropped from the file list before the delete. A failing delete is only
          // printed, and the table config is saved once after the loop if anything was dropped.
          bTicketModified = true;
          try {
            jHolder.file.delete();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          if (DEBUG)
            System.out.println("[CommitJournal.run] Journal file: [" + jHolder.path
                + "] is not deleted, start seq #: " + jHolder.header.getMinSeq() + ", end seq #: "
                + jHolder.header.getMaxSeq());
        }
      }

      if (bTicketModified) {
        tableConfig.save();
      }
    } catch (IOException e) {
      throw new RuntimeException("[CommitJournal.run] error", e);
    } finally {
      journalHolders.clear();
      this.journal.setCommitPending(false);
    }
  }

  public void interrupt() {
    // This only logs; run has no interruption check of its own.
    System.out.println("[CommitJournal.interrupt] Interrupted.");
  }
}
