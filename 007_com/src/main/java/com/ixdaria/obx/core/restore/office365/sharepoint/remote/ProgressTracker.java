/*
 * Accumulates restore progress totals and reports them. countInBackground queues a recursive walk
 * of a list's backup files on a private two-task scheduler, and the walk adds to fileCount and
 * totalSize under the object's lock. startProgressThread runs a thread that reads those totals
 * under the same lock and passes them, with the restored size, to the context.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestoreContext;

import java.util.List;

class ProgressTracker {
  final ReplicateScheduler fileTaskPool = new ReplicateScheduler(2);
  long fileCount = 0;
  long totalSize = 0;

  final void countInBackground(final RestoreSet set, final String listPath) {
    // Walks the instance returned by newInstance2 rather than the caller's set; submission errors
    // are printed, not thrown.
    final RestoreSet copy = set.newInstance2();
    try {

      fileTaskPool.submit(new Interruptible() {
        @Override
        public void interrupt() {
        }

        @Override
        public void run() {
          countRecursive(copy, listPath);
        }
      }, "");
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  final void startProgressThread(final SharePointRestoreContext ctx) {
    Thread runner = new Thread() {
      public void run() {
        // Starting at -1 forces a report on the first poll.
        long lastSize = -1;
        long cnt = 0;
        while (true) {
          // The loop exits on cancellation or when the sleep throws.
          if (ctx.isCancelled()) {
            break;
          }

          try {
            Thread.sleep(100);
          } catch (Throwable t) {
            break;
          }

          long size = ctx.getRestoredSize();
          // Polls every 100 ms. An unchanged size is reported only after eleven such polls in a
          // row, about every 1.1 seconds, while any change is reported at once.
          if (lastSize == size) {
            cnt++;
            if (cnt <= 10) // print out every second
            {
              continue;
            }
          }
          cnt = 0;
          lastSize = size;

          long curCount;
          long curSize;
          // Both totals are read under the lock that countRecursive writes them under, so they
          // form one consistent pair.
          synchronized (ProgressTracker.this) {
            curCount = fileCount;
            curSize = totalSize;
          }
          ctx.reportProgress(new Progress(curCount, curSize, size, "", ""));
        }
      }
    };

    runner.start();
  }

  final void countRecursive(final RestoreSet<?> set, String listPath) {
    RestoreSet<?> set2 = set;
    RestoreListUtil lister = set2.getFileLister();
    try {
      List<RestoreFile> files = lister.listRestoreFiles(set2.getSourceName(), listPath, "", "", "");

      for (RestoreFile rf : files) {
        String frType = rf.getExtType();
        // Only entries for which resolveChatLink or resolveDummyFolder returns true are counted or
        // descended into.
        if (set2.resolveChatLink(rf) || set2.resolveDummyFolder(rf)) {
          if (rf.isDir()) {
            // Dependency-link folders are not descended into.
            if (Constant.FolderType.DEPENDENCY_LINK.name().equals(frType)) continue;

            countRecursive(set2, rf.getFullPath());
          } else {
            if (Constant.FileType.DEPENDENCY_LINK.name().equals(frType)) continue;

            Constant.FileType frItemType = Constant.FileType.parseFileTypeByFileName(rf.getName());
            // Item and folder metadata add to totalSize only; raw and history files add one to
            // fileCount and their size to totalSize.
            if (Constant.FileType.METADATA == frItemType) {
              Constant.MetaDataType type = Constant.MetaDataType.parseMetaDataTypeByFileName(Constant.FileType.removePrefix(rf.getName()));
              if (Constant.MetaDataType.LIST_FILE_ITEM == type || Constant.MetaDataType.LIST_FOLDER_ITEM == type) {
                long itemSize = FileRestorer.getBackupSize(set2, rf);
                synchronized (this) {
                  totalSize += itemSize;
                }
              }
            } else if (Constant.FileType.RAW_FILE == frItemType || Constant.FileType.HISTORY_FILE == frItemType) {
              long fileSize = FileRestorer.getBackupSize(set2, rf);
              synchronized (this) {
                fileCount++;
                totalSize += fileSize;
              }
            }
          }
        }
      }
    } catch (Throwable e) {
      // Any failure ends this walk while keeping whatever was already added to the totals.
      e.printStackTrace();
    }
  }
}
