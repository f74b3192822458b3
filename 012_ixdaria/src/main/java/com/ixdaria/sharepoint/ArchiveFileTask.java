/*
 * Adapts an ArchiveJob to FileTaskBase. The journal, generator, context, settings, chunk entry and
 * file go to the base class, while size and item presence are read from the job on each call.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import com.ixdaria.obx.core.restore.file.RestoreContext;

class ArchiveFileTask extends FileTaskBase
{
  final ArchiveJob job;
  
  ArchiveFileTask(ArchiveJob paramArchiveJob, ChangeJournal paramChangeJournal, ChangeJournalGenerator paramChangeJournalGenerator, RestoreContext paramRestoreContext2, TaskSettings paramTaskSettings, ChunkEntryBase paramChunkEntryBase, File paramFile)
  {
    super(paramChangeJournal, paramChangeJournalGenerator, paramRestoreContext2, paramTaskSettings, paramChunkEntryBase, paramFile);
    this.job = paramArchiveJob;
  }
  
  @Override
  protected long getSize()
  {
    return this.job.size;
  }
  
  @Override
  protected boolean hasItems()
  {
    // True only while the job's item collection holds at least one entry.
    return this.job.items.size() > 0;
  }
}
