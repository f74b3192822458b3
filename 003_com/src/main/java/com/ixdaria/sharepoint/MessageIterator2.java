/*
 * Supplies MessageSyncer, inside GmailManager.syncHistory, with metadata requests built one at a
 * time from the change table, skipping DELETED rows. hasNext prepares at most one request and
 * holds it until next takes it, so repeated hasNext calls do not advance the cursor.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.gmail.Gmail;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/*
 * Iterates over the created or updated rows of the change table, yielding a
 * metadata request for each message and recording its change type.
 */
class MessageIterator2 implements Iterator {
  final RowCursor changes;
  final Map changedIds;
  /**
   * Holds the request prepared by hasNext, or null when none is waiting.
   */
  private Gmail.Users.Messages.Get pendingGet;
  final GmailManager manager;

  MessageIterator2(GmailManager manager, RowCursor changes, Map changedIds) {
    this.manager = manager;
    this.changes = changes;
    this.changedIds = changedIds;
    this.pendingGet = null;
  }

  @Override
  public boolean hasNext() {
    if (pendingGet != null) return true;
    try {
      next:
      for (;;) {
        if (changes.hasNext()) {
          GmailMessageItem info = (GmailMessageItem) changes.next();
          ChangeType status = info.getStatus();
          if (ChangeType.CREATED == status || ChangeType.UPDATED == status) {
            String id = info.getPath();
            try {
              pendingGet = manager.gmailService.getMessageRequest(id);
              // The status is recorded only after the request was built, so changedIds holds the
              // IDs that were handed out.
              changedIds.put(id, status);
              return true;
            } catch (IOException ex) {
              throw new RuntimeException(ex);
            }
          } else {
            continue next;
          }
        } else {
          return false;
        }
      }
      
    } catch (RuntimeException e) {
      throw e;
    }
  }
  
  
  /**
   * Get and reset pending Gmail request.
   * @return
   */
  public Gmail.Users.Messages.Get takePending() {
    Gmail.Users.Messages.Get req = pendingGet;
    pendingGet = null;
    return req;
  }

  @Override
  public Object next() {
    // Without a prior hasNext that returned true, this returns null rather than throwing.
    return takePending();
  }
}
