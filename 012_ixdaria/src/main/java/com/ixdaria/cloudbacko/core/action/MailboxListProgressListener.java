/*
 * Turns mailbox-listing events into progress entries and log lines on the owning mail command's
 * backup log.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.ListingListenerAdapter;
import com.ixdaria.sharepoint.ListingProgress;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.MessageEvent;
import com.ixdaria.sharepoint.Messages2;

class MailboxListProgressListener extends ListingListenerAdapter
{
  final BackupExchangeMailCmd owner;

  MailboxListProgressListener(BackupExchangeMailCmd owner)
  {
    this.owner = owner;
  }

  @Override
  public void onProgress(BackupEvent evt)
  {
    String desc = null;
    // A ListingProgress is formatted in the folder's locale from its processed, total and item
    // counts, its name and its display label. A MessageEvent uses its own text. Any other event is
    // ignored.
    if(evt instanceof ListingProgress)
    {
      ListingProgress p = (ListingProgress) evt;
      desc = Messages2.INSTANCE.getMessage("LIST_MAILBOX_PROGRESS", 
          owner.backupFolder.getLocale(),
          new Object[] { 
          p.getProcessedCount(),
          p.getTotalCount(),
          p.getItemCount(),
          p.getName(),
          p.getDisplayLabel() });
    }
    else if(evt instanceof MessageEvent)
    {
      desc = ((MessageEvent)evt).getMessage();
    }
    else
    {
      return;
    }

    LogEntry le = new LogEntry();
    le.message = desc;
    le.detail = "";
    le.percent = - 1;
    // The same text goes to the progress display, with percent -1, and then to the progress log.
    owner.backupLog.updateProgress(le);
    owner.backupLog.logProgress(desc);
  }

  @Override
  public void onMessage(BackupEvent evt)
  {
    owner.backupLog.logEvent(evt.toString());
  }

}
