/*
 * Uploads a list of cached items in one call under a key taken from the first item's path, then
 * checks each item's status. Items left pending or in error are logged as errors. Retry items are
 * rewound, put back on the uploader's pending queue and taken out of the list. Whatever is still
 * in the list goes to the uploader's discardItems at the end, even when the upload throws.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ManagedTask;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Uploads a batch of items and requeues the ones to be retried.
 */
class BatchUploadTask implements ManagedTask
{
  private final String uploadKey;

  private final List items;

  final BatchUploader uploader;

  BatchUploadTask(BatchUploader s, List liItems)
  {
    this.uploader = s;

    // The key below is read from element 0, so an empty list is rejected. Every element must be a
    // CachedUploadItem, or the casts fail.
    if (liItems == null || liItems.isEmpty())
    {
      throw new IllegalArgumentException("[BatchUploader.UploadTask.<init>] liItems");
    }

    CachedUploadItem item = (CachedUploadItem) liItems.get(0);
    uploadKey = item.getItemPath();
    items = liItems;
  }

  @Override
  public void cancel()
  {
    synchronized (this)
    {
      notify();
    }
  }

  @Override
  public void run()
  {
    try
    {
      RestoreEventDispatcher sDispatch = uploader.context.eventDispatcher;

      try
      {
        // The store gets a read-only view, so it can change each item's status but not the list
        // itself.
        uploader.store.uploadBatch(uploadKey, Collections.unmodifiableList(items));
      }
      catch (Throwable t1)
      {
        // Mark the still pending items as failed
        for (Iterator i = items.iterator(); i.hasNext();)
        {
          CachedUploadItem item = (CachedUploadItem) i.next();
          if (item.getStatus() == UploadStatus.PENDING)
          {
            // Items the store already settled keep their status. Only items still pending take the
            // throwable's message, which may be null.
            item.markError(t1.getMessage());
          }
        }
      }

      // check for errors and retries
      for (Iterator i = items.iterator(); i.hasNext();)
      {
        CachedUploadItem item = (CachedUploadItem) i.next();

        StringBuilder sb = new StringBuilder("[BatchUploader.UploadTask]");
        sb.append(' ').append(item.getSourceId());
        sb.append(" (").append(item.getCacheEntry().getId()).append("). ");

        String msgHdr = sb.toString();
        UploadStatus status = item.getStatus();
        String error = item.getErrorMessage();

        if (status == UploadStatus.PENDING)
        {
          sDispatch.error(msgHdr + "Unexpected pending item after upload");
        }
        else if (status == UploadStatus.ERROR)
        {
          sDispatch.error(msgHdr + "Error upload. Reason=" + error);
        }
        else if (status == UploadStatus.RETRY)
        {
          sDispatch.debug(msgHdr + "Will retry. Reason=" + error);

          item.rewind();
          uploader.pending.offer(item);
          // Removing through the iterator keeps the requeued item out of discardItems below. This
          // only works if the list given to the constructor supports removal.
          i.remove();
        }
      }

    }
    finally
    {
      uploader.discardItems(items);
    }

  }
}
